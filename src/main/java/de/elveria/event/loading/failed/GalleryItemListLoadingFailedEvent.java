/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class GalleryItemListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public GalleryItemListLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
