/*
 * Detached copy of one Realm OpeningInterval: the constructor reads all nine values once, so later
 * reads never go back to Realm. convertList maps a RealmList to a new ArrayList in the same order,
 * and RealmlessOpeningWeekday uses it to build each weekday's intervals. Only the season fields
 * can be changed after construction.
 */
package de.elveria.entity.geoxl;

import de.elveria.entity.geoxl.realm.OpeningInterval;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmlessOpeningInterval {

    private int mapObjectId;

    private String seasonId;

    private int weekday;

    private int orderId;

    /**
     * Times are kept as the strings Realm holds; nothing here parses or checks their format.
     */
    private String fromTime;

    private String untilTime;

    private String seasonFrom;

    private String seasonTo;

    private String seasonTitle;

    public RealmlessOpeningInterval(OpeningInterval source) {
        this.mapObjectId = source.getMapObjectId();
        this.seasonId = source.getSeasonId();
        this.weekday = source.getWeekday();
        this.orderId = source.getOrderId();
        this.fromTime = source.getFromTime();
        this.untilTime = source.getUntilTime();
        this.seasonFrom = source.getSeasonFrom();
        this.seasonTo = source.getSeasonTo();
        this.seasonTitle = source.getSeasonTitle();
    }

    /**
     * Returns a new mutable list in source order and never returns null; an empty source gives an
     * empty list.
     */
    public static List<RealmlessOpeningInterval> convertList(RealmList<OpeningInterval> source) {
        List<RealmlessOpeningInterval> target = new ArrayList<>();
        if (!source.isEmpty()) {
            for (OpeningInterval itml : source) {
                target.add(new RealmlessOpeningInterval(itml));
            }
        }
        return target;
    }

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

    public void setSeasonFrom(String seasonFrom) {
        this.seasonFrom = seasonFrom;
    }

    public String getSeasonTo() {
        return seasonTo;
    }

    public void setSeasonTo(String seasonTo) {
        this.seasonTo = seasonTo;
    }

    public String getSeasonTitle() {
        return seasonTitle;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
    }

    @Override
    public String toString() {
        // Prints only the first six fields, so two intervals that differ only in season values
        // print the same.
        return "RealmlessOpeningInterval{" +
                "mapObjectId=" + mapObjectId +
                ", seasonId='" + seasonId + '\'' +
                ", weekday=" + weekday +
                ", orderId=" + orderId +
                ", fromTime='" + fromTime + '\'' +
                ", untilTime='" + untilTime + '\'' +
                '}';
    }
}
