/*
 * Turns a configured Group into one navigation action by choosing a branch on its target type,
 * building a config object through the matching builder and posting it, wrapped in an event, on
 * the default greenrobot EventBus. A GeoConfig is built once up front and handed to the branches
 * that need it, and toViewConfig and toOrigin supply the styled view config and the int origin
 * code that many events carry. Branches that resolve sub category ids may first query a Realm
 * opened on the default configuration. The AUGMENTED_REALITY_AFTER_SELECTION branch also writes
 * checked states into AllCategorySelectionPrefs before posting. Some branches throw
 * IllegalArgumentException when required ids are missing, and several others read the group's
 * arguments without a null check.
 */
package de.elveria.util;

import de.elveria.R;
import de.elveria.config.ARGameListConfig;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.ArticleListConfig;
import de.elveria.config.ContributionOverviewConfig;
import de.elveria.config.DefectOverviewConfig;
import de.elveria.config.EventListConfig;
import de.elveria.config.GalleryCreationConfig;
import de.elveria.config.GalleryListConfig;
import de.elveria.config.GeoConfig;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.LevelGridConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.NewsAreaArticleListConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.config.WastePickupListConfig;
import de.elveria.config.WebSiteConfig;
import de.elveria.config.WiFiConfig;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.realm.OverlaxRo;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.event.FallbackToHomescreenEvent;
import de.elveria.event.SalesInviteEvent;
import de.elveria.event.ShowNoticeEvent;
import de.elveria.event.StartSyncEvent;
import de.elveria.event.screenflow.SelectedArticleCategoryEvent;
import de.elveria.event.screenflow.SelectedEventRealmEvent;
import de.elveria.event.screenflow.SelectedMainCategoryEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowAllCategorySelectionEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowArGameEvent;
import de.elveria.event.screenflow.ShowArMarketingEvent;
import de.elveria.event.screenflow.ShowContributionOverviewEvent;
import de.elveria.event.screenflow.ShowDefectOverviewEvent;
import de.elveria.event.screenflow.ShowGalleryCreationEvent;
import de.elveria.event.screenflow.ShowGalleryListEvent;
import de.elveria.event.screenflow.ShowGameListEvent;
import de.elveria.event.screenflow.ShowLevelGridEvent;
import de.elveria.event.screenflow.ShowLicensesEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.event.screenflow.ShowNewsAreaArticleListEvent;
import de.elveria.event.screenflow.ShowSettingsEvent;
import de.elveria.event.screenflow.ShowWastePickupListEvent;
import de.elveria.event.screenflow.ShowWebSiteEvent;
import de.elveria.event.screenflow.ShowWebSiteExternalEvent;
import de.elveria.event.screenflow.ShowWiFiEvent;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.group.Group;
import de.elveria.model.group.GroupStyles;
import de.elveria.model.group.WasteTypeMapping;
import de.elveria.util.preferences.AllCategorySelectionPrefs;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds only static methods and no instance state; handle is the entry point and the two private
 * helpers exist to serve it.
 */
public class GroupNavigationController {

    public static final String TAG = "GroupsNavCtrlr";

    /**
     * Runs on the calling thread and returns after at most one post; cases read
     * group.getArguments() without a null check unless they test it themselves, so most target
     * types need arguments present, while SYNC, LICENSES, ARMARKETING, MAP_AFTER_SELECTION,
     * POI_LIST_AFTER_SELECTION and the last few cases do not read them unguarded.
     */
    public static void handle(Group group) {

        // A null group is ignored silently, so nothing is posted and there is no fallback to the
        // home screen either.
        if (group == null) {
            return;
        }

        // Built before the switch even for cases that never use it; the sales-app base coordinates
        // are copied only when arguments exist and both values are strictly positive, so for
        // example latitude 52.5 with longitude 0.0 leaves both unset in the built config.
        GeoConfig.Builder geoConfigBuilder = GeoConfig.builder();
        if (group.getArguments() != null && group.getArguments().getSalesAppLatitudeBase() > 0.0f
                && group.getArguments().getSalesAppLongitudeBase() > 0.0f) {
            geoConfigBuilder.salesAppLatitudeBase(group.getArguments().getSalesAppLatitudeBase());
            geoConfigBuilder.salesAppLongitudeBase(group.getArguments().getSalesAppLongitudeBase());

        }
        GeoConfig geoConfig = geoConfigBuilder.build();
        // A switch on an enum dereferences it, so a null target type throws NullPointerException
        // here; any value not listed below goes to the default branch.
        switch (group.getTargetType()) {

            case LEVEL_GRID:
                // The raw data resource is resolved by its name at runtime, not through a
                // compile-time R reference.
                int dataResId = IdX.resNameToResId(group.getArguments().getDataRawName(), "raw");

                LevelGridConfig.Builder gridConfigBuilder = LevelGridConfig.builder()
                        .dataResId(dataResId)
                        .viewConfig(toViewConfig(group))
                        .parentTitle(group.getName());

                // A plain post reaches only subscribers registered at this moment; unlike
                // postSticky, nothing is kept for later subscribers.
                EventBus.getDefault().post(new ShowLevelGridEvent(gridConfigBuilder.build(), toOrigin(group.getSection())));
                break;


            case SYNC:
                // Posted sticky, so EventBus keeps the latest StartSyncEvent cached and a
                // subscriber registering afterwards still receives it.
                EventBus.getDefault().postSticky(new StartSyncEvent());
                break;

            case LICENSES:
                // Sticky like SYNC, so the licenses request survives until a subscriber registers.
                EventBus.getDefault().postSticky(new ShowLicensesEvent());
                break;

            case WIFI:
                // The URL comes from the flavor string resource rather than from the group
                // arguments, so every WIFI group opens the same start address and only the title
                // varies.
                EventBus.getDefault().post(new ShowWiFiEvent(WiFiConfig.builder()
                        .url(Flavor.getString(R.string.cfg_url_wifi_start))
                        .parentTitle(group.getName())
                        .build(), toOrigin(group.getSection())));
                break;


            case ARTICLE_LIST:
                boolean hideListTeaser = group.getArguments().isHideListTeaser();
                // The news realm id goes through IdX.checkApiId while the sort type and the
                // hideListTeaser flag are passed on unchanged from the arguments.
                EventBus.getDefault().post(new SelectedArticleCategoryEvent(ArticleListConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .articleCategoryId(IdX.checkApiId(group.getArguments().getNewsRealmId()))
                        .sortType(group.getArguments().getSortType())
                        .hideListTeaser(hideListTeaser)
                        .parentTitle(group.getName())
                        .build(), toOrigin(group.getSection())));
                break;


            case SUB_CATEGORY_SELECTION:
                // The shared geoConfig built above is attached here, together with the AR and hide
                // flags from the arguments.
                EventBus.getDefault().post(new SelectedMainCategoryEvent(SubCategoryListConfig.builder()
                        .mainCategoryId(IdX.checkApiId(group.getArguments().getMainCategoryId()))
                        .mainCategoryTitle(group.getName())
                        .subCategoryId(IdX.checkApiId(group.getArguments().getMainCategoryId()))
                        .toAr(group.getArguments().isToAr())
                        .hidePOIs(group.getArguments().isHidePOIs())
                        .hideOverlays(group.getArguments().isHideOverlays())
                        .parentTitle(group.getName())
                        .geoConfig(geoConfig)
                        .build(), toOrigin(group.getSection())));
                break;


            // Sub category ids are resolved in a fixed order: a non-empty subCategoryIds array
            // wins and is posted at once; otherwise a main category id below 1 requires a single
            // subCategoryId; otherwise a non-zero subCategoryId is used alone, and only when it is
            // 0 are all sub categories of the main category read from Realm.
            case POI_LIST:
                int mainCatId = group.getArguments().getMainCategoryId();
                // Starts as an immutable empty list and stays empty when the Realm query finds
                // nothing, in which case the empty list is what gets posted as the chosen ids.
                List<Integer> subCatIds = Collections.emptyList();

                // This path posts a config carrying only the chosen ids, the title and filter
                // parent 1, so the main category id and the hidePOIs and hideOverlays flags are
                // not passed along for it.
                if (group.getArguments().getSubCategoryIds() != null && group.getArguments().getSubCategoryIds().length > 0) {
                    // Copied one element at a time because Arrays.asList on an int[] would yield a
                    // List<int[]>, not a List<Integer>.
                    List<Integer> mandatorySelection = new ArrayList<>();
                    for (int id : group.getArguments().getSubCategoryIds()) {
                        mandatorySelection.add(id);
                    }

                    EventBus.getDefault().post(new SelectedSubCategoryEvent(PoiListConfig.builder()
                            .chosenSubCategoryIds(mandatorySelection)
                            .parentTitle(group.getName())
                            .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(1).build())
                            .build(), toOrigin(group.getSection())));
                    // This break leaves the whole switch, so the Realm lookup and the second post
                    // below are skipped.
                    break;
                }

                // Example: mainCategoryId 0 with subCategoryId 42 yields the list [42], while
                // mainCategoryId 0 with subCategoryId 0 throws.
                if (mainCatId < 1) {
                    final int singleSubCatId = group.getArguments().getSubCategoryId();
                    if (singleSubCatId < 1) {
                        throw new IllegalArgumentException("either a main category id or a sub category id must be provided");
                    }
                    subCatIds = Collections.singletonList(singleSubCatId);
                } else {

                    // Any non-zero subCategoryId, negative values included, becomes the only
                    // chosen id, even though a main category id is set.
                    if (group.getArguments().getSubCategoryId() != 0) {
                        subCatIds = Collections.singletonList(group.getArguments().getSubCategoryId());
                    } else {
                        // Results of a Realm query are only readable while that Realm is open, so
                        // the ids are mapped out of them before realm.close() below.
                        final Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
                        realm.where(OverlaxRo.class);
                        RealmResults<SubCategory> results = realm.where(SubCategory.class)
                                .equalTo("mainCatId", mainCatId)
                                .findAll();

                        // Example: main category 5 with sub categories 11 and 12 stored in Realm
                        // gives [11, 12].
                        if (results != null && !results.isEmpty()) {
                            subCatIds = ListUtil.transform(results, SubCategory::getId);
                        }
                        realm.close();
                    }
                }

                // Unlike the array path above, this config carries the checked main category id
                // and both hide flags.
                EventBus.getDefault().post(new SelectedSubCategoryEvent(PoiListConfig.builder()
                        .mainCategoryId(IdX.checkApiId(group.getArguments().getMainCategoryId()))
                        .chosenSubCategoryIds(subCatIds)
                        .hidePOIs(group.getArguments().isHidePOIs())
                        .hideOverlays(group.getArguments().isHideOverlays())
                        .parentTitle(group.getName())
                        .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(1).build())
                        .build(), toOrigin(group.getSection())));
                break;


            case NEWS_AREA:
                // The map realm id is always set; the news realm id is added below only when
                // positive, otherwise the builder keeps whatever default it has.
                NewsAreaArticleListConfig.Builder newsAreaArticleListConfigBuilder = NewsAreaArticleListConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .newsAreaMapRealmId(IdX.checkApiId(group.getArguments().getMapRealmId()))
                        .geoConfig(geoConfig)
                        .parentTitle(group.getName());

                if (group.getArguments().getNewsRealmId() > 0) {
                    newsAreaArticleListConfigBuilder.newsAreaNewsRealmId(IdX.checkApiId(group.getArguments().getNewsRealmId()));
                }


                EventBus.getDefault().post(new ShowNewsAreaArticleListEvent(newsAreaArticleListConfigBuilder.build(), toOrigin(group.getSection())));
                break;


            case ARGAME_LIST:
                // A group hpId overrides the flavor default only when positive, so 0 or -1 falls
                // back to Flavor.HP_ID; the event list and waste pickup cases use the same rule.
                int hpIdForArGame = group.getArguments().getHpId() > 0 ? group.getArguments().getHpId() : Flavor.HP_ID;

                ARGameListConfig.Builder gameListConfigbuilder = ARGameListConfig.builder()
                        .hpId(hpIdForArGame)
                        .viewConfig(toViewConfig(group))
                        .parentTitle(group.getName());

                EventBus.getDefault().post(new ShowGameListEvent(gameListConfigbuilder.build(), toOrigin(group.getSection())));
                break;


            case ARGAME:
                // Exactly one sub category is played; the quantities 3, 3 and 0, the view title
                // and the parent title are fixed here, and the group name is not used by this case
                // at all.
                int subcategoryIdToPlay = IdX.checkApiId(group.getArguments().getSubCategoryId());
                int gameId = IdX.checkApiId(group.getArguments().getGameId());
                boolean arGameLoginMandatory = group.getArguments().isARGameLoginMandatory();

                MapAndArConfig arGameConfig = MapAndArConfig.builder()
                        .hpId(Flavor.HP_ID)
                        .gameId(gameId)
                        .respectSelection(false)
                        .chosenSubCategoryIds(Collections.singletonList(subcategoryIdToPlay))
                        .poiQty(3)
                        .overlayQty(3)
                        .defectQty(0)
                        .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                        .parentTitle(TextX.safeString(R.string.title_augmented_reality))
                        .isARGameLoginMandatory(arGameLoginMandatory)
                        .build();
                EventBus.getDefault().post(new ShowArGameEvent(arGameConfig, toOrigin(group.getSection())));
                break;


            case ARMARKETING:
                // Stays -1 unless arguments exist and marketingId is at least 1, so 0, negative or
                // missing values all give -1; the hpId comes from Flavor.MARKETING_HP_ID() rather
                // than HP_ID.
                int marketingId = -1;
                if (group.getArguments() != null && group.getArguments().getMarketingId() >= 1) {
                    marketingId = group.getArguments().getMarketingId();
                }

                MapAndArConfig armarketingConfig = MapAndArConfig.builder()
                        .hpId(Flavor.MARKETING_HP_ID())
                        .isMarketing(true)
                        .marketingId(marketingId)
                        .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                        .parentTitle(TextX.safeString(R.string.title_augmented_reality))
                        .respectSelection(false)
                        .build();
                EventBus.getDefault().post(new ShowArMarketingEvent(armarketingConfig, toOrigin(group.getSection())));
                break;

            case EMERGENCY_EVENT_LIST:
                // The emergency list fixes the category to -1 and hides both past events and the
                // filter view, ignoring the group's hideFilterView argument that EVENT_LIST
                // honours.
                int hpIdForEmergencyListEvents = group.getArguments().getHpId() > 0 ? group.getArguments().getHpId() : Flavor.HP_ID;

                EventListConfig emergencyEventListConfig = EventListConfig.builder()
                        .hpId(hpIdForEmergencyListEvents)
                        .eventRealmId(IdX.checkApiId(group.getArguments().getEventRealmId()))
                        .chosenEventCategoryId(-1)
                        .hidePastEvents(true)
                        .hideFilterView(true)
                        .parentTitle(group.getName())
                        .viewConfig(toViewConfig(group))
                        .build();
                EventBus.getDefault().post(new SelectedEventRealmEvent(emergencyEventListConfig, toOrigin(group.getSection())));
                break;


            case EVENT_LIST:
                int hpIdForEvents = group.getArguments().getHpId() > 0 ? group.getArguments().getHpId() : Flavor.HP_ID;
                // Any category id below 1 is turned into -1, the same value the emergency list
                // passes; for example 0 becomes -1 while 7 stays 7.
                int chosenEventCategoryId = group.getArguments().getEventCategoryId();
                if (chosenEventCategoryId < 1) {
                    chosenEventCategoryId = -1;
                }

                // Category multi-selection comes from a flavor boolean resource, not from the
                // group arguments.
                EventListConfig eventListConfig = EventListConfig.builder()
                        .hpId(hpIdForEvents)
                        .eventRealmId(IdX.checkApiId(group.getArguments().getEventRealmId()))
                        .chosenEventCategoryId(chosenEventCategoryId)
                        .hideFilterView(group.getArguments().isHideFilterView())
                        .enableCategoryMultiSelection(Flavor.getBool(R.bool.cfg_event_category_multiselection))
                        .parentTitle(group.getName())
                        .viewConfig(toViewConfig(group))
                        .build();
                EventBus.getDefault().post(new SelectedEventRealmEvent(eventListConfig, toOrigin(group.getSection())));
                break;


            case LIVEMESSAGE_OVERVIEW:
                // Only the demonstration flag is set on this view config; the group styles that
                // toViewConfig applies are not used here.
                ViewConfig.Builder viewConfigBuilder = ViewConfig.builder();
                if (group.getArguments() != null && group.getArguments().isDemonstrationApp()) {
                    viewConfigBuilder.demonstrationApp(true);
                }

                DefectOverviewConfig.Builder configBuilder = DefectOverviewConfig.builder().geoConfig(geoConfig)
                        .viewConfig(viewConfigBuilder.build())
                        .parentTitle(group.getName());

                int cityId = Flavor.PRIMARY_DEFECT_CITY_ID;
                // A positive livemessageCityId is required, and a group without arguments or with
                // 0 throws, so the id set on the builder below always comes from the arguments.
                if (group.getArguments() == null || group.getArguments().getLivemessageCityId() <= 0) {
                    throw new IllegalArgumentException("no livemessageCityId provided, please update json file.");
                }

                if (group.getArguments() != null && group.getArguments().getLivemessageCityId() > 0) {
                    cityId = group.getArguments().getLivemessageCityId();
                    configBuilder.livemessageCityId(cityId);
                }

                // A null or empty raw name falls back to the bundled defects_groups resource; a
                // non-empty name is resolved by name at runtime.
                if (group.getArguments() != null && group.getArguments().getDataRawName() != null && !group.getArguments().getDataRawName().equals("")) {
                    int dataResId2 = IdX.resNameToResId(group.getArguments().getDataRawName(), "raw");
                    configBuilder.dataResId(dataResId2);
                } else {
                    configBuilder.dataResId(R.raw.defects_groups);
                }

                EventBus.getDefault().post(new ShowDefectOverviewEvent(configBuilder.build(), toOrigin(group.getSection())));
                break;


            case CONTRIBUTION_OVERVIEW:
                ViewConfig.Builder viewConfigForContribBuilder = ViewConfig.builder();
                if (group.getArguments() != null && group.getArguments().isDemonstrationApp()) {
                    viewConfigForContribBuilder.demonstrationApp(true);
                }

                // The data always comes from the bundled contribution_groups resource; only the
                // demonstration flag and the parent title depend on the group.
                ContributionOverviewConfig.Builder contributionOverviewConfigbuilder = ContributionOverviewConfig.builder()
                        .dataResId(R.raw.contribution_groups)
                        .parentTitle(group.getName())
                        .viewConfig(viewConfigForContribBuilder.build());

                EventBus.getDefault().post(new ShowContributionOverviewEvent(contributionOverviewConfigbuilder.build(), toOrigin(group.getSection())));
                break;


            case GALLERY_LIST:
                // The gallery realm id is passed unchanged, without the IdX.checkApiId call
                // applied to most other ids in this method.
                GalleryListConfig.Builder galleryListConfigbuilder = GalleryListConfig.builder()
                        .galleryRealmId(group.getArguments().getGalleryRealmId())
                        .registrationNeeded(group.getArguments().isRegistrationNeeded())
                        .parentTitle(group.getName());
                EventBus.getDefault().post(new ShowGalleryListEvent(galleryListConfigbuilder.build(), toOrigin(group.getSection())));
                break;


            case GALLERY_CREATION:
                // Takes the same two arguments as GALLERY_LIST plus a fixed module title string.
                GalleryCreationConfig.Builder galleryCreationConfigBuilder = GalleryCreationConfig.builder()
                        .galleryRealmId(group.getArguments().getGalleryRealmId())
                        .registrationNeeded(group.getArguments().isRegistrationNeeded())
                        .galleryModuleTitle("--")
                        .parentTitle(group.getName());
                EventBus.getDefault().post(new ShowGalleryCreationEvent(galleryCreationConfigBuilder.build(), toOrigin(group.getSection())));
                break;


            case MAP:
                // Id resolution follows POI_LIST, except that the array path does not post early
                // and, with a main category present, all its sub categories are always read from
                // Realm without checking a single subCategoryId.
                int mapCategoryId = group.getArguments().getMainCategoryId();
                List<Integer> selectedSubcategoryIdsForMap = Collections.emptyList();

                if (group.getArguments().getSubCategoryIds() != null && group.getArguments().getSubCategoryIds().length > 0) {
                    selectedSubcategoryIdsForMap = new ArrayList<>();

                    for (int pk : group.getArguments().getSubCategoryIds()) {
                        selectedSubcategoryIdsForMap.add(pk);
                    }
                } else if (mapCategoryId < 1) {
                    final int singleSubCatId = group.getArguments().getSubCategoryId();
                    if (singleSubCatId < 1) {
                        throw new IllegalArgumentException("either a main category id or a sub category id must be provided");
                    }
                    selectedSubcategoryIdsForMap = Collections.singletonList(singleSubCatId);
                } else {
                    final Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
                    realm.where(OverlaxRo.class);
                    RealmResults<SubCategory> results = realm.where(SubCategory.class)
                            .equalTo("mainCatId", mapCategoryId)
                            .findAll();

                    if (results != null && !results.isEmpty()) {
                        selectedSubcategoryIdsForMap = ListUtil.transform(results, SubCategory::getId);
                    }
                    realm.close();
                }

                // Stays 15 only when there is a main category and at least two chosen ids; for
                // example main 4 with [11, 12] gives 15, while main 0 with any ids, or any list of
                // size 0 or 1, gives 27.
                int crossReferences = 15;
                if (selectedSubcategoryIdsForMap.size() <= 1 || mapCategoryId <= 0) {
                    crossReferences = 27;
                }

                // The news area map realm always takes the flavor default, and the filter parent
                // here is 0 where POI_LIST passes 1.
                MapAndArConfig mapConfig = MapAndArConfig.builder()
                        .respectSelection(false)
                        .poiQty(3)
                        .overlayQty(3)
                        .defectQty(0)
                        .mainCategoryId(mapCategoryId)
                        .mainCategoryTitle(group.getName())
                        .chosenSubCategoryIds(selectedSubcategoryIdsForMap)
                        .newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID)
                        .crossReferences(crossReferences)
                        .hidePOIs(group.getArguments().isHidePOIs())
                        .hideOverlays(group.getArguments().isHideOverlays())
                        .viewConfig(ViewConfig.just(group.getName()))
                        .geoConfig(geoConfig)
                        .parentTitle(group.getName())
                        .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(0).build())
                        .build();

                EventBus.getDefault().post(new ShowMapEvent(mapConfig, toOrigin(group.getSection())));
                break;


            case MAP_AFTER_SELECTION:
                // Both flags default to false when arguments are null, so this case tolerates a
                // group without arguments.
                boolean hidePOIs = group.getArguments() != null && group.getArguments().isHidePOIs();
                boolean hideOverlays = group.getArguments() != null && group.getArguments().isHideOverlays();

                AllCategorySelectionConfig selectionConfig = AllCategorySelectionConfig.builder()
                        .target(1)
                        .hidePOIs(hidePOIs)
                        .hideOverlays(hideOverlays)
                        .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_allcat_selection)))
                        .geoConfig(geoConfig)
                        .parentTitle(group.getName())
                        .build();

                EventBus.getDefault().post(new ShowAllCategorySelectionEvent(selectionConfig, toOrigin(group.getSection())));
                break;


            case POI_LIST_AFTER_SELECTION:
                // Passes only the target and the view title: no hide flags, geo config or parent
                // title, and no arguments are read.
                AllCategorySelectionConfig selectionConfig2 = AllCategorySelectionConfig.builder()
                        .target(3)
                        .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_allcat_selection)))
                        .build();

                EventBus.getDefault().post(new ShowAllCategorySelectionEvent(selectionConfig2, toOrigin(group.getSection())));
                break;


            case AUGMENTED_REALITY:
                // Resolves ids like MAP. Example: main 0 with subCategoryId 9 gives chosen [9] and
                // main id -1, main 0 with subCategoryId 0 throws, and main 5 reads all sub
                // categories of 5 from Realm.
                int arMainCategoryId = group.getArguments().getMainCategoryId();
                List<Integer> subCatIdsForArAll = Collections.emptyList();

                if (group.getArguments().getSubCategoryIds() != null && group.getArguments().getSubCategoryIds().length > 0) {
                    subCatIdsForArAll = new ArrayList<>();

                    for (int catId : group.getArguments().getSubCategoryIds()) {
                        subCatIdsForArAll.add(catId);
                    }
                } else if (arMainCategoryId < 1) {
                    final int singleSubCatId = group.getArguments().getSubCategoryId();
                    if (singleSubCatId < 1) {
                        throw new IllegalArgumentException("either a main category id or a sub category id must be provided");
                    }
                    subCatIdsForArAll = Collections.singletonList(singleSubCatId);
                    // without a main category the config gets no main category id
                    arMainCategoryId = -1;
                } else {
                    final Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
                    realm.where(OverlaxRo.class);
                    RealmResults<SubCategory> results = realm.where(SubCategory.class)
                            .equalTo("mainCatId", arMainCategoryId)
                            .findAll();

                    if (results != null && !results.isEmpty()) {
                        subCatIdsForArAll = ListUtil.transform(results, SubCategory::getId);
                    }
                    realm.close();
                }

                // Unlike MAP, this config sets no parent title, cross references, news area map
                // realm or filter config.
                MapAndArConfig arConfig = MapAndArConfig.builder()
                        .respectSelection(false)
                        .chosenSubCategoryIds(subCatIdsForArAll)
                        .mainCategoryId(arMainCategoryId)
                        .mainCategoryTitle(group.getName())
                        .poiQty(3)
                        .overlayQty(3)
                        .defectQty(0)
                        .hidePOIs(group.getArguments().isHidePOIs())
                        .hideOverlays(group.getArguments().isHideOverlays())
                        .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                        .geoConfig(geoConfig)
                        .build();

                EventBus.getDefault().post(new ShowArEvent(arConfig, toOrigin(group.getSection())));
                break;


            case AUGMENTED_REALITY_AFTER_SELECTION:
                // Both hide flags default to false for a group without arguments, matching
                // MAP_AFTER_SELECTION.
                boolean hidePOIsArBefore = group.getArguments() != null && group.getArguments().isHidePOIs();
                boolean hideOverlaysArBefore = group.getArguments() != null && group.getArguments().isHideOverlays();

                int[] selectedMaincategoryIds = null;
                int[] selectedSubcategoryIds = null;

                if (group.getArguments() != null) {
                    selectedMaincategoryIds = group.getArguments().getSelectedMaincategoryIds();
                    selectedSubcategoryIds = group.getArguments().getSelectedSubcategoryIds();
                }

                // setAllSubCatsCheckedStates gets true only when both id arrays are null and false
                // whenever either is given; it runs before the per-id writes below, so those
                // individual states are stored after it.
                if (selectedMaincategoryIds == null && selectedSubcategoryIds == null) {
                    AllCategorySelectionPrefs.setAllSubCatsCheckedStates(true);
                } else {
                    AllCategorySelectionPrefs.setAllSubCatsCheckedStates(false);
                }

                if (selectedMaincategoryIds != null) {
                    // For each main category its own checked state is stored at once, while its
                    // sub categories are marked through the LoadSubCategoriesLocalSyncIob
                    // callback; a null list in onSuccess is skipped and onError stores nothing,
                    // leaving only the main category state written in that case.
                    for (int mainCategoryId : selectedMaincategoryIds) {
                        AllCategorySelectionPrefs.storeMainCategoryCheckedState(mainCategoryId, true);
                        new LoadSubCategoriesLocalSyncIob(mainCategoryId, new Callback<List<RealmlessSubCategory>>() {
                            @Override
                            public void onSuccess(List<RealmlessSubCategory> subcategories) {
                                if (subcategories == null) {
                                    return;
                                }

                                for (RealmlessSubCategory sub : subcategories) {
                                    AllCategorySelectionPrefs.storeSubCategoryCheckedState(sub.getId(), true);
                                }
                            }

                            @Override
                            public void onError(String errormsg) {

                            }
                        });

                    }
                }

                if (selectedSubcategoryIds != null) {

                    // Listed sub category ids are stored directly without any lookup; for example
                    // [3, 8] stores checked states for 3 and 8.
                    for (int subcategory : selectedSubcategoryIds) {
                        AllCategorySelectionPrefs.storeSubCategoryCheckedState(subcategory, true);
                    }
                }

                // The id arrays, possibly null, are also handed to the config itself in addition
                // to being written to the preferences above.
                AllCategorySelectionConfig arSelectionConfig = AllCategorySelectionConfig.builder()
                        .target(2)
                        .hidePOIs(hidePOIsArBefore)
                        .hideOverlays(hideOverlaysArBefore)
                        .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_allcat_selection)))
                        .geoConfig(geoConfig)
                        .selectedSubcategoryIds(selectedSubcategoryIds)
                        .selectedMaincategoryIds(selectedMaincategoryIds)
                        .build();

                EventBus.getDefault().post(new ShowAllCategorySelectionEvent(arSelectionConfig, toOrigin(group.getSection())));
                break;


            case WEBSITE:
                // Only this web case passes scaleToDisplaySize; WEATHER builds the same config as
                // WEBSITE_EXTERNAL but posts ShowWebSiteEvent like this case, while
                // WEBSITE_EXTERNAL posts ShowWebSiteExternalEvent.
                WebSiteConfig websiteConfig = WebSiteConfig.builder()
                        .url(group.getArguments().getUrl())
                        .scaleToDisplaySize(group.getArguments().getScaleToDisplaySize())
                        .domStorageEnabled(group.getArguments().isDomStorageEnabled())
                        .geoLocationEnabled(group.getArguments().isGeoLocationEnabled())
                        .parentTitle(group.getName())
                        .build();
                EventBus.getDefault().post(new ShowWebSiteEvent(websiteConfig, toOrigin(group.getSection())));
                break;


            case WEBSITE_EXTERNAL:
                WebSiteConfig websiteConfigExternal = WebSiteConfig.builder()
                        .url(group.getArguments().getUrl())
                        .domStorageEnabled(group.getArguments().isDomStorageEnabled())
                        .geoLocationEnabled(group.getArguments().isGeoLocationEnabled())
                        .parentTitle(group.getName())
                        .build();
                EventBus.getDefault().post(new ShowWebSiteExternalEvent(websiteConfigExternal, toOrigin(group.getSection())));
                break;


            case WEATHER:
                WebSiteConfig weatherConfig = WebSiteConfig.builder()
                        .url(group.getArguments().getUrl())
                        .domStorageEnabled(group.getArguments().isDomStorageEnabled())
                        .geoLocationEnabled(group.getArguments().isGeoLocationEnabled())
                        .parentTitle(group.getName())
                        .build();
                EventBus.getDefault().post(new ShowWebSiteEvent(weatherConfig, toOrigin(group.getSection())));
                break;


            case WASTEPICKUP_LIST:
                int hpIdForWastePickup = group.getArguments().getHpId() > 0 ? group.getArguments().getHpId() : Flavor.HP_ID;

                // Null district or waste type arrays are replaced by empty arrays, so the config
                // never receives null for either.
                int[] wasteDistrictIds = group.getArguments().getWasteDistrictIds() == null ? new int[0] : group.getArguments().getWasteDistrictIds();
                WasteTypeMapping[] wasteTypeIds = group.getArguments().getWasteTypeIds() == null ? new WasteTypeMapping[0] : group.getArguments().getWasteTypeIds();
                WastePickupListConfig wasteConfig = WastePickupListConfig.builder()
                        .hpId(hpIdForWastePickup)
                        .wasteRealmId(group.getArguments().getWasteRealmId())
                        .wasteDistrictIds(wasteDistrictIds)
                        .parentTitle(group.getName())
                        .build();
                // The waste type mappings are set on the built object through a setter rather than
                // through the builder.
                wasteConfig.setWasteTypeIds(wasteTypeIds);

                EventBus.getDefault().post(new ShowWastePickupListEvent(wasteConfig, toOrigin(group.getSection())));
                break;


            case SETTINGS:
                // Settings takes the origin code and the group name directly, with no config
                // object.
                EventBus.getDefault().post(new ShowSettingsEvent(toOrigin(group.getSection()), group.getName()));
                break;


            case NOTICE:
                // A notice is posted only when TextX.notEmpty accepts the text, and
                // ShowNoticeEvent carries no origin code; otherwise nothing at all is posted.
                final String notice = group.getArguments().getText();
                if (TextX.notEmpty(notice)) {
                    EventBus.getDefault().post(new ShowNoticeEvent(notice));
                }
                break;

            case HOMESCREEN:
                // The default branch posts this same sticky event, so any target type not listed
                // in the switch behaves like HOMESCREEN.
                EventBus.getDefault().postSticky(new FallbackToHomescreenEvent());
                break;

            case SPACE_HOLDER:
                // SPACE_HOLDER posts nothing and, unlike the default branch, does not fall back to
                // the home screen.
                break;


            case SALES_INVITE:
                // Sticky like SYNC, so a subscriber registering later still receives the invite
                // request.
                EventBus.getDefault().postSticky(new SalesInviteEvent());
                break;


            default:
                EventBus.getDefault().postSticky(new FallbackToHomescreenEvent());
                break;


        }

    }


    /**
     * The app bar title is always the group name; each style value is applied only when set, names
     * only when TextX.notEmpty accepts them and numbers only when strictly positive, so 0 or a
     * negative value leaves the builder default. Example: columnCount 3 is passed on, columnCount
     * 0 is skipped.
     */
    private static ViewConfig toViewConfig(Group group) {

        ViewConfig.Builder builder = ViewConfig.builder();

        builder.appBarTitle(group.getName());

        GroupStyles styles = group.getStyles();

        // Without styles the resulting config carries only the app bar title.
        if (styles != null) {

            if (TextX.notEmpty(styles.getBackgroundDrawableName())) {
                // Names are resolved by resource type, drawable for the background and layout for
                // the header and footer.
                int resId = IdX.resNameToResId(styles.getBackgroundDrawableName(), "drawable");
                builder.background(resId);
            }

            if (TextX.notEmpty(styles.getHeaderLayoutName())) {
                int resId = IdX.resNameToResId(styles.getHeaderLayoutName(), "layout");
                builder.headerLayoutResId(resId);
            }
            if (TextX.notEmpty(styles.getFooterLayoutName())) {
                int resId = IdX.resNameToResId(styles.getFooterLayoutName(), "layout");
                builder.footerLayoutResId(resId);
            }

            if (styles.getColumnCount() > 0) {
                builder.columnCount(styles.getColumnCount());
            }

            if (styles.getHorizontalSpacing() > 0) {
                builder.horizontalSpacing(styles.getHorizontalSpacing());
            }
            if (styles.getVerticalSpacing() > 0) {
                builder.verticalSpacing(styles.getVerticalSpacing());
            }

            if (styles.getHorizontalPadding() > 0) {
                builder.horizontalPadding(styles.getHorizontalPadding());
            }
            if (styles.getVerticalPadding() > 0) {
                builder.verticalPadding(styles.getVerticalPadding());
            }
        }

        return builder.build();
    }


    /**
     * Maps the section to the origin code passed with most events: QUICKACCESS and MAINNAVIGATION
     * both give 1, HOMESCREEN 2, LIVEMESSAGES 3 and any other section 0. A null section throws
     * NullPointerException from the enum switch.
     */
    private static int toOrigin(Group.Section section) {

        switch (section) {

            case QUICKACCESS:
            case MAINNAVIGATION:
                return 1;

            case HOMESCREEN:
                return 2;

            case LIVEMESSAGES:
                return 3;


            default:
                return 0;


        }

    }

}
