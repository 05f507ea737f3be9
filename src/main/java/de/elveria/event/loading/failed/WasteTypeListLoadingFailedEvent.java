/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class WasteTypeListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public WasteTypeListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
