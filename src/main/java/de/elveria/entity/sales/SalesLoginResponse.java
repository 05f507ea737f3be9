/*
 * Read-only Gson model of a sales login reply, with no setters. The JSON keys id, name,
 * center_lat, center_lon, altitude, header and logo fill the private fields, so values come only
 * from deserialization. A missing numeric key leaves 0.0 and a missing string key leaves null.
 */
package de.elveria.entity.sales;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SalesLoginResponse
{
    /**
     * The JSON id is kept as a String, not a number, and is exposed as the commune id.
     */
    @SerializedName("id")
    @Expose
    private String communeId;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * The underscore keys center_lat and center_lon map onto camel-case fields, with 0.0 left when
     * a key is missing.
     */
    @SerializedName("center_lat")
    @Expose
    private double centerLat;

    @SerializedName("center_lon")
    @Expose
    private double centerLon;

    @SerializedName("altitude")
    @Expose
    private double altitude;

    @SerializedName("header")
    @Expose
    private String header;

    @SerializedName("logo")
    @Expose
    private String logo;

    /**
     * @return The communeId
     */
    public String getCommuneId()
    {
        return communeId;
    }

    /**
     * @return The name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @return The centerLat
     */
    public double getCenterLat()
    {
        return centerLat;
    }

    /**
     * @return The centerLon
     */
    public double getCenterLon()
    {
        return centerLon;
    }

    /**
     * @return The altitude
     */
    public double getAltitude()
    {
        return altitude;
    }

    /**
     * @return The header
     */
    public String getHeader()
    {
        return header;
    }

    /**
     * @return The logo
     */
    public String getLogo()
    {
        return logo;
    }

}
