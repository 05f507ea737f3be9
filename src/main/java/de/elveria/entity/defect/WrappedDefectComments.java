/*
 * Holds the DefectComment objects that Gson reads from the "items" key; getItems returns null, not
 * an empty list, when the key is absent.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedDefectComments {
    @Expose
    @SerializedName("items")
    private List<DefectComment> items;

    public List<DefectComment> getItems() {
        return items;
    }

    public void setItems(List<DefectComment> items) {
        this.items = items;
    }
}
