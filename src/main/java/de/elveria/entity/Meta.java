/*
 * Holds the row count Gson reads from the meta object of a list answer.
 */
package de.elveria.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "meta" part of an API answer: how many rows the answer holds.
 */
public class Meta {

    /**
     * Stays 0 when the answer has no rows key.
     */
    @Expose
    @SerializedName("rows")
    private int rows;

    public int getRows() {
        return rows;
    }
}
