/*
 * Holds a pair of captioned pictures shown side by side, with a sortIndex from JSON, and can split
 * the pair into two single ArticleDetailedPicture objects.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * news article picture tuple, not realm!
 *
 */
public class ArticleDetailedDuoPicture {

	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("sortIndex")
	private int sortIndex;

	@Expose
	@SerializedName("pictureLeft")
	private String pictureNameLeft;

	/**
	 * The JSON keys textLeft and textRight are stored as the picture descriptions.
	 */
	@Expose
	@SerializedName("textLeft")
	private String pictureDescLeft;

	@Expose
	@SerializedName("pictureRight")
	private String pictureNameRight;

	@Expose
	@SerializedName("textRight")
	private String pictureDescRight;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPictureNameLeft() {
		return pictureNameLeft;
	}

	public void setPictureNameLeft(String pictureNameLeft) {
		this.pictureNameLeft = pictureNameLeft;
	}

	public String getPictureDescLeft() {
		return pictureDescLeft;
	}

	public void setPictureDescLeft(String pictureDescLeft) {
		this.pictureDescLeft = pictureDescLeft;
	}

	public String getPictureNameRight() {
		return pictureNameRight;
	}

	public void setPictureNameRight(String pictureNameRight) {
		this.pictureNameRight = pictureNameRight;
	}

	public String getPictureDescRight() {
		return pictureDescRight;
	}

	public void setPictureDescRight(String pictureDescRight) {
		this.pictureDescRight = pictureDescRight;
	}

	public int getSortIndex() {
		return sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	/**
	 * Each call builds a new ArticleDetailedPicture, so edits to the result do not reach this
	 * pair.
	 */
	public ArticleDetailedPicture getAsSinglePictureLeft() {
		return getAsSinglePicture(0);
	}

	public ArticleDetailedPicture getAsSinglePictureRight() {
		return getAsSinglePicture(1);
	}

	/**
	 * Side 0 selects the left picture and any other value selects the right; only the name and the
	 * description are copied, and nothing else of the new picture is set here.
	 */
	private ArticleDetailedPicture getAsSinglePicture(int side) {
		ArticleDetailedPicture pic = new ArticleDetailedPicture();
		if (side == 0) {
			pic.setPictureName(pictureNameLeft);
			pic.setPictureDesc(pictureDescLeft);
		} else {
			pic.setPictureName(pictureNameRight);
			pic.setPictureDesc(pictureDescRight);
		}
		return pic;
	}
}
