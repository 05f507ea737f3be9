package de.elveria.event.loading;

import de.elveria.entity.gallery.GalleryItemDetailed;

/**
 * Event for successful loading of detailed gallery items
 */
public class LoadingGalleryItemDetailedCompletedEvent extends
        AbsLoadingCompletedEvent<GalleryItemDetailed> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded detailed gallery item
     */

    public LoadingGalleryItemDetailedCompletedEvent(GalleryItemDetailed payload) {
        // Stores the detailed gallery item exactly as passed.
        super(payload);
    }

}
