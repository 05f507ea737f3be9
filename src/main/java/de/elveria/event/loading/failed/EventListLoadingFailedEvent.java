/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class EventListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public EventListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
