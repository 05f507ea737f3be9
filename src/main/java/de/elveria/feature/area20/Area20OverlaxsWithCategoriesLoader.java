package de.elveria.feature.area20;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;

import de.elveria.App;
import de.elveria.config.MapAndArConfig;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.event.loading.LoadingOverlaxsDetailedPmCompletedEvent;
import de.elveria.event.loading.failed.OverlaxsLoadingFailedEvent;
import de.elveria.job.LoadOverlaxsPmLocalJob2;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.OverlaxPinNewPm;
import de.elveria.util.ColorHelper;
import de.elveria.util.GeoX;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.Notice;
import de.greenrobot.event.EventBus;
import de.zennenix.area.AREAModel.AREAPlane;
import de.zennenix.area.AREAModel.AREAPlaneStore;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategory;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategoryStore;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREAModel.AREATrailStore;
import de.zennenix.area.AREASettings.AREASettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads the overlays and stores them as trails and planes into the area stores
 */
public class Area20OverlaxsWithCategoriesLoader {

    private static final String TAG = "Area20OverlaxsWCatLoadr";

    private final MapAndArConfig config;
    private final AREASettings settings;
    private Area20OverlaxsWithCategoriesLoaderListener listener;
    private List<AREATrail> fetchedTrails;
    private AREATrailStore trailStore;
    private AREAPointOfInterestCategoryStore catStore;
    private Location location;
    private double radius;
    private Logger log;

    /**
     * Registers itself on the default EventBus and starts the job at once, so one instance serves
     * one load. The location, radius and settings given here are stored but unused; the job reads
     * its location and radius from config instead.
     */
    public Area20OverlaxsWithCategoriesLoader(MapAndArConfig config, Location location, double radius, Area20OverlaxsWithCategoriesLoaderListener listener, AREASettings settings) {
        this.config = config;
        this.location = location;
        this.radius = radius;
        this.listener = listener;
        this.settings = settings;
        trailStore = AREATrailStore.getInstance();
        catStore = AREAPointOfInterestCategoryStore.getInstance();
        fetchedTrails = new ArrayList<>();
        log = LoggerFactory.getLogger(Area20OverlaxsWithCategoriesLoader.class);
        EventBus.getDefault().register(this);
        fetchOverlays();
    }

    /**
     * Handles the job's success event on the main thread. It unregisters first, so later events of
     * either kind are ignored. A null payload ends here without calling the listener.
     */
    public void onEventMainThread(LoadingOverlaxsDetailedPmCompletedEvent event) {
        log.debug("onEventMainThread() called with: event = [" + event + "]");
        EventBus.getDefault().unregister(this);
        if (event != null && event.getPayload() != null) {
            processOverlays(event.getPayload());
        }
    }

    /**
     * On failure it unregisters and tells the listener that loading ended without success.
     */
    public void onEventMainThread(OverlaxsLoadingFailedEvent event) {
        log.debug("onEventMainThread() called with: event = [" + event + "]");
        EventBus.getDefault().unregister(this);
        listener.hasFinishedLoadingOverlays(false);
    }

    /**
     * Clears earlier results and queues the local job; the result comes back as one of the two
     * events above.
     */
    private void fetchOverlays() {
        log.debug("fetchOverlays() called with: ");
        fetchedTrails.clear();
        App.getInstance().getJobManager().addJob(new LoadOverlaxsPmLocalJob2(config.overlayQty(),
                config.chosenOverlayIds(),
                config.chosenSubCategoryIds(),
                config.userLocation(),
                config.radiusMax(), LoadOverlaxsPmLocalJob2.OverlaxReturnType.OVERLAX_DETAILED_PM));
    }

    private void processOverlays(List<OverlaxDetailedPm> overlaxDetailedPmList) {
        log.debug("processOverlays() called with: overlaxDetailedPmList = [" + overlaxDetailedPmList + "]");

        // Only shows a notice; processing still goes on, and the loop below simply runs zero
        // times.
        if (ListUtil.isEmpty(overlaxDetailedPmList)) {
            Notice.show(App.getContext(), "no overlays found");
        }

        // The -1 is passed through as the first job argument as it stands. Sub categories are
        // loaded after the overlays so that category names can be attached to each trail or plane.
        new LoadSubCategoriesLocalSyncIob(-1, new Callback<List<RealmlessSubCategory>>() {
            @Override
            public void onSuccess(List<RealmlessSubCategory> subCategories) {

                processOverlaysAndSubCategories(overlaxDetailedPmList, subCategories);
            }

            @Override
            public void onError(String message) {
                Notice.show(App.getContext(), "no sub categories found");
                // A null list here makes getCategoryNamesForOverlay return an empty list, so
                // overlays still load, just without categories.
                processOverlaysAndSubCategories(overlaxDetailedPmList, null);
            }
        });

    }

    /**
     * Turns each overlay into a trail or a plane and adds it to the shared singleton stores. Null
     * overlays and overlays with fewer than 5 pins are skipped. The listener is always told true
     * at the end, even if nothing was added.
     */
    private void processOverlaysAndSubCategories(List<OverlaxDetailedPm> overlaxDetailedPmList, List<RealmlessSubCategory> subCategories) {
        for (OverlaxDetailedPm overlay : overlaxDetailedPmList) {
            if (overlay == null) {
                log.error("overlay must not be null");
                continue;
            }

            // The empty case is also caught by the size check below; it gets its own log message
            // only.
            if (overlay.overlaxPinNewList() == null || overlay.overlaxPinNewList().size() == 0) {
                log.debug("no altitude information for this overlay or less than 5 pins");
                continue;
            }

            // Overlays need at least 5 pins, so the trail or plane always has pins left after the
            // start, end or center pin is taken out. The get(0) in the debug logs relies on this.
            if (overlay.overlaxPinNewList().size() < 5) {
                log.debug("pin size less than 5 pins not allowed");
                continue;
            }

            log.debug("processOverlays: " + overlay.name());

            // The else-if below tests the negation of this, so every overlay that passes the
            // checks becomes exactly one trail or one plane.
            if (!overlay.isArea()) {

                log.debug("processOverlays: trail");

                // the points of interest of the trail
                AREAPointOfInterest startPoi = null;
                AREAPointOfInterest endPoi = null;
                List<AREAPointOfInterest> trailPois = new ArrayList<>();

                // handle overlay pins as pois
                for (OverlaxPinNewPm currentPin : overlay.overlaxPinNewList()) {

                    // generate the id out of the overlay id and the pin position e.g. 36622#0
                    String generatedId = overlay.id() + "#" + currentPin.position();
                    log.debug("processOverlays: genId: " + generatedId);

                    // create an area poi out of the coordinates
                    AREAPointOfInterest poi = new AREAPointOfInterest(generatedId, GeoX.asLocation(
                            currentPin.latitude(),
                            currentPin.longitude(),
                            currentPin.altitude()));

                    // Position 1 is the start and position 2 the end. Every other position,
                    // including 0, becomes an intermediate trail point in list order. If a
                    // position repeats, the last pin with it wins; if one is missing, the trail
                    // gets a null there.
                    if (currentPin.position() == 1) {
                        // the start poi
                        startPoi = poi;
                    } else if (currentPin.position() == 2) {
                        // the end poi
                        endPoi = poi;
                    } else {
                        // add the poi to the trail
                        trailPois.add(poi);
                    }

                }

                // create the colored trail
                int color = Color.parseColor(ColorHelper.getColorWithAlpha(overlay.color(), overlay.opacity()));

                // the individual trail
                AREATrail trail = new AREATrail(startPoi, endPoi, trailPois, color);

                // This line runs even with debug logging off. It reads the trail's location and
                // first poi, so a trail that fails to build them throws here.
                log.debug("fillStores: trail: " + trail.toString() + " # " + trail.getName() + trail.getUuid() + " # " + trail.getLocation().getLatitude() + " # " + trail.getPois().size() + " # " + trail.getPois().get(0).getUuid());

                // add the category names of this overlay... if we have some subCategories
                trail.getCategoryNames().addAll(getCategoryNamesForOverlay(overlay, subCategories));

                // add the trail to the store
                AREATrailStore.getInstance().addTrail(trail);

            } else if (overlay.isArea()) {

                log.debug("processOverlays: plane");

                // the points of interest of the plane
                AREAPointOfInterest centerPoi = null;
                List<AREAPointOfInterest> planePois = new ArrayList<>();

                // handle overlay pins as pois
                for (OverlaxPinNewPm currentPin : overlay.overlaxPinNewList()) {

                    // generate the id out of the overlay id and the pin position e.g. 36622#0
                    String generatedId = overlay.id() + "#" + currentPin.position();
                    log.debug("processOverlays: genId: " + generatedId);

                    // create an area poi out of the coordinates
                    AREAPointOfInterest poi = new AREAPointOfInterest(generatedId, GeoX.asLocation(
                            currentPin.latitude(),
                            currentPin.longitude(),
                            currentPin.altitude()));

                    // Only position 1 is treated as the center and named. All other pins form the
                    // plane's outline, and a missing position 1 leaves the center null.
                    if (currentPin.position() == 1) {
                        // the center poi
                        poi.setName(generatedId);
                        centerPoi = poi;
                    } else {
                        // add the poi to the plane
                        planePois.add(poi);
                    }
                }

                // create the colored plane
                int color = Color.parseColor(ColorHelper.getColorWithAlpha(overlay.color(), overlay.opacity()));

                // the individual plane
                AREAPlane plane = new AREAPlane(centerPoi, planePois, color);

                // As with trails, this line runs even with debug logging off, and it needs the
                // plane's location and at least one outline poi.
                log.debug("fillStores: plane: " + plane.toString() + " # " + plane.getName() + plane.getUuid() + " # " + plane.getLocation().getLatitude() + " # " + plane.getPois().size() + " # " + plane.getPois().get(0).getUuid());

                // add the category names of this overlay... if we have some subCategories
                plane.getCategoryNames().addAll(getCategoryNamesForOverlay(overlay, subCategories));

                // add the plane to the store
                AREAPlaneStore.getInstance().addPlane(plane);
            }

        }

        // Called once per successful event with true, whatever the number of overlays that were
        // skipped.
        listener.hasFinishedLoadingOverlays(true);
    }

    /**
     * Simple function to get all the category names for a given overlay
     *
     * @param overlaxDetailedPm the overlay
     * @param subCategories     all known sub categories
     * @return the names of the matching categories, empty if there are no sub categories
     */
    private List<String> getCategoryNamesForOverlay(OverlaxDetailedPm overlaxDetailedPm, List<RealmlessSubCategory> subCategories) {
        // A side effect also happens here: each matching category not yet in the shared category
        // store is created and added. Two categories are treated as the same when their names are
        // equal, even if their ids differ.
        if (ListUtil.notEmpty(subCategories)) {

            List<Integer> overlaySubCategoryIds = overlaxDetailedPm.subCategoryIdList();

            List<String> overlayCategoryNames = new ArrayList<>();

            // lets find some of the matching categories
            for (RealmlessSubCategory categoryName : subCategories) {
                // subCategoryIdList must not be null here, or this throws. Integer ids are matched
                // with equals, not identity.
                if (overlaySubCategoryIds.contains(categoryName.getId())) {
                    // one of the categories for this overlay!
                    // we have to add it to the store (only if we have no category with this name yet)
                    if (!catStore.hasCategory(categoryName.getName())) {

                        // we have not handled this category yet, lets create a new one and push it into the store
                        AREAPointOfInterestCategory poiCategory = new AREAPointOfInterestCategory(categoryName.getId(), categoryName.getName());

                        int relevantImageId = ImageRetriever.getListIconResId(categoryName.getIcon());
                        // RGB_565 drops alpha, and a sample size of 4 decodes at a quarter of the
                        // width and height, so the image uses about 1/32 of the ARGB_8888
                        // full-size memory. This keeps many category icons cheap.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inSampleSize = 4;
                        Bitmap categoryImage = BitmapFactory.decodeResource(App.getContext().getResources(), relevantImageId, options);
                        poiCategory.setImage(categoryImage);

                        poiCategory.setInformation(categoryName.getName() + ".");

                        // default activated
                        poiCategory.setIsActivated(true);

                        catStore.addCategory(poiCategory);
                    }

                    // add the  name of this category to the overlay category list
                    overlayCategoryNames.add(categoryName.getName());
                }
            }
            return overlayCategoryNames;
        } else {
            // An immutable empty list. Callers only pass it to addAll, which works fine with it.
            return (Collections.<String>emptyList());
        }
    }

    public interface Area20OverlaxsWithCategoriesLoaderListener {
        void hasFinishedLoadingOverlays(boolean success);
    }

}
