/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class PoiLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public PoiLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
