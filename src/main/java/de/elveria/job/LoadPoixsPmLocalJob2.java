/*
 * Builds a Realm query for Poi rows, either a case-insensitive text search over many fields or a
 * match on chosen POI and subcategory ids, converts the hits to PoixPm, optionally keeps only
 * those the opening-times filter accepts, and trims them by distance before posting. In the
 * open-only case the job subscribes in the constructor and onRun queues
 * LoadLiveOpeningTimesRemoteJob, so the live times can arrive before or after the local query
 * ends. onLocalDone and onLiveOpeningTimes share localDone, liveOpeningTimesArrived and the
 * pending fields under the object lock, so whichever runs second calls postResults. Throwables are
 * posted as PoixsLoadingFailedEvent after unsubscribing.
 */
package de.elveria.job;

import android.location.Location;

import com.path.android.jobqueue.Params;

import de.elveria.App;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesFailedEvent;
import de.elveria.event.loading.LoadingPoixsPmCompletedEvent;
import de.elveria.event.loading.failed.PoixsLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.CalculateLiveOpeningTimesHelper;
import de.elveria.util.Check;
import de.elveria.util.FailReason;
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
 * Loads points of interest from the local Realm, optionally narrowed by search term, chosen ids,
 * opening times and distance, and posts them as LoadingPoixsPmCompletedEvent. With onlyOpenPois
 * and no search term, the result is posted only once live opening times arrive, fail or are not in use.
 */
public class LoadPoixsPmLocalJob2 extends AbsBaseJob2 {

    private Logger log = LoggerFactory.getLogger(LoadPoixsPmLocalJob2.class);

    /**
     * PoixPm list from the local query, after the opening-times filter; null until onRun reaches
     * that step, and read later by postResults, possibly on the thread that posts the live opening
     * times event.
     */
    private List<PoixPm> results2;
    /**
     * Set by onLocalDone; once true, onLiveOpeningTimes posts at once instead of storing its
     * outcome.
     */
    private boolean localDone = false;
    /**
     * Set when live opening times, or their failure, came in before the local query finished; with
     * the next two fields it holds that outcome until onLocalDone passes it to postResults.
     */
    private boolean liveOpeningTimesArrived = false;
    private boolean liveOpeningTimesAvail = false;
    private List<LiveOpeningTime> pendingLiveOpeningTimes;
    /**
     * Selects the mode: 0 posts an empty list, 1 to 3 require chosen ids, and 4 requests live
     * times for all; without a search term and outside 1 to 3 no clause is added, so every Poi row
     * matches.
     */
    private int poiQty;
    private List<Integer> chosenPoiIds;
    private List<Integer> chosenSubCategoryIds;
    private boolean onlyOpenPois = false;
    private String searchTerm;
    private Location userLocation;
    /**
     * True only with no search term, a location and a radius of zero or more; filterByDistance
     * reads it.
     */
    private boolean considerLocation = false;
    /**
     * Upper bound in meters, compared with Location.distanceTo; a negative value switches distance
     * filtering off.
     */
    private int radiusMax;


    /**
     * Read after the query; when its filter is on, only POIs returned by
     * CalculateLiveOpeningTimesHelper.filterByOpeningTimes are kept.
     */
    private OpeningTimesFilterConfig openingTimesFilterConfig;

    /**
     * Stores the filters and decides up front whether distance applies and whether the job
     * subscribes; subscribing here, before onRun queues the remote job, means its event cannot
     * arrive before the job listens.
     */
    public LoadPoixsPmLocalJob2(
                                 int poiQty,
                                 List<Integer> chosenPoiIds,
                                 List<Integer> chosenSubCategoryIds,
                                 boolean onlyOpenPois,
                                 String searchTerm,
                                 Location userLocation,
                                 int radiusMax,
                                 OpeningTimesFilterConfig openingTimesFilterConfig) {
        super(new Params(Priority.HIGH));

        this.openingTimesFilterConfig = openingTimesFilterConfig;

        this.poiQty = poiQty;
        this.chosenPoiIds = chosenPoiIds;
        this.chosenSubCategoryIds = chosenSubCategoryIds;
        this.onlyOpenPois = onlyOpenPois;
        this.searchTerm = searchTerm;
        this.userLocation = userLocation;
        this.radiusMax = radiusMax;

        // Example: empty search term, a location and radiusMax 500 enable distance filtering; a
        // search term disables it even with location and radius, and then no warning is logged.
        if (TextX.isEmpty(searchTerm) && userLocation != null && radiusMax > -1) {
            considerLocation = true;
        } else if (userLocation == null && radiusMax > -1) {
            log.warn("Radius not considered because location==null");
        } else if (userLocation != null && radiusMax < 0) {
            log.warn("Location not considered because radius was negative");
        }

        // Only the open-only case without a search term waits for live opening times, so only then
        // does the job subscribe; onRun tests the same condition twice.
        if (onlyOpenPois && TextX.isEmpty(searchTerm)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRun() throws Throwable {
        // Zero ends the job before any Realm access or remote request.
        if (poiQty == 0) {
            log.debug("nothing to load here");
            EventBus.getDefault().post(new LoadingPoixsPmCompletedEvent(Collections.emptyList()));
            EventBus.getDefault().unregister(this);
            return;
        }

        // Queues the remote fetch of live opening times, which answers through the onEvent
        // handlers while the local query below runs.
        if (onlyOpenPois && TextX.isEmpty(searchTerm)) {
            if (Check.liveOpeningTimes()) {
                // Mode 4 and a non-empty chosenPoiIds both request times with no subcategory
                // restriction; otherwise the chosen subcategory ids are passed along.
                if (poiQty == 4) {
                    // preselectedcategory (hp) ==all
                    App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.emptyList(), Collections.emptyList()));
                } else
                    //preselectedcategory (hp) == filters category 1. level (hp_v2)
                    if (ListUtil.notEmpty(chosenPoiIds)) {
                        App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.emptyList(), Collections.emptyList()));
                    } else {
                        //preselectedcategory (hp) == filters category 3. level (hp_v2)
                        App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.emptyList(), chosenSubCategoryIds));
                    }
            } else {
                // With live opening times switched off, the outcome is recorded as unavailable
                // before the query, so onLocalDone later posts the result without live-time
                // filtering.
                EventBus.getDefault().unregister(this);
                onLiveOpeningTimes(false, null);
            }
        }

        // Closed before each explicit return below; results are copied into PoixPm and
        // RealmlessPoi before the final close.
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        RealmQuery<Poi> query = realm.where(Poi.class);

        if (TextX.notEmpty(searchTerm)) {
            // The trimmed term is written back to the field and is what the query and the final
            // branch use.
            searchTerm = searchTerm.trim();
            // do a fulltext search

            String htmlUmlautEncoded = TextX.umlautsToHtml(searchTerm);

            // A Poi matches if any single clause matches; description is tried only with the
            // umlaut-to-HTML form of the term, the seven axiDescription fields with both forms,
            // and the remaining fields only with the plain term.
            query = query.contains("name", searchTerm, Case.INSENSITIVE).or()
                    .contains("description", htmlUmlautEncoded, Case.INSENSITIVE).or()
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
                    .contains("axiDescription01", htmlUmlautEncoded, Case.INSENSITIVE).or()
                    .contains("axiDescription02", htmlUmlautEncoded, Case.INSENSITIVE).or()
                    .contains("axiDescription03", htmlUmlautEncoded, Case.INSENSITIVE).or()
                    .contains("axiDescription04", htmlUmlautEncoded, Case.INSENSITIVE).or()
                    .contains("axiDescription05", htmlUmlautEncoded, Case.INSENSITIVE).or()
                    .contains("axiDescription06", htmlUmlautEncoded, Case.INSENSITIVE).or()
                    .contains("axiDescription07", htmlUmlautEncoded, Case.INSENSITIVE);
        } else if (poiQty == 1 || poiQty == 2 || poiQty == 3) { //preselectedcategory (hp_v2)
            // Since && binds tighter than ||, modes 1 and 2 fail without chosen POI ids, and mode
            // 3 fails only when both POI ids and subcategory ids are empty.
            if ((poiQty == 1 || poiQty == 2)
                    && ListUtil.isEmpty(chosenPoiIds)
                    || poiQty == 3
                    && ListUtil.isEmpty(chosenPoiIds)
                    && ListUtil.isEmpty(chosenSubCategoryIds)) {
                realm.close();
                EventBus.getDefault().unregister(this);
                handleException(new BaseExxception("no chosenPoiIds / chosenSubCatIds found", new NullPointerException(), TAG, FailReason.UNKNOWN));
                return;
            }
            if (ListUtil.notEmpty(chosenPoiIds)) {
                // The id clauses are chained with or(); an id list of [5, 8] gives id == 5 OR id
                // == 8. The subcategory clauses below form a second group, joined to this one by AND.
                query = query.beginGroup().equalTo("id", chosenPoiIds.get(0));
                for (int i = 1; i < chosenPoiIds.size(); i++) {
                    query = query.or().equalTo("id", chosenPoiIds.get(i));
                }
                query = query.endGroup();
            }

            if (ListUtil.notEmpty(chosenSubCategoryIds)) {
                // A Poi matches a subCategories.id clause when any of its linked subcategories has
                // that id.
                query = query.beginGroup().equalTo("subCategories.id", chosenSubCategoryIds.get(0));
                for (int i = 1; i < chosenSubCategoryIds.size(); i++) {
                    query = query.or().equalTo("subCategories.id", chosenSubCategoryIds.get(i));
                }
                query = query.endGroup();
            }
        }


        // An empty result is not posted as an empty list; it goes through noPois and
        // handleException as a failure.
        RealmResults<Poi> results = query.findAll();

        if (results != null && !results.isEmpty()) {
            log.info("pois loaded: count: " + results.size());
        } else {
            realm.close();
            EventBus.getDefault().unregister(this);
            noPois();
            return;
        }

        results2 = PoixPm.createList(results);

        // The filter works on RealmlessPoi copies, so kept POIs are matched back to PoixPm by id,
        // keeping the order of results2; the break stops one PoixPm from being added twice.
        if (openingTimesFilterConfig.useOpeningTimesFilter()) {
            List<PoixPm> liveOpeningTimes = new ArrayList<>();

            List<RealmlessPoi> poisFiltered = CalculateLiveOpeningTimesHelper.filterByOpeningTimes(RealmlessPoi.convertResult(results, null), openingTimesFilterConfig);
            for (PoixPm poixPm : results2) {
                for (RealmlessPoi realmlessPoi: poisFiltered) {
                    if (poixPm.id() == realmlessPoi.getId()) {
                        liveOpeningTimes.add(poixPm);
                        break; //one poi is filtered only once
                    }
                }
            }
            results2 = liveOpeningTimes;
        }

        realm.close();

        // In the open-only case without a search term the result is posted together with the live
        // opening times, by whichever of this job and the onEvent handlers finishes last.
        if (TextX.notEmpty(searchTerm) || !onlyOpenPois) {
            // Posts right away without live times, so only the distance filter still applies.
            postResults(false, null);
        } else {
            onLocalDone();
        }
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        // Unsubscribes first, so a live opening times event that arrives later cannot post a
        // completed event after the failure.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new PoixsLoadingFailedEvent(throwable));
    }

    /**
     * With live times available and non-empty, keeps only the POIs of results2 whose live entry
     * has classCode 1 or more; otherwise results2 passes whole, and the distance filter comes
     * last. Example: entries for POI 3 with classCode 1 and POI 7 with classCode 0 keep POI 3
     * alone.
     */
    private void postResults(boolean liveOpeningTimesAvail, List<LiveOpeningTime> liveOpeningTimes) {
        if (results2 == null) {
            log.warn("results2 was null");
            // Guards against results2 not having been set.
            noPois();
            return;
        }

        if (liveOpeningTimesAvail && ListUtil.notEmpty(liveOpeningTimes)) {
            List<PoixPm> liveOpeningTimesPois = new ArrayList<>();
            List<Integer> poisList = new ArrayList<>();
            for (LiveOpeningTime e : liveOpeningTimes) {
                if (e.getClassCode() >= 1) {
                    poisList.add(e.getPoiId());
                }
            }
            for (PoixPm model : results2) {
                if (poisList.contains(model.id())) {
                    liveOpeningTimesPois.add(model);
                }
            }
            EventBus.getDefault().post(new LoadingPoixsPmCompletedEvent(filterByDistance(liveOpeningTimesPois)));
        } else {
            EventBus.getDefault().post(new LoadingPoixsPmCompletedEvent(filterByDistance(results2)));
        }
    }

    /**
     * Keeps models at most radiusMax meters from userLocation; with radiusMax 1000, a POI 999.5 m
     * away stays and one 1000.2 m away goes. Returns the same list instance when location is not
     * considered.
     */
    private List<PoixPm> filterByDistance(List<PoixPm> listToFilter) {
        if (considerLocation) {
            List<PoixPm> validModels = new ArrayList<>();
            for (PoixPm model : listToFilter) {
                double distance = userLocation.distanceTo(model.location());
                if (distance <= radiusMax) {
                    validModels.add(model);
                }
            }
            return validModels;
        } else {
            return listToFilter;
        }
    }


    public void onEvent(LoadingLiveOpeningTimesCompletedEvent event) {
        // Unregisters after handing over the result, so each job posts at most one result.
        onLiveOpeningTimes(true, ((WrappedLiveOpeningTimes) event.getPayload()).getItems());

        EventBus.getDefault().unregister(this);
    }


    /**
     * A failed remote load still releases the local result, with no live-time filtering.
     */
    public void onEvent(LoadingLiveOpeningTimesFailedEvent event) {
        onLiveOpeningTimes(false, null);
        EventBus.getDefault().unregister(this);
    }


    /**
     * Synchronized with onLocalDone, so whichever of the two runs second sees the other's flag and
     * posts; postResults runs while the lock is held.
     */
    private synchronized void onLiveOpeningTimes(boolean avail, List<LiveOpeningTime> items) {
        if (localDone) {
            postResults(avail, items);
        } else {
            liveOpeningTimesArrived = true;
            liveOpeningTimesAvail = avail;
            pendingLiveOpeningTimes = items;
        }
    }

    private synchronized void onLocalDone() {
        localDone = true;
        if (liveOpeningTimesArrived) {
            postResults(liveOpeningTimesAvail, pendingLiveOpeningTimes);
        }
    }

    private void noPois() {
        handleException(new BaseExxception("no pois found in realm", new NullPointerException(), TAG, FailReason.UNKNOWN));
    }

    @Override
    protected void finalize() throws Throwable {
        EventBus.getDefault().unregister(this);
        super.finalize();
    }

}
