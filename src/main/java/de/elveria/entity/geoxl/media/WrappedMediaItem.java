/*
 * Holds the "items" array of a WebAPI list of media files. Gson fills it as a list of MediaItem,
 * and it stays null when the key is missing.
 */
package de.elveria.entity.geoxl.media;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.entity.geoxl.realm.MediaItem;

import java.util.List;

/**
 * Wrapper to receive WebAPI list response
 */
public class WrappedMediaItem {

    @Expose
    @SerializedName("items")
    private List<MediaItem> items;

    public List<MediaItem> getItems() {
        return items;
    }

    public void setItems(List<MediaItem> items) {
        this.items = items;
    }
}
