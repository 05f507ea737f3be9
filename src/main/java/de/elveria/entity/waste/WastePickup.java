/*
 * Plain Gson object for one pickup entry, not stored in Realm. The date stays a string, the waste
 * type comes as both id and name, and the district comes by name only.
 */
package de.elveria.entity.waste;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pickup date ("yyyy-MM-dd") of one kind of waste in one district.
 */
public class WastePickup {

    /**
     * Kept as text. Any date parsing or sorting is left to the callers.
     */
    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("wasteTypeId")
    private int wasteTypeId;

    @Expose
    @SerializedName("wasteTypeName")
    private String wasteTypeName;

    @Expose
    @SerializedName("districtName")
    private String districtName;

    public String getDate() {
        return date;
    }

    public int getWasteTypeId() {
        return wasteTypeId;
    }

    public String getWasteTypeName() {
        return wasteTypeName;
    }

    public String getDistrictName() {
        return districtName;
    }
}
