/*
 * Gson target for the defect registration answer. "ok" and "error" share the Message type, so both
 * carry only text, and the one whose key is absent stays null.
 */
package de.elveria.entity.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the defect API to a registration: "ok" or "error", each with its text.
 */
public class WrappedDefectRegisterResult {

    @Expose
    @SerializedName("ok")
    private Message ok;

    @Expose
    @SerializedName("error")
    private Message error;

    public Message getOk() {
        return ok;
    }

    public Message getError() {
        return error;
    }

    /**
     * One text-only shape used for both outcomes.
     */
    public static class Message {

        @Expose
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }
    }
}
