/*
 * Copies the id of each Realm MediaId into a plain Serializable object, so the value can be read
 * after the Realm is closed and can be serialized.
 */
package de.elveria.entity.geoxl;

import de.elveria.entity.geoxl.realm.MediaId;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RealmlessMediaId implements Serializable {
    private int id;

    public RealmlessMediaId(MediaId source) {
        this.id = source.getId();
    }

    /**
     * An empty list gives an empty ArrayList, and a null list throws when the loop starts.
     */
    public static List<RealmlessMediaId> convert(RealmList<MediaId> mediaIds) {
        List<RealmlessMediaId> target = new ArrayList<>();
        for (MediaId mediaId : mediaIds) {
            target.add(new RealmlessMediaId(mediaId));
        }
        return target;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
