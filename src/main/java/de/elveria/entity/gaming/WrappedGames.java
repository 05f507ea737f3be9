/*
 * Gson target for a list answer whose items array holds Game objects.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedGames {

    @Expose
    @SerializedName("items")
    private List<Game> items;

    /**
     * Null when the answer has no items key.
     */
    public List<Game> getItems() {
        return items;
    }

    public void setItems(List<Game> items) {
        this.items = items;
    }
}
