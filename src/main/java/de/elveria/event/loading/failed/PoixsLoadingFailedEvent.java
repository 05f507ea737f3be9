/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class PoixsLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public PoixsLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
