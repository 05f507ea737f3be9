/*
 * Gson target for an AR game answer whose items array holds ARGameDefaultResponse objects.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedARGameDefaultGameResponses {

    @Expose
    @SerializedName("items")
    private List<ARGameDefaultResponse> items;

    /**
     * Null when the answer has no items key, so check before reading the first entry.
     */
    public List<ARGameDefaultResponse> getItems() {
        return items;
    }

    public void setItems(List<ARGameDefaultResponse> items) {
        this.items = items;
    }
}
