/*
 * Shows one combined list of POIs and overlays for the current PoiListConfig. Background jobs load
 * the items, and their results arrive as EventBus events on the main thread. triggerContentLoading
 * clears the shared data list and queues the jobs. Each completion handler appends its items,
 * records their ids, and re-sorts everything through the spinner's current sort-and-filter choice
 * before handing the result to the adapter. Two done-or-failed flags let the empty view appear
 * only once both loaders have finished with nothing loaded. Clicks post events that open detail,
 * map, AR or category screens, and the chosen sort type survives recreation through the
 * saved-instance bundle.
 */
package de.elveria.view;

import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.event.loading.LoadingOverlaxsPmCompletedEvent;
import de.elveria.event.loading.LoadingPoixsPmCompletedEvent;
import de.elveria.event.loading.failed.OverlaxsLoadingFailedEvent;
import de.elveria.event.loading.failed.PoixsLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedContributionEvent;
import de.elveria.event.screenflow.SelectedMainCategoryEvent;
import de.elveria.event.screenflow.SelectedOverlayEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.ShowAllCategorySelectionEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadLiveOpeningTimesRemoteJob;
import de.elveria.job.LoadOverlaxsPmLocalJob2;
import de.elveria.job.LoadPoixsPmLocalJob2;
import de.elveria.model.PoiListSortFilterSpinnerItemModel;
import de.elveria.model.geoxl.OverlaxPm2;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.model.nav.TargetType;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.IdX;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.PoisAndOverlaysSorterAndFilter;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.adapter.PoisListAdapter;
import de.elveria.view.ui.CrossReferenceView;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.angmarch.views.NiceSpinner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ABSTRACT Superclass for a list with PoisAndOverlaysSorterAndFilter display
 */
public abstract class PoiListFragmentAbs<T extends PoisListAdapter> extends AbsListFragment<PoiListConfig> implements PoiListFragment {
    public static final String TAG = "PoiListFmgtAbs";
    /**
     * Bundle key for the chosen sort type, written in onSaveInstanceState and read back in
     * onActivityCreated.
     */
    private static final String KEY_SORT_AND_FILTER_TYPE = "keySortAndFilter";
    /**
     * Adapter supplied by the concrete subclass; it receives each sorted list and the live opening
     * times.
     */
    protected T mAdapter;
    /**
     * These four views are set by the view injector and cleared again by its reset.
     */
    CrossReferenceView showOnMapView;
    CrossReferenceView showInArView;
    CrossReferenceView showCatSelectionView;
    NiceSpinner sortFilterSpinner;

    /**
     * Unsorted union of everything loaded since the last triggerContentLoading. Both completion
     * handlers append to it, and each sort reads it whole.
     */
    private List<PoiOrOverlaxPm> data = new ArrayList<>();
    /**
     * Ids of loaded POIs and overlays, handed to the map/AR config so those screens get the same
     * items.
     */
    private List<Integer> poiIds = new ArrayList<>();
    private List<Integer> overlayIds = new ArrayList<>();
    /**
     * Set when POI loading fails; showOnMapOrAr then starts its cross-reference value at 13
     * instead of 15.
     */
    private boolean onlyOverlays;

    /**
     * The empty view may only show once both flags are true; triggerContentLoading sets their
     * starting values for each load.
     */
    private boolean poiLoadingDoneOrFailed = false;
    private boolean overlayLoadingDoneOrFailed = false;

    /**
     * Current sort choice: it defaults to all items alphabetically, is changed by the spinner and
     * is restored from the bundle.
     */
    private PoisAndOverlaysSorterAndFilter sortAndFilterType = PoisAndOverlaysSorterAndFilter.ALL_ALPHABETICALLY_ASC;
    /**
     * Spinner entries in display order; a spinner position indexes straight into this list, so
     * entry order and spinner positions must match.
     */
    private final List<PoiListSortFilterSpinnerItemModel> sortFilterSpinnerEntryList = new ArrayList<>(4);

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A bundle without the key falls back to the alphabetical default; on a fresh start the
        // field keeps its initial default.
        if (savedInstanceState != null) {
            sortAndFilterType = (PoisAndOverlaysSorterAndFilter) savedInstanceState.getSerializable(KEY_SORT_AND_FILTER_TYPE);
            if (sortAndFilterType == null) {
                sortAndFilterType = PoisAndOverlaysSorterAndFilter.ALL_ALPHABETICALLY_ASC;
            }
        }

        // Needs the injected views, because the spinner is filled here and each button is shown or
        // hidden by its flavor flag.
        initSortFilterSpinner();
        setShowMapButtonVisibility();
        setShowARButtonVisibility();
        setShowFilterButtonVisibility();
    }

    /**
     * The button is visible only when the flavor's boolean resource enables it; the AR and
     * category-button methods below follow the same pattern.
     */
    private void setShowMapButtonVisibility() {
        if (!Flavor.getBool(R.bool.cfg_poi_list_show_map_button)) {
            showOnMapView.setVisibility(View.GONE);
        } else {
            showOnMapView.setVisibility(View.VISIBLE);
        }
    }

    private void setShowARButtonVisibility() {
        if (!Flavor.getBool(R.bool.cfg_poi_list_show_ar_button)) {
            showInArView.setVisibility(View.GONE);
        } else {
            showInArView.setVisibility(View.VISIBLE);
        }
    }

    private void setShowFilterButtonVisibility() {
        if (!Flavor.getBool(R.bool.cfg_poi_list_show_cat_selection_button)) {
            showCatSelectionView.setVisibility(View.GONE);
        } else {
            showCatSelectionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * -1 marks a config without a main category.
     */
    protected boolean hasMainCategoryId() {
        return getConfig().mainCategoryId() != -1;
    }

    /**
     * True only with two or more chosen subcategories.
     */
    protected boolean hasMultipleSubcategoryIds() {
        return getConfig().chosenSubCategoryIds().size() > 1;
    }

    private void initSortFilterSpinner() {
        // Clearing first keeps repeated calls from duplicating the four entries.
        sortFilterSpinnerEntryList.clear();
        sortFilterSpinnerEntryList.addAll(Arrays.asList(new PoiListSortFilterSpinnerItemModel[]{
            new PoiListSortFilterSpinnerItemModel(getString(R.string.poi_list_sort_filter_spinner_entry_all_alphabetically), PoisAndOverlaysSorterAndFilter.ALL_ALPHABETICALLY_ASC),
            new PoiListSortFilterSpinnerItemModel(getString(R.string.poi_list_sort_filter_spinner_entry_pois_alphabetically), PoisAndOverlaysSorterAndFilter.POIS_ALPHABETICALLY_ASC),
            new PoiListSortFilterSpinnerItemModel(getString(R.string.poi_list_sort_filter_spinner_entry_pois_by_distance), PoisAndOverlaysSorterAndFilter.POIS_BY_DISTANCE_ASC),
            new PoiListSortFilterSpinnerItemModel(getString(R.string.poi_list_sort_filter_spinner_entry_overlays_alphabetically), PoisAndOverlaysSorterAndFilter.OVERLAYS_ALPHABETICALLY_ASC)
        }));

        sortFilterSpinner.attachDataSource(sortFilterSpinnerEntryList);
        sortFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Selecting position 2, for example, picks POIS_BY_DISTANCE_ASC and immediately
                // re-sorts the data already loaded.
                sortAndFilterType = sortFilterSpinnerEntryList.get(position).getSorterAndFilter();
                sortAndFilterAndSetData(sortAndFilterType);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // Only resets the field; the list on screen is not re-sorted.
                sortAndFilterType = PoisAndOverlaysSorterAndFilter.ALL_ALPHABETICALLY_ASC;
            }
        });
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the enum as a Serializable so onActivityCreated can restore it.
        outState.putSerializable(KEY_SORT_AND_FILTER_TYPE, sortAndFilterType);
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config nothing is loaded and the flags keep their previous values.
        if (getConfig() != null) {
            poiLoadingDoneOrFailed = getConfig().hidePOIs();
            overlayLoadingDoneOrFailed = false;
            data.clear();

            // When POIs are hidden no POI event ever arrives, so poiLoadingDoneOrFailed starts
            // as true and the empty view can still appear.
            if (!getConfig().hidePOIs()) {
                // The POI job takes all its filters from the config; its results come back through
                // the POI event handlers below.
                App.getInstance().getJobManager()
                        .addJob(new LoadPoixsPmLocalJob2(
                                3,
                                getConfig().chosenPoiIds(),
                                getConfig().chosenSubCategoryIds(),
                                getConfig().onlyOpenPois(),
                                getConfig().searchTerm(),
                                getConfig().userLocation(),
                                getConfig().radiusMax(),
                                getConfig().openingTimesFilterConfig()
                        ));
            }
            // Overlays are skipped when only open POIs are wanted. In that case
            // overlayLoadingDoneOrFailed is set at once so checkBothFailedOrEmpty can show the
            // empty view.
            if (Check.overlays() && !getConfig().onlyOpenPois() && !getConfig().hideOverlays()) {
                App.getInstance().getJobManager()
                        .addJob(new LoadOverlaxsPmLocalJob2(
                                3,
                                getConfig().chosenOverlayIds(),
                                getConfig().chosenSubCategoryIds(),
                                getConfig().userLocation(),
                                getConfig().radiusMax(),
                                LoadOverlaxsPmLocalJob2.OverlaxReturnType.OVERLAX_PM
                        ));
            } else {
                overlayLoadingDoneOrFailed = true;
            }

            // Live opening times load alongside the lists, independent of the two done flags, and
            // are pushed into the adapter when they arrive.
            if (Check.liveOpeningTimes()) {
                App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.emptyList(), getConfig().chosenSubCategoryIds()));
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        PoiOrOverlaxPm item = mAdapter.getItem(position);
        Logger log = LoggerFactory.getLogger(PoiListFragmentAbs.class);
        // A null item at the clicked position is ignored.
        if (item != null) {
            log.debug("clicked item: " + item.name());
            if (item instanceof PoixPm) {
                // poi
                PoixPm poi = (PoixPm) item;
                // A POI with a positive selfieUserId opens as a contribution instead of a POI
                // detail, using the POI's id as the contribution id.
                if (poi.selfieUserId() > 0) {
                    ContributionDetailedConfig config = ContributionDetailedConfig.builder()
                            .hpId(Flavor.HP_ID)
                            .mapRealmId(poi.mapHomepageId())
                            .contributionId(poi.id())
                            .build();
                    // Posted non-sticky, unlike the POI and overlay selection events below.
                    EventBus.getDefault().post(new SelectedContributionEvent(config, 3));
                } else {
                    PoiDetailedConfig.Builder poiConfigBuilder = PoiDetailedConfig.builder()
                            .poiId(poi.id())
                            .hpId(Flavor.HP_ID)
                            .newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID)
                            .geoConfig(getConfig().geoConfig())
                            .parentTitle(getConfig().parentTitle());

                    // The calling subcategory is set only when exactly one subcategory was chosen;
                    // with none or several it stays unset.
                    if (getConfig().chosenSubCategoryIds() != null && getConfig().chosenSubCategoryIds().size() == 1) {
                        poiConfigBuilder.callingSubCategoryId(getConfig().chosenSubCategoryIds().get(0));
                    }

                    final PoiDetailedConfig poiConfig = poiConfigBuilder.build();
                    // Sticky, so a detail screen that subscribes after the post still receives the
                    // event.
                    EventBus.getDefault().postSticky(new SelectedPoiEvent(poiConfig, 3));
                }
            } else if (item instanceof OverlaxPm2) {
                // overlay
                OverlaxPm2 overlay = (OverlaxPm2) item;
                final OverlayDetailedConfig.Builder overlayConfigBuilder = OverlayDetailedConfig.builder()
                        .overlayId(overlay.id())
                        .parentTitle(getConfig().parentTitle());

                if (getConfig().chosenSubCategoryIds() != null && getConfig().chosenSubCategoryIds().size() == 1) {
                    overlayConfigBuilder.callingSubCategoryId(getConfig().chosenSubCategoryIds().get(0));
                }

                final OverlayDetailedConfig overlayConfig = overlayConfigBuilder.build();
                EventBus.getDefault().postSticky(new SelectedOverlayEvent(overlayConfig, 3));
            }
        }
    }

    /**
     * Shared click handler for the map and AR containers. It builds one MapAndArConfig from the
     * list's config plus the ids of the items loaded so far, then posts ShowArEvent or
     * ShowMapEvent by the clicked view's id. Any other view id posts nothing.
     */
    public void showOnMapOrAr(final View v) {
        // A missing main-category title becomes an empty string.
        String fab_text = getConfig().mainCategoryTitle() != null ? getConfig().mainCategoryTitle() : "";
        final List<Integer> subcategoryIds = getConfig().chosenSubCategoryIds();

        int crossrefs = 15;
        if (onlyOverlays) {
            crossrefs = 13;
        }
        // Bit 0x10 is added when the subcategory list is non-null and either holds at most one id
        // or the main category id is not positive. Example: two subcategories with main category 5
        // keep 15; the same with main category 0 give 15 | 0x10 = 31, or 29 after a POI failure. A
        // null list never adds the bit.
        if ((subcategoryIds != null && subcategoryIds.size() <= 1) || (subcategoryIds != null && getConfig().mainCategoryId() <= 0)) {
            crossrefs = crossrefs | 0x10;
        }
        final MapAndArConfig mapAndARConfig = MapAndArConfig.builder()
                .mainCategoryId(getConfig().mainCategoryId())
                .mainCategoryTitle(fab_text)
                .chosenSubCategoryIds(getConfig().chosenSubCategoryIds())
                .respectSelection(false)
                .poiQty(2)
                .overlayQty(2)
                .defectQty(0)
                .chosenPoiIds(poiIds)
                .chosenOverlayIds(overlayIds)
                .chosenSubCategoryIds(getConfig().chosenSubCategoryIds())
                .onlyOpenPois(getConfig().onlyOpenPois())
                .userLocation(getConfig().userLocation())
                .radiusMax(getConfig().radiusMax())
                .hidePOIs(getConfig().hidePOIs())
                .hideOverlays(getConfig().hideOverlays())
                .searchTerm(getConfig().searchTerm())
                .crossReferences(crossrefs)
                .geoConfig(getConfig().geoConfig())
                .openingTimesFilterConfig(getConfig().openingTimesFilterConfig())
                .parentTitle(getConfig().parentTitle())
                .build();

        if (v.getId() == R.id.show_in_ar_container)
            EventBus.getDefault().post(new ShowArEvent(mapAndARConfig, 0));
        else if (v.getId() == R.id.show_on_map_container)
            EventBus.getDefault().post(new ShowMapEvent(mapAndARConfig, 0));
    }

    /**
     * Opens the all-categories picker, carrying over the hide flags and the geo config.
     */
    protected void showAllCategorySelectionFragment() {
        EventBus.getDefault().post(new ShowAllCategorySelectionEvent(AllCategorySelectionConfig.builder()
                .target(3)
                .hidePOIs(getConfig().hidePOIs())
                .hideOverlays(getConfig().hideOverlays())
                .viewConfig(ViewConfig.just(getString(R.string.title_allcat_selection)))
                .geoConfig(getConfig().geoConfig())
                .build(), 4));
    }

    /**
     * Opens the subcategory list for the config's main category under the given title; the
     * subcategory id is the main category id passed through IdX.checkApiId.
     */
    protected void showSubcategorySelectionFragment(final String title) {

        EventBus.getDefault().post(new SelectedMainCategoryEvent(SubCategoryListConfig.builder()
                .mainCategoryId(getConfig().mainCategoryId())
                .mainCategoryTitle(title)
                .goDirectlyToMap(false)
                .toAr(false)
                .subCategoryId(IdX.checkApiId(getConfig().mainCategoryId()))
                .parentTitle(title)
                .presentationForm(TargetType.POI_LIST)
                .hidePOIs(getConfig().hidePOIs())
                .hideOverlays(getConfig().hideOverlays())
                .geoConfig(getConfig().geoConfig())
                .build(), 0));
    }

    /**
     * A failed overlay load counts as done, so the empty view can appear if POIs are also done and
     * nothing was loaded.
     */
    public void onEventMainThread(OverlaxsLoadingFailedEvent event) {
        LoggerFactory.getLogger(PoiListFragmentAbs.class).debug("onEventMainThread OverlaxsLoadingFailed called with: " + "event = [" + event + "]");
        overlayLoadingDoneOrFailed = true;
        checkBothFailedOrEmpty();
    }

    public void onEventMainThread(LoadingOverlaxsPmCompletedEvent event) {
        Logger log = LoggerFactory.getLogger(PoiListFragmentAbs.class);
        log.debug("onEventMainThread() LoadingOverlaxsCompleted called with: " + "event = [" + event + "]");
        // Set before the emptiness check so an empty result still completes the pair.
        overlayLoadingDoneOrFailed = true;
        final List<OverlaxPm2> loadedOverlays = event.getPayload();
        if (ListUtil.notEmpty(loadedOverlays)) {

            log.debug("onEventMainThread: first: " + loadedOverlays.get(0).name());

            // Overlay ids are recorded for the map/AR config before the items join data.
            for (OverlaxPm2 overlay : loadedOverlays) {
                overlayIds.add(overlay.id());
            }

            data.addAll(loadedOverlays);
            // Re-sorts the whole data list, so POIs already loaded are merged with these overlays
            // in the current order.
            sortAndFilterAndSetData(sortAndFilterType);
            hideLoading();
            restoreListViewScrollPosition();
        } else {
            // An empty result shows the empty view only if POIs are done and data is still empty;
            // otherwise items already shown stay.
            checkBothFailedOrEmpty();
        }
    }

    public void onEventMainThread(PoixsLoadingFailedEvent event) {
        LoggerFactory.getLogger(PoiListFragmentAbs.class).debug("pois loading failed " + event.getThrowable());
        // Marks the list as overlays-only, which lowers the cross-reference base in showOnMapOrAr.
        onlyOverlays = true;
        poiLoadingDoneOrFailed = true;
        checkBothFailedOrEmpty();
    }

    /**
     * Mirrors the overlay handler: it records ids, appends, re-sorts everything, then hides
     * loading and restores the scroll position.
     */
    public void onEventMainThread(LoadingPoixsPmCompletedEvent event) {
        poiLoadingDoneOrFailed = true;
        final List<PoixPm> loadedPoixPms = event.getPayload();
        if (ListUtil.notEmpty(loadedPoixPms)) {
            for (PoixPm poi : loadedPoixPms) {
                poiIds.add(poi.id());
            }
            data.addAll(loadedPoixPms);
            sortAndFilterAndSetData(sortAndFilterType);
            hideLoading();
            restoreListViewScrollPosition();
        } else {
            checkBothFailedOrEmpty();
        }
    }

    /**
     * Shows the empty view only after both loaders have reported; while one is pending it does
     * nothing, so late results can still fill the list. Example: overlays come back empty while
     * POIs are pending, so nothing shows; POIs then arrive empty and the empty view appears.
     */
    private void checkBothFailedOrEmpty() {
        if (overlayLoadingDoneOrFailed && poiLoadingDoneOrFailed) {
            if (data == null || data.isEmpty()) {
                showEmptyView();
            }
        }
    }

    @Override
    public void onEventMainThread(BaseLoadingFailedEvent event) {
        // failures are handled via the concrete failed events
    }

    public void onEventMainThread(LoadingLiveOpeningTimesCompletedEvent event) {
        // Replaces the adapter's opening times and redraws the rows; the loaded items themselves
        // are unchanged.
        mAdapter.setOpeningTimes(event.getPayload().getItems());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void showRetryView() {
        super.showRetryView();
        // The retry views may be absent, hence the null checks; the button is hidden so only the
        // no-data text remains.
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        if (retryText != null) {
            retryText.setVisibility(View.VISIBLE);
            retryText.setText(R.string.poi_list_info_error_no_data);
        }
    }

    /**
     * Applies the chosen mode to data and sends the result to the adapter. Alphabetical modes run
     * synchronously, while distance mode first requests location permission and sorts only in its
     * callback. The parameter shadows the field, which is updated only after a sort has been
     * applied.
     */
    private void sortAndFilterAndSetData(final PoisAndOverlaysSorterAndFilter sortAndFilterType) {
        switch (sortAndFilterType) {
            case ALL_ALPHABETICALLY_ASC:
                // fall-through
            case POIS_ALPHABETICALLY_ASC:
                // fall-through
            case OVERLAYS_ALPHABETICALLY_ASC: {
                final List<PoiOrOverlaxPm> items = sortAndFilterType.withData(data);
                // An empty result shows the no-entries view but still hands the empty list to the
                // adapter.
                if (items == null || items.size() == 0) {
                    showEmptyView(R.string.poi_list_error_no_entries);
                }
                mAdapter.setData(items);
                scrollToTop();
                this.sortAndFilterType = sortAndFilterType;
                break;
            }
            case POIS_BY_DISTANCE_ASC: {
                // Without distance support or an attached context, a notice is shown and the list
                // keeps its previous order and mode.
                if (Check.distanceInformation() && getContext() != null) {
                    PermissionRequest.newBuilder()
                            .fragment(this)
                            .requestedPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
                            .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte nach Standort sortieren zu k\u00f6nnen")
                            .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte nach Standort sortieren zu k\u00f6nnen")
                            .callback(granted -> {
                                if (granted) {
                                    // The location returned here is passed straight into the
                                    // distance sort together with the full data list.
                                    final Location location = LocationHelper.INSTANCE.getLocation(1800, 14400);
                                    final List<PoiOrOverlaxPm> items = sortAndFilterType.withDataAndDistance(data, location);
                                    if (items == null || items.size() == 0) {
                                        showEmptyView(R.string.poi_list_error_no_entries);
                                    }
                                    mAdapter.setData(items);
                                    scrollToTop();
                                    this.sortAndFilterType = sortAndFilterType;
                                } else {
                                    // Denied permission leaves both the list and the stored mode
                                    // unchanged.
                                    showNotice(R.string.all_error_no_location_found);
                                }
                            })
                            .build()
                            .submit();
                } else {
                    showNotice(R.string.all_error_no_location_found);
                }
                break;
            }
            default: {
                // Reached for any enum value not listed in the cases above.
                throw new RuntimeException("sortAndFilterType sortAndFilterType not supported: " + sortAndFilterType.name());
            }
        }
    }
}
