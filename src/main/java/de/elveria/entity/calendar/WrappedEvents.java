/*
 * Gson target for the event list answer: meta holds the row count and items the Event entries.
 */
package de.elveria.entity.calendar;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.Meta;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedEvents {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("items")
    private List<Event> items;

    public Meta getMeta() {
        return meta;
    }

    /**
     * Null when the answer has no items key, so check before iterating.
     */
    public List<Event> getItems() {
        return items;
    }

    public void setItems(List<Event> items) {
        this.items = items;
    }
}
