/*
 * Gson fills one AR game target from JSON. The ids, points, date, name and img fields also have
 * setters, so a caller can fill or change them locally. textureLink, dateFrom, dateTo and the
 * position fields come only from JSON.
 */
package de.elveria.entity.gaming;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A target of an AR game at a place; lon, lat and alt are decimal numbers as text.
 */
public class ARTarget {

    /**
     * Each id field stays 0 when its key is missing.
     */
    @Expose
    @SerializedName("userId")
    private int userId;

    @Expose
    @SerializedName("gameId")
    private int gameId;

    @Expose
    @SerializedName("targetId")
    private int targetId;

    @Expose
    @SerializedName("poiId")
    private int poiId;

    @Expose
    @SerializedName("textureLink")
    private String textureLink;

    /**
     * The points value for this target; it is 0 when the key is missing.
     */
    @Expose
    @SerializedName("points")
    private int points;

    /**
     * date is a separate key from dateFrom and dateTo, and all three are kept as unparsed text.
     */
    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("dateFrom")
    private String dateFrom;

    @Expose
    @SerializedName("dateTo")
    private String dateTo;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("img")
    private String img;

    /**
     * The position fields are text, so a caller must parse lon, lat and alt and handle null or
     * malformed values.
     */
    @Expose
    @SerializedName("lon")
    private String lon;

    @Expose
    @SerializedName("lat")
    private String lat;

    @Expose
    @SerializedName("alt")
    private String alt;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getTextureLink() {
        return textureLink;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDateFrom() {
        return dateFrom;
    }

    public String getDateTo() {
        return dateTo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getAlt() {
        return alt;
    }
}
