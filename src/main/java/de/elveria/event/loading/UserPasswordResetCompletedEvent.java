package de.elveria.event.loading;

/**
 * Event for successful password reset
 */
public class UserPasswordResetCompletedEvent extends AbsLoadingCompletedEvent<Void> {

    /**
     * Constructs a new instance
     */
    public UserPasswordResetCompletedEvent() {
        // A Void payload can only be null, so getPayload always returns null for this event.
        super(null);
    }

}
