/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class EventCategoriesLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public EventCategoriesLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
