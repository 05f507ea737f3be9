/*
 * Gson target for an AR game answer whose items array holds UserScore entries.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedUserScores {

    @Expose
    @SerializedName("items")
    private List<UserScore> items;

    /**
     * Null when the answer has no items key.
     */
    public List<UserScore> getItems() {
        return items;
    }

    public void setItems(List<UserScore> items) {
        this.items = items;
    }
}
