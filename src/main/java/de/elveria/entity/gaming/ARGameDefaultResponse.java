/*
 * Gson reads the outcome of one AR game request: a status and an error message.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the AR game API to a request: status "TRUE" or "FALSE", and an error message.
 */
public class ARGameDefaultResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("errorMsg")
    private String errorMsg;

    /**
     * Status is text, not a boolean, so compare it as a string, e.g. "TRUE".equals(getStatus()),
     * which also copes with null.
     */
    public String getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
