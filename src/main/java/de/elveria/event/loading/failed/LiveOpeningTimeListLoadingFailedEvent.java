/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class LiveOpeningTimeListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {
    public LiveOpeningTimeListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
