/*
 * Gson fills the full record of one event, delivered inside WrappedEventDetailed. Compared with
 * Event it adds appImg and two description fields, exposes timeFrom directly and drops the
 * categories. It has no formatting helper, so callers combine the raw date and time strings
 * themselves.
 */
package de.elveria.entity.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One event with its description. Dates are "yyyy-MM-dd", times "HH:mm:ss".
 */
public class EventDetailed {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Like every text field here, this is null when its key is missing; no parsing happens in this
     * class.
     */
    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;

    @Expose
    @SerializedName("timeFrom")
    private String timeFrom;

    @Expose
    @SerializedName("dateTo")
    private String dateTo;

    @Expose
    @SerializedName("timeTo")
    private String timeTo;

    @Expose
    @SerializedName("organizer")
    private String organizer;

    @Expose
    @SerializedName("locationName")
    private String locationName;

    @Expose
    @SerializedName("image")
    private String image;

    /**
     * A second picture name beside image; the class does not choose between them.
     */
    @Expose
    @SerializedName("appImg")
    private String appImg;

    /**
     * descriptionText and descriptionHtml are separate keys and are filled independently, so
     * either one can be null while the other is set.
     */
    @Expose
    @SerializedName("descriptionText")
    private String descriptionText;

    @Expose
    @SerializedName("descriptionHtml")
    private String descriptionHtml;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getTimeFrom() {
        return timeFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getTimeTo() {
        return timeTo;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getImage() {
        return image;
    }

    public String getAppImg() {
        return appImg;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }
}
