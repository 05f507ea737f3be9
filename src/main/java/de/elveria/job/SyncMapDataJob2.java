/*
 * Clears the locally cached map data in Realm and reloads it from the API as a chain of
 * asynchronous requests: article categories, then main categories, then sub categories, then
 * points of interest, and unless onlyPois is set also overlays, media items and a Wi-Fi-only image
 * prefetch. Each request is issued from the success callback of the one before it, so every step
 * finds the records it links against already written. The api and realmConfiguration fields are
 * set in onRun and read by every callback. Null payloads go to handleException, Retrofit errors go
 * to handleRetrofitError, and postThrowableToBus reports failures as SyncMapDataFailedEvent.
 */
package de.elveria.job;

import android.content.Context;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.geoxl.WrappedMainCategories;
import de.elveria.entity.geoxl.WrappedOverlaxs;
import de.elveria.entity.geoxl.WrappedPois;
import de.elveria.entity.geoxl.WrappedSubCategories;
import de.elveria.entity.geoxl.media.WrappedMediaItem;
import de.elveria.entity.geoxl.realm.MainCategory;
import de.elveria.entity.geoxl.realm.MediaItem;
import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.entity.geoxl.realm.OverlaxSubCategoryIdRo;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.entity.geoxl.realm.SubCategoryId;
import de.elveria.entity.news.ArticleCategory;
import de.elveria.entity.news.WrappedArticleCategories;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.event.SelfieUpdateCompletedEvent;
import de.elveria.event.loading.failed.SyncMapDataFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.DateX;
import de.elveria.util.FailReason;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.preferences.AllCategorySelectionPrefs;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SyncMapDataJob2 extends AbsBaseJob2 {

    /**
     * Excluded from Java serialization and created anew in onRun; the load methods read both, so
     * none of them may run before onRun has set them.
     */
    private transient CmApi3 api;
    private transient RealmConfiguration realmConfiguration;

    /**
     * Both ids are sent with every API request; the article category request uses only hpId.
     */
    private int hpId;
    private int mapRealmId;

    /**
     * When true, the chain stops after points of interest, and SelfieUpdateCompletedEvent is
     * posted once they are stored.
     */
    private boolean onlyPois;

    private Logger log;

    private Context context;



    /**
     * Delegates with onlyPois false, so the full sync including overlays, media and images runs.
     */
    public SyncMapDataJob2(int hpId, int mapRealmId, Context context) {
        this(hpId,mapRealmId,false, context);
        log = LoggerFactory.getLogger(SyncMapDataJob2.class);
    }

    public SyncMapDataJob2(int hpId, int mapRealmId, boolean onlyPois, Context context) {
        // High priority, and the job waits until a network is available before it runs.
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.mapRealmId = mapRealmId;
        this.onlyPois = onlyPois;
        this.context = context;

        log = LoggerFactory.getLogger(SyncMapDataJob2.class);
    }



    @Override
    public void onRun() throws Throwable {
        // With Flavor.MAP_REALM_ID at -1 the job returns before touching Realm, so existing data
        // is neither deleted nor refetched.
        if (Flavor.MAP_REALM_ID == -1) return;

        api = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        realmConfiguration = RealmHelper.getDefaultRealmConfiguration();
        final Realm realm = Realm.getInstance(realmConfiguration);

        try {
            // All five tables are emptied in a single transaction before any request goes out, so
            // stale rows cannot mix with new ones; if a later request fails, the tables stay empty
            // until the next successful sync.
            realm.executeTransaction(new Realm.Transaction() {

                @Override
                public void execute(Realm realm) {

                    realm.where(ArticleCategory.class).findAll().deleteAllFromRealm();

                    realm.where(MainCategory.class).findAll().deleteAllFromRealm();

                    realm.where(SubCategory.class).findAll().deleteAllFromRealm();

                    realm.where(Poi.class).findAll().deleteAllFromRealm();

                    realm.where(OverlaxRo.class).findAll().deleteAllFromRealm();
                }
            });
        } finally {
            // Closed in finally so the instance is released even when the transaction throws.
            realm.close();
        }


        // Returns as soon as the request is queued; the rest of the sync runs in the callbacks.
        loadArticleCategories();
    }




    private void loadArticleCategories() {
        api.getArticleCategories(hpId, new Callback<WrappedArticleCategories>() {
            @Override
            public void success(final WrappedArticleCategories wrappedArticleCategories, Response response) {
                log.debug("loadArticleCategories - response status: " +
                        response.getStatus());

                // A null item list builds a BaseExxception with FailReason.UNKNOWN and stops the
                // chain there; an empty but non-null list stores nothing and the chain continues.
                if (wrappedArticleCategories.getItems() != null) {
                    log.info("article categories loaded: count: " + wrappedArticleCategories.getItems().size());
                    for (ArticleCategory articleCategory : wrappedArticleCategories.getItems()) {
                        log.info("article category " + articleCategory.getName());
                    }

                    // A new instance is opened inside the callback because Realm instances are
                    // bound to the thread that opened them.
                    Realm realm = Realm.getInstance(realmConfiguration);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // copyToRealmOrUpdate inserts each category or overwrites the stored
                            // one with the same primary key.
                            realm.copyToRealmOrUpdate(wrappedArticleCategories.getItems());

                        }
                    });
                    realm.close();

                    // Called only after the write has finished, so the next step never overlaps
                    // this transaction.
                    loadMainCategories();


                } else {
                    BaseExxception wrappedArticleCategoriesWasNull = new BaseExxception("wrappedArticleCategories or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN);
                    handleException(wrappedArticleCategoriesWasNull);

                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });
    }




    private void loadMainCategories() {
        api.getMainCategories(hpId, mapRealmId, new Callback<WrappedMainCategories>() {
            @Override
            public void success(final WrappedMainCategories wrappedMainCategories, Response response) {


                log.debug("loadMainCategories - response status: " +
                        response.getStatus());


                if (wrappedMainCategories.getItems() != null) {


                    log.info("main categories loaded: count: " + wrappedMainCategories.getItems().size());

                    for (MainCategory mainCategory : wrappedMainCategories.getItems()) {
                        log.info("main category " + mainCategory.getName());

                        // Defaults each main category to checked only when no choice is stored
                        // yet; for example, id 5 that the user unchecked earlier stays unchecked,
                        // while a new id 9 starts checked.
                        AllCategorySelectionPrefs.storeMainCategoryCheckedStateIfNotExists(mainCategory.getId(), true);
                    }


                    Realm realm = Realm.getInstance(realmConfiguration);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            realm.copyToRealmOrUpdate(wrappedMainCategories.getItems());
                        }
                    });
                    realm.close();


                    // Sub categories link to main categories by id, so they are loaded only after
                    // main categories are written.
                    loadSubCategories();


                } else {
                    BaseExxception wrappedMainCategoriesWasNull = new BaseExxception("wrappedMainCategories or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN);
                    handleException(wrappedMainCategoriesWasNull);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });

    }




    private void loadSubCategories() {

        api.getSubCategories(hpId, mapRealmId, new Callback<WrappedSubCategories>() {
            @Override
            public void success(final WrappedSubCategories wrappedSubCategories, Response response) {

                log.debug("loadSubCategories - response status: " +
                        response.getStatus());

                if (wrappedSubCategories.getItems() != null) {

                    for (SubCategory subCategory : wrappedSubCategories.getItems()) {

                        // Same default as for main categories: unknown ids start checked, stored
                        // choices are kept.
                        AllCategorySelectionPrefs.storeSubCategoryCheckedStateIfNotExists(subCategory.getId(), true);
                    }


                    log.info("sub categories loaded: count: " + wrappedSubCategories.getItems().size());

                    Realm realm = Realm.getInstance(realmConfiguration);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Before copying, each sub category is linked to its stored main
                            // category in both directions; a sub category with mainCatId 3 gets
                            // main category 3 set and is appended to its list. The contains check
                            // keeps a repeated sub category from being appended twice, and one
                            // whose main category is not found stays unlinked.
                            for (SubCategory subCategory : wrappedSubCategories.getItems()) {
                                int mainCategoryId = subCategory.getMainCatId();
                                MainCategory mainCategory = realm.where(MainCategory.class).equalTo("id", mainCategoryId).findFirst();
                                if (mainCategory != null) {
                                    subCategory.setMainCategory(mainCategory);
                                    boolean alreadyInMainCatSubCats = mainCategory.getSubCategories().contains(subCategory);
                                    if (!alreadyInMainCatSubCats) {
                                        mainCategory.getSubCategories().add(subCategory);
                                    }
                                }

                            }

                            // Copied after linking so the stored records carry the relationships
                            // set above.
                            realm.copyToRealmOrUpdate(wrappedSubCategories.getItems());
                        }
                    });
                    realm.close();



                    // Points of interest, overlays and media are requested one after another
                    // without waiting for each other, and all of them run only once sub categories
                    // exist for the id lookups.
                    loadPois();
                    if (!onlyPois) {
                        loadOverlaxs();
                        loadMediaFiles();
                        cacheAppImgsIfOnWifi();
                    }

                } else {
                    BaseExxception wrappedSubCategoriesWasNull = new BaseExxception("wrappedSubCategories or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN);
                    handleException(wrappedSubCategoriesWasNull);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });

    }




    private void loadPois() {
        api.getPois(hpId, mapRealmId, new Callback<WrappedPois>() {
            @Override
            public void success(final WrappedPois wrappedPois, Response response) {

                log.debug("loadPois - response status: " +
                        response.getStatus());

                // A null list is reported as a failure, so neither completion event is posted.
                if (wrappedPois.getItems() != null) {

                    log.info("pois loaded: count: " + wrappedPois.getItems().size());

                    Realm realm = Realm.getInstance(realmConfiguration);
                    realm.executeTransaction(new Realm.Transaction() {

                        @Override
                        public void execute(Realm realm) {

                            // Each point's sub category list is rebuilt from its id list; ids not
                            // found in Realm are skipped.
                            for (Poi poi : wrappedPois.getItems()) {
                                if (poi != null) {
                                    poi.setSubCategories(new RealmList<SubCategory>());
                                    if (poi.getSubCategoryIds() != null && !poi.getSubCategoryIds().isEmpty()) {
                                        for (SubCategoryId subCategoryId : poi.getSubCategoryIds()) {
                                            SubCategory subCategory = realm.where(SubCategory.class).equalTo("id", subCategoryId.getId()).findFirst();
                                            if (subCategory != null) {
                                                poi.getSubCategories().add(subCategory);
                                                // The icon and app image names come from the first
                                                // matched sub category; later matches leave them
                                                // unchanged. "fallback" is passed to
                                                // TextX.safeString as the default.
                                                if (TextX.isEmpty(poi.getFirstSubCategoryIconName())) {
                                                    poi.setFirstSubCategoryIconName(TextX.safeString(subCategory.getIcon(), "fallback"));
                                                }
                                                if (TextX.isEmpty(poi.getFirstSubCategoryAppImgName())) {
                                                    poi.setFirstSubCategoryAppImgName(TextX.safeString(subCategory.getAppImg(), "fallback"));
                                                }
                                                // The point is copied once per matched sub category
                                                // and the managed copy is added to that sub
                                                // category's back-list only when not already
                                                // present. A point with no ids, or with none found,
                                                // is never copied and so is not stored.
                                                Poi newPoi = realm.copyToRealmOrUpdate(poi);
                                                if (!subCategory.getPois().contains(newPoi)) {
                                                    subCategory.getPois().add(newPoi);
                                                }
                                            }
                                        }
                                    }

                                } else {
                                    // Null entries are logged and skipped rather than aborting the
                                    // transaction.
                                    Log.e(TAG, "Incorrect POI data from API received");
                                }
                            }

                        }
                    });
                    realm.close();


                    if (onlyPois) {
                        EventBus.getDefault().post(new SelfieUpdateCompletedEvent());
                    }
                    // Stored in seconds after the write. PoiUpdateCompletedEvent follows in both
                    // modes, after SelfieUpdateCompletedEvent when onlyPois is set.
                    Prefs.INSTANCE.putLong("lastUpdateTimestamp", DateX.toSeconds(new Date()));
                    EventBus.getDefault().post(new PoiUpdateCompletedEvent());

                } else {
                    BaseExxception wrappedPoisWasNull = new BaseExxception("wrappedPois or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN);
                    handleException(wrappedPoisWasNull);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });

    }




    private void loadOverlaxs() {
        api.getOverlaxs(hpId, mapRealmId, new Callback<WrappedOverlaxs>() {
            @Override
            public void success(final WrappedOverlaxs wrappedOverlaxs, Response response) {

                log.debug("loadOverlaxs - response status: " +
                        response.getStatus());

                // Overlays have no completion event; only a null list is reported.
                if (wrappedOverlaxs.getItems() != null) {

                    Realm realm = Realm.getInstance(realmConfiguration);
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Same linking as for points of interest: the list is rebuilt, icon
                            // and image names come from the first matched sub category, and the
                            // copy is added once to each matched sub category's overlay list.
                            for (OverlaxRo overlax : wrappedOverlaxs.getItems()) {
                                overlax.setSubCategories(new RealmList<SubCategory>());
                                if (overlax.getSubCategoryIdList() != null && !overlax.getSubCategoryIdList().isEmpty()) {
                                    for (OverlaxSubCategoryIdRo overlaxSubCategoryIdRo : overlax.getSubCategoryIdList()) {
                                        log.debug("success: subcatid " + overlaxSubCategoryIdRo.getId());
                                        SubCategory subCategory = realm.where(SubCategory.class)
                                                .equalTo("id", overlaxSubCategoryIdRo.getId()).findFirst();
                                        if (subCategory != null) {
                                            log.debug("success: subCat " + subCategory.getName());
                                            overlax.getSubCategories().add(subCategory);
                                            if (TextX.isEmpty(overlax.getFirstSubCategoryIconName())) {
                                                overlax.setFirstSubCategoryIconName(TextX.safeString(subCategory.getIcon(), "fallback"));
                                            }
                                            if (TextX.isEmpty(overlax.getFirstSubCategoryAppImgName())) {
                                                overlax.setFirstSubCategoryAppImgName(TextX.safeString(subCategory.getAppImg(), "fallback"));
                                            }
                                            OverlaxRo newOverlax = realm.copyToRealmOrUpdate(overlax);
                                            if (!subCategory.getOverlaxs().contains(newOverlax)) {
                                                subCategory.getOverlaxs().add(newOverlax);
                                            }
                                        }
                                    }
                                }


                            }

                        }
                    });
                    realm.close();


                } else {
                    BaseExxception wrappedOverlaxsWasNull = new BaseExxception("wrappedOverlaxs or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN);
                    handleException(wrappedOverlaxsWasNull);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });

    }



    private void loadMediaFiles() {

        api.getAllMediaFiles(hpId, mapRealmId, new Callback<WrappedMediaItem>() {
            @Override
            public void success(final WrappedMediaItem wrappedMediaItem, Response response) {
                // A null list returns silently, unlike the other steps, so no failure is reported
                // for it.
                if (wrappedMediaItem.getItems() == null) return;


                Realm realm = Realm.getInstance(realmConfiguration);
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Each item is inserted or overwritten by primary key inside one
                        // transaction.
                        for (MediaItem mediaItem : wrappedMediaItem.getItems()) {
                            realm.copyToRealmOrUpdate(mediaItem);
                        }
                    }
                });
                realm.close();


            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });


    }


    private void cacheAppImgsIfOnWifi() {
        // Skips the prefetch entirely when not on Wi-Fi.
        if (!Check.isWifiConnected()) {
            log.debug("cacheAppImgsIfOnWifi: not on wifi, doing nothing.");
            return;
        }

        // A reachability check runs before any image request, and only its isOnline callback
        // starts the download.
        Check.isOnline("https://sslapi3.provider.example", 3000, new Check.IsOnlineCallback() {

            @Override
            public void isOnline() {

                log.debug("isOnline: calling cacheAppImgs() ");

                cacheAppImgs();
            }

            @Override
            public void isOffline() {
                log.debug("isOffline: doing nothing");
            }

        });




    }


    /**
     * Collects app image names from every stored sub category into a set so each distinct name is
     * fetched once; three sub categories sharing one image name give a single request.
     */
    private void cacheAppImgs() {

        Realm realm = Realm.getInstance(realmConfiguration);
        RealmResults<SubCategory> allSubCategories = realm.where(SubCategory.class).findAll();

        Set<String> appImages = new HashSet<>();

        if (allSubCategories != null && !allSubCategories.isEmpty()) {

            for (SubCategory subCategory : allSubCategories) {
                appImages.add(subCategory.getAppImg());
            }

        }

        // Names are gathered before closing, since managed objects cannot be read after their
        // Realm is closed.
        realm.close();


        if (!appImages.isEmpty()) {
            for (String appImageName : appImages) {
                // Null and empty names are skipped, so a sub category without an app image
                // produces no request.
                if (appImageName != null && !appImageName.isEmpty()) {
                    // The listener does nothing with the result, so the call only fetches the
                    // image through ImageLoader with the detail big-image options.
                    ImageLoader.getInstance().loadImage(
                            UrlBuilder.getAppImgUrl(appImageName),
                            Const.DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE,
                            new SimpleImageLoadingListener());
                }
            }

        }

    }



    /**
     * Wraps any failure this job reports in a SyncMapDataFailedEvent on the default EventBus.
     */
    @Override
    protected void postThrowableToBus(Throwable throwable) {
        EventBus.getDefault().post(new SyncMapDataFailedEvent(throwable));
    }

}
