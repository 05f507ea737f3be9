/*
 * Gson target for a list answer whose items array holds MainCategory objects from the realm
 * package.
 */
package de.elveria.entity.geoxl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.geoxl.realm.MainCategory;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedMainCategories {

    @Expose
    @SerializedName("items")
    private List<MainCategory> items;

    /**
     * Null when the answer has no items key, so check before iterating.
     */
    public List<MainCategory> getItems() {
        return items;
    }

    public void setItems(List<MainCategory> items) {
        this.items = items;
    }
}
