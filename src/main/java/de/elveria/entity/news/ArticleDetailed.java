/*
 * Holds the full form of a news article as Gson parses it: header fields such as the teaser, plus
 * lists of text blocks, pictures, files and side-by-side picture pairs. Each list stays null when
 * its JSON key is absent. The news realm id and name have no @Expose and are set from code.
 * saveDate has no getter of its own and is read only through getSaveDateFormatted.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * detailed news article, not realm!
 *
 */
public class ArticleDetailed {

	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("userId")
	private int userId;

	@Expose
	@SerializedName("userName")
	private String userName;

	@Expose
	@SerializedName("headline")
	private String headline;

	@Expose
	@SerializedName("teaserText")
	private String teaserText;

	@Expose
	@SerializedName("teaserPicture")
	private String teaserPictureName;

	@Expose
	@SerializedName("appImg")
	private String appImgName;

	@Expose
	@SerializedName("saveDate")
	private String saveDate;

	/**
	 * Kept as the raw JSON string; getDate returns it unparsed.
	 */
	@Expose
	@SerializedName("date")
	private String date;

	@Expose
	@SerializedName("contentUrl")
	private String contentUrl;

	/**
	 * These lists are package-private, so classes in this package can read them without the
	 * getters.
	 */
	@Expose
	@SerializedName("text")
	List<ArticleDetailedText> texts; // html or text

	@Expose
	@SerializedName("picture")
	List<ArticleDetailedPicture> pictures;

	@Expose
	@SerializedName("file")
	List<ArticleDetailedFile> files;

	@Expose
	@SerializedName("duo")
	List<ArticleDetailedDuoPicture> duoPictures;

	// extra meta data about the NewsRealm (not from json)
	private int newsRealmId;
	private String newsRealmName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	/**
	 * realm stuff (not from json)
	 */
	public int getNewsRealmId() {
		return newsRealmId;
	}

	public void setNewsRealmId(int newsRealmId) {
		this.newsRealmId = newsRealmId;
	}

	/**
	 * realm stuff (not from json)
	 */
	public String getNewsRealmName() {
		return newsRealmName;
	}

	public void setNewsRealmName(String newsRealmName) {
		this.newsRealmName = newsRealmName;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHeadline() {
		return headline;
	}

	public void setHeadline(String headline) {
		this.headline = headline;
	}

	public String getTeaserText() {
		return teaserText;
	}

	public void setTeaserText(String teaserText) {
		this.teaserText = teaserText;
	}

	public String getTeaserPictureName() {
		return teaserPictureName;
	}

	public void setTeaserPictureName(String teaserPictureName) {
		this.teaserPictureName = teaserPictureName;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	/**
	 * The getters hand out the stored list itself, so a caller's changes alter this article.
	 */
	public List<ArticleDetailedText> getTexts() {
		return texts;
	}

	public void setTexts(List<ArticleDetailedText> texts) {
		this.texts = texts;
	}

	public List<ArticleDetailedPicture> getPictures() {
		return pictures;
	}

	public void setPictures(List<ArticleDetailedPicture> pictures) {
		this.pictures = pictures;
	}

	public List<ArticleDetailedFile> getFiles() {
		return files;
	}

	public void setFiles(List<ArticleDetailedFile> files) {
		this.files = files;
	}

	public List<ArticleDetailedDuoPicture> getDuoPictures() {
		return duoPictures;
	}

	public void setDuoPictures(List<ArticleDetailedDuoPicture> duoPictures) {
		this.duoPictures = duoPictures;
	}

	public String getAppImgName() {
		return appImgName;
	}

	public void setAppImgName(String appImgName) {
		this.appImgName = appImgName;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSaveDateFormatted() {
		try {
			try {
				// Turns saveDate from 'yyyy-MM-dd HH:mm:ss' into 'dd.MM.yyyy', dropping the time;
				// both formats use the default zone, so the calendar day does not shift. A null or
				// malformed saveDate raises an exception that is logged and gives an empty string.
				SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat outFormat = new SimpleDateFormat("dd.MM.yyyy");
				Date parsedDate = inFormat.parse(saveDate);
				return "" + outFormat.format(parsedDate);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Throwable t) {
			// Throwables outside the Exception family, such as errors, also give an empty string.
			return "";
		}
	}
}
