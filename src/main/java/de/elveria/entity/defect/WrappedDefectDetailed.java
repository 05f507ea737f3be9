/*
 * Holds the single DefectDetailed that Gson reads from the "item" key; @Expose only matters when
 * Gson is built to exclude unannotated fields.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper to receive detailed WebAPI response
 */
public class WrappedDefectDetailed {
    @Expose
    @SerializedName("item")
    private DefectDetailed item;

    public DefectDetailed getItem() {
        return item;
    }

    public void setItem(DefectDetailed item) {
        this.item = item;
    }
}
