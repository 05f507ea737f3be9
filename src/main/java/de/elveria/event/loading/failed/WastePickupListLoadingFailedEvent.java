/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class WastePickupListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public WastePickupListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
