/*
 * Holds one text block of a detailed news article, with a flag telling whether the text is HTML
 * and a sortIndex carried from JSON.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import de.elveria.util.IntAsBooleanTypeAdapter;

/**
 * news article text, not realm!
 *
 */
public class ArticleDetailedText {

	@Expose
	@SerializedName("id")
	private int id;

	/**
	 * The JSON value is read through IntAsBooleanTypeAdapter rather than Gson's default boolean
	 * handling.
	 */
	@Expose
	@SerializedName("html")
	@JsonAdapter(IntAsBooleanTypeAdapter.class)
	private boolean html;

	@Expose
	@SerializedName("text")
	private String text; // html or not

	@Expose
	@SerializedName("sortIndex")
	private int sortIndex;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isHtml() {
		return html;
	}

	public void setHtml(boolean html) {
		this.html = html;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
