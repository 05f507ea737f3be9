/*
 * Gson maps one AR marketing place from JSON; every field, coordinates included, arrives as text,
 * and the class only hands the values on.
 */
package de.elveria.entity.armarketing;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A place where a 3D object of the AR marketing stands; the coordinates are decimal numbers as text.
 */
public class WrappedArMarketingGeoObjectItem {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Longitude, latitude and altitude are text as sent, so a caller must parse them, e.g. with
     * Double.parseDouble, and handle null or malformed values itself.
     */
    @Expose
    @SerializedName("longitude")
    private String longitude;

    @Expose
    @SerializedName("latitude")
    private String latitude;

    @Expose
    @SerializedName("altitude")
    private String altitude;

    @Expose
    @SerializedName("objectId")
    private String objectId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getAltitude() {
        return altitude;
    }

    public String getObjectId() {
        return objectId;
    }
}
