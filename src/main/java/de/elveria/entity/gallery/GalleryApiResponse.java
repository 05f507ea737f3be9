/*
 * Holds the code and message the gallery API returns for an upload.
 */
package de.elveria.entity.gallery;

/**
 * Answer of the gallery API to an upload: an HTTP-like code and a message.
 */
public class GalleryApiResponse {

    private int code;

    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
