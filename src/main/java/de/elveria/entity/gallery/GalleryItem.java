/*
 * Gson fills one gallery list entry by field name: id, title and preview image name.
 */
package de.elveria.entity.gallery;

/**
 * A gallery entry of the list; its preview picture is named by imageName.
 */
public class GalleryItem {

    /**
     * A missing key leaves id at 0.
     */
    private int id;

    private String title;

    private String imageName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageName() {
        return imageName;
    }
}
