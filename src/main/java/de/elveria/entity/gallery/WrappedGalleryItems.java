/*
 * Gson target for the gallery list answer, read from the galleryItemList key.
 */
package de.elveria.entity.gallery;

import java.util.List;

/**
 * Wrapper to receive the gallery list.
 */
public class WrappedGalleryItems {

    private List<GalleryItem> galleryItemList;

    public List<GalleryItem> getGalleryItemList() {
        return galleryItemList;
    }
}
