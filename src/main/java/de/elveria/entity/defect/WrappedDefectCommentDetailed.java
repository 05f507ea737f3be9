/*
 * Holds the single DefectComment that Gson reads from the "item" key of a detailed response; it is
 * null when that key is missing.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Wrapper to receive detailed WebAPI response
 */
public class WrappedDefectCommentDetailed {
    @Expose
    @SerializedName("item")
    private DefectComment item;

    public DefectComment getItem() {
        return item;
    }

    public void setItem(DefectComment item) {
        this.item = item;
    }
}
