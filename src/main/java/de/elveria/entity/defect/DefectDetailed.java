/*
 * Gson fills the detail view of one defect. Unlike Defect, its id comes from the defectId key and
 * the place from the location key. It has no completed field, and its only setters are setDefectId
 * and the two shift methods.
 */
package de.elveria.entity.defect;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import de.elveria.util.GeoX;

/**
 * One defect report with its description and author. "created" is "yyyy-MM-dd HH:mm:ss".
 */
public class DefectDetailed {

    /**
     * Read from defectId, not id as in Defect, so a JSON key rename here does not carry over from
     * Defect.
     */
    @Expose
    @SerializedName("defectId")
    private int defectId;

    @Expose
    @SerializedName("cityId")
    private int cityId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Read from the location key, whereas Defect uses locationName.
     */
    @Expose
    @SerializedName("location")
    private String location;

    @Expose
    @SerializedName("created")
    private String created;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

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

    public int getDefectId() {
        return defectId;
    }

    public void setDefectId(int defectId) {
        this.defectId = defectId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getCreated() {
        return created;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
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

    public double getLongitude() {
        return longitude;
    }

    /**
     * Moves the position by the offset between the current town and the base the coordinates
     * were recorded for (see GeoX).
     */
    public void setLatitudeWithShift(float latitudeBase) {
        // The current value goes into GeoX and the result replaces it, so calling it twice shifts
        // twice.
        latitude = GeoX.getLatitude(latitude, latitudeBase);
    }

    public void setLongitudeWithShift(float longitudeBase) {
        // Longitude counterpart of setLatitudeWithShift; it also shifts again on a second call.
        longitude = GeoX.getLongitude(longitude, longitudeBase);
    }
}
