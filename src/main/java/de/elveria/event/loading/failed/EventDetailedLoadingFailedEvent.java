/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class EventDetailedLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public EventDetailedLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
