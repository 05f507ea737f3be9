/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class PoiListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public PoiListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
