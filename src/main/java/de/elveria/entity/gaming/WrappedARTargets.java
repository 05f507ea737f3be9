/*
 * Gson target for an AR game answer whose items array holds ARTarget objects.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedARTargets {

    @Expose
    @SerializedName("items")
    private List<ARTarget> items;

    /**
     * Null when the answer has no items key.
     */
    public List<ARTarget> getItems() {
        return items;
    }

    public void setItems(List<ARTarget> items) {
        this.items = items;
    }
}
