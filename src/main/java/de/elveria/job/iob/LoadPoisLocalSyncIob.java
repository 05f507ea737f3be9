/*
 * Queries POIs from the default Realm by search term, chosen ids or subcategories. It then narrows
 * them by live opening times, by a configured opening-times filter and by distance to the user,
 * and publishes them on the default EventBus and to the optional callback. The constructor stores
 * its inputs, derives considerLocation and then calls onAdded and onRun in that order. When the
 * result must wait for live opening times, onRun queues a remote job and keeps the converted POIs
 * in results2; an onEvent handler later calls postResults and unregisters. In every other
 * successful case, onRun calls postResults directly.
 */
package de.elveria.job.iob;

import android.location.Location;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.GeoConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesFailedEvent;
import de.elveria.event.loading.LoadingPoisCompletedEvent;
import de.elveria.event.loading.LoadingPoisFailedEvent;
import de.elveria.job.LoadLiveOpeningTimesRemoteJob;
import de.elveria.util.CalculateLiveOpeningTimesHelper;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.greenrobot.event.EventBus;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads POIs from the default Realm during construction. poiQty chooses the mode: 0 loads nothing,
 * 1 to 3 use the chosen ids, and 4 loads all POIs. A non-empty search term overrides the mode.
 * With onlyOpenPois, no search term and live opening times enabled, results are held back until a live-opening-times event
 * arrives.
 */
public class LoadPoisLocalSyncIob {
    public static final String TAG = "LoadPoisLclSyncIob";

    private Location userLocation;
    private int radiusMax;
    private int poiQty;

    private List<Integer> chosenPoiIds;
    private List<Integer> chosenSubCategoryIds;
    private String searchTerm;

    private GeoConfig geoConfig;
    private Callback callback;
    private OpeningTimesFilterConfig openingTimesFilterConfig;

    /**
     * Holds the converted POIs between onRun and a later onEvent call; postResults reads it and
     * may replace it.
     */
    private List<RealmlessPoi> results2;
    private boolean onlyOpenPois = false;

    /**
     * True only when there is no search term, there is a user location and radiusMax is 0 or more;
     * it turns on the distance check in filterByDistance.
     */
    private boolean considerLocation = false;

    private Logger log  = LoggerFactory.getLogger(LoadPoisLocalSyncIob.class);

    public LoadPoisLocalSyncIob(int poiQty, List<Integer> chosenPoiIds, List<Integer> chosenSubCategoryIds, boolean onlyOpenPois,
                                String searchTerm, Location userLocation, int radiusMax,
                                GeoConfig geoConfig, OpeningTimesFilterConfig openingTimesFilterConfig, Callback<List<RealmlessPoi>> callback) {
        super();

        this.openingTimesFilterConfig = openingTimesFilterConfig;

        this.poiQty = poiQty;
        this.chosenSubCategoryIds = chosenSubCategoryIds;
        this.chosenPoiIds = chosenPoiIds;
        this.onlyOpenPois = onlyOpenPois;
        this.searchTerm = searchTerm;
        this.userLocation = userLocation;
        this.radiusMax = radiusMax;
        // Example: searchTerm "bakery" with a location and radius 500 leaves considerLocation
        // false and logs nothing, because the search term alone fails the first branch and neither
        // warning condition holds.
        if (TextX.isEmpty(searchTerm) && userLocation != null && radiusMax > -1) {
            considerLocation = true;
        } else if (userLocation == null && radiusMax > -1) {
            this.log.warn("Radius not considered because location==null");
        } else if (userLocation != null && radiusMax < 0) {
            this.log.warn("Location not considered because radius was negative");
        }
        if (callback != null) {
            this.callback = callback;
        }
        this.geoConfig = geoConfig;
        // onAdded must run before onRun so this object is subscribed before the live-opening-times
        // job queued in onRun can post its outcome.
        onAdded();
        onRun();
    }

    public LoadPoisLocalSyncIob(int poiQty, List<Integer> chosenPoiIds, List<Integer> chosenSubCategoryIds, boolean onlyOpenPois,
                                String searchTerm, Location userLocation, int radiusMax,
                                GeoConfig geoConfig, OpeningTimesFilterConfig openingTimesFilterConfig) {
        this(poiQty, chosenPoiIds, chosenSubCategoryIds, onlyOpenPois, searchTerm, userLocation, radiusMax, geoConfig, openingTimesFilterConfig, null);
    }

    /**
     * Passes null for geoConfig and openingTimesFilterConfig; postResults then skips the
     * opening-times filter.
     */
    public LoadPoisLocalSyncIob(int poiQty, List<Integer> chosenPoiIds, List<Integer> chosenSubCategoryIds, boolean onlyOpenPois,
                                String searchTerm, Location userLocation, int radiusMax) {
        this(poiQty, chosenPoiIds, chosenSubCategoryIds, onlyOpenPois, searchTerm, userLocation, radiusMax, null, null);
    }

    /**
     * This condition matches the waiting case in onRun exactly, so only instances that hold back
     * their results subscribe to the opening-times events.
     */
    public void onAdded() {
        if (onlyOpenPois && TextX.isEmpty(searchTerm) && Check.liveOpeningTimes()) {
            EventBus.getDefault().register(this);
        }
    }

    public void onRun() {
        log.debug("onRun() 1");
        // poiQty 0 reports onError to the callback but posts a completed event with an empty list
        // on the bus, and returns before any Realm is opened.
        if (this.poiQty == 0) {
            log.debug("onRun() 2");
            log.debug("nothing to load here");
            if (callback != null) {
                callback.onError("nothing to load here");
            }
            EventBus.getDefault().post(new LoadingPoisCompletedEvent(Collections.<RealmlessPoi>emptyList()));
            EventBus.getDefault().unregister(this);
            return;
        }

        log.debug("onRun() 3");
        if (onlyOpenPois && TextX.isEmpty(searchTerm)) {
            log.debug("onRun() 4");
            // Both branches queue the same job type. The subcategory list is passed only when
            // poiQty is not 4 and no POI ids were chosen, for example poiQty 3 with subcategories
            // [5] and no ids.
            if (Check.liveOpeningTimes()) {
                log.debug("onRun() 5");
                if (this.poiQty == 4 || ListUtil.notEmpty(this.chosenPoiIds)) {
                    log.debug("onRun() 6");
                    App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.<Integer>emptyList(), Collections.<Integer>emptyList()));
                } else {
                    log.debug("onRun() 7");
                    App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.<Integer>emptyList(), this.chosenSubCategoryIds));
                }
            }
        }

        log.debug("onRun() 8");

        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        RealmQuery query = realm.where(Poi.class);
        log.debug("onRun() 9");
        // A non-empty search term replaces any id or subcategory selection. The term is trimmed,
        // and its HTML-umlaut form is also tried against description and the seven axiDescription
        // fields. Every contains is joined by or(), so a case-insensitive hit in any one field
        // selects the POI.
        if (TextX.notEmpty(searchTerm)) {
            log.debug("onRun() 10");
            searchTerm = searchTerm.trim();
            String htmlSearchTerm = TextX.umlautsToHtml(searchTerm);
            query = query.contains("name", searchTerm, Case.INSENSITIVE).or()
                    .contains("description", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiName", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiNamePostfix", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiStreet", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiPostcode", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiLocation", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiTelephone", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiFax", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiEmail", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiWebadress", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiName1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiNamePostfix1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiStreet1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiPostcode1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiLocation1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiTelephone1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiFax1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiEmail1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiWebadress1", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiName2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiNamePostfix2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiStreet2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiPostcode2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiLocation2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiTelephone2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiFax2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiEmail2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiWebadress2", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription01", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription02", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription03", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription04", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription05", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription06", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription07", searchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription01", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription02", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription03", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription04", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription05", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription06", htmlSearchTerm, Case.INSENSITIVE).or()
                    .contains("axiDescription07", htmlSearchTerm, Case.INSENSITIVE)
            ;
        } else if (this.poiQty == 1 || this.poiQty == 2 || this.poiQty == 3) {

            log.debug("onRun() 12");

            // Modes 1 and 2 need chosen POI ids; mode 3 accepts ids, subcategories or both.
            // Example: poiQty 3 with no ids and subcategories [5, 8] passes and yields POIs linked
            // to subcategory 5 or 8. A failed check closes the Realm, reports the failure and
            // unregisters, so no later event can post results.
            if ((this.poiQty == 1 || this.poiQty == 2) && ListUtil.isEmpty(this.chosenPoiIds)
                    || this.poiQty == 3 && ListUtil.isEmpty(this.chosenPoiIds) && ListUtil.isEmpty(this.chosenSubCategoryIds)) {
                log.debug("onRun() 13");
                log.error("no chosenPoiIds / chosenSubCategoryIds found");
                realm.close();
                if (callback != null) {
                    callback.onError("Keine POIs gefunden");
                }
                EventBus.getDefault().post(new LoadingPoisFailedEvent());
                EventBus.getDefault().unregister(this);
                // no poi
                return;
            }
            if (ListUtil.notEmpty(this.chosenPoiIds)) {
                log.debug("onRun() 14");
                // Builds (id == a OR id == b ...) as one group, starting with the first id and
                // or-ing the rest.
                query = query.beginGroup().equalTo("id", chosenPoiIds.get(0));
                for (int i = 1; i < this.chosenPoiIds.size(); i++) {
                    query = query.or().equalTo("id", chosenPoiIds.get(i));
                }
                query = query.endGroup();
                log.debug("onRun() 15");
            }
            if (ListUtil.notEmpty(this.chosenSubCategoryIds)) {
                log.debug("onRun() 16");
                // A group of its own, so when both lists are set, the id and subcategory groups
                // are joined by AND.
                query = query.beginGroup().equalTo("subCategories.id", chosenSubCategoryIds.get(0));
                for (int i = 1; i < this.chosenSubCategoryIds.size(); i++) {
                    query = query.or().equalTo("subCategories.id", chosenSubCategoryIds.get(i));
                }
                query = query.endGroup();
                log.debug("onRun() 17");
            }
            log.debug("onRun() 18");
        } else if (this.poiQty == 4) {
            log.debug("onRun() 19");
            // we need all pois
            // do nothing
        }
        log.debug("onRun() 20");
        RealmResults<Poi> results = query.findAll();
        log.debug("onRun() 21");
        if (results != null && !results.isEmpty()) {
            log.debug("onRun() 22");
            log.info("pois loaded: count: " + results.size());
            // Conversion runs before realm.close(), because Realm-backed results cannot be read
            // once closed; geoConfig is passed on as given and may be null.
            results2 = RealmlessPoi.convertResult(results, this.geoConfig);

            realm.close();
            log.debug("onRun() 23");
            // nothing to wait for -> go on
            if (TextX.notEmpty(searchTerm) || !onlyOpenPois || !Check.liveOpeningTimes()) {
                postResults(false, null);
            }
        } else {
            // Unregistering here stops a later opening-times event from calling postResults, which
            // would find results2 null and report a second failure.
            realm.close();
            EventBus.getDefault().unregister(this);
            noPois();
        }
    }

    /**
     * Publishes results2 after up to three narrowing steps: live opening times, then the
     * configured opening-times filter, then distance. The live step runs only with a non-empty
     * list; an empty or missing list falls through to the branch without live filtering.
     */
    private void postResults(boolean hasLiveOpeningTimes, List<LiveOpeningTime> liveOpeningTimes) {
        log.debug("onRun() 24");
        // results2 is null, for example, when an opening-times event is handled before onRun has
        // stored its conversion.
        if (results2 == null) {
            log.warn("results2 was null");
            noPois();
            return;
        }
        if (hasLiveOpeningTimes && ListUtil.notEmpty(liveOpeningTimes)) {
            log.debug("onRun() 25");
            List<RealmlessPoi> filteredPois = new ArrayList<>();

            List<Integer> foundPoiIds = new ArrayList<>();

            // Example: live entries (poi 7, class 2) and (poi 9, class 0) with results2 ids 7, 9
            // and 11 keep only POI 7; POIs with no live entry at all are dropped as well.
            for (LiveOpeningTime liveOpeningTime : liveOpeningTimes) {
                if (liveOpeningTime.getClassCode() >= 1) {
                    foundPoiIds.add(liveOpeningTime.getPoiId());
                }
            }

            for (RealmlessPoi poi : results2) {
                if (foundPoiIds.contains(poi.getId())) {
                    filteredPois.add(poi);
                }
            }
            log.debug("onRun() 26");

            if (openingTimesFilterConfig != null && openingTimesFilterConfig.useOpeningTimesFilter()) {
                filteredPois = CalculateLiveOpeningTimesHelper.filterByOpeningTimes(filteredPois, openingTimesFilterConfig);
            }

            // filterByDistance runs separately for the event and for the callback; when
            // considerLocation is set, each gets its own list holding the same POIs.
            EventBus.getDefault().post(new LoadingPoisCompletedEvent(filterByDistance(filteredPois)));

            if (callback != null) {
                callback.onSuccess(filterByDistance(filteredPois));
            }
        } else {
            log.debug("onRun() 27");
            if (openingTimesFilterConfig != null && openingTimesFilterConfig.useOpeningTimesFilter()) {
                // In this branch the filtered list replaces results2 itself.
                results2 = CalculateLiveOpeningTimesHelper.filterByOpeningTimes(results2, openingTimesFilterConfig);
            }

            EventBus.getDefault().post(new LoadingPoisCompletedEvent(filterByDistance(results2)));

            if (callback != null) {
                callback.onSuccess(filterByDistance(results2));
            }
        }
    }

    /**
     * Filters input list by userlocation and radius
     *
     * @param results pois to filter
     * @return filtered input list
     */
    private List<RealmlessPoi> filterByDistance(List<RealmlessPoi> results) {
        log.debug("onRun() 28");
        if (considerLocation) {
            List<RealmlessPoi> filteredResults = new ArrayList<>();

            for (RealmlessPoi poi : results) {
                Location poiLocation = new Location("Poi");
                poiLocation.setLatitude(poi.getLatitude());
                poiLocation.setLongitude(poi.getLongitude());
                // Location.distanceTo returns meters, so radiusMax works as a radius in meters and
                // the bound is inclusive. With radius 1000, a POI 850 m away is kept and one 1200
                // m away is dropped.
                if (this.userLocation.distanceTo(poiLocation) <= radiusMax) {
                    filteredResults.add(poi);
                }
            }
            log.debug("onRun() 29");
            return filteredResults;
        } else {
            return results;
        }
    }


    /**
     * EventBus finds onEvent methods by name and calls the one matching the posted event type. The
     * payload is cast to WrappedLiveOpeningTimes, and unregistering afterwards keeps a second
     * event from posting the results again.
     */
    public void onEvent(final LoadingLiveOpeningTimesCompletedEvent event) {
        log.debug("onRun() 30");
        postResults(true, ((WrappedLiveOpeningTimes) event.getPayload()).getItems());
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts results2 without live filtering, so the configured opening-times filter and the
     * distance check still apply; unregistering prevents a repeat.
     */
    public void onEvent(final LoadingLiveOpeningTimesFailedEvent event) {
        log.debug("onRun() 31");
        // if loading live opening times fails just post simple results
        postResults(false, null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Sends both a BaseLoadingFailedEvent with a user-facing text and a LoadingPoisFailedEvent, so
     * listeners of either type learn of the failure.
     */
    private void noPois() {
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "no pois found in realm", Flavor.getString(R.string.poi_list_info_error_no_data)));
        EventBus.getDefault().post(new LoadingPoisFailedEvent());
        if (callback != null) {
            callback.onError("no pois found in realm");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }
}
