/*
 * Realm-stored wrapper for one sub category id of a point of interest, read from "id". It has no
 * primary key, so duplicates are kept as separate rows.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * The id of a sub category a point of interest belongs to.
 */
public class SubCategoryId extends RealmObject {

    @Expose
    @SerializedName("id")
    private int id;

    public int getId() {
        return id;
    }
}
