/*
 * Realm-stored wrapper for one media id read from JSON "id". It has no primary key, so the same id
 * can be stored more than once.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The id of a media file that belongs to a point of interest or an overlay.
 */
public class MediaId extends RealmObject {

    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
