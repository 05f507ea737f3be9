/*
 * Gson target for the event category list answer: meta carries the row count and items the
 * categories.
 */
package de.elveria.entity.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.Meta;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedEventCategories {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("items")
    private List<EventCategory> items;

    /**
     * Null when the answer has no meta object, so check it before calling getRows.
     */
    public Meta getMeta() {
        return meta;
    }

    public List<EventCategory> getItems() {
        return items;
    }

    public void setItems(List<EventCategory> items) {
        this.items = items;
    }
}
