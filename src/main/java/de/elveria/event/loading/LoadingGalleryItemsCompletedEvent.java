package de.elveria.event.loading;

import de.elveria.entity.gallery.WrappedGalleryItems;

/**
 * Event for successful loading of gallery items
 */
public class LoadingGalleryItemsCompletedEvent extends AbsLoadingCompletedEvent<WrappedGalleryItems> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded gallery items
     */

    public LoadingGalleryItemsCompletedEvent(WrappedGalleryItems payload) {
        // Stores the wrapper of the loaded gallery items exactly as passed.
        super(payload);
    }

}
