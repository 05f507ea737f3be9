/*
 * Holds the Defect list Gson reads from the "items" key; the list is kept as Gson built it and can
 * be null if the key is absent.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedDefects {
    @Expose
    @SerializedName("items")
    private List<Defect> items;

    public List<Defect> getItems() {
        return items;
    }

    public void setItems(List<Defect> items) {
        this.items = items;
    }
}
