/*
 * Realm-stored group of one weekday's opening intervals, filled by Gson from "openingIntervals".
 * The day itself is not kept here, only in each interval's weekday.
 */
package de.elveria.entity.geoxl.realm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * The opening intervals of one weekday.
 */
public class OpeningWeekday extends RealmObject {

    @Expose
    @SerializedName("openingIntervals")
    private RealmList<OpeningInterval> openingIntervals;

    public RealmList<OpeningInterval> getOpeningIntervals() {
        return openingIntervals;
    }
}
