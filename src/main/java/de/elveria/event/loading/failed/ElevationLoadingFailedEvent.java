/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class ElevationLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public ElevationLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
