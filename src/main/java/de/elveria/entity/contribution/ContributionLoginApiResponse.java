/*
 * Gson reads the outcome of a contribution login: a success flag, an error message, the user id
 * and a token.
 */
package de.elveria.entity.contribution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the contribution API to a login: the user and the token for later requests, or the message why not.
 */
public class ContributionLoginApiResponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    @Expose
    @SerializedName("errorMessage")
    private String errorMessage;

    /**
     * Stays 0 when the key is missing, so 0 cannot be told apart from a missing id.
     */
    @Expose
    @SerializedName("contributionUserId")
    private int contributionUserId;

    /**
     * Null when the answer holds no token key; the class does not check it against success.
     */
    @Expose
    @SerializedName("token")
    private String token;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getContributionUserId() {
        return contributionUserId;
    }

    public String getToken() {
        return token;
    }
}
