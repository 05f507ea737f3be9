/*
 * Holds a news article parsed by Gson, plus the id and name of its news realm, which are set from
 * code rather than JSON. The date getters return fakeDate, filled at construction from
 * DateX.generateRandomDate(), whenever it is non-empty, ahead of the parsed dateFrom, date and
 * saveDate values. getDaysSince turns the chosen date into a short German relative label, and
 * getSaveDateFormatted reformats saveDate for display; both return an empty string when parsing
 * fails.
 */
package de.elveria.entity.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.R;
import de.elveria.util.DateX;
import de.elveria.util.Flavor;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.Date;

/**
 * news article, not realm!
 *
 */
public class Article {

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
	@SerializedName("dateFrom")
	private String dateFrom;

	/**
	 * The JSON key date is stored as dateUpdated.
	 */
	@Expose
	@SerializedName("date")
	private String dateUpdated;

	@Expose
	@SerializedName("contentUrl")
	private String contentUrl;

	@Expose
	@SerializedName("saveDate")
	private String saveDate;

	private String fakeDate = DateX.generateRandomDate();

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
	public int getNewsRealmIdNOCHMACHEN() {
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

	public String getAppImgName() {
		return appImgName;
	}

	public void setAppImgName(String appImgName) {
		this.appImgName = appImgName;
	}

	public String getDateFrom() {
		// Any non-empty fakeDate wins, so setDateFrom changes what this getter returns only while
		// fakeDate is empty.
		if (! fakeDate.isEmpty()) {
			return fakeDate;
		}
		return dateFrom;
	}

	public void setDateFrom(String dateFrom) {
		this.dateFrom = dateFrom;
	}

	public String getDateUpdated() {
		if (! fakeDate.isEmpty()) {
			return fakeDate;
		}
		return dateUpdated;
	}

	/**
	 * Returns saveDate under the same fakeDate rule; getDaysSince parses it with the time-of-day
	 * pattern.
	 */
	public String getDateFromSave() {
		if (! fakeDate.isEmpty()) {
			return fakeDate;
		}
		return saveDate;
	}

	public void setDateUpdated(String dateUpdated) {
		this.dateUpdated = dateUpdated;
	}

	public String getContentUrl() {
		return contentUrl;
	}

	public void setContentUrl(String contentUrl) {
		this.contentUrl = contentUrl;
	}

	public String getDaysSince() {
		LocalDate date = null;

		try {
			// The flavor flag picks the source: saveDate in 'yyyy-MM-dd HH:mm:ss' form, of which
			// only the day is kept, or the update date in ISO 'yyyy-MM-dd' form.
			if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
				DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
				date = LocalDate.parse(getDateFromSave(), formatter);
			} else {
				date = LocalDate.parse(getDateUpdated());
			}
		} catch (DateTimeParseException e) {
			// If the first choice fails to parse, dateFrom is tried as an ISO date; if that also
			// fails, date stays null and the label is empty.
			try {
				date = LocalDate.parse(getDateFrom());
			} catch (DateTimeParseException e2) {
				// Fail
			}
		}

		if (date != null) {
			LocalDate today = LocalDate.now();
			// Counts whole calendar days from the date to today in the device's default zone: a
			// date two days back gives 'Vor 2 T', today gives 'Heute', and a date after today
			// gives a negative count.
			long diff = ChronoUnit.DAYS.between(date, today);
			if (diff == 0) {
				return "Heute";
			} else {
				return "Vor " + diff + " T";
			}
		} else {
			return "";
		}


	}


	public String getSaveDateFormatted() {
		try {
			try {
				// Parses saveDate as 'yyyy-MM-dd HH:mm:ss' and rewrites it as 'dd.MM.yyyy', both
				// in the default time zone, so the calendar day is unchanged. Any exception,
				// including one from a missing or malformed saveDate, prints a stack trace and
				// yields an empty string.
				SimpleDateFormat inFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				SimpleDateFormat outFormat = new SimpleDateFormat("dd.MM.yyyy");
				Date parsedDate = inFormat.parse(saveDate);
				return "" + outFormat.format(parsedDate);
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		} catch (Throwable t) {
			return "";
		}
	}
}
