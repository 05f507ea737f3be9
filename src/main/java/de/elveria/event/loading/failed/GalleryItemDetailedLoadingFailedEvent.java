/*
 * Failure event that adds only its own type to the shared Throwable-carrying base.
 */
package de.elveria.event.loading.failed;

public class GalleryItemDetailedLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public GalleryItemDetailedLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
