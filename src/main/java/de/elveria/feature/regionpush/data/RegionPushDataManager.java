/*
 * Keeps a Realm history of distance snapshots between the device and every stored POI, and derives
 * from it which POIs count as visited. Each location fix adds one PoiGapRo per POI, all carrying
 * the same timestamp, so a timestamp identifies one snapshot and queries select a snapshot with
 * equalTo on it. A visit is a gap below the configured radius for a POI whose poiPushFlag is 1,
 * whose sub categories match the chosen main categories, and which the user has not deleted within
 * the configured number of minutes. Realm access opens its own instance from the shared
 * configuration and closes it in a finally block.
 */
package de.elveria.feature.regionpush.data;

import android.content.SharedPreferences;
import android.location.Location;

import androidx.annotation.Nullable;
import androidx.preference.PreferenceManager;

import de.elveria.App;
import de.elveria.R;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.model.regionpush.PoiVisitPm;
import de.elveria.model.regionpush.realm.PoiDeleteRo;
import de.elveria.model.regionpush.realm.PoiGapRo;
import de.elveria.util.DateX;
import de.elveria.util.Flavor;
import de.elveria.util.GeoX;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;
import de.elveria.util.preferences.PoiStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.util.preferences.TimePrefs;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegionPushDataManager {
    private static final String TAG = RegionPushDataManager.class.getSimpleName();
    /**
     * Shared by every Realm.getInstance call in this class.
     */
    RealmConfiguration realmConfiguration;
    private Logger log;

    public RegionPushDataManager(RealmConfiguration realmConfiguration) {
        this.realmConfiguration = realmConfiguration;
        this.log = LoggerFactory.getLogger(RegionPushDataManager.class);
    }

    /**
     * Returns the newest snapshot timestamp, or 0 when no gaps are stored.
     */
    public long getLatestTimestamp() {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        long timestamp;
        try {
            Number latestTimestamp = realm.where(PoiGapRo.class).max("timestamp");
            this.log.debug("getLatestTimestamp: " + (latestTimestamp != null ? latestTimestamp : "null"));
            timestamp = latestTimestamp != null?((Long)latestTimestamp).longValue():0L;
        } finally {
            realm.close();
        }

        return timestamp;
    }

    /**
     * Returns the newest timestamp strictly older than the latest one, or 0 if there is at most
     * one snapshot. With snapshots at 1000 and 5000 it returns 1000; with only 5000 it returns 0.
     */
    public long getPreLatestTimestamp() {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        long timestamp;
        try {
            Number latestTimestamp = realm.where(PoiGapRo.class).max("timestamp");
            long result = 0L;
            if (latestTimestamp != null) {
                Number preLatestTimeStamp = realm.where(PoiGapRo.class).lessThan("timestamp", ((Long) latestTimestamp).longValue()).max("timestamp");
                if (preLatestTimeStamp != null) {
                    result = ((Long) preLatestTimeStamp).longValue();
                }
            }

            this.log.debug("getPreLatestTimestamp: " + result);
            timestamp = result;
        } finally {
            realm.close();
        }

        return timestamp;
    }

    /**
     * Stores the results for all POIs in one transaction, so a snapshot is written whole or not at
     * all. With no POIs nothing is written and no timestamp is added.
     */
    public void savePoiGapForAllPois(final long timeStamp, final Location location) {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        try {
            RealmResults<Poi> poisToCheck = realm.where(Poi.class).findAll();
            if (poisToCheck != null && !poisToCheck.isEmpty()) {
                this.log.debug("iterating pois");
                final List<PoiGapRo> filteredPoiGaps = new ArrayList(poisToCheck.size());
                Iterator iterator = poisToCheck.iterator();

                while(iterator.hasNext()) {
                    Poi poi = (Poi)iterator.next();
                    // GeoX.asLocation wraps the POI coordinates so that Location.distanceTo can
                    // give the distance in metres.
                    float distance = location.distanceTo(GeoX.asLocation(poi.getLatitude(), poi.getLongitude()));
                    this.log.debug("handling poi " + poi.getName() + ", distance: " + distance);
                    PoiGapRo poiGap = new PoiGapRo(poi.getId(), timeStamp, distance);
                    filteredPoiGaps.add(poiGap);
                }

                realm.executeTransaction(new Realm.Transaction() {
                    public void execute(Realm realm) {
                        realm.copyToRealm(filteredPoiGaps);
                    }
                });
            }
        } finally {
            realm.close();
        }

    }

    /**
     * Compares the two newest snapshots, so it gives a meaningful result only after
     * savePoiGapForAllPois has stored the current one.
     */
    public List<PoiVisitPm> getLatestPoiVisits() {
        long latest = this.getLatestTimestamp();
        long preLatest = this.getPreLatestTimestamp();
        return this.getLatestPoiVisits(latest, preLatest);
    }

    public List<PoiVisitPm> getLatestPoiVisits(long latest, long preLatest) {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        try {
            List<Integer> pushedDuringLastTime;
            // If the snapshots are further apart than the repush age, the previous nearby set is
            // ignored and every POI now in range is reported again. For the very first snapshot
            // preLatest is 0, so the difference is the whole millisecond timestamp and takes this
            // branch.
            if (latest - preLatest > (long)Flavor.getInt(R.integer.cfg_region_push_min_age_for_poi_repush_ms)) {
                this.log.debug("getLatestPoiGaps: last time too long ago, pushing everything");
                pushedDuringLastTime = new ArrayList();
            } else {
                this.log.debug("getLatestPoiGaps: last time just ago, filtering...");

                RealmResults<PoiGapRo> poiGapsPreLatest;
                // POIs already within the radius at the previous snapshot are excluded below. A
                // POI is therefore reported when the device enters its radius, not on every fix
                // while the device stays inside.
                poiGapsPreLatest = realm.where(PoiGapRo.class).equalTo("timestamp", preLatest).lessThan("distance", Flavor.getFloat(R.integer.cfg_region_push_poi_radius_meter)).findAll();
                pushedDuringLastTime = ListUtil.transform(poiGapsPreLatest, PoiGapRo::getPoiId);
            }

            RealmResults<PoiGapRo> poiGapsFromLatest = realm.where(PoiGapRo.class).equalTo("timestamp", latest).lessThan("distance", Flavor.getFloat(R.integer.cfg_region_push_poi_radius_meter)).findAll();
            List<PoiVisitPm> filteredPoiGapsFromLatest = new ArrayList();
            Set<Integer> chosenMainCategories = this.getChosenRegionPushMainCategoryIds();
            Iterator iterator = poiGapsFromLatest.iterator();

            while(true) {
                PoiGapRo latestPoiGaps;
                Poi poi;
                PoiVisitPm poiVisitPm;
                // The inner loops skip gaps of POIs that were already near at the previous
                // snapshot, and gaps whose POI is missing, not push-flagged or not whitelisted.
                // Only a built PoiVisitPm leaves them, and the method returns once the iterator is
                // exhausted.
                do {
                    do {
                        if (!iterator.hasNext()) {
                            return filteredPoiGapsFromLatest;
                        }

                        latestPoiGaps = (PoiGapRo)iterator.next();
                    } while(pushedDuringLastTime.contains(latestPoiGaps.getPoiId()));

                    // Gaps carry only a POI ID, so the POI is looked up again. Requiring
                    // poiPushFlag 1 here means a POI whose flag was cleared after its gap was
                    // stored is not reported.
                    poi = (Poi)realm.where(Poi.class).equalTo("id", latestPoiGaps.getPoiId()).equalTo("poiPushFlag", 1).findFirst();
                    poiVisitPm = null;
                    if (poi != null && this.isPoiOnWhitelist(poi, chosenMainCategories)) {
                        poiVisitPm = PoiVisitPm.create(poi, latest, latestPoiGaps.getDistance());
                    }
                } while(poiVisitPm == null);

                long nowTimeStamp = System.currentTimeMillis();
                PoiDeleteRo ro = (PoiDeleteRo)realm.where(PoiDeleteRo.class).equalTo("poiId", poi.getId()).sort("deleted", Sort.DESCENDING).findFirst();
                // A POI the user deleted is held back until the configured number of minutes has
                // passed since its newest deletion record. With 30 minutes the limit is 30 * 60 *
                // 1000 = 1,800,000 ms.
                if(ro == null || nowTimeStamp - ro.getDeleted() > Flavor.getInt(R.integer.cfg_dont_show_deleted_pois_before_minutes) * 60 * 1000) {
                    filteredPoiGapsFromLatest.add(poiVisitPm);
                }

            }

        } finally {
            realm.close();
        }

    }

    public List<PoiVisitPm> getAllDistinctPoiVisits() {
        this.log.debug("getAllDistinctPoiVisits() called");
        Realm realm = Realm.getInstance(this.realmConfiguration);

        try {
            // Sorted newest first, so the first accepted gap for each POI is its most recent
            // visit, and later gaps for that POI are skipped through seenPoiIds.
            RealmResults<PoiGapRo> poiGaps = realm.where(PoiGapRo.class).lessThan("distance", Flavor.getFloat(R.integer.cfg_region_push_poi_radius_meter)).sort("timestamp", Sort.DESCENDING).findAll();
            List<PoiVisitPm> filteredPoiVisits = new ArrayList();
            List<Integer> seenPoiIds = new ArrayList();
            Set<Integer> blackscreenMainCategories = this.getChosenRegionPushMainCategoryIds();
            Iterator iterator = poiGaps.iterator();

            while(true) {
                PoiGapRo poiGap;
                Poi poi;
                PoiVisitPm poiVisitPm;
                do {
                    if (!iterator.hasNext()) {
                        return filteredPoiVisits;
                    }

                    poiGap = (PoiGapRo)iterator.next();
                    poi = (Poi)realm.where(Poi.class).equalTo("id", poiGap.getPoiId()).equalTo("poiPushFlag", 1).findFirst();
                    poiVisitPm = null;
                    if (poi != null && !seenPoiIds.contains(poi.getId()) && this.isPoiOnWhitelist(poi, blackscreenMainCategories)) {
                        poiVisitPm = PoiVisitPm.create(poi, poiGap.getTimestamp(), poiGap.getDistance());
                    }
                } while(poiVisitPm == null);

                long nowTimeStamp = System.currentTimeMillis();
                PoiDeleteRo ro = (PoiDeleteRo)realm.where(PoiDeleteRo.class).equalTo("poiId", poi.getId()).sort("deleted", Sort.DESCENDING).findFirst();
                if(ro == null || nowTimeStamp - ro.getDeleted() > Flavor.getInt(R.integer.cfg_dont_show_deleted_pois_before_minutes) * 60 * 1000) {
                    filteredPoiVisits.add(poiVisitPm);
                    // A POI is marked as seen only when it is added. Its older gaps that are
                    // rejected by the deletion check do not block it, but the same check rejects
                    // them too.
                    seenPoiIds.add(poi.getId());
                }

            }
        } finally {
            realm.close();
        }
    }

    // true if any sub category of the poi belongs to one of the chosen main categories
    private boolean isPoiOnWhitelist(Poi poi, @Nullable Set<Integer> chosen) {
        boolean poiOnWhitelist = false;
        // A null set means no filter was saved, so every POI passes; an empty set lets no POI
        // pass.
        if (chosen == null) {
            return true;
        }

        for(Iterator iterator = poi.getSubCategories().iterator(); iterator.hasNext(); ) {
            SubCategory subCategory = (SubCategory)iterator.next();
            if (!poiOnWhitelist && chosen.contains(subCategory.getMainCatId())) {
                poiOnWhitelist = true;
            }
        }

        return poiOnWhitelist;
    }

    /**
     * Reads the saved main-category filter as integer IDs. Returns null when TextX yields no key
     * or nothing is stored under it, which isPoiOnWhitelist treats as no filter. Entries that do
     * not parse become -1.
     */
    @Nullable
    private Set<Integer> getChosenRegionPushMainCategoryIds() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(App.getContext());
        String key = TextX.safeString(R.string.pref_key_region_push_main_category_filter, (String)null);
        if (key == null|!prefs.contains(key)) {
            return null;
        } else {
            @SuppressWarnings("unchecked")
                    Set<String> set = prefs.getStringSet(key, (Set)null);
            return set == null?null:ListUtil.transformSet(set, (declString) -> {
                try {
                    return Integer.parseInt(declString);
                } catch (NumberFormatException exception) {
                    exception.printStackTrace();
                    return -1;
                }
            });
        }
    }

    /**
     * Deletes only gaps inside the radius, which are the ones the visit queries read; gaps outside
     * it are kept.
     */
    public void removeAllPoiVisits() {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        try {
            realm.executeTransaction(new Realm.Transaction() {
                public void execute(Realm realm) {
                    RealmResults<PoiGapRo> poiGaps = realm.where(PoiGapRo.class).lessThan("distance", Flavor.getFloat(R.integer.cfg_region_push_poi_radius_meter)).findAll();
                    poiGaps.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }

    }

    /**
     * Removes the whole gap history of one POI and records when it was deleted.
     * copyToRealmOrUpdate replaces an existing record with the same primary key, and that record
     * then hides the POI from both visit queries for the configured minutes.
     */
    public void removePoiVisit(final int id) {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        try {
            realm.executeTransaction(new Realm.Transaction() {
                public void execute(Realm realm) {
                    RealmResults<PoiGapRo> poiGaps = realm.where(PoiGapRo.class).equalTo("poiId", id).findAll();
                    poiGaps.deleteAllFromRealm();
                }
            });
            long timestampNow = System.currentTimeMillis();
            realm.executeTransaction(new Realm.Transaction() {
                public void execute(Realm realm) {
                    realm.copyToRealmOrUpdate(new PoiDeleteRo(id, timestampNow));
                }
            });
        } finally {
            realm.close();
        }

    }

    /**
     * Deletes every gap, near or far, that is older than the time DateX derives from the given
     * hour and minute.
     */
    public void removeAllPoiVisitsBefore(int pushTimeHours, int pushTimeMinutes) {
        Realm realm = Realm.getInstance(this.realmConfiguration);

        try {
            final long targetTimeMillis = DateX.getPreviousDailyTargetDateTimeMillis(pushTimeHours, pushTimeMinutes);
            this.log.debug("removeAllPoiVisitsBefore: targetTimeMillis: " + targetTimeMillis);
            realm.executeTransaction(new Realm.Transaction() {
                public void execute(Realm realm) {
                    RealmResults<PoiGapRo> poiGaps = realm.where(PoiGapRo.class).lessThan("timestamp", targetTimeMillis).findAll();
                    poiGaps.deleteAllFromRealm();
                }
            });
        } finally {
            realm.close();
        }

    }

    /**
     * Drops entries whose stored PoiStatePrefs state is REMOVED, with absent states defaulting to
     * EXISTS, and returns the list that was passed to ListUtil.remove.
     */
    public List<PoiVisitPm> filterPoiVisitsList(List<PoiVisitPm> poiList) {
        return this.filterRemovedPois(poiList);
    }

    /**
     * Sets the stored state of each REMOVED entry back to EXISTS and returns the same list
     * reference.
     */
    private List<PoiVisitPm> resetPoiExistsState(List<PoiVisitPm> poiList) {
        ListUtil.forEach((poi) -> {
            if (PoiStatePrefs.getPoiState(poi.poiId(), PreferenceStates.EXISTS) == PreferenceStates.REMOVED) {
                PoiStatePrefs.storePoiState(poi.poiId(), PreferenceStates.EXISTS);
            }

        }, poiList);
        return poiList;
    }

    private List<PoiVisitPm> filterRemovedPois(List<PoiVisitPm> poiList) {
        ListUtil.remove((poi) -> {
            return PoiStatePrefs.getPoiState(poi.poiId(), PreferenceStates.EXISTS) == PreferenceStates.REMOVED;
        }, poiList);
        return poiList;
    }

    /**
     * True once at least one day has passed since the time TimePrefs holds under -101. With
     * nothing stored the default is the current time, which gives false.
     */
    private boolean createFilterCondition() {
        long currentTimeMillis = System.currentTimeMillis();
        long baseTime = TimeUnit.DAYS.toMillis(1L);
        long timePassed = currentTimeMillis - TimePrefs.getTime(-101, currentTimeMillis);
        return timePassed >= baseTime;
    }
}
