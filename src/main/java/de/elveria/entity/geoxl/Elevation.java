/*
 * Gson reads the height above sea level of one point from the elevation API answer.
 */
package de.elveria.entity.geoxl;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The height above sea level of one point, as the elevation API answers it.
 */
public class Elevation {

    /**
     * A missing key leaves 0.0, which cannot be told apart from sea level.
     */
    @Expose
    @SerializedName("elevation")
    private double elevation;

    public double getElevation() {
        return elevation;
    }
}
