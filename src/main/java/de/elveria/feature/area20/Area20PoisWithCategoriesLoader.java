/*
 * Turns locally loaded POIs into AR points of interest and registers their categories. The
 * constructor takes the store singletons and starts the POI load at once; its success callback
 * starts a sub-category load, and only when both succeed does processPoisAndSubCategories convert
 * every POI, add missing categories to the shared category store and bulk-add the POIs. The
 * listener is called only at the end of that path, with true; every failure or empty result shows
 * a notice and leaves the listener uncalled.
 */
package de.elveria.feature.area20;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;

import de.elveria.App;
import de.elveria.config.MapAndArConfig;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.RealmlessSubCategoryId;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadPoisLocalSyncIob;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.util.GeoX;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.Notice;
import de.elveria.util.TextX;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategory;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategoryStore;
import de.zennenix.area.AREAModel.AREAPointOfInterestStore;
import de.zennenix.area.AREASettings.AREASettings;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Loads the pois from the iOB and stores them into the area store
 */
public class Area20PoisWithCategoriesLoader {

    private final MapAndArConfig      config;
    private final AREASettings        settings;
    private       Area20PoisWithCategoriesLoaderListener listener;
    /**
     * Collects the converted POIs so they reach the store in one bulk call; it is cleared when a
     * fetch starts.
     */
    private List<AREAPointOfInterest> fetchedPois;
    private AREAPointOfInterestStore         poiStore;
    /**
     * The same category store singleton is filled by the overlay loader, so categories created
     * there are skipped here by name.
     */
    private AREAPointOfInterestCategoryStore catStore;
    private Location location;
    private double   radius;

    /**
     * Loading starts inside the constructor, so the listener has to be ready before the object is
     * built.
     */
    public Area20PoisWithCategoriesLoader(MapAndArConfig config, Location location, double radius, Area20PoisWithCategoriesLoaderListener listener, AREASettings settings) {
        this.config = config;
        this.location = location;
        this.radius = radius;
        this.listener = listener;
        this.settings = settings;
        poiStore = AREAPointOfInterestStore.getInstance();
        catStore = AREAPointOfInterestCategoryStore.getInstance();
        fetchedPois = new ArrayList<>();
        fetchPois();
    }

    private void fetchPois() {

        fetchedPois.clear();

        // Every filter (quantity, chosen ids, open state, search term, location, radius, geo and
        // opening times) comes from the config, not from the constructor's location and radius.
        new LoadPoisLocalSyncIob(config.poiQty(), config.chosenPoiIds(),
                config.chosenSubCategoryIds(),
                config.onlyOpenPois(),
                config.searchTerm(),
                config.userLocation(),
                config.radiusMax(),
                config.geoConfig(),
                config.openingTimesFilterConfig(), new Callback<List<RealmlessPoi>>() {

            @Override
            public void onSuccess(final List<RealmlessPoi> poiList) {
                // Load the subCategories
                new LoadSubCategoriesLocalSyncIob(-1, new Callback<List<RealmlessSubCategory>>() {
                    @Override
                    public void onSuccess(List<RealmlessSubCategory> subCategories) {

                        // This is the only path that reaches processing; both loads must have
                        // succeeded.
                        processPoisAndSubCategories(poiList, subCategories);


                    }

                    @Override
                    public void onError(String message) {
                        // On failure the loaded POIs are dropped and the listener is not told.
                        Notice.show(App.getContext(), "no sub categories found");
                    }
                });
            }


            @Override
            public void onError(String message) {
                // A failed POI load only logs and shows the message; the sub-category load never
                // starts.
                LoggerFactory.getLogger(Area20PoisWithCategoriesLoader.class).error(message);
                Notice.show(App.getContext(), message);
            }
        });
    }


    private void processPoisAndSubCategories(List<RealmlessPoi> poiList, List<RealmlessSubCategory> subCategories) {
        // An empty or null list ends processing without touching the stores or calling the
        // listener.
        if (ListUtil.isEmpty(poiList)) {
            Notice.show(App.getContext(), "no pois found");
            return;
        }

        if (ListUtil.isEmpty(subCategories)) {
            Notice.show(App.getContext(), "no sub categories found");
            return;
        }

        for (RealmlessPoi poi : poiList) {

            // A null entry aborts the whole loop; POIs converted so far are lost because the bulk
            // add comes after the loop.
            if (poi == null) throw new NullPointerException("poi must not be null");

            AREAPointOfInterest area20poi = new
                    AREAPointOfInterest(Integer.toString(poi.getId()), poi.getName(),
                    GeoX.asLocation(poi.getLatitude(), poi.getLongitude(), poi.getAltitude()));

            // Set the information...
            area20poi.setInformation(TextX.safeString(poi.getDescription(), poi.getAxiDescription01()));

            // set the photo
            if (TextX.notEmpty(poi.getPicture01())) {
                area20poi.setPhoto(poi.getPicture01());
            }


            // Starts empty so the contains check below simply matches nothing for a POI without
            // sub-category ids.
            List<Integer> poiSubCategoryIds = new ArrayList<>();

            // we have to get all the subcategories to check the categories
            if (poi.getSubCategoryIds() != null) {
                int poiSubCategoryCount = poi.getSubCategoryIds().size();
                if (poiSubCategoryCount > 0) {
                    poiSubCategoryIds = new ArrayList<>(poiSubCategoryCount);
                    for (RealmlessSubCategoryId realmlessSubCategoryId : poi.getSubCategoryIds()) {
                        poiSubCategoryIds.add(realmlessSubCategoryId.getId());
                    }
                }
            }

            // lets find some of the matching categories
            for (RealmlessSubCategory categoryName : subCategories) {
                // Matching is by id, but the store check is by name: two sub-categories with ids 3
                // and 7 both named "Food" create one category, yet the POI gets "Food" twice.
                if (poiSubCategoryIds.contains(categoryName.getId())) {
                    // one of the categories for this poi!
                    // we have to add it to the store (only if we have no category with this name yet)
                    if (!catStore.hasCategory(categoryName.getName())) {

                        // we have not handled this category yet, lets create a new one and push it into the store
                        AREAPointOfInterestCategory poiCategory = new AREAPointOfInterestCategory(categoryName.getId(), categoryName.getName());

                        // inSampleSize 4 decodes a quarter of the width and height, so a 128x128
                        // icon becomes 32x32, and RGB_565 uses two bytes per pixel without alpha.
                        int relevantImageId = ImageRetriever.getListIconResId(categoryName.getIcon());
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

                    // add the  name of this category to the poi category list
                    area20poi.getCategoryNames().add(categoryName.getName());
                }
            }


            // The POI's own image comes from its first sub-category icon, independent of the
            // categories matched above.
            int relevantImageId = ImageRetriever.getListIconResId(poi.getFirstSubCategoryIconName());
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inSampleSize = 4;
            Bitmap image = BitmapFactory.decodeResource(App.getContext().getResources(), relevantImageId, options);
            area20poi.setImage(image);

            fetchedPois.add(area20poi);

        }

        // Bulk add pois in the store
        poiStore.addPointsOfInterest(fetchedPois);

        // Success is reported only after the bulk add, so the store is filled when the listener
        // runs.
        listener.hasFinishedLoading(true);
    }

    /**
     * Receives the result of the load; in the code shown it is called only with true.
     */
    public interface Area20PoisWithCategoriesLoaderListener {
        void hasFinishedLoading(boolean success);
    }

}
