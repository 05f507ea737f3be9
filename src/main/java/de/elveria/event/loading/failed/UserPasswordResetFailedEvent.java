/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class UserPasswordResetFailedEvent extends AbsBaseLoadingFailedEventNew {

    public UserPasswordResetFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
