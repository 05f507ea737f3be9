/*
 * Gson target for a WebAPI list of update entries. The "items" array becomes a list of
 * UpdateInformation, or null when absent.
 */
package de.elveria.entity.update;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedUpdate {

    @Expose
    @SerializedName("items")
    private List<UpdateInformation> items;

    public List<UpdateInformation> getItems() {
        return items;
    }

    public void setItems(List<UpdateInformation> items) {
        this.items = items;
    }
}
