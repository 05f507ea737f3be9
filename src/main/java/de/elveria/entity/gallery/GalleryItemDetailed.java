/*
 * Gson fills one gallery entry with its author, place and pictures, matching fields by name
 * because there are no annotations. The pictures are nested Picture objects that carry only a file
 * name.
 */
package de.elveria.entity.gallery;

import java.util.List;

/**
 * A gallery entry with its pictures. "created" is "yyyy-MM-dd HH:mm:ss".
 */
public class GalleryItemDetailed {

    /**
     * Has no getter, so nothing reads it through this class.
     */
    private int id;

    private String title;

    private String description;

    private String firstName;

    private String lastName;

    private String locationName;

    private String created;

    /**
     * Null when the answer has no pictureList key, so check before iterating.
     */
    private List<Picture> pictureList;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCreated() {
        return created;
    }

    public List<Picture> getPictureList() {
        return pictureList;
    }

    /**
     * One picture of the entry, identified only by its file name.
     */
    public static class Picture {

        private String fileName;

        public String getFileName() {
            return fileName;
        }
    }
}
