/*
 * Realm record marking a POI as deleted, together with the time of deletion. poiId is the primary
 * key, so each POI has at most one such row.
 */
package de.elveria.model.regionpush.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

public class PoiDeleteRo extends RealmObject {

    /**
     * These strings must equal the field names below, because Realm queries find fields by name.
     */
    public static final String FIELD_DELETE_TIMESTAMP = "deleted";
    public static final String FIELD_POI_ID = "poiId";

    @PrimaryKey
    @Index
    private int poiId;

    private long deleted;

    /**
     * Realm needs this public no-argument constructor to create managed instances.
     */
    public PoiDeleteRo() {
    }

    public PoiDeleteRo(int poiId, long deleted) {
        this.poiId = poiId;
        this.deleted = deleted;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public long getDeleted() {
        return deleted;
    }

    public void setDeleted(long deleted) {
        this.deleted = deleted;
    }
}
