package de.elveria.event.loading;

import de.elveria.event.AbsEvent;

/**
 * Base class for loading failures
 */

public class BaseLoadingFailedEvent extends AbsEvent {

    /**
     * All three values are taken as given and may be null, since the constructor checks none of
     * them.
     */
    private String failedJobName;
    private String reason;
    private String message;

    /**
     * Constructs a new instance
     */
    public BaseLoadingFailedEvent(String failedJobName, String reason, String message) {
        this.failedJobName = failedJobName;
        this.reason = reason;
        this.message = message;
    }

    /**
     * Gets the JobName
     */
    public String getFailedJobName() {
        return failedJobName;
    }

    /**
     * Gets the failure reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * Gets the message, falling back to the reason if no message is set
     */
    public String getMessage() {
        // The fallback is written back into the field, so after the first call the message stays
        // equal to the reason even if it was null.
        if (message == null) {
            message = getReason();
        }
        return message;
    }

}
