/*
 * Gson fills one calendar list entry from JSON, keeping dates and times as raw text. Two helpers
 * derive display text: one joins start and end through DateHelper, the other picks a category name
 * from the nested EventCategory list. Neither helper changes any field.
 */
package de.elveria.entity.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.util.DateHelper;

import java.util.List;

/**
 * An entry of the event calendar list. Dates are "yyyy-MM-dd", times "HH:mm:ss".
 */
public class Event {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;

    /**
     * Has no getter; it reaches callers only through getSimpleDateTimeString.
     */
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
     * Kept as the raw text the API sends; the class does not interpret it.
     */
    @Expose
    @SerializedName("hide")
    private String hide;

    @Expose
    @SerializedName("calendarCategories")
    private List<EventCategory> calendarCategories;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDateFrom() {
        return dateFrom;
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

    public String getHide() {
        return hide;
    }

    /**
     * Start and end as one line of text, e.g. "1. Mai 2024, 10:00 – 12:00".
     */
    public String getSimpleDateTimeString() {
        // All four raw strings go unchanged to DateHelper, so the layout and the handling of
        // missing values are decided there; the separator is an en dash with a space on each side.
        return DateHelper.getEventDetailedSimpleDateTime(dateFrom, timeFrom, dateTo, timeTo, " \u2013 ");
    }

    /**
     * The name of the first category the event belongs to, or "" if it has none.
     */
    public String getFirstCalendarCategoryName() {
        // A null list, an empty list and a first category with a null name all give "", so a view
        // can show the result without a null check; categories after the first are ignored.
        return calendarCategories == null || calendarCategories.isEmpty() || calendarCategories.get(0).getName() == null
                ? "" : calendarCategories.get(0).getName();
    }
}
