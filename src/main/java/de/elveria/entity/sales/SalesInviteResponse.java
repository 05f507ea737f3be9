/*
 * Gson target holding only the "success" flag. A missing key leaves it false, the same as an
 * explicit false.
 */
package de.elveria.entity.sales;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the sales backend to an invitation.
 */
public class SalesInviteResponse {

    @Expose
    @SerializedName("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
