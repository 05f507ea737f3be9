/*
 * Gson target for a list answer whose items array holds OverlaxRo objects from the realm package.
 */
package de.elveria.entity.geoxl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.geoxl.realm.OverlaxRo;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedOverlaxs {

    @Expose
    @SerializedName("items")
    private List<OverlaxRo> items;

    /**
     * Null when the answer has no items key.
     */
    public List<OverlaxRo> getItems() {
        return items;
    }

    public void setItems(List<OverlaxRo> items) {
        this.items = items;
    }
}
