/*
 * Realm-stored point of an overlay's line or outline, parsed by Gson. It holds its place in the
 * sequence, latitude, longitude and altitude.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * A point of the line or outline of an overlay, with its height.
 */
public class OverlaxPinNewRo extends RealmObject {

    /**
     * Order index of the point within the overlay. Points are kept as received, so readers must
     * sort by this value themselves.
     */
    @Expose
    @SerializedName("position")
    private int position;

    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    @Expose
    @SerializedName("altitude")
    private double altitude;

    public int getPosition() {
        return position;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
