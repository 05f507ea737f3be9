/*
 * Loads overlays from the default Realm, filtered by chosen overlay ids and sub-category ids
 * according to overlayQty, and turns them into either OverlaxPm2 or OverlaxDetailedPm models. When
 * distance filtering is on, it keeps only the models within radiusMax meters of the user's
 * location, then posts them on the default EventBus. The constructor decides once whether distance
 * filtering applies. onRun builds the query, converts the results while the Realm is still open,
 * closes it, and then filters the plain models. Missing selections and empty results go through
 * handleException with a BaseExxception.
 */
package de.elveria.job;

import android.location.Location;

import com.path.android.jobqueue.Params;

import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.event.loading.LoadingOverlaxsDetailedPmCompletedEvent;
import de.elveria.event.loading.LoadingOverlaxsPmCompletedEvent;
import de.elveria.event.loading.failed.OverlaxsLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.OverlaxPm2;
import de.elveria.util.FailReason;
import de.elveria.util.ListUtil;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadOverlaxsPmLocalJob2 extends AbsBaseJob2 {

  /**
   * Selects the query mode: 0 loads nothing, 1 to 3 apply the id and sub-category conditions, and
   * any other value loads every stored overlay.
   */
  private int overlayQty;
  private List<Integer> chosenSubCategoryIds, chosenOverlayIds;
  private Location userLocation;
  private int radiusMax;
  private boolean considerLocation;
  private OverlaxReturnType overlaxReturnType = OverlaxReturnType.OVERLAX_PM;
  private Logger log;

  public LoadOverlaxsPmLocalJob2(int overlayQty, List<Integer> chosenOverlayIds, List<Integer> chosenSubCategoryIds,
      Location userLocation, int radiusMax, OverlaxReturnType overlaxReturnType) {
    super(new Params(Priority.HIGH));
    this.considerLocation = false;
    this.log   = LoggerFactory.getLogger(LoadOverlaxsPmLocalJob2.class);
    log.debug("LoadOverlaxsPmLocalJob2() called with: "
    +"overlayQty = ["+overlayQty+"], "
    +"chosenOverlayIds = ["+chosenOverlayIds+"], "
    +"chosenSubCategoryIds = ["+chosenSubCategoryIds+"], "
    +"userLocation = ["+userLocation+"], "
    +"radiusMax = ["+radiusMax+"], "
    +"overlaxReturnType = ["+overlaxReturnType+"]");
    this.overlayQty = overlayQty;
    this.chosenSubCategoryIds = chosenSubCategoryIds;
    this.chosenOverlayIds = chosenOverlayIds;
    this.userLocation = userLocation;
    this.radiusMax = radiusMax;
    this.overlaxReturnType = overlaxReturnType;
    // Distance filtering needs both a location and a radius of 0 or more; with a radius of 0, only
    // overlays at distance 0 are kept. In every other combination considerLocation stays false and
    // all loaded overlays are posted.
    if (userLocation!=null && radiusMax>-1) {
      considerLocation=true;
    } else if (userLocation==null &&  radiusMax>-1){
      log.warn("Radius not considered because location==null");
    } else if (userLocation!=null &&  radiusMax<0) {
      log.warn("Location not consideres because radius was negative");
    }
  }

  @Override
  public void onRun() throws Throwable {
    // Zero returns early without opening Realm and posts an empty list of the requested type; with
    // a null return type nothing is posted.
    if (overlayQty==0) {
      log.debug("nothing to load here");
      if (overlaxReturnType==OverlaxReturnType.OVERLAX_PM){
        EventBus.getDefault().post(new LoadingOverlaxsPmCompletedEvent(Collections.emptyList()));
      } else if (overlaxReturnType == OverlaxReturnType.OVERLAX_DETAILED_PM){
        EventBus.getDefault().post(new LoadingOverlaxsDetailedPmCompletedEvent(Collections.emptyList()));
      }
      return;
    }
    Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());

    RealmQuery<OverlaxRo> query = realm.where(OverlaxRo.class);
    if (overlayQty == 1 || overlayQty == 2 || overlayQty == 3) {

      // && binds tighter than ||, so modes 1 and 2 require overlay ids, while mode 3 fails only
      // when both lists are empty.
      if ((overlayQty == 1 || overlayQty == 2) && ListUtil.isEmpty(chosenOverlayIds)
          || overlayQty == 3 && ListUtil.isEmpty(chosenOverlayIds) && ListUtil.isEmpty(chosenSubCategoryIds)) {
        realm.close();
        handleException(new BaseExxception("no chosenOverlayIds / chosenPoiIds / chosenSubCategoryIds found", new NullPointerException(),
            TAG, FailReason.UNKNOWN));
        return;
      }

      if (ListUtil.notEmpty(chosenOverlayIds)) {
          // Builds a grouped OR chain; for example, ids [4, 7] give (id == 4 OR id == 7).
          query =  query.beginGroup().equalTo("id", chosenOverlayIds.get(0));
        for (int i=1; i<chosenOverlayIds.size();i++){
          query = query.or().equalTo("id",chosenOverlayIds.get(i));
        }
        query = query.endGroup();
      }

      if (ListUtil.notEmpty(chosenSubCategoryIds)) {
        // This group follows the id group with no or() between them, so Realm's implicit AND joins
        // the two groups; each group is enclosed in beginGroup()/endGroup() so its or() terms stay
        // inside it.
        query =  query.beginGroup().equalTo("subCategories.id", chosenSubCategoryIds.get(0));
        for (int i=1; i<chosenSubCategoryIds.size();i++){
          query = query.or().equalTo("subCategories.id",chosenSubCategoryIds.get(i));
        }
        query = query.endGroup();
      }
    }

    RealmResults<OverlaxRo> overlaxRoRealmResults = query.findAll();
    // An empty result is treated as a failure, not as an empty list.
    if (overlaxRoRealmResults == null || overlaxRoRealmResults.isEmpty()) {
      realm.close();
      handleException(new BaseExxception("No overlaxs found in rlm", new NullPointerException(), TAG ,FailReason.UNKNOWN ));
    } else {
      log.info("overlaxs loaded: count: "+overlaxRoRealmResults.size());
      if (overlaxReturnType==OverlaxReturnType.OVERLAX_DETAILED_PM){
        // The models are built before realm.close() because the Realm results cannot be read after
        // it; filtering then works on the converted list.
        List<OverlaxDetailedPm> overlaxs = OverlaxDetailedPm.createList(overlaxRoRealmResults);
        realm.close();
        EventBus.getDefault().post(new LoadingOverlaxsDetailedPmCompletedEvent(filterByDistanceDetailed(overlaxs)));
      } else {
        List<OverlaxPm2> overlaxs = OverlaxPm2.createList(overlaxRoRealmResults);
        realm.close();
        EventBus.getDefault().post(new LoadingOverlaxsPmCompletedEvent(filterByDistance(overlaxs)));
      }
    }
  }


  private List<OverlaxDetailedPm> filterByDistanceDetailed(List<OverlaxDetailedPm> overlaxs) {
    if (considerLocation) {
      List<OverlaxDetailedPm> filteredOverlays = new ArrayList<>();
      for (OverlaxDetailedPm overlax : overlaxs){
        // Location.distanceTo gives meters, so radiusMax is in meters. With radiusMax 1000, an
        // overlay whose start is 1200 m away is dropped and one 1000 m away is kept.
        if (userLocation.distanceTo(overlax.startLocation()) <= radiusMax){
          filteredOverlays.add(overlax);
        }
      }
      return filteredOverlays;
    } else return overlaxs;
  }
  private List<OverlaxPm2> filterByDistance(List<OverlaxPm2> overlaxs) {
    if (considerLocation) {
      List<OverlaxPm2> poiPms = new ArrayList<>();
      for (OverlaxPm2 poiPm : overlaxs){
        // Same rule as above, but measured to each model's primary location instead of its start
        // location.
        if (userLocation.distanceTo(poiPm.primaryLocation()) <= radiusMax){
          poiPms.add(poiPm);
        }
      }
      return poiPms;
    } else return overlaxs;
  }

  @Override protected void postThrowableToBus(Throwable throwable) {
    log.debug("postThrowableToBus() called with: " + "throwable = [" + throwable + "]");
    EventBus.getDefault().post(new OverlaxsLoadingFailedEvent(throwable));
  }

  /**
   * Chooses both the model type built in onRun and the completed event that carries it.
   */
  public enum OverlaxReturnType {
    OVERLAX_PM,
    OVERLAX_DETAILED_PM
  }
}
