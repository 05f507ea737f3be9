/*
 * Carries one place's live open/close state as parsed from backend JSON: objectId becomes poiId,
 * status and text are strings, class becomes the opening class, and statusCode and classCode are
 * ints. The int constants name the known status and class codes, and nothing in this class checks
 * the parsed codes against them.
 */
package de.elveria.entity.liveopeningtime;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * places have a lot of real-time open/close information
 * from the backend
 *
 */
public class LiveOpeningTime {

	//region constants
	public static final int NOSTATUS = -1;

	// status values
	public static final int OPEN = 1;
	/**
	 * Status codes do not follow declaration order: CLOSED is 0 and OPEN is 1, with -1 kept for no
	 * status.
	 */
	public static final int CLOSED = 0;
	public static final int NEARLYCLOSED = 2;
	public static final int NEARLYOPEN = 3;
	public static final int FREELYAVAILABLE = 4;
	/**
	 * With SOURCE retention and no members, this annotation and Clazz below are dropped at compile
	 * time and enforce nothing at runtime.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface Status {
	}
	//endregion

	//region constants
	public static final int NOCLASS = -1;

	// class values
	public static final int RED = 0;
	public static final int GREEN = 1;
	public static final int YELLOW = 2;
	public static final int BLUE = 3;

	@Retention(RetentionPolicy.SOURCE)
	public @interface Clazz {
	}
	//endregion

	@Expose
	@SerializedName("objectId")
	private int poiId;

	@Expose
	@SerializedName("status")
	private String status;

	@Expose
	@SerializedName("text")
	private String text;

	/**
	 * The JSON key is class, a Java keyword, hence the different field name.
	 */
	@Expose
	@SerializedName("class")
	private String openingClass;

	@Expose
	@SerializedName("statusCode")
	private int statusCode;

	@Expose
	@SerializedName("classCode")
	private int classCode;

	//region Getter & Setter
	public int getPoiId() {
		return poiId;
	}

	public void setPoiId(int poiId) {
		this.poiId = poiId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getOpeningClass() {
		return openingClass;
	}

	public void setOpeningClass(String openingClass) {
		this.openingClass = openingClass;
	}

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public int getClassCode() {
		return classCode;
	}

	public void setClassCode(int classCode) {
		this.classCode = classCode;
	}
	//endregion

}
