/*
 * Gson target for an AR game answer whose items array holds ShoppingItem prizes.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedShoppingItems {

    @Expose
    @SerializedName("items")
    private List<ShoppingItem> items;

    /**
     * Null when the answer has no items key.
     */
    public List<ShoppingItem> getItems() {
        return items;
    }

    public void setItems(List<ShoppingItem> items) {
        this.items = items;
    }
}
