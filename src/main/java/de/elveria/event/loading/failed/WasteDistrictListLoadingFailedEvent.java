/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class WasteDistrictListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public WasteDistrictListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
