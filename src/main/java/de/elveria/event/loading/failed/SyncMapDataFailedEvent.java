/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class SyncMapDataFailedEvent extends AbsBaseLoadingFailedEventNew {

    public SyncMapDataFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
