/*
 * Media entry stored in Realm and filled by Gson with a name, a description, a link and the id of
 * its media main category. It has getters only, and none for id.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A media file (audio, video, text, 360 degree picture or PDF) behind a link.
 */
public class MediaItem extends RealmObject {

    /**
     * Realm primary key, so two items with the same id cannot be stored as separate rows.
     */
    @PrimaryKey
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Stays 0 when the JSON has no such key.
     */
    @Expose
    @SerializedName("mediaMainCategoryId")
    private int mediaMainCategoryId;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public int getMediaMainCategoryId() {
        return mediaMainCategoryId;
    }
}
