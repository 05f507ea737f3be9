/*
 * Maps the service's score object onto four ints by their JSON keys. The class computes nothing,
 * so availableScore is whatever the server sends and is never derived here from collected and
 * redeemed points.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON Response from WebService:
 * Shows points related to user (available, collected, redeemed)
 * "score": {
 * "userId": 595,
 * "collectedPoints": 73,
 * "redeemedPoints": 0,
 * "availableScore": 73
 * }
 */

public class UserScore {

    public static final int INITAL_SCORE = 0;//initial value

    /**
     * Each int defaults to 0 when its key is missing from the JSON, so a missing value and a real
     * zero cannot be told apart.
     */
    @Expose
    @SerializedName(value = "availableScore")
    private int availableScore;

    @Expose
    @SerializedName(value = "collectedPoints")
    private int collectedPoints;

    @Expose
    @SerializedName(value = "redeemedPoints")
    private int redeemedPoints;

    @Expose
    @SerializedName(value = "userId")
    private int userId;


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getCollectedPoints() {
        return collectedPoints;
    }

    public void setCollectedPoints(int collectedPoints) {
        this.collectedPoints = collectedPoints;
    }

    public int getRedeemedPoints() {
        return redeemedPoints;
    }

    public void setRedeemedPoints(int redeemedPoints) {
        this.redeemedPoints = redeemedPoints;
    }

    public int getAvailableScore() {
        return availableScore;
    }

    public void setAvailableScore(int availableScore) {
        this.availableScore = availableScore;
    }
}
