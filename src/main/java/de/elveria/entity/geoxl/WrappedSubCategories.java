/*
 * Gson target for a list answer whose items array holds SubCategory objects from the realm
 * package.
 */
package de.elveria.entity.geoxl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.geoxl.realm.SubCategory;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedSubCategories {

    @Expose
    @SerializedName("items")
    private List<SubCategory> items;

    /**
     * Null when the answer has no items key, so check before iterating.
     */
    public List<SubCategory> getItems() {
        return items;
    }

    public void setItems(List<SubCategory> items) {
        this.items = items;
    }
}
