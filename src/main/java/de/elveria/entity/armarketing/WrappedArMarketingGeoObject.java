/*
 * Gson target for a list answer of AR marketing places: the JSON array under items becomes
 * WrappedArMarketingGeoObjectItem objects.
 */
package de.elveria.entity.armarketing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedArMarketingGeoObject {

    @Expose
    @SerializedName("items")
    private List<WrappedArMarketingGeoObjectItem> items;

    /**
     * Null when the answer has no items key, so check before iterating.
     */
    public List<WrappedArMarketingGeoObjectItem> getItems() {
        return items;
    }

    public void setItems(List<WrappedArMarketingGeoObjectItem> items) {
        this.items = items;
    }
}
