/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class LiveOpeningTimeLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {
    public LiveOpeningTimeLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
