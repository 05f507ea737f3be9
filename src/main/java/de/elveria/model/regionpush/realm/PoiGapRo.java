/*
 * Realm record of one POI reading, holding its timestamp and distance. There is no primary key, so
 * one POI can have many rows. poiId and timestamp are indexed so queries can filter by POI or by
 * time.
 */
package de.elveria.model.regionpush.realm;

import io.realm.RealmObject;
import io.realm.annotations.Index;

public class PoiGapRo extends RealmObject {

    /**
     * These must stay equal to the field names, since Realm queries look fields up by these
     * strings.
     */
    public static final String FIELD_POI_ID = "poiId";
    public static final String FIELD_TIMESTAMP = "timestamp";
    public static final String FIELD_DISTANCE = "distance";

    @Index
    private int poiId;

    @Index
    private long timestamp;

    private float distance;

    /**
     * Realm needs this no-argument constructor to create managed instances.
     */
    public PoiGapRo() {
    }

    public PoiGapRo(int poiId, long timestamp, float distance) {
        this.poiId = poiId;
        this.timestamp = timestamp;
        this.distance = distance;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
