/*
 * Gson fills one defect from the list answer. Setters let callers build or change a defect
 * locally, and the two shift methods move the stored position through GeoX in place. The shift
 * methods and the plain coordinate setters write the same fields, so whichever runs last wins.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.util.GeoX;

/**
 * A defect report of the city. "created" and "completed" are "yyyy-MM-dd HH:mm:ss"; status 1 new, 2 open, 3 done, 4 archived.
 */
public class Defect {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("cityId")
    private int cityId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("locationName")
    private String locationName;

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("completed")
    private String completed;

    /**
     * A missing key leaves 0, which matches none of the status codes.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("imageName")
    private String imageName;

    /**
     * Latitude and longitude stay 0.0 when their keys are missing.
     */
    @Expose
    @SerializedName("latitude")
    private double latitude;

    @Expose
    @SerializedName("longitude")
    private double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getCreated() {
        return created;
    }

    public String getCompleted() {
        return completed;
    }

    public int getStatus() {
        return status;
    }

    public String getImageName() {
        return imageName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Moves the position by the offset between the current town and the base the coordinates
     * were recorded for (see GeoX).
     */
    public void setLatitudeWithShift(float latitudeBase) {
        // The current field value goes into GeoX and the result replaces it, so a second call
        // starts from the shifted value, not from the API value.
        latitude = GeoX.getLatitude(latitude, latitudeBase);
    }

    public void setLongitudeWithShift(float longitudeBase) {
        // Works like setLatitudeWithShift on the longitude field: calling it twice applies GeoX to
        // an already-shifted value.
        longitude = GeoX.getLongitude(longitude, longitudeBase);
    }
}
