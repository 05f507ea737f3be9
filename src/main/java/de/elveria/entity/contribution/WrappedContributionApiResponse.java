/*
 * Gson target for a contribution list answer, with meta for the row count and an items list of
 * ContributionApiResponse.
 */
package de.elveria.entity.contribution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.Meta;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedContributionApiResponse {

    @Expose
    @SerializedName("meta")
    private Meta meta;

    @Expose
    @SerializedName("items")
    private List<ContributionApiResponse> items;

    public Meta getMeta() {
        return meta;
    }

    /**
     * Null when the answer has no items key; a single outcome arrives as a list of one.
     */
    public List<ContributionApiResponse> getItems() {
        return items;
    }

    public void setItems(List<ContributionApiResponse> items) {
        this.items = items;
    }
}
