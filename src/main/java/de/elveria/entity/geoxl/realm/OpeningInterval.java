/*
 * Holds one time window of a map object's opening hours, as Gson parses it and Realm stores it.
 * Every value is kept as received, and times and season bounds stay strings. Any comparison or
 * date parsing happens in the code that reads these getters.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * One opening interval. Weekday 0 is Monday; times are "HH:mm:ss", season dates "yyyy-MM-dd".
 */
public class OpeningInterval extends RealmObject {

    /**
     * Refers to the map object by its id only, not by a Realm relation.
     */
    @Expose
    @SerializedName("mapObjectId")
    private int mapObjectId;

    @Expose
    @SerializedName("seasonId")
    private String seasonId;

    /**
     * 0 is Monday, so 6 is Sunday. A missing key also gives 0, which reads as Monday.
     */
    @Expose
    @SerializedName("weekday")
    private int weekday;

    /**
     * Plain int position, 0 when absent. Nothing here sorts intervals by it.
     */
    @Expose
    @SerializedName("orderId")
    private int orderId;

    @Expose
    @SerializedName("fromTime")
    private String fromTime;

    @Expose
    @SerializedName("untilTime")
    private String untilTime;

    @Expose
    @SerializedName("seasonFrom")
    private String seasonFrom;

    @Expose
    @SerializedName("seasonTo")
    private String seasonTo;

    @Expose
    @SerializedName("seasonTitle")
    private String seasonTitle;

    public int getMapObjectId() {
        return mapObjectId;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public int getWeekday() {
        return weekday;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getFromTime() {
        return fromTime;
    }

    public String getUntilTime() {
        return untilTime;
    }

    public String getSeasonFrom() {
        return seasonFrom;
    }

    public String getSeasonTo() {
        return seasonTo;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }
}
