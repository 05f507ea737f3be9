/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class OverlaxsLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public OverlaxsLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
