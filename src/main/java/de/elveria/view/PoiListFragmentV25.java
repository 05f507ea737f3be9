/*
 * Shows the POIs and overlays of a category as a sortable list, with a header row for a filter
 * panel, the AR view and the map. triggerContentLoading starts background jobs, whose results come
 * back through the EventBus onEventMainThread handlers. Each handler sets its done-or-failed flag,
 * merges results into the shared data list, filters that list by the config's chosen ids and
 * subcategories, then sorts it by the spinner's order and submits it to the adapter. The two flags
 * gate the filter panel and updateListData, and when both are set with no data the no-data message
 * shows. The filter panel is a child fragment that takes the list's place in filterContainer,
 * while navigation to details, map or AR is posted as events.
 */
package de.elveria.view;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.hunter.library.debug.ParameterPrinter;
import com.hunter.library.debug.ResultPrinter;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.event.loading.LoadingOverlaxsPmCompletedEvent;
import de.elveria.event.loading.LoadingPoixsPmCompletedEvent;
import de.elveria.event.loading.failed.OverlaxsLoadingFailedEvent;
import de.elveria.event.loading.failed.PoixsLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedContributionEvent;
import de.elveria.event.screenflow.SelectedOverlayEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadLiveOpeningTimesRemoteJob;
import de.elveria.job.LoadOverlaxsPmLocalJob2;
import de.elveria.job.LoadPoixsPmLocalJob2;
import de.elveria.model.PoiListSortSpinnerItemModel;
import de.elveria.model.geoxl.OverlaxPm2;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.adapter.PoiListAdapterV25;
import de.elveria.view.ui.CompoundTextView;
import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class PoiListFragmentV25 extends AbsRecyclerFragment<PoiListConfig> implements PoiListFragment {
    private static final String TAG = PoiListFragmentV25.class.getSimpleName();
    /**
     * Package-private because the view injector assigns it and clears it on reset.
     */
    FrameLayout filterContainer;
    /**
     * True only while a FilterFragmentV25 is shown in filterContainer. It decides whether the
     * header button opens or closes the panel, and whether a new sort order re-sorts the list.
     */
    private boolean filterOpen = false;
    private PoiListAdapterV25 adapter;
    private RecyclerView recyclerView;
    /**
     * Merged POIs and overlays for the current load. It is cleared in triggerContentLoading and
     * replaced by the filtered copy in filterDataFromConfig, so later additions extend the
     * filtered list.
     */
    private List<PoiOrOverlaxPm> data = new ArrayList<>();

    private TextView filterSortLabel;
    private CompoundTextView filterButton;
    private Spinner sortFilterSpinner;
    private ArrayAdapter<PoiListSortSpinnerItemModel> sortOrderAdapter;
    private CompoundTextView arReference;
    private CompoundTextView mapReference;
    /**
     * Starts as getConfig() and is replaced by updateListData and showError. Other reads still go
     * to getConfig(), so the two can differ after a filter change.
     */
    private PoiListConfig poiListConfig;
    /**
     * Set once the POI load fails. The AR and map cross-reference values then drop bit 2.
     */
    private boolean onlyOverlays;
    /**
     * Set by the POI completion and failure handlers. Together with the overlay flag, it gates
     * showFilter, updateListData and the no-data view.
     */
    private boolean poiLoadingDoneOrFailed = false;
    /**
     * Also set at load start when no overlay job is started, so only the POI result is awaited.
     */
    private boolean overlayLoadingDoneOrFailed = false;
    /**
     * Live opening times keyed by POI id, handed to the adapter when they arrive.
     */
    SparseArray<LiveOpeningTime> openingTimes = null;
    /**
     * While a permission dialog is pending, sortData returns without sorting if no location is
     * known. The permission callback re-sorts after a grant.
     */
    private boolean requestingLocationPermission = false;
    /**
     * First spinner entry, the fallback whenever distance sorting cannot be used.
     */
    private PoiListSortSpinnerItemModel defaultSelection = null;
    int distanceMinVal;
    int distanceMaxVal;
    boolean checkedObjects, checkedOverlays, filterOpeningTimes;

    public PoiListFragmentV25() {
        setLayoutVersion(2);
    }

    public static PoiListFragmentV25 newInstance(PoiListConfig config) {
        PoiListFragmentV25 fragment = new PoiListFragmentV25();
        injectConfig(fragment, config);
        return fragment;
    }

    @Override
    protected View inflateCustomLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_poi_list_v25, container, false);

        // Later methods toggle this view's visibility to swap between the list and the filter
        // panel.
        recyclerView = root.findViewById(android.R.id.list);
        recyclerView.setBackgroundResource(R.color.layout25_default_Background);

        return root;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The header needs getView(), which is set once the layout is inflated.
        poiListConfig = getConfig();
        setupHeader();

    }

    private void setupHeader() {
        filterSortLabel = getView().findViewById(R.id.filter_sort_label);
        sortFilterSpinner = getView().findViewById(R.id.filter_sort_filter_spinner);

        filterButton = getView().findViewById(R.id.filter_filter_button);
        arReference = getView().findViewById(R.id.filter_ar_button);
        mapReference = getView().findViewById(R.id.filter_redirect_button);

        // The map button gets its icon in code, at the start edge.
        Drawable d = getResources().getDrawable(R.drawable.ic_map2);
        mapReference.setCompoundDrawablesRelativeWithIntrinsicBounds(d, null, null, null);

        if (getConfig().layout25FilterConfig().parent() == 0) {
            filterSortLabel.setVisibility(View.INVISIBLE);
            sortFilterSpinner.setVisibility(View.INVISIBLE);
        }

        // Tapping toggles the panel. If showFilter refuses because loading is unfinished,
        // filterOpen stays false and the next tap tries again.
        filterButton.setOnClickListener(v -> {
            if (filterOpen) {
                Log.d(TAG, "show filter clicked -> close");
                closeFilter();
            } else {
                Log.d(TAG,"show filter clicked");
                showFilter();
            }
        });
        arReference.setOnClickListener(this::showInAr);
        mapReference.setOnClickListener(this::showInMap);
        initSortFilterSpinner();

        Log.d(TAG,"show filter: " + getConfig().showFilter());
        // showFilter does nothing while the load flags are unset. The completion handlers call it
        // again when the config asks for the panel.
        if (getConfig().showFilter()) {
            showFilter();
        }
    }

    private void initSortFilterSpinner() {
        filterSortLabel.setVisibility(View.VISIBLE);
        sortFilterSpinner.setVisibility(View.VISIBLE);

        // Entries are paired with the SortOrder constants by index. The array must not be longer
        // than the enum and must not be empty, or the index at 201 or get(0) at 204 throws.
        String[] sortOrderStrings = getResources().getStringArray(R.array.poi_list_sort_spinner_entries);
        PoiListSortSpinnerItemModel.SortOrder[] sortOrders = PoiListSortSpinnerItemModel.SortOrder.values();
        List<PoiListSortSpinnerItemModel> sortOrderItems = new ArrayList<>(sortOrderStrings.length);

        for (int i = 0; i < sortOrderStrings.length; i++) {
            sortOrderItems.add(new PoiListSortSpinnerItemModel(sortOrderStrings[i], sortOrders[i]));
        }

        defaultSelection = sortOrderItems.get(0);
        sortOrderAdapter = new ArrayAdapter<>(getContext(), R.layout.list_item_poilist_spinner, R.id.text_view_spinner, sortOrderItems);

        sortFilterSpinner.setAdapter(sortOrderAdapter);
        sortFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Object selectedItem = adapterView.getSelectedItem();
                // Only distance sorting needs a location, so only that choice goes through the
                // permission path.
                if (selectedItem instanceof PoiListSortSpinnerItemModel
                        && ((PoiListSortSpinnerItemModel) selectedItem).sortOrder == PoiListSortSpinnerItemModel.SortOrder.DISTANCE_ASC) {
                    // Without distance support, or once detached, the choice is reverted at once.
                    // setSelection then fires this listener again with the default item, which
                    // re-sorts.
                    if ((!Check.distanceInformation()) || (getContext() == null)) {
                        showNotice(R.string.all_error_no_location_found);
                        Log.i(TAG, "no position found, reset sortorder to a-z");
                        sortFilterSpinner.setSelection(sortOrderAdapter.getPosition(defaultSelection));
                    } else {
                        // Marks the request as pending so a sort without a location waits instead
                        // of falling back.
                        requestingLocationPermission = true;
                        PermissionRequest.newBuilder().fragment(PoiListFragmentV25.this).requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                                .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte nach Standort sortieren zu können")
                                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte nach Standort sortieren zu können")
                                .callback(areAllRequestedPermissionsGranted -> {
                                    requestingLocationPermission = false;
                                    if (areAllRequestedPermissionsGranted) {
                                        // Asks LocationHelper for a location before the re-sort;
                                        // sortData asks it again.
                                        LocationHelper.INSTANCE.getLocation(1800, 14400);
                                        // The list is re-sorted only while it is showing. With the
                                        // panel open, sorting waits until the list comes back.
                                        if (recyclerView.getVisibility() == View.VISIBLE && !filterOpen) {
                                            sortData(data);
                                        }
                                    } else {
                                        showNotice(R.string.all_error_no_location_found);
                                        // A location fixed in the config still allows distance
                                        // sorting, so the choice is reverted only when the config
                                        // has none.
                                        if (getConfig().userLocation() == null) {
                                            Log.i(TAG, "no position found, reset sortorder to a-z");
                                            sortFilterSpinner.setSelection(sortOrderAdapter.getPosition(defaultSelection));
                                            sortFilterSpinner.invalidate();
                                        }
                                    }
                                }).build().submit();
                    }
                } else {
                    // Any other order re-sorts the current list in place, again only while the
                    // list is showing.
                    if (recyclerView.getVisibility() == View.VISIBLE && !filterOpen) {
                        sortData(data);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // An empty selection would make the cast in sortData fail, so the default is
                // selected again.
                sortFilterSpinner.setSelection(sortOrderAdapter.getPosition(defaultSelection));
            }
        });


    }

    @Override
    protected PoiListAdapterV25 createAdapter() {
        // The reference is kept for item lookup, list submission and opening times.
        this.adapter = new PoiListAdapterV25(getContext(), this);
        return adapter;
    }

    /**
     * Clears the merged list and resets both completion flags before starting the jobs. Overlays
     * are skipped when only open POIs are wanted. Whenever no overlay job runs, the overlay flag
     * is set at once, as no overlay load will report.
     */
    @Override
    protected void triggerContentLoading() {
        poiLoadingDoneOrFailed = false;
        overlayLoadingDoneOrFailed = false;
        data.clear();
        Log.d(TAG, "loading pois local");
        // The POI completion and failure handlers below set poiLoadingDoneOrFailed for this job.
        App.getInstance().getJobManager().addJob(new LoadPoixsPmLocalJob2(3, getConfig().chosenPoiIds(), getConfig().chosenSubCategoryIds(), getConfig().onlyOpenPois(), getConfig().searchTerm(), getConfig().userLocation(), getConfig().radiusMax(), OpeningTimesFilterConfig.builder().build()));
        if (Check.overlays() && !getConfig().onlyOpenPois()) {
            Log.d(TAG, "loading overlays local");
            App.getInstance().getJobManager().addJob(new LoadOverlaxsPmLocalJob2(3, getConfig().chosenOverlayIds(), getConfig().chosenSubCategoryIds(), getConfig().userLocation(), getConfig().radiusMax(), LoadOverlaxsPmLocalJob2.OverlaxReturnType.OVERLAX_PM));
        } else {
            overlayLoadingDoneOrFailed = true;
        }
        if (Check.liveOpeningTimes()) {
            // The result arrives in the LoadingLiveOpeningTimesCompletedEvent handler, which hands
            // the times to the adapter.
            App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.emptyList(), getConfig().chosenSubCategoryIds()));
        }
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Positions map to the adapter's submitted list; null items are ignored.
        PoiOrOverlaxPm item = adapter.getItemAt(position);
        if (item != null) {
            Log.d(TAG, "clicked item: " + item.name());
            if (item instanceof PoixPm) {
                PoixPm poixPm = (PoixPm) item;
                // A POI with a positive selfieUserId opens as a contribution, with the POI's
                // mapHomepageId as realm. This event is posted non-sticky, unlike the two below.
                if (poixPm.selfieUserId() > 0) {
                    ContributionDetailedConfig config = ContributionDetailedConfig.builder()
                            .hpId(Flavor.HP_ID)
                            .mapRealmId(poixPm.mapHomepageId())
                            .contributionId(poixPm.id())
                            .build();
                    EventBus.getDefault().post(new SelectedContributionEvent(config, 3));

                } else {
                    PoiDetailedConfig.Builder builder = PoiDetailedConfig.builder()
                            .poiId(poixPm.id())
                            .hpId(Flavor.HP_ID)
                            .newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID)
                            .geoConfig(getConfig().geoConfig())
                            .parentTitle(getConfig().parentTitle());
                    // POI details take the first chosen subcategory whenever any are chosen.
                    if (ListUtil.notEmpty(getConfig().chosenSubCategoryIds())) {
                        builder.callingSubCategoryId(getConfig().chosenSubCategoryIds().get(0));
                    }
                    PoiDetailedConfig config = builder.build();
                    // Sticky, so a subscriber that registers after this post still receives the
                    // selection.
                    EventBus.getDefault().postSticky(new SelectedPoiEvent(config, 3));
                }
            } else if (item instanceof OverlaxPm2) {
                OverlaxPm2 overlaxPm = (OverlaxPm2) item;
                OverlayDetailedConfig.Builder builder = OverlayDetailedConfig.builder()
                        .overlayId(overlaxPm.id())
                        .parentTitle(getConfig().parentTitle());
                // Overlay details take a calling subcategory only when exactly one is chosen.
                if (getConfig().chosenSubCategoryIds() != null && getConfig().chosenSubCategoryIds().size() == 1) {
                    builder.callingSubCategoryId(getConfig().chosenSubCategoryIds().get(0));
                }

                OverlayDetailedConfig config = builder.build();
                EventBus.getDefault().postSticky(new SelectedOverlayEvent(config, 3));
            }
        }
    }

    private void showFilter() {
        hideEmptyView();
        // With only open POIs, no overlay job was started, so the panel waits only for the POI
        // result.
        if (poiListConfig.onlyOpenPois()) {
            if (poiLoadingDoneOrFailed) {
                filterOpen = true;
                recyclerView.setVisibility(View.GONE);
                filterContainer.setVisibility(View.VISIBLE);
                int color = ContextCompat.getColor(getContext(), R.color.accent);
                filterButton.setCompoundDrawableTintColor(color);
                // The panel gets the current merged list and the current poiListConfig.
                FilterFragmentV25 fragment = FilterFragmentV25.newInstance(LayoutV25FilterConfig.builder()
                        .parentTitle(getConfig().parentTitle())
                        .viewConfig(getConfig().viewConfig())
                        .parent(1)
                        .poiListConfig(poiListConfig)
                        .poisOrOverlays(data)
                        .build());
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                // The tag "FilterFgmt" is how showInMap finds the panel; closeFilter finds it by
                // container id.
                transaction.replace(R.id.poi_list_filter_container, fragment, "FilterFgmt");
                transaction.commit();
            }
        } else {
            // Otherwise both loads must have finished or failed, so the panel never sees a
            // half-merged list.
            if (poiLoadingDoneOrFailed && overlayLoadingDoneOrFailed) {
                filterOpen = true;
                recyclerView.setVisibility(View.GONE);
                filterContainer.setVisibility(View.VISIBLE);
                int color = ContextCompat.getColor(getContext(), R.color.accent);
                filterButton.setCompoundDrawableTintColor(color);
                FilterFragmentV25 fragment = FilterFragmentV25.newInstance(LayoutV25FilterConfig.builder()
                        .parentTitle(getConfig().parentTitle())
                        .viewConfig(getConfig().viewConfig())
                        .parent(1)
                        .poiListConfig(poiListConfig)
                        .poisOrOverlays(data)
                        .build());
                FragmentManager supportFragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                transaction.replace(R.id.poi_list_filter_container, fragment, "FilterFgmt");
                transaction.commit();
            } else {
                Log.d(TAG,"noch nicht alles runtergeladen");
            }
        }
    }


    /**
     * Ignored until both loads have finished or failed. When no overlay job runs, the overlay flag
     * is set at load start, so only the POI load counts.
     */
    public void updateListData(PoiListConfig config, List<PoiOrOverlaxPm> poisOrOverlays) {
        if (poiLoadingDoneOrFailed && overlayLoadingDoneOrFailed) {
            this.poiListConfig = config;
            // Rows laid out for the old list are dropped before the new list is sorted and
            // submitted.
            recyclerView.removeAllViewsInLayout();
            sortData(poisOrOverlays);
        }
    }

    public void closeFilter() {
        // The cast assumes only the filter panel is ever placed in this container.
        FilterFragmentV25 filterFragment = (FilterFragmentV25) getChildFragmentManager().findFragmentById(R.id.poi_list_filter_container);
        if (filterFragment != null) {
            int color = ContextCompat.getColor(getContext(), R.color.layout25_icons_tint);
            filterButton.setCompoundDrawableTintColor(color);
            // Only after removal are the list shown again and the icon tint reset. When no panel
            // is found, nothing changes, including filterOpen.
            getChildFragmentManager().beginTransaction().remove(filterFragment).commit();
            recyclerView.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.GONE);
            filterOpen = false;
        }
    }


    public void showError(PoiListConfig config, @StringRes int message) {
        this.poiListConfig = config;
        // filterOpen is left as it is; only the list is hidden behind the empty view.
        recyclerView.setVisibility(View.GONE);
        showEmptyView(message);
    }

    private void showInAr(View v) {
        // We want to allow the proper handling of
        //  - only ONE SubCat
        //  - MULTIPLE SubCats
        int defectQty = 0;
        int overlayQty;
        int poiQty;

        String categoryTitle = "";
        if (getConfig().mainCategoryTitle() != null) {
            categoryTitle = getConfig().mainCategoryTitle();
        }

        // Value 15 sets bits 1, 2, 4 and 8. With one subcategory or none and only overlays, it
        // becomes 15 & ~4 = 11, then 11 | 0x10 = 27, then 27 & ~2 = 25.
        int crossReferences = 15;

        List<Integer> selectedSubCategories = getConfig().chosenSubCategoryIds();
        if (onlyOverlays) {
            crossReferences &= ~2;
        }

        // A null list leaves the bits as they are, while an empty list counts as one subcategory
        // or none.
        if (selectedSubCategories != null && selectedSubCategories.size() <= 1) {
            crossReferences &= ~4;
            crossReferences |= 0x10;
        }

        poiQty = 2;
        overlayQty = 2;


        // POI and overlay ids are taken from the list now shown, split by type. onlyOpenPois is
        // the only value read from poiListConfig.
        MapAndArConfig arConfig = MapAndArConfig.builder()
                .mainCategoryId(getConfig().mainCategoryId())
                .mainCategoryTitle(categoryTitle)
                .chosenSubCategoryIds(getConfig().chosenSubCategoryIds())
                .respectSelection(false)
                .poiQty(poiQty)
                .overlayQty(overlayQty)
                .defectQty(defectQty)
                .chosenPoiIds(ListUtil.map(PoiOrOverlaxPm::id, ListUtil.filter(pm -> pm instanceof PoixPm, data)))
                .chosenOverlayIds(ListUtil.map(PoiOrOverlaxPm::id, ListUtil.filter(pm -> pm instanceof OverlaxPm2, data)))
                .chosenSubCategoryIds(getConfig().chosenSubCategoryIds())
                .onlyOpenPois(poiListConfig.onlyOpenPois())
                .userLocation(getConfig().userLocation())
                .radiusMax(getConfig().radiusMax())
                .radiusMin(getConfig().radiusMin())
                .searchTerm(getConfig().searchTerm())
                .crossReferences(crossReferences)
                .geoConfig(getConfig().geoConfig())
                .build();
        // The AR view opens from the current list state; the panel is not consulted here.
        EventBus.getDefault().post(new ShowArEvent(arConfig, 0));
    }

    private void showInMap(View v) {
        // Same bit rules as in showInAr, e.g. two chosen subcategories with POIs loaded leave 15
        // unchanged.
        int crossReferences = 15;

        if (getConfig().chosenSubCategoryIds() != null && getConfig().chosenSubCategoryIds().size() <= 1) {
            crossReferences &= ~4;
            crossReferences |= 0x10;
        }
        if (onlyOverlays) {
            crossReferences &= ~2;
        }
        if (filterOpen) {
            // With the panel open, its confirmFilter runs before the config is built, which then
            // reads poiListConfig.
            FilterFragmentV25 filterFragment = (FilterFragmentV25) getChildFragmentManager().findFragmentByTag("FilterFgmt");
            if (filterFragment != null) {
                filterFragment.confirmFilter();
            }

            // Identical to the closed-panel branch except showFilter(true), so the map is asked to
            // open with its filter shown.
            MapAndArConfig.Builder builder = MapAndArConfig.builder()
                    .mainCategoryId(poiListConfig.mainCategoryId())
                    .mainCategoryTitle(poiListConfig.mainCategoryTitle())
                    .chosenSubCategoryIds(poiListConfig.chosenSubCategoryIds())
                    .respectSelection(false)
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .chosenPoiIds(poiListConfig.chosenPoiIds())
                    .chosenOverlayIds(poiListConfig.chosenOverlayIds())
                    .chosenSubCategoryIds(poiListConfig.chosenSubCategoryIds())
                    .onlyOpenPois(poiListConfig.onlyOpenPois())
                    .userLocation(poiListConfig.userLocation())
                    .radiusMax(poiListConfig.radiusMax())
                    .radiusMin(poiListConfig.radiusMin())
                    .crossReferences(crossReferences)
                    .searchTerm(poiListConfig.searchTerm())
                    .geoConfig(poiListConfig.geoConfig())
                    .showFilter(true);
            if (poiListConfig.openingTimesFilterConfig() != null) {
                builder.openingTimesFilterConfig(poiListConfig.openingTimesFilterConfig());
            }
            MapAndArConfig arConfig = builder.build();

            Log.d(TAG,"GO TO MAP");
            EventBus.getDefault().post(new ShowMapEvent(arConfig, 0));
        } else {
            // With the panel closed, the map gets the same config with showFilter(false).
            MapAndArConfig.Builder builder = MapAndArConfig.builder()
                    .mainCategoryId(poiListConfig.mainCategoryId())
                    .mainCategoryTitle(poiListConfig.mainCategoryTitle())
                    .chosenSubCategoryIds(poiListConfig.chosenSubCategoryIds())
                    .respectSelection(false)
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .chosenPoiIds(poiListConfig.chosenPoiIds())
                    .chosenOverlayIds(poiListConfig.chosenOverlayIds())
                    .chosenSubCategoryIds(poiListConfig.chosenSubCategoryIds())
                    .onlyOpenPois(poiListConfig.onlyOpenPois())
                    .userLocation(poiListConfig.userLocation())
                    .radiusMax(poiListConfig.radiusMax())
                    .radiusMin(poiListConfig.radiusMin())
                    .crossReferences(crossReferences)
                    .searchTerm(poiListConfig.searchTerm())
                    .geoConfig(poiListConfig.geoConfig())
                    .showFilter(false);
            if (poiListConfig.openingTimesFilterConfig() != null) {
                builder.openingTimesFilterConfig(poiListConfig.openingTimesFilterConfig());
            }
            MapAndArConfig arConfig = builder.build();

            Log.d(TAG,"GO TO MAP");
            EventBus.getDefault().post(new ShowMapEvent(arConfig, 0));
        }

    }

    public void onEventMainThread(OverlaxsLoadingFailedEvent event) {
        Log.d(TAG, "onEventMainThread OverlaxsLoadingFailed called with: event = [" + event + "]");
        // A failed overlay load counts as finished; the retry view shows only if the POIs also
        // ended with nothing.
        overlayLoadingDoneOrFailed = true;
        checkBothFailedOrEmpty();
    }

    public void onEventMainThread(PoixsLoadingFailedEvent event) {
        Log.d(TAG, "pois loading failed " + event.getThrowable());
        // The POI flag is set even on failure so showFilter and updateListData are not blocked
        // forever.
        onlyOverlays = true;
        poiLoadingDoneOrFailed = true;
        checkBothFailedOrEmpty();
    }

    public void onEventMainThread(LoadingPoixsPmCompletedEvent event) {
        // Logs the event and, at the end, the handler's time in milliseconds.
        ParameterPrinter printer = new ParameterPrinter("PoiListFragmentV25", "onEventMainThread");
        printer.append("event", event);
        printer.print();
        final long startTime = System.currentTimeMillis();
        // Set before the payload check, so an empty result also counts as finished.
        poiLoadingDoneOrFailed = true;
        Log.d(TAG, "pois completed");
        List<PoixPm> pois = (List<PoixPm>) event.getPayload();
        // A null or empty payload adds nothing and only checks for the no-data case.
        if (ListUtil.notEmpty(pois)) {
            data.addAll(pois);
            Log.d(TAG, "filter pois");
            // Re-filters the whole merged list. Items kept earlier pass again, since the rules
            // depend only on the config. E.g. 5 POIs kept as 3, then 2 overlays added, gives 5
            // items to filter.
            filterDataFromConfig(data);
            // Opens the panel once data is there if the config asks for it; showFilter still
            // checks both flags.
            if (poiListConfig.showFilter()) {
                showFilter();
            }
            hideLoading();
        } else {
            // Empty POIs with overlays still loading show nothing yet; the overlay handler
            // rechecks later.
            checkBothFailedOrEmpty();
        }
        ResultPrinter.print("PoiListFragmentV25", "onEventMainThread", System.currentTimeMillis() - startTime, "void");
    }

    public void onEventMainThread(LoadingOverlaxsPmCompletedEvent event) {
        ParameterPrinter printer = new ParameterPrinter("PoiListFragmentV25", "onEventMainThread");
        printer.append("event", event);
        printer.print();
        final long startTime = System.currentTimeMillis();
        overlayLoadingDoneOrFailed = true;
        Log.d(TAG, "overlays completed");

        // Same steps as the POI handler, with overlays merged into the shared list.
        List<OverlaxPm2> overlays = (List<OverlaxPm2>) event.getPayload();
        if (ListUtil.notEmpty(overlays)) {
            data.addAll(overlays);
            Log.d(TAG, "filter overlays");
            filterDataFromConfig(data);
            if (poiListConfig.showFilter()) {
                showFilter();
            }
            hideLoading();
        } else {
            checkBothFailedOrEmpty();
        }
        ResultPrinter.print("PoiListFragmentV25", "onEventMainThread", System.currentTimeMillis() - startTime, "void");
    }

    private void checkBothFailedOrEmpty() {
        // The no-data retry view appears only after both sources have finished or failed with
        // nothing collected. If no overlay job ran, the overlay flag was already set at load
        // start.
        if (overlayLoadingDoneOrFailed && poiLoadingDoneOrFailed && (data == null || data.isEmpty())) {
            showRetryView(R.string.poi_list_info_error_no_data);
        }
    }

    public void onEventMainThread(LoadingLiveOpeningTimesCompletedEvent event) {
        final List<LiveOpeningTime> openingTimes = ((WrappedLiveOpeningTimes) event.getPayload()).getItems();
        // Keyed by POI id; a later entry with the same id replaces the earlier one.
        this.openingTimes = new SparseArray<>(openingTimes.size());
        for (final LiveOpeningTime openingTime : openingTimes) {
            this.openingTimes.put(openingTime.getPoiId(), openingTime);
        }
        // A full redraw, since any visible row may now have opening times.
        adapter.setOpeningTimes(this.openingTimes);
        adapter.notifyDataSetChanged();
    }

    protected void showRetryView(int errorMessageId) {
        super.showRetryView();
        // This screen offers no retry button, only the message text, and both views may be absent.
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
        if (retryText != null) {
            retryText.setVisibility(View.VISIBLE);
            retryText.setText(errorMessageId);
        }
    }

    @Override
    protected void showRetryView() {
        super.showRetryView();
        // The no-argument form hides the retry button too, so neither form shows it.
        if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
        }
    }

    private void filterDataFromConfig(List<PoiOrOverlaxPm> data) {
        recyclerView.setVisibility(View.VISIBLE);
        Log.d(TAG,"filter from config");
        List<PoiOrOverlaxPm> tmpData = new ArrayList<>();
        // Rules per item: with chosen ids, only listed items stay. With chosen subcategories, an
        // item must also share at least one of them, so an empty chosen list drops every such
        // item. Items of other types are dropped.
        for (PoiOrOverlaxPm pm:data) {
            if (pm instanceof PoixPm) {
                // Example: chosen POI ids [7, 9] and subcategories [3]. POI 7 with [1, 3] stays,
                // POI 9 with [2] and POI 8 are dropped.
                if (getConfig().chosenPoiIds() != null) {
                    if (getConfig().chosenPoiIds().contains(pm.id())) {
                        if (getConfig().chosenSubCategoryIds() != null) {
                            List<Integer>chosenSubCatIds = getConfig().chosenSubCategoryIds();
                            List<Integer>pmSubCatIds = ((PoixPm)pm).subCategoryIdList();
                            boolean hasSubCat = false;
                            // The labelled break ends both loops at the first shared subcategory.
                            outer:
                            for (Integer chosen : chosenSubCatIds) {
                                for (Integer pmSubCat : pmSubCatIds) {
                                    if (chosen.intValue() == pmSubCat.intValue()) {
                                        hasSubCat = true;
                                        break outer;
                                    }
                                }
                            }
                            if (hasSubCat) {
                                tmpData.add(pm);
                            }
                        } else {
                            tmpData.add(pm);
                        }
                    }
                } else {
                    tmpData.add(pm);
                }
            } else if (pm instanceof OverlaxPm2) {
                // Overlays follow the same rules, against chosenOverlayIds.
                if (getConfig().chosenOverlayIds() != null) {
                    if (getConfig().chosenOverlayIds().contains(pm.id())) {
                        if (getConfig().chosenSubCategoryIds() != null) {
                            List<Integer> chosenSubCatIds = getConfig().chosenSubCategoryIds();
                            List<Integer> overlaySubCatIds = ((OverlaxPm2)pm).subCategoryIdList();
                            boolean hasSubCat = false;
                            outer:
                            for (Integer chosen : chosenSubCatIds) {
                                for (Integer overlaySubCat : overlaySubCatIds) {
                                    if (chosen.intValue() == overlaySubCat.intValue()) {
                                        hasSubCat = true;
                                        break outer;
                                    }
                                }
                            }
                            if (hasSubCat) {
                                tmpData.add(pm);
                            }
                        } else {
                            tmpData.add(pm);
                        }
                    }
                } else {
                    tmpData.add(pm);
                }
            }
        }
        // Both the field and the local now point at the filtered copy, so the overlay handler's
        // addAll extends it.
        this.data = data = tmpData;
        Log.d(TAG,"filtered data.size: " + data.size());
        // Sorting also submits the list, so filtering always ends with a refreshed adapter.
        sortData(tmpData);
    }

    private void sortData(List<PoiOrOverlaxPm> data) {
        hideEmptyView();
        hideRetryView();
        // Needs the spinner to be set up, and a selection must exist or the cast fails.
        PoiListSortSpinnerItemModel.SortOrder sortOrder = ((PoiListSortSpinnerItemModel) sortFilterSpinner.getSelectedItem()).sortOrder;

        poiListConfig.radiusMax();

        final Collator collator = Collator.getInstance(Locale.GERMANY);
        // A location from LocationHelper is used first, then the config's user location.
        Location location = LocationHelper.INSTANCE.getLocation(1800, 14400);
        if (location == null) {
            location = getConfig().userLocation();
        }
        // Distances in whole meters keyed by item id, measured over this.data. Items without a
        // primary location get no entry.
        SparseIntArray distances = new SparseIntArray(data.size());
        if (location != null) {
            for (PoiOrOverlaxPm pm : this.data) {
                if (pm.primaryLocation() != null) {
                    distances.put(pm.id(), (int) pm.primaryLocation().distanceTo(location));
                }
            }
        } else {
            // With a permission dialog pending, nothing is sorted or submitted. The permission
            // callback sorts once it is answered.
            if (requestingLocationPermission) {
                return;
            }
            Log.w(TAG, "no location available");
            // With no location, distance sorting falls back to alphabetical for this call. The
            // spinner is reset and a notice shows.
            if (sortOrder == PoiListSortSpinnerItemModel.SortOrder.DISTANCE_ASC) {
                sortOrder = PoiListSortSpinnerItemModel.SortOrder.ALPHABETICALLY_ASC;
                Log.i(TAG, "no position found, reset sortorder to a-z");
                sortFilterSpinner.setSelection(sortOrderAdapter.getPosition(defaultSelection));
                sortFilterSpinner.invalidate();
                showNotice(R.string.all_error_no_location_found);
            }
        }

        getConfig().radiusMin();
        getConfig().radiusMax();
        Comparator<PoiOrOverlaxPm> comparator;

        switch (sortOrder) {
            case ALPHABETICALLY_ASC:
                // Null names sort first. The German collator orders names by locale rather than by
                // raw char codes.
                comparator = (p1, p2) -> {
                    if (p1 == p2) {
                        return 0;
                    } else if (p1.name() == null) {
                        return -1;
                    } else if (p2.name() == null) {
                        return 1;
                    } else {
                        return collator.compare(p1.name(), p2.name());
                    }
                };
                break;

            case ALPHABETICALLY_DESC:
                // Only the name comparison is negated, so null names still come first.
                comparator = (p1, p2) -> {
                    if (p1 == p2) {
                        return 0;
                    } else if (p1.name() == null) {
                        return -1;
                    } else if (p2.name() == null) {
                        return 1;
                    } else {
                        return -collator.compare(p1.name(), p2.name());
                    }
                };
                break;

            case DISTANCE_ASC:
                // Null names still come first; the others are ordered by distance. SparseIntArray
                // returns 0 for a missing id, so an item with no location sorts as if at distance
                // 0. E.g. distances {5: 1200, 8: 300} put 8 before 5, and an item without an entry
                // before both.
                comparator = (p1, p2) -> {
                    if (p1 == p2) {
                        return 0;
                    } else if (p1.name() == null) {
                        return -1;
                    } else if (p2.name() == null) {
                        return 1;
                    } else {
                        float distance1 = distances.get(p1.id());
                        float distance2 = distances.get(p2.id());
                        return Float.compare(distance1, distance2);
                    }
                };
                break;

            default:
                // Reached only by a SortOrder constant without a case here.
                throw new RuntimeException("sortOrder not supported: " + sortOrder);
        }


        // Sorts the passed list in place, which is usually this.data itself.
        Collections.sort(data, comparator);

        Log.d(TAG,"data sorted with size: " + data.size());
        // The adapter receives the same list instance that was just sorted.
        adapter.submitList(data);
    }

    /**
     * Does nothing here; this screen's flags and no-data view are handled by the typed failure
     * handlers above.
     */
    @Override
    public void onEventMainThread(BaseLoadingFailedEvent event) {}

}
