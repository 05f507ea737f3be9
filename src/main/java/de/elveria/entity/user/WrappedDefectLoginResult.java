/*
 * Gson target for the defect login answer, with Ok and Error mapping the "ok" and "error" objects.
 * Whichever key is absent leaves its field null, so callers tell success from failure by which one
 * is set.
 */
package de.elveria.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the defect API to a login: "ok" with the user, or "error" with its text.
 */
public class WrappedDefectLoginResult {

    @Expose
    @SerializedName("ok")
    private Ok ok;

    @Expose
    @SerializedName("error")
    private Error error;

    public Ok getOk() {
        return ok;
    }

    public Error getError() {
        return error;
    }

    public static class Ok {

        @Expose
        @SerializedName("userId")
        private int userId;

        /**
         * An int, not a boolean. A missing key yields 0.
         */
        @Expose
        @SerializedName("privacyTermAccepted")
        private int privacyTermAccepted;

        public int getUserId() {
            return userId;
        }

        public int getPrivacyTermAccepted() {
            return privacyTermAccepted;
        }
    }

    public static class Error {

        @Expose
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
