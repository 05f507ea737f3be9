/*
 * Gson target for a list answer whose items array holds ARMarketingObjectShort objects from the
 * realm package.
 */
package de.elveria.entity.armarketing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.armarketing.realm.ARMarketingObjectShort;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedArMarketingObjectsShort {

    @Expose
    @SerializedName("items")
    private List<ARMarketingObjectShort> items;

    /**
     * Null when the answer has no items key, so check before iterating.
     */
    public List<ARMarketingObjectShort> getItems() {
        return items;
    }

    public void setItems(List<ARMarketingObjectShort> items) {
        this.items = items;
    }
}
