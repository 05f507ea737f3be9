/*
 * Gson reads one event category, from the category list answer or from the array nested in each
 * Event.
 */
package de.elveria.entity.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A category of the event calendar.
 */
public class EventCategory {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    /**
     * Event.getFirstCalendarCategoryName treats a null name here like a missing category.
     */
    public String getName() {
        return name;
    }
}
