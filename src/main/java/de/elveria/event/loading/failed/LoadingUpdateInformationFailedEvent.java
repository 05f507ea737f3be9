/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class LoadingUpdateInformationFailedEvent extends AbsBaseLoadingFailedEventNew {

    public LoadingUpdateInformationFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
