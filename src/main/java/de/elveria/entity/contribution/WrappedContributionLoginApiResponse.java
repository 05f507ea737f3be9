/*
 * Gson target for a login answer whose items array holds ContributionLoginApiResponse entries;
 * there is no meta object here.
 */
package de.elveria.entity.contribution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedContributionLoginApiResponse {

    @Expose
    @SerializedName("items")
    private List<ContributionLoginApiResponse> items;

    /**
     * Null when the answer has no items key.
     */
    public List<ContributionLoginApiResponse> getItems() {
        return items;
    }

    public void setItems(List<ContributionLoginApiResponse> items) {
        this.items = items;
    }
}
