/*
 * Detached copy of a Realm OpeningWeekday that keeps only its intervals. Each interval is
 * converted through RealmlessOpeningInterval.convertList. convertList here applies that to every
 * weekday in a RealmList and gives a nested list of plain objects.
 */
package de.elveria.entity.geoxl;

import de.elveria.entity.geoxl.realm.OpeningWeekday;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class RealmlessOpeningWeekday {

    private List<RealmlessOpeningInterval> openingIntervals;

    /**
     * Copies the intervals once, when the object is built, so later changes to the Realm object
     * are not seen.
     */
    public RealmlessOpeningWeekday(OpeningWeekday rowds) {
        this.openingIntervals = RealmlessOpeningInterval.convertList(rowds.getOpeningIntervals());
    }

    public List<RealmlessOpeningInterval> getOpeningIntervals() {
        return openingIntervals;
    }

    public void setOpeningIntervals(List<RealmlessOpeningInterval> openingIntervals) {
        this.openingIntervals = openingIntervals;
    }

    public static List<RealmlessOpeningWeekday> convertList(RealmList<OpeningWeekday> source) {
        List<RealmlessOpeningWeekday> target = new ArrayList<>();
        if (!source.isEmpty()) {
            for (OpeningWeekday owd : source) {
               target.add(new RealmlessOpeningWeekday(owd));
            }
        }
        return target;
    }

    @Override
    public String toString() {
        // The leading newline puts each weekday on its own line when a list of weekdays is
        // printed.
        return "\nRealmlessOpeningWeekday{" +
                "openingIntervals=" + openingIntervals +
                '}';
    }
}
