/*
 * Gson reads the outcome of one contribution request: a success flag and an error message.
 */
package de.elveria.entity.contribution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the contribution API to a request: success, or the message why not.
 */
public class ContributionApiResponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * A missing success key leaves false, so an incomplete answer counts as failure.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
