/*
 * Gson target for a list answer whose items array holds Poi objects from the realm package.
 */
package de.elveria.entity.geoxl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.geoxl.realm.Poi;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedPois {

    @Expose
    @SerializedName("items")
    private List<Poi> items;

    /**
     * Null when the answer has no items key.
     */
    public List<Poi> getItems() {
        return items;
    }

    public void setItems(List<Poi> items) {
        this.items = items;
    }
}
