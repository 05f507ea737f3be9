/*
 * A fragment that lets the user narrow the map or POI-list content by object and overlay type,
 * distance range, sub categories and opening times, and hands the filtered items back to the host
 * activity. getConfig().parent() decides which of the two sub configs seeds the controls in
 * setupFilter, and whether confirm runs filterPoiOrOverlay or filterDefects. Category lists load
 * on a background thread and set catCompleted on the UI thread. Live opening times come from a
 * queued remote job and arrive through onEventMainThread into openingTimes. Each outcome goes to
 * OnFragmentInteractionListener with a code of -1, 0 or 1 and a newly built config describing the
 * chosen filter.
 */
package de.elveria.view;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.arasthel.asyncjob.AsyncJob;

import butterknife.InjectView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.RealmlessSubCategoryId;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.job.LoadLiveOpeningTimesRemoteJob;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadMainCategoriesLocalSyncIob;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.OverlaxPm2;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.model.selection.MainCategoryModel;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.LocationHelper;
import de.elveria.util.permissions.PermissionHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.AllCategorySelectionPrefs;
import de.elveria.view.adapter.AllCategorySelectionAdapterV2;
import de.elveria.view.adapter.SubCategorySelectionAdapterV2;
import de.elveria.view.ui.CompoundToggleButton;
import de.elveria.view.ui.CustomExpandableListView;
import de.elveria.view.ui.CustomListView;
import de.elveria.view.ui.MultiSlider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public class FilterFragmentV25 extends AbsBaseFragment<LayoutV25FilterConfig> {

    private static final String TAG = "FilterFgmtV25";
    /**
     * These values are compared with getConfig().parent() throughout. They select which of
     * mapAndArConfig() or poiListConfig() is read and which kind of config is sent back. Any other
     * parent value leaves most setup and filtering branches doing nothing.
     */
    public static final int MAP = 0;
    public static final int POI_LIST = 1;

    /**
     * These fields are filled by FilterFragmentV25$$ViewInjector after the layout is inflated and
     * nulled again in its reset. They stay package-visible because the injector assigns them
     * directly. They are null before injection and after reset.
     */
    @InjectView(R.id.filter_sv) ScrollView scrollView;
    @InjectView(R.id.filter_filter_objects_ctb) CompoundToggleButton filterObjects;
    @InjectView(R.id.filter_filter_overlays_ctb) CompoundToggleButton filterOverlays;
    @InjectView(R.id.filter_filter_distance_slider) MultiSlider distanceSlider;
    @InjectView(R.id.filter_filter_distance_min_tv) TextView distanceMinTv;
    @InjectView(R.id.filter_filter_distance_max_tv) TextView distanceMaxTv;
    @InjectView(R.id.filter_cat_sel_container) ConstraintLayout catSelContainer;
    @InjectView(R.id.filter_filter_opening_times_container) ConstraintLayout filterOpeningTimesContainer;
    @InjectView(R.id.filter_weekday_container) ConstraintLayout weekdayContainer;
    @InjectView(R.id.filter_opening_times_mo) CompoundToggleButton moOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_tu) CompoundToggleButton tuOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_we) CompoundToggleButton weOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_th) CompoundToggleButton thOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_fr) CompoundToggleButton frOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_sa) CompoundToggleButton saOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_su) CompoundToggleButton suOpeningTimesToggle;
    @InjectView(R.id.filter_opening_times_slider) MultiSlider openingTimesSlider;
    @InjectView(R.id.filter_filter_opening_times_min_tv) TextView openingTimesMinTv;
    @InjectView(R.id.filter_filter_opening_times_max_tv) TextView openingTimesMaxTv;
    @InjectView(R.id.filter_filter_open_cb) CheckBox openingTimesFilter;
    @InjectView(R.id.filter_cancel_filter) Button cancelButton;
    @InjectView(R.id.filter_confirm_filter) Button confirmButton;

    /**
     * This is the host activity, set in onAttach and cleared in onDetach. onButtonPressed silently
     * drops every result while it is null.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Only one of the two lists is shown. subCatListView with mAdapter is used when a main
     * category is set, and expandableListView with adapter when the main category id is -1. The
     * adapter of the unused mode stays null, so filter code must pick the adapter that matches the
     * mode.
     */
    private CustomExpandableListView expandableListView;
    private CustomListView subCatListView;
    private View listHeaderViewParent;
    private AllCategorySelectionAdapterV2 adapter;
    private SubCategorySelectionAdapterV2 mAdapter;
    /**
     * Built by setDataAllCatSelection and ordered by main category name through mapComparator. Two
     * main categories with equal names therefore share one key, and the later put replaces the
     * earlier sub category list.
     */
    private TreeMap<MainCategoryModel, List<SubCategoryModel>> mainCatToSubCatsMap;
    /**
     * Live opening times keyed by POI id, filled by onEventMainThread. While this is null, the
     * open-only checks in filterPoiOrOverlay are skipped and every otherwise matching item is
     * kept.
     */
    private SparseArray<LiveOpeningTime> openingTimes = null;
    /**
     * These flags mirror the two type toggles, and their change listeners keep them in sync. Both
     * filter methods read the flags rather than the buttons. They start true until
     * setupObjectAndOverlayButtons applies the config.
     */
    private boolean checkedObjects = true;
    private boolean checkedOverlays = true;
    private Comparator<MainCategoryModel> mapComparator = (o1, o2) -> o1.getName().compareTo(o2.getName());
    /**
     * Set on the UI thread once a category adapter is attached. filterPoiOrOverlay does nothing
     * while this is false, so a confirm pressed before the lists finish loading has no effect.
     */
    private boolean catCompleted = false;
    /**
     * The default opening-time range is 00:00 to 23:30. setupOpeningtimesFilter replaces each
     * value with any config value other than -1. The thumb listener also rewrites these fields on
     * every move, storing minutes as 0 or 30.
     */
    private int minHour = 0;
    private int maxHour = 23;
    private int minMinute = 0;
    private int maxMinute = 30;
    /**
     * True between asking for location permission in confirmFilter and the answer arriving in its
     * callback. While true, the filter methods return without reporting anything when no location
     * can be found.
     */
    private boolean requestingLocationPermission = false;
    private MapAndArConfig mapAndArConfig;
    private PoiListConfig poiListConfig;
    Location myLocation = null;

    public FilterFragmentV25() {
        super();
        setLayoutVersion(2);
    }

    /**
     * Creates the fragment and hands config to injectConfig. The rest of the class reads its
     * settings only through getConfig() and dereferences the parent-specific sub config without
     * null checks.
     */
    public static FilterFragmentV25 newInstance(LayoutV25FilterConfig config) {
        FilterFragmentV25 fragment = new FilterFragmentV25();

        injectConfig(fragment, config);

        return fragment;
    }

    /**
     * The layout is inflated with attachToRoot false, so container only supplies layout parameters
     * and the caller adds the returned view.
     */
    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_v25, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Starts background loading only when a config exists. For MAP it loads only while defectQty
     * is 0; otherwise it hides the loading indicator at once, because defect mode hides the
     * category and opening-time sections. For POI_LIST it always loads, and any other parent
     * starts nothing.
     */
    @Override
    protected void triggerContentLoading() {
        // load the sub categories of our category,
        // then load the live opening times for them
        if(getConfig()!=null){
            if(getConfig().parent()==MAP){
                if(getConfig().mapAndArConfig().defectQty() ==0){
                    loadData();
                }else{
                    hideLoading();
                }
            }
            else if(getConfig().parent()==POI_LIST){
                loadData();
            }
        }
    }

    /**
     * Reads the sub categories of the configured main category and collects their ids. No value is
     * returned here: the job queued below delivers its result later through onEventMainThread into
     * openingTimes. A null result or an error queues nothing.
     */
    private void loadData(){
        new LoadSubCategoriesLocalSyncIob(getMainCatId(), new Callback<List<RealmlessSubCategory>>() {
            @Override
            public void onSuccess(List<RealmlessSubCategory> realmlessSubCategories) {
                if (realmlessSubCategories != null) {
                    List<Integer> subCatIDs = new ArrayList<>();
                    for (RealmlessSubCategory sc : realmlessSubCategories) {
                        subCatIDs.add(sc.getId());
                    }
                    // Live opening times are requested only while Check.liveOpeningTimes() is on.
                    // The job gets the flavor ids, an empty list and the collected sub category
                    // ids.
                    if (Check.liveOpeningTimes()) {
                        App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, Collections.emptyList(), subCatIDs));
                    }
                }

            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Wires the controls from the config through setupFilter before attaching the two button
     * listeners. A click can therefore only arrive once the controls show the config's values.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setup data and UI refs
        // setup filter objects and overlays CTBs
        // setup distance slider MS
        // setup category filter
        // setup opening times filter
        setupFilter();
        // setup cancel button
        cancelButton.setOnClickListener(v -> {
            // Cancel reports code 0 and hands the unchanged parent-specific config back, so the
            // host keeps its previous filter. The final -1 means there is no message id.
            if (getConfig().parent() == MAP) {
                onButtonPressed(0, getConfig().parent(),
                        getConfig().mapAndArConfig(),
                        null,null,null,
                        null, null, -1);
            } else if (getConfig().parent() == POI_LIST) {
                onButtonPressed(0, getConfig().parent(),
                        null,
                        null,null,null,
                        getConfig().poiListConfig(), null, -1 );
            }
        });
        // setup confirm button
        confirmButton.setOnClickListener(v -> {
            Log.d(TAG, "confirm clicked");
            confirmFilter();
        });
    }

    /**
     * Without location permission this only submits the permission request and returns, and no
     * filter runs in this call. With permission it runs one of the two filter methods, which
     * report to the host themselves.
     */
    public void confirmFilter(){
        if(!isGrantedFetchLocation()){
            Log.d(TAG, "permission nicht vorhanden");
            requestingLocationPermission = true;
            // The callback below does not run the filter. After answering the permission dialog,
            // the user has to press confirm again to get a result.
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale(PermissionHelper.Rationals.mapLocation)
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte " +
                            "anzuzeigen und Ihnen Objekte in Ihrer Nähe zu zeigen.")
                    .callback(granted -> {
                        // requestingLocationPermission is cleared whatever the answer, so a later
                        // confirm without a location shows the no-location handling instead of
                        // returning silently. On a grant, activateLocationServices submits another
                        // request and a location is read into myLocation.
                        setGrantedFetchLocation(false);
                        requestingLocationPermission = false;
                        if (granted) {
                            activateLocationServices();
                            myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
                        }
                    }).build().submit();
        }else{
            Log.d(TAG, "permission vorhanden");
            // Takes the defect path only when defects are present and defectQty is not 0.
            if(getConfig().allDefects()!=null&&getConfig().allDefects().size()>0&&getDefectQuantity()!=0){
                filterDefects();
            }else{
                filterPoiOrOverlay();
            }
        }

    }

    /**
     * Seeds every control from the parent's config. For MAP in defect mode (defectQty not 0) only
     * the distance slider is set, and the category and opening-time sections are hidden. Otherwise
     * the category list is built. With live opening times on and an opening-times config present,
     * the weekday toggles, the open-only checkbox and the time slider are restored.
     */
    private void setupFilter(){
        // set up CTBs - filter objects & overlays
        setupObjectAndOverlayButtons();
        // distancefilter
        if(getConfig().parent() == MAP){

            if(getDefectQuantity()==0){
                setupDistanceFilter();
                setupCatFilter();
                if (Check.liveOpeningTimes()) {
                    if(getConfig().mapAndArConfig().openingTimesFilterConfig()!=null){
                        // wochentage
                        List<Integer> list = getConfig().mapAndArConfig().openingTimesFilterConfig().weekdays();
                        // Weekday index 0 is the Monday toggle through 6 for Sunday, and indices
                        // outside 0 to 6 are ignored. Toggles are only switched on here;
                        // setupOpeningtimesFilter then sets each of the seven to its exact state.
                        for (Integer integer : list) {
                            switch (integer) {
                                case 0:
                                    moOpeningTimesToggle.setChecked(true);
                                    break;
                                case 1:
                                    tuOpeningTimesToggle.setChecked(true);
                                    break;
                                case 2:
                                    weOpeningTimesToggle.setChecked(true);
                                    break;
                                case 3:
                                    thOpeningTimesToggle.setChecked(true);
                                    break;
                                case 4:
                                    frOpeningTimesToggle.setChecked(true);
                                    break;
                                case 5:
                                    saOpeningTimesToggle.setChecked(true);
                                    break;
                                case 6:
                                    suOpeningTimesToggle.setChecked(true);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // nur geöffnete anzeigen?
                        if(getConfig().mapAndArConfig().onlyOpenPois()){
                            openingTimesFilter.setChecked(true);
                        }
                        else{
                            openingTimesFilter.setChecked(false);
                        }

                    }
                    // On the map the slider is set up only when openingTimesFilterConfig exists.
                    if(getConfig().mapAndArConfig().openingTimesFilterConfig()!=null){
                        setupOpeningtimesFilter();
                    }
                } else {
                    // With live opening times switched off, the whole opening-time section is
                    // hidden. filterPoiOrOverlay then takes its branch without an opening-times
                    // config.
                    filterOpeningTimesContainer.setVisibility(View.GONE);
                }
            }else{
                // In defect mode the distance slider is the only filter shown.
                Log.d(TAG, "defects qty != none");
                setupDistanceFilter();
                catSelContainer.setVisibility(View.GONE);
                filterOpeningTimesContainer.setVisibility(View.GONE);
            }

        }else if(getConfig().parent() == POI_LIST){
            // For the POI list, the distance and category filters are always set up. The
            // opening-time controls are restored only when the list config carries an
            // opening-times config; otherwise they are left as inflated.
            setupDistanceFilter();
            setupCatFilter();
            if (Check.liveOpeningTimes()) {
                if(getConfig().poiListConfig().openingTimesFilterConfig()!=null){
                    // wochentage
                    List<Integer> list = getConfig().poiListConfig().openingTimesFilterConfig().weekdays();
                    for (Integer integer : list) {
                        switch (integer) {
                            case 0:
                                moOpeningTimesToggle.setChecked(true);
                                break;
                            case 1:
                                tuOpeningTimesToggle.setChecked(true);
                                break;
                            case 2:
                                weOpeningTimesToggle.setChecked(true);
                                break;
                            case 3:
                                thOpeningTimesToggle.setChecked(true);
                                break;
                            case 4:
                                frOpeningTimesToggle.setChecked(true);
                                break;
                            case 5:
                                saOpeningTimesToggle.setChecked(true);
                                break;
                            case 6:
                                suOpeningTimesToggle.setChecked(true);
                                break;
                            default:
                                break;
                        }
                    }
                    // nur geöffnete anzeigen?
                    if(getConfig().poiListConfig().onlyOpenPois()){
                        openingTimesFilter.setChecked(true);
                    }
                    else{
                        openingTimesFilter.setChecked(false);
                    }
                    setupOpeningtimesFilter();
                }

            } else {
                filterOpeningTimesContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * An unchecked toggle gets the accent tint and a checked one gets white. Each listener mirrors
     * the state into checkedObjects or checkedOverlays, which the filter methods read.
     */
    private void setupObjectAndOverlayButtons() {

        filterObjects.setOnCheckedChangeListener((compoundTextToggleButton, checked) -> {

                    if (!checked) {
                        filterObjects.setDrawableTintColor(getResources().getColor(R.color.accent));
                        checkedObjects = false;
                    } else {
                        filterObjects.setDrawableTintColor(getResources().getColor(R.color.white));
                        checkedObjects = true;
                    }

                }
        );
        filterOverlays.setOnCheckedChangeListener((compoundTextToggleButton, checked) -> {

                    if (!checked) {
                        filterOverlays.setDrawableTintColor(getResources().getColor(R.color.accent));
                        checkedOverlays = false;
                    } else {
                        filterOverlays.setDrawableTintColor(getResources().getColor(R.color.white));
                        checkedOverlays = true;
                    }

                }
        );
        // For MAP without defects, and for POI_LIST, each toggle starts checked unless the config
        // hides that type. With defects on the map, the overlay toggle is disabled and unchecked,
        // leaving only the objects toggle.
        if(getConfig().parent() == MAP) {
            if (getDefectQuantity() == 0) {
                filterObjects.setEnabled(true);
                filterOverlays.setEnabled(true);
                if (getConfig().mapAndArConfig().hidePOIs()) {
                    filterObjects.setChecked(false);
                } else {
                    if (getConfig().mapAndArConfig().chosenPoiIds() != null && getConfig().mapAndArConfig().chosenPoiIds().size() > 0) {
                        filterObjects.setChecked(true);
                    } else {
                        filterObjects.setChecked(true);
                    }

                }
                if (getConfig().mapAndArConfig().hideOverlays()) {
                    filterOverlays.setChecked(false);
                } else {
                    if (getConfig().mapAndArConfig().chosenOverlayIds() != null && getConfig().mapAndArConfig().chosenOverlayIds().size() > 0) {
                        filterOverlays.setChecked(true);
                    } else {
                        filterOverlays.setChecked(true);
                    }
                }
            } else {
                // wenn schäden angezeigt werden, kann man overlays nicht anzeigen lassen
                filterObjects.setEnabled(true);
                filterOverlays.setEnabled(false);
                // Here the objects toggle stands for defects: it starts as the inverse of
                // hidePOIs, and filterDefects reads it through checkedObjects.
                filterObjects.setChecked(!getConfig().mapAndArConfig().hidePOIs());
                filterOverlays.setChecked(false);
            }
        } else if (getConfig().parent() == POI_LIST) {
            filterObjects.setEnabled(true);
            filterOverlays.setEnabled(true);
            if (getConfig().poiListConfig().hidePOIs()) {
                filterObjects.setChecked(false);
            } else {
                if (getConfig().poiListConfig().chosenPoiIds() != null && getConfig().poiListConfig().chosenPoiIds().size() > 0) {
                    filterObjects.setChecked(true);
                } else {
                    filterObjects.setChecked(true);
                }

            }
            if (getConfig().poiListConfig().hideOverlays()) {
                filterOverlays.setChecked(false);
            } else {
                if (getConfig().poiListConfig().chosenOverlayIds() != null && getConfig().poiListConfig().chosenOverlayIds().size() > 0) {
                    filterOverlays.setChecked(true);
                } else {
                    filterOverlays.setChecked(true);
                }
            }
        }

    }

    /**
     * Restores both thumbs from the config's radius in metres, using the slider's two-part scale.
     * Values 0 to 10 are 100 m steps, and each value above 10 adds one kilometre. Example:
     * radiusMin 500 gives 0.5 km and floor(0.5 * 10) = 5; radiusMin 3000 gives 3 km and 3 + 10 =
     * 13.
     */
    private void setupDistanceFilter() {

        // anzeige der slider drag positionen als entfernung
        distanceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            // Thumb 0 is the minimum and thumb 1 the maximum. The slider is expected to have
            // exactly two thumbs, and any other index throws.
            if (thumbIndex == 0) {
                distanceMinTv.setText(distanceSliderValueToText(value));
            } else if (thumbIndex == 1) {
                distanceMaxTv.setText(distanceSliderValueToText(value));
            } else {
                throw new IllegalArgumentException("too many thumbs");
            }
        });

        // werte aus der config, begrenzt durch den maximalen radius aus flavor
        float radMin = (getRadiusMin() / 1000f);
        if (radMin >= 0 && radMin < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {

        } else {
            radMin = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }
        int sliderValMin = 0;
        // Above 1 km the fraction is truncated: 2500 m gives 2.5 km, slider value 12, shown as 2
        // km. Below 1 km the value is floored to whole 100 m steps: 250 m gives 2, shown as 200 m.
        if (radMin >= 1) {
            sliderValMin = (int)radMin + 10;    // es wird ein offset von 10 addiert,
                                                // da die werte bis 10 für 100-m-schritte stehen
        } else {
            sliderValMin = (int)Math.floor((radMin*10));
        }

        distanceSlider.getThumb(0).setValue((sliderValMin));

        // A negative radius, such as the -1 returned for an unknown parent, falls back to
        // NEWSAREA_MAX_RADIUS_KM_VIEW. The max thumb then sits at that maximum plus 10.
        float radMax = (getRadiusMax() / 1000f);
        if (radMax >= 0 && radMax <= Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {

        } else {
            radMax = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }
        int sliderValMax = 0;
        if (radMax >= 1) {
            sliderValMax = (int)radMax + 10;
        } else {
            sliderValMax = (int)Math.floor((radMax*10));
        }
        distanceSlider.getThumb(1).setValue((sliderValMax));
    }


    /**
     * Helper method for getting display values.
     *
     * @param val value of slider
     * @return string value for slider
     */
    private CharSequence distanceSliderValueToText(int val) {

        // Values beyond the maximum kilometre step are clamped first. Then 0 to 10 are shown in
        // metres (7 becomes 700 m, 10 becomes 1000 m), 11 to 29 in kilometres (15 becomes 5 km),
        // and 30 or more as the radius-all text from resources.
        if((val-10)>Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW){

            val = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW + 10;
        }
        if (val <= 10) {
            val *= 100;
            return String.format(Locale.GERMANY, "%1$d m", val);
        } else if(val < 30){
            return String.format(Locale.GERMANY, "%1$d km", val - 10);
        }else{
            return getString(R.string.allcat_selection_range_slider_radius_all);
        }

    }

    /**
     * Helper method for getting meter values.
     *
     * @param val value of slider
     * @return integer value in meter
     */
    private int distanceSliderValueToMeter(int val) {

        // Uses the same scale as distanceSliderValueToText, but returns metres: 7 gives 700, 15
        // gives 5000, and 30 or more gives NEWSAREA_MAX_RADIUS_KM_VIEW in metres. The filter
        // methods write this into radiusMin and radiusMax of the new config, which
        // setupDistanceFilter reads back on the next opening.
        if((val-10)>Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW){

            val =Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW+10;
        }
        if (val <= 10) {
            val *= 100;
            return val;
        } else if(val < 30){
            return (val - 10) * 1000;
        }else{
            return Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW*1000;
        }

    }

    /**
     * Builds one of two category pickers. With a main category set, it shows a flat list of that
     * category's sub categories backed by mAdapter. With main category -1, it shows an expandable
     * list of all main categories and their sub categories backed by adapter. Data loads on a
     * background thread; the adapter is attached on the UI thread, where catCompleted is set and
     * the loading indicator hidden. getView() must be non-null here.
     */
    private void setupCatFilter() {

        expandableListView = (CustomExpandableListView) getView().findViewById(R.id.x_list);
        subCatListView = (CustomListView) getView().findViewById(R.id.subcat_selection_list);

        if (getMainCatId() != -1) {
            // subcat liste anzeigen, gruppenliste ausblenden
            subCatListView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            final int highlightColor = ContextCompat.getColor(getContext(), R.color.bg_accent_dark_transp);

            listHeaderViewParent = getActivity().getLayoutInflater().inflate(R.layout.lyt_header_subcatsel_list_v2, null);
            final View listHeaderView = listHeaderViewParent.findViewById(R.id.list_header_view);
            // The header row acts as a select-all switch. Its background carries the highlight
            // colour only while its checkbox is checked.
            CheckBox scCheckbox = (CheckBox) listHeaderViewParent.findViewById(R.id.checkbox);
            if (scCheckbox != null) {
                int selectionColor = scCheckbox.isChecked() ? highlightColor : Color.TRANSPARENT;
                listHeaderView.setBackgroundColor(selectionColor);
            }
            // The header is added as not selectable, so taps on it go to its own click listener
            // below rather than to the list's item listener.
            subCatListView.addHeaderView(listHeaderViewParent, null, false);
            listHeaderViewParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A header click toggles its checkbox and checks or unchecks every sub
                    // category through mAdapter.switchAll. Nothing happens while mAdapter is null.
                    if (mAdapter != null && v != null) {
                        if (v.findViewById(R.id.checkbox) instanceof CheckBox) {
                            CheckBox scCheckbox = (CheckBox) v.findViewById(R.id.checkbox);
                            scCheckbox.toggle();
                            mAdapter.switchAll(scCheckbox.isChecked());
                            if (scCheckbox != null) {
                                int selectionColor = scCheckbox.isChecked() ? highlightColor : Color.TRANSPARENT;
                                listHeaderView.setBackgroundColor(selectionColor);
                            }
                        }
                    }
                }
            });

            // mAdapter starts without data. setDataSubCatSelection fills it on the background
            // thread before the adapter is attached to the list.
            mAdapter = new SubCategorySelectionAdapterV2(getContext(), null, highlightColor);
            subCatListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // getItemAtPosition counts the header row, so the header yields an item that
                    // is not a SubCategoryModel and is skipped. For a sub category, the checked
                    // state is flipped through the adapter.
                    final Object obj = adapterView.getItemAtPosition(position);
                    if (obj != null && obj instanceof SubCategoryModel) {
                        final SubCategoryModel subModel = (SubCategoryModel) obj;
                        mAdapter.updateEntry(subModel, !subModel.isChecked());
                    }
                }
            });

            // If subCatListView is null when the UI job runs, nothing is attached and catCompleted
            // stays false, which keeps filterPoiOrOverlay from running.
            AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                @Override
                public void doOnBackground() {
                    setDataSubCatSelection();
                    AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                        @Override
                        public void doInUIThread() {
                            if (subCatListView == null) {
                                return;
                            }
                            subCatListView.setAdapter(mAdapter);
                            // Set only after the adapter is attached, so filterPoiOrOverlay cannot
                            // read mAdapter's checked ids earlier.
                            catCompleted = true;

                            hideLoading();
                        }
                    });
                }
            });

        } else {
            // gruppierte liste anzeigen, subcat liste ausblenden
            subCatListView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);

            final int highlightColor = ContextCompat.getColor(getContext(), R.color.bg_accent_dark_transp);
            listHeaderViewParent = getActivity().getLayoutInflater().inflate(R.layout.lyt_header_allcatsel_list_v2, null);
            final View listHeaderView = listHeaderViewParent.findViewById(R.id.list_header_view);
            CheckBox allCheckbox = (CheckBox) listHeaderViewParent.findViewById(R.id.checkbox);
            if (allCheckbox != null) {
                // In the all-categories mode the select-all state is persisted. It is read from
                // AllCategorySelectionPrefs here, given the checkbox's current state, and written
                // back on every header click.
                boolean isChecked = AllCategorySelectionPrefs.getCheckAllCheckedState(allCheckbox.isChecked());
                allCheckbox.setChecked(isChecked);
                int selectionColor = allCheckbox.isChecked() ? highlightColor : Color.TRANSPARENT;
                listHeaderView.setBackgroundColor(selectionColor);
            }
            if (expandableListView != null) {
                expandableListView.setExpanded(true);
                expandableListView.addHeaderView(listHeaderViewParent);
                listHeaderViewParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (adapter != null && v != null) {
                            if (v.findViewById(R.id.checkbox) instanceof CheckBox) {
                                CheckBox scCheckbox = (CheckBox) v.findViewById(R.id.checkbox);
                                scCheckbox.toggle();
                                // checkAll applies the header's new state to every sub category in
                                // the adapter. Storing the state lets the next opening of the
                                // filter show the same header state.
                                adapter.checkAll(scCheckbox.isChecked());
                                if (scCheckbox != null) {
                                    int selectionColor = scCheckbox.isChecked() ? highlightColor : Color.TRANSPARENT;
                                    listHeaderView.setBackgroundColor(selectionColor);
                                }
                                AllCategorySelectionPrefs.storeCheckAllCheckedState(scCheckbox.isChecked());
                            }
                        }
                    }
                });

                expandableListView.setClickable(true);
                AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
                    @Override
                    public void doOnBackground() {
                        // setDataAllCatSelection fills mainCatToSubCatsMap here, and the adapter
                        // below is built from that map on the UI thread.
                        setDataAllCatSelection();

                        // This code will always run on the UI thread, therefore is safe to modify UI elements.
                        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                            @Override
                            public void doInUIThread() {
                                // Returns without attaching anything once the fragment has lost
                                // its context, since the adapter and inflater need it.
                                // catCompleted then stays false.
                                if (expandableListView == null || getContext() == null) {
                                    return;
                                }
                                // adapter is created only here. Until then the header click does
                                // nothing, and filterPoiOrOverlay is held back by catCompleted.
                                adapter = new AllCategorySelectionAdapterV2(getContext(), mainCatToSubCatsMap, highlightColor);
                                adapter.setInflater((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                                expandableListView.setAdapter(adapter);
                                expandableListView.setOnChildClickListener(getChildClickListener());

                                catCompleted = true;
                                hideLoading();
                            }
                        });
                    }
                });
            }
        }


    }

    /**
     * Flips the tapped sub category through adapter.updateSubCategory and returns true, so the
     * list treats the click as handled.
     */
    private ExpandableListView.OnChildClickListener getChildClickListener() {
        ExpandableListView.OnChildClickListener listener = new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                adapter.updateSubCategory((SubCategoryModel) adapter.getChild(groupPosition, childPosition), !(((SubCategoryModel) adapter.getChild(groupPosition, childPosition)).isChecked()));
                return true;
            }
        };
        return listener;
    }

    /**
     * Loads the sub categories of the configured main category into mAdapter, then unchecks each
     * one whose id is not among the config's chosen sub category ids. When the chosen ids are
     * null, all loaded entries keep the state SubCategoryModel.from gives them. Errors are
     * ignored, leaving mAdapter without data.
     */
    private void setDataSubCatSelection() {

        new LoadSubCategoriesLocalSyncIob(getMainCatId(),
                new Callback<List<RealmlessSubCategory>>() {
                    @Override
                    public void onSuccess(List<RealmlessSubCategory> result) {
                        if (result != null) {
                            final List<SubCategoryModel> mainCategoryModelList = SubCategoryModel.from(result);
                            mAdapter.setData(mainCategoryModelList);
                            List<Integer> chosenSubCatIds = getChosenSubCatIds();
                            if (chosenSubCatIds != null) {
                                for (SubCategoryModel selItem : mainCategoryModelList) {
                                    if (!chosenSubCatIds.contains(selItem.getId())) {
                                        mAdapter.updateEntry(selItem, false);
                                    }
                                }
                            } else {
                                Log.d(TAG, "set data sub cat: chosen sub cats == null");
                            }

                            hideLoading();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {

                    }
                });

    }

    /**
     * Builds mainCatToSubCatsMap from all main categories. Each main category maps only to those
     * of its sub categories whose ids are among the config's chosen ids. Example: with chosen ids
     * [4, 9], a main category with sub categories 4, 5 and 9 gets [4, 9], and one with none chosen
     * gets an empty list. If the chosen ids are null, no main category is added at all.
     */
    public void setDataAllCatSelection() {

        List<Integer> subCatIds = getChosenSubCatIds();
        mainCatToSubCatsMap = new TreeMap<>(mapComparator);
        new LoadMainCategoriesLocalSyncIob(new Callback<List<RealmlessMainCategory>>() {
            @Override
            public void onSuccess(List<RealmlessMainCategory> result) {
                if (result != null) {
                    Collections.sort(result, new Comparator<RealmlessMainCategory>() {
                        @Override
                        public int compare(RealmlessMainCategory lhs, RealmlessMainCategory rhs) {
                            return lhs.getName().compareTo(rhs.getName());
                        }
                    });

                    for (final RealmlessMainCategory mainCategory : result) {
                        new LoadSubCategoriesLocalSyncIob(mainCategory.getId(),
                                new Callback<List<RealmlessSubCategory>>() {
                                    @Override
                                    public void onSuccess(List<RealmlessSubCategory> result) {
                                        if (result != null) {
                                            MainCategoryModel categoryModel = MainCategoryModel.from(mainCategory);

                                            // Create the list of subcategories which will be assigned to the main category in a nested list.
                                            List<SubCategoryModel> subCategoryModelList = new ArrayList<SubCategoryModel>(result.size());
                                            for (RealmlessSubCategory sQ : result) {
                                                subCategoryModelList.add(SubCategoryModel.from(sQ));
                                            }
                                            List<SubCategoryModel> selectedSubCategoryList = new ArrayList<>();
                                            if (subCatIds != null) {
                                                for (SubCategoryModel selItem : subCategoryModelList) {
                                                    if (subCatIds.contains(selItem.getId())) {
                                                        selectedSubCategoryList.add(selItem);
                                                    }
                                                }
                                                mainCatToSubCatsMap.put(categoryModel, selectedSubCategoryList);
                                            }
                                            hideLoading();
                                        }
                                    }

                                    @Override
                                    public void onError(String errorMessage) {

                                    }
                                });
                    }
                }
            }

            @Override
            public void onError(String errorMessage) {

            }
        });
    }

    /**
     * Restores the opening-time controls from the parent's config. Each of the seven weekday
     * toggles is checked exactly when its index is in the weekdays list. Both thumbs are placed on
     * a half-hour scale where value = hour * 2, plus 1 for a non-zero minute.
     * getOpeningtimesConfig() must not return null here; both callers check that first.
     */
    private void setupOpeningtimesFilter() {

        openingTimesSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {
            if (thumbIndex == 0) {
                openingTimesMinTv.setText(openingTimesSliderValueToText(value, thumbIndex));
            } else if (thumbIndex == 1) {
                openingTimesMaxTv.setText(openingTimesSliderValueToText(value, thumbIndex));
            } else {
                throw new IllegalArgumentException("too many thumbs");
            }
        });


        OpeningTimesFilterConfig openingTimesFilterConfig = getOpeningtimesConfig();
        List<Integer> gewaehlteWochentage = openingTimesFilterConfig.weekdays();
        // wochentage
        CompoundToggleButton currentCompoundToggleButton = null;
        for (int i = 0; i < 7; i++) {

            // Relies on the first seven children of weekdayContainer being the weekday toggles in
            // index order 0 to 6. A child of any other type fails the cast.
            currentCompoundToggleButton = (CompoundToggleButton) weekdayContainer.getChildAt(i);

            if (gewaehlteWochentage.contains(i)) {
                currentCompoundToggleButton.setChecked(true);
            } else {
                currentCompoundToggleButton.setChecked(false);
            }
        }

        // uhrzeit
        // -1 wenn -- ausgewählt
        if (openingTimesFilterConfig.minHour() != -1) {
            minHour = openingTimesFilterConfig.minHour();
        }
        if (openingTimesFilterConfig.maxHour() != -1) {
            maxHour = openingTimesFilterConfig.maxHour();
        }
        if (openingTimesFilterConfig.minMinute() != -1) {
            minMinute = openingTimesFilterConfig.minMinute();
        }
        if (openingTimesFilterConfig.maxMinute() != -1) {
            maxMinute = openingTimesFilterConfig.maxMinute();
        }

        int minVal, maxVal;

        // Example: 08:30 gives 17, and the defaults 23:30 give 47. Any non-zero minute adds the
        // half step, so a saved minute of 1 from openingTimesSliderValueMinute and a label minute
        // of 30 restore the same value.
        minVal = minHour * 2;
        maxVal = maxHour * 2;
        if (minMinute != 0) {
            minVal += 1;
        }
        if (maxMinute != 0) {
            maxVal += 1;
        }

        openingTimesSlider.getThumb(0).setValue(minVal);
        openingTimesSlider.getThumb(1).setValue(maxVal);

    }

    /**
     * Helper method for getting display values.
     *
     * @param val        value of slider
     * @param thumbIndex index of thumb
     * @return string value for slider
     */
    private CharSequence openingTimesSliderValueToText(int val, int thumbIndex) {
        // Converts a slider value to a time label and, as a side effect, stores the hour and the
        // minute (0 or 30) in the min or max fields for that thumb. Example: 17 gives hour 8 and
        // minute 30, shown as 08:30 Uhr; 0 gives 00:00 Uhr. Any thumb index other than 0 writes
        // the max fields.
        int hour, minute;
        hour = val / 2;
        minute = (val % 2 == 0 ? 0 : 30);

        if (thumbIndex == 0) {
            minHour = hour;
            minMinute = (val % 2 == 0 ? 0 : 30);
        } else {
            maxHour = hour;
            maxMinute = (val % 2 == 0 ? 0 : 30);
        }

        String hourStr = "";
        if (hour < 10) {
            hourStr = "0" + hour;
        } else {
            hourStr = "" + hour;
        }

        String minStr = "";
        minStr = (minute == 0 ? "00" : "30");

        return String.format(Locale.GERMANY, "%s:%s Uhr", hourStr, minStr);
    }

    /**
     * Helper method for getting hour value for opening times config.
     *
     * @param val value of slider
     * @return integer value hour of day
     */
    private int openingTimesSliderValueHour(int val) {
        // Reverses the hour part of the slider scale: 17 gives 8. The result is the hour stored in
        // the new OpeningTimesFilterConfig.
        return val / 2;
    }

    /**
     * Helper method for getting minute value for opening times config.
     *
     * @param val value of slider
     * @return 0 for a full hour, 1 for a half hour
     */
    private int openingTimesSliderValueMinute(int val) {
        // The config stores the half hour as 1 rather than 30. setupOpeningtimesFilter treats any
        // non-zero minute as the half step, so this restores correctly.
        return (val % 2 == 0 ? 0 : 1);
    }

    /**
     * Filters the items held in the config and reports the outcome to the host; nothing happens
     * until catCompleted is true. For MAP, POIs and overlays are filtered as separate lists. For
     * POI_LIST, one mixed list is filtered and its entries are split into POI and overlay ids by
     * type. An item is kept when its type toggle is on, it lies in the distance range and at least
     * one of its sub category ids is selected. If the open-only filter is on and opening times
     * have arrived, its live opening time must also have class code 1 or 4.
     */
    private void filterPoiOrOverlay() {
        List<RealmlessPoi> resultPois = new ArrayList<RealmlessPoi>();
        List<OverlaxDetailedPm> resultOverlays = new ArrayList<OverlaxDetailedPm>();

        if (catCompleted) {
            if (getConfig().parent() == MAP) {
                List<Integer> selectedSubCatId = new ArrayList<>();

                if (getConfig().mapAndArConfig().mainCategoryId() != -1) {

                    // The checked ids come from whichever picker setupCatFilter built: mAdapter
                    // for a set main category, adapter for the grouped list.
                    selectedSubCatId = new ArrayList<>(mAdapter.getCheckedSubCatIds());
                    Log.d(TAG, "selectedsubcatid size: " + selectedSubCatId.size());
                } else {
                    selectedSubCatId = new ArrayList<>(adapter.getCheckedSubCatIds());
                }
                // A max thumb at the slider's upper bound skips the maximum check, and a min thumb
                // at 0 skips the minimum check, so that pair means no distance limit.
                int rangeMaxValue = distanceSlider.getThumb(1).getMax();
                boolean openNowFilter = (Check.liveOpeningTimes() && openingTimesFilter.isChecked());

                // Uses the location from LocationHelper and falls back to the config's
                // userLocation when that is null.
                Location onError = LocationHelper.INSTANCE.getLocation(1800, 4 * 3600);
                if (onError == null) {
                    onError = getConfig().mapAndArConfig().userLocation();
                }

                // Check if current location was obtained and display error if necessary
                SparseIntArray distancesForAreaFilter = new SparseIntArray(getConfig().allPois().size() + getConfig().allOverlays().size());
                // Without any location no distances are computed. If a permission request is still
                // open, the method returns without reporting. Otherwise both thumbs are reset to 0
                // and to the slider maximum, and filtering continues with no distance limit.
                // SparseIntArray.get then returns 0 for every id, which passes because both range
                // checks are off.
                if (onError == null) {
                    if (requestingLocationPermission) {
                        return;
                    }
                    Log.w(TAG, "no location available");
                    boolean error = false;
                    if (distanceSlider.getThumb(0).getValue() != 0) {
                        distanceSlider.getThumb(0).setValue(0);
                        error = true;
                    }

                    if (distanceSlider.getThumb(1).getValue() != rangeMaxValue) {
                        distanceSlider.getThumb(1).setValue(rangeMaxValue);
                        error = true;
                    }
                    if (error) {
                        // The notice appears only if a thumb actually moved; a slider that already
                        // spanned the full range gives no message.
                        showNotice(getString(R.string.all_error_no_location_found));
                    }
                } else {

                    // Distances are truncated to whole metres and keyed by item id. Overlays
                    // without a start location get no entry, so they read as distance 0 below,
                    // which fails any minimum above 0 m.
                    for (final RealmlessPoi obj : getConfig().allPois()) {
                        final float[] result = new float[1];
                        Location.distanceBetween(obj.getLatitude(), obj.getLongitude(), onError.getLatitude(), onError.getLongitude(), result);
                        distancesForAreaFilter.put(obj.getId(), (int) result[0]);
                    }

                    for (final OverlaxDetailedPm obj : getConfig().allOverlays()) {
                        if (obj.startLocation() != null) {
                            final float[] result = new float[1];
                            Location overlayStartLocation = obj.startLocation();
                            Location.distanceBetween(overlayStartLocation.getLatitude(), overlayStartLocation.getLongitude(), onError.getLatitude(), onError.getLongitude(), result);
                            distancesForAreaFilter.put(obj.id(), (int) result[0]);
                        }
                    }
                }

                // Converts the thumb values to metres on the same scale as
                // distanceSliderValueToMeter: 5 gives 500 m and 13 gives 3000 m.
                int radMinVal = distanceSlider.getThumb(0).getValue();
                float radMinF = 0f;
                if (radMinVal <= 10) {
                    radMinF = (radMinVal * 100f);
                } else {
                    radMinF = ((radMinVal - 10) * 1000f);
                }

                int radMaxVal = distanceSlider.getThumb(1).getValue();
                float radMaxF = 0f;
                if (radMaxVal <= 10) {
                    radMaxF = (radMaxVal * 100f);
                } else {
                    radMaxF = ((radMaxVal - 10) * 1000f);
                }


                if (checkedObjects) {
                    // radius & category
                    if (getConfig().allPois().size() > 0) {
                        for (RealmlessPoi ro : getConfig().allPois()) {
                            int compareDistance = distancesForAreaFilter.get(ro.getId());
                            // An item is kept unless a minimum is set and it is closer than
                            // radMinF, or a maximum is set and it is farther than radMaxF;
                            // distances exactly on a bound pass. Example: thumbs 5 and 13 keep
                            // items from 500 m to 3000 m.
                            if (!((radMinVal != 0 && compareDistance < radMinF) || (radMaxVal != rangeMaxValue && compareDistance > radMaxF))) {
                                List<RealmlessSubCategoryId> poiIds = ro.getSubCategoryIds();
                                for (int i = 0; i < poiIds.size(); i++) {

                                    // One matching sub category is enough. The contains check
                                    // stops a POI with several matching sub categories from being
                                    // added more than once.
                                    if (selectedSubCatId.contains(poiIds.get(i).getId())) {
                                        // With the open-only filter on, a POI with no live
                                        // opening-time entry is dropped, and one with an entry is
                                        // kept only for class code 1 or 4. If openingTimes is
                                        // still null, the open-only filter is ignored.
                                        if (openNowFilter && openingTimes != null) {
                                            LiveOpeningTime lot = openingTimes.get(ro.getId());
                                            if (lot != null) {
                                                if (lot.getClassCode() == 1 || lot.getClassCode() == 4) {
                                                    if (!resultPois.contains(ro)) {
                                                        resultPois.add(ro);
                                                    }
                                                }
                                            }
                                        } else {
                                            if (!resultPois.contains(ro)) {
                                                resultPois.add(ro);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        Log.d(TAG, "allPois size:" + getConfig().allPois().size());
                    }
                }

                if (checkedOverlays) {
                    if (getConfig().allOverlays().size() > 0) {
                        for (OverlaxDetailedPm rov : getConfig().allOverlays()) {


                            int compareDistance = distancesForAreaFilter.get(rov.id());
                            // Same range test as for POIs, written as an early continue.
                            if ((radMinVal != 0 && compareDistance < radMinF) || (radMaxVal != rangeMaxValue && compareDistance > radMaxF)) {
                                continue;
                            }
                            List<Integer> overlayIds = rov.subCategoryIdList();
                            for (int i = 0; i < overlayIds.size(); i++) {

                                if (selectedSubCatId.contains(overlayIds.get(i))) {
                                    if (openNowFilter && openingTimes != null) {
                                        LiveOpeningTime lot = openingTimes.get(rov.id());
                                        if (lot != null) {
                                            if (lot.getClassCode() == 1 || lot.getClassCode() == 4) {
                                                if (!resultOverlays.contains(rov)) {
                                                    resultOverlays.add(rov);
                                                }
                                            }
                                        }
                                    } else {
                                        if (!resultOverlays.contains(rov)) {
                                            resultOverlays.add(rov);
                                        }
                                    }
                                }
                            }

                        }
                    } else {
                        Log.d(TAG, "allOverlays size:" + getConfig().allOverlays().size());
                    }
                }

                // With live opening times on, the chosen weekdays and the slider range go back to
                // the host as an OpeningTimesFilterConfig inside the new map config.
                if (Check.liveOpeningTimes()) {
                    List<Integer> weekdays = new ArrayList<>();

                    CompoundToggleButton currentWeekDay = null;
                    // Weekdays are read back by position from weekdayContainer, giving the same
                    // indices 0 to 6 that setupFilter uses.
                    for (int i = 0; i < 7; i++) {
                        currentWeekDay = (CompoundToggleButton) weekdayContainer.getChildAt(i);
                        if (currentWeekDay.isChecked()) {
                            weekdays.add(i);
                        }
                    }
                    // new opening times config with retrieved times and return to activity
                    List<Integer> addedPois = new ArrayList<>();
                    for (RealmlessPoi rp : resultPois) {
                        addedPois.add(rp.getId());
                    }
                    List<Integer> addedOverlays = new ArrayList<>();
                    for (OverlaxDetailedPm rov : resultOverlays) {
                        addedOverlays.add(rov.id());
                    }
                    // Hours are stored as value / 2 and minutes as 0 or 1, so 17 becomes hour 8
                    // and minute 1.
                    OpeningTimesFilterConfig openingTimesFilterConfig = OpeningTimesFilterConfig.builder()
                            .minHour(openingTimesSliderValueHour(openingTimesSlider.getThumb(0).getValue()))
                            .minMinute(openingTimesSliderValueMinute(openingTimesSlider.getThumb(0).getValue()))
                            .maxHour(openingTimesSliderValueHour(openingTimesSlider.getThumb(1).getValue()))
                            .maxMinute(openingTimesSliderValueMinute(openingTimesSlider.getThumb(1).getValue()))
                            .weekdays(weekdays)
                            .build();


                    Log.d(TAG, "radMin: " + distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()));
                    Log.d(TAG, "radMax: " + distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()));
                    // The new config carries the kept ids, the sub category selection, the toggles
                    // as hide flags and the radius in metres, so reopening the filter with it
                    // restores the same controls. respectSelection, poiQty, overlayQty and
                    // defectQty are set to fixed values.
                    MapAndArConfig newConfig = MapAndArConfig.builder()
                            .mainCategoryId(getConfig().mapAndArConfig().mainCategoryId())
                            .respectSelection(false)
                            .poiQty(2)
                            .overlayQty(2)
                            .defectQty(0)
                            .chosenPoiIds(addedPois)
                            .chosenOverlayIds(addedOverlays)
                            .hidePOIs(!checkedObjects)
                            .hideOverlays(!checkedOverlays)
                            .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                            .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                            .chosenSubCategoryIds(selectedSubCatId)
                            .openingTimesFilterConfig(openingTimesFilterConfig)
                            .onlyOpenPois(openingTimesFilter.isChecked())
                            .build();

                    // Reports -1 with the no-entries message when both type toggles are off, and
                    // -1 with the no-categories message when no sub category is checked. Otherwise
                    // it reports 1, including when no item passed the filter.
                    if (!checkedObjects && !checkedOverlays) {
                        // Empty list if nothing checked for show.
                        onButtonPressed(-1, getConfig().parent(),
                                newConfig,
                                resultPois, resultOverlays, null, null, null, R.string.map_error_no_entries);
                    } else {
                        if (selectedSubCatId.size() < 1) {
                            onButtonPressed(-1, getConfig().parent(),
                                    newConfig,
                                    resultPois, resultOverlays, null, null, null, R.string.map_error_no_cats);
                        } else {
                            onButtonPressed(1, getConfig().parent(),
                                    newConfig, resultPois, resultOverlays, null, null, null, -1);
                        }

                    }

                } else {
                    // Without live opening times no opening-times config is attached, and
                    // onlyOpenPois is stored as false.
                    List<Integer> addedPois = new ArrayList<>();
                    for (RealmlessPoi rp : resultPois) {
                        addedPois.add(rp.getId());
                    }
                    List<Integer> addedOverlays = new ArrayList<>();
                    for (OverlaxDetailedPm rov : resultOverlays) {
                        addedOverlays.add(rov.id());
                    }
                    MapAndArConfig newConfig = MapAndArConfig.builder()
                            .mainCategoryId(getConfig().mapAndArConfig().mainCategoryId())
                            .respectSelection(false)
                            .poiQty(2)
                            .overlayQty(2)
                            .defectQty(0)
                            .chosenPoiIds(addedPois)
                            .chosenOverlayIds(addedOverlays)
                            .hidePOIs(!checkedObjects)
                            .hideOverlays(!checkedOverlays)
                            .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                            .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                            .chosenSubCategoryIds(selectedSubCatId)
                            .onlyOpenPois(false)
                            .build();
                    // Checks run in this order: both toggles off, no sub category checked, then no
                    // POI or overlay left. Each gives -1 with its message; otherwise the result is
                    // 1.
                    if (!checkedObjects && !checkedOverlays) {
                        onButtonPressed(-1, getConfig().parent(),
                                newConfig,
                                resultPois, resultOverlays, null, null, null, R.string.map_error_no_entries);
                    } else {
                        if (selectedSubCatId.size() < 1) {
                            onButtonPressed(-1, getConfig().parent(),
                                    newConfig,
                                    resultPois, resultOverlays, null, null, null, R.string.map_error_no_cats);
                        } else if (resultPois.size() == 0 && resultOverlays.size() == 0) {
                            onButtonPressed(-1, getConfig().parent(),
                                    newConfig,
                                    resultPois, resultOverlays, null, null, null, R.string.map_error_no_entries);
                        } else {
                            onButtonPressed(1, getConfig().parent(),
                                    newConfig, resultPois, resultOverlays, null, null, null, -1);
                        }
                    }
                }

            } else if (getConfig().parent() == POI_LIST) {
                // Results go back through the PoiListConfig and mixed-list arguments, with the map
                // config and the separate POI and overlay lists passed as null.
                List<PoiOrOverlaxPm> pOO = new ArrayList<PoiOrOverlaxPm>();

                List<Integer> selectedSubCatId = new ArrayList<>();

                if (getConfig().poiListConfig().mainCategoryId() != -1) {

                    selectedSubCatId = new ArrayList<>(mAdapter.getCheckedSubCatIds());
                    Log.d(TAG, "selectedsubcatid size: " + selectedSubCatId.size());
                } else {
                    selectedSubCatId = new ArrayList<>(adapter.getCheckedSubCatIds());
                }
                int rangeMaxValue = distanceSlider.getThumb(1).getMax();
                boolean openNowFilter = (Check.liveOpeningTimes() && openingTimesFilter.isChecked());
                Location onError = LocationHelper.INSTANCE.getLocation(1800, 4 * 3600);
                if (onError == null && getConfig().mapAndArConfig() != null) {
                    // Falls back to mapAndArConfig for the POI list parent when
                    // getConfig().mapAndArConfig() is set.
                    onError = getConfig().mapAndArConfig().userLocation();
                }

                // Check if current location was obtained and display error if necessary
                SparseIntArray distancesForAreaFilter = new SparseIntArray(getConfig().poisOrOverlays().size());
                if (onError == null) {
                    if (requestingLocationPermission) {
                        return;
                    }
                    Log.w(TAG, "no location available");
                    boolean error = false;
                    if (distanceSlider.getThumb(0).getValue() != 0) {
                        distanceSlider.getThumb(0).setValue(0);
                        error = true;
                    }

                    if (distanceSlider.getThumb(1).getValue() != rangeMaxValue) {
                        distanceSlider.getThumb(1).setValue(rangeMaxValue);
                        error = true;
                    }
                    if (error) {
                        showNotice(getString(R.string.all_error_no_location_found));
                    }
                } else {

                    // Only entries with a primary location get a distance; distanceTo gives metres
                    // and the cast drops the fraction.
                    for (final PoiOrOverlaxPm obj : getConfig().poisOrOverlays()) {
                        if (obj.primaryLocation() != null) {
                            int distance = (int) obj.primaryLocation().distanceTo(onError);
                            distancesForAreaFilter.put(obj.id(), distance);
                        }
                    }
                }


                int radMinVal = distanceSlider.getThumb(0).getValue();
                float radMinF = 0f;
                if (radMinVal <= 10) {
                    radMinF = (radMinVal * 100f);
                } else {
                    radMinF = ((radMinVal - 10) * 1000f);
                }

                int radMaxVal = distanceSlider.getThumb(1).getValue();
                float radMaxF = 0f;
                if (radMaxVal <= 10) {
                    radMaxF = (radMaxVal * 100f);
                } else {
                    radMaxF = ((radMaxVal - 10) * 1000f);
                }

                if (getConfig().poisOrOverlays().size() > 0) {
                    for (PoiOrOverlaxPm abstractPoiOrOverlay : getConfig().poisOrOverlays()) {

                        // Entries are typed by class. PoixPm counts as an object and OverlaxPm2 as
                        // an overlay, each only while its toggle is on, and any other subtype is
                        // always skipped.
                        if (!((checkedObjects && abstractPoiOrOverlay instanceof PoixPm) || (checkedOverlays && abstractPoiOrOverlay instanceof OverlaxPm2))) {
                            continue;
                        }

                        // Entries without a primary location have no stored distance, so they read
                        // as 0 here.
                        int compareDistance = distancesForAreaFilter.get(abstractPoiOrOverlay.id());
                        if ((radMinVal != 0 && compareDistance < radMinF) || (radMaxVal != rangeMaxValue && compareDistance > radMaxF)) {
                            continue;
                        }

                        List<Integer> categoryIds = abstractPoiOrOverlay.subCategoryIdList();
                        // check the sub categories of the current entry against the selected ones
                        for (int i = 0; i < categoryIds.size(); i++) {
                            if (selectedSubCatId.contains(categoryIds.get(i))) {


                                // Same open-only rule as on the map: an opening-time entry with
                                // class code 1 or 4 is required, and the rule is ignored until
                                // opening times have loaded.
                                if (openNowFilter && openingTimes != null) {
                                    LiveOpeningTime lot = openingTimes.get(abstractPoiOrOverlay.id());
                                    if (lot != null) {
                                        if (lot.getClassCode() == 1 || lot.getClassCode() == 4) {
                                            if (!pOO.contains(abstractPoiOrOverlay)) {
                                                pOO.add(abstractPoiOrOverlay);
                                            }
                                        }
                                    }
                                } else {
                                    if (!pOO.contains(abstractPoiOrOverlay)) {
                                        pOO.add(abstractPoiOrOverlay);
                                    }
                                }
                            }
                        }

                    }
                } else {
                    Log.d(TAG, "allPOOs size:" + getConfig().poisOrOverlays().size());
                }


                if (Check.liveOpeningTimes()) {
                    Log.d(TAG, "im if -> gib opening times mit");
                    List<Integer> weekdays = new ArrayList<>();

                    CompoundToggleButton currentWeekDay = null;
                    for (int i = 0; i < 7; i++) {
                        currentWeekDay = (CompoundToggleButton) weekdayContainer.getChildAt(i);
                        if (currentWeekDay.isChecked()) {
                            weekdays.add(i);
                        }
                    }
                    // new opening times config with retrieved times and return to activity
                    List<Integer> addedPois = new ArrayList<>();
                    List<Integer> addedOverlays = new ArrayList<>();
                    // The kept entries are split back into POI ids and overlay ids by class for
                    // the new list config.
                    for (PoiOrOverlaxPm abstractPoiOrOverlay : pOO) {
                        if (abstractPoiOrOverlay instanceof PoixPm) {
                            addedPois.add(abstractPoiOrOverlay.id());
                        } else if (abstractPoiOrOverlay instanceof OverlaxPm2) {
                            addedOverlays.add(abstractPoiOrOverlay.id());
                        }
                    }
                    OpeningTimesFilterConfig openingTimesFilterConfig = OpeningTimesFilterConfig.builder()
                            .minHour(openingTimesSliderValueHour(openingTimesSlider.getThumb(0).getValue()))
                            .minMinute(openingTimesSliderValueMinute(openingTimesSlider.getThumb(0).getValue()))
                            .maxHour(openingTimesSliderValueHour(openingTimesSlider.getThumb(1).getValue()))
                            .maxMinute(openingTimesSliderValueMinute(openingTimesSlider.getThumb(1).getValue()))
                            .weekdays(weekdays)
                            .build();
                    PoiListConfig newConfig = PoiListConfig.builder()
                            .mainCategoryId(getConfig().poiListConfig().mainCategoryId())
                            .chosenPoiIds(addedPois)
                            .chosenOverlayIds(addedOverlays)
                            .hidePOIs(!checkedObjects)
                            .hideOverlays(!checkedOverlays)
                            .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                            .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                            .chosenSubCategoryIds(selectedSubCatId)
                            .openingTimesFilterConfig(openingTimesFilterConfig)
                            .onlyOpenPois(openingTimesFilter.isChecked())
                            .build();

                    // Checks run in this order: both toggles off, no sub category checked, then an
                    // empty result. Each gives -1 with its message; otherwise the result is 1 with
                    // the filtered list.
                    if (!checkedObjects && !checkedOverlays) {
                        onButtonPressed(-1, getConfig().parent(),
                                null,
                                null, null, null, newConfig, pOO, R.string.map_error_no_entries);
                    } else {
                        if (selectedSubCatId.size() < 1) {
                            onButtonPressed(-1, getConfig().parent(),
                                    null,
                                    null, null, null, newConfig, pOO, R.string.map_error_no_cats);
                        } else {
                            if (pOO.size() == 0) {
                                onButtonPressed(-1, getConfig().parent(),
                                        null,
                                        null, null, null, newConfig, pOO, R.string.map_error_no_entries);
                            } else {
                                onButtonPressed(1, getConfig().parent(),
                                        null, null, null, null, newConfig, pOO, -1);
                            }
                        }

                    }
                } else {
                    Log.d(TAG, "im else -> all data size: " + getConfig().poisOrOverlays().size());
                    Log.d(TAG, "im else -> pOO size: " + pOO.size());
                    Log.d(TAG, "hide Pois: " + !checkedObjects);
                    Log.d(TAG, "hide Overlays: " + !checkedOverlays);
                    List<Integer> addedPois = new ArrayList<>();
                    List<Integer> addedOverlays = new ArrayList<>();
                    for (PoiOrOverlaxPm abstractPoiOrOverlay : pOO) {
                        if (abstractPoiOrOverlay instanceof PoixPm) {
                            addedPois.add(abstractPoiOrOverlay.id());
                        } else if (abstractPoiOrOverlay instanceof OverlaxPm2) {
                            addedOverlays.add(abstractPoiOrOverlay.id());
                        }
                    }
                    // Without live opening times the list config gets no opening-times config, and
                    // onlyOpenPois is false.
                    PoiListConfig newConfig = PoiListConfig.builder()
                            .mainCategoryId(getConfig().poiListConfig().mainCategoryId())
                            .chosenPoiIds(addedPois)
                            .chosenOverlayIds(addedOverlays)
                            .hidePOIs(!checkedObjects)
                            .hideOverlays(!checkedOverlays)
                            .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                            .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                            .chosenSubCategoryIds(selectedSubCatId)
                            .onlyOpenPois(false)
                            .build();
                    if (!checkedObjects && !checkedOverlays) {

                        onButtonPressed(-1, getConfig().parent(),
                                null,
                                null, null, null, newConfig, pOO, R.string.map_error_no_entries);
                    } else {
                        if (selectedSubCatId.size() < 1) {
                            onButtonPressed(-1, getConfig().parent(),
                                    null,
                                    null, null, null, newConfig, pOO, R.string.map_error_no_cats);

                        } else {
                            if (pOO.size() == 0) {
                                onButtonPressed(-1, getConfig().parent(),
                                        null,
                                        null, null, null, newConfig, pOO, R.string.map_error_no_entries);
                            } else {
                                onButtonPressed(1, getConfig().parent(),
                                        null,
                                        null, null, null, newConfig, pOO, -1);
                            }
                        }

                    }
                }

            }
        }

    }

    /**
     * Filters the config's defects by distance only and reports them, for MAP with a non-zero
     * defectQty. With the objects toggle off, or no defect in range, it reports -1 with the
     * no-entries message and a config with defectQty 3. Otherwise it reports 1 with the defects
     * and a config with defectQty 2 listing their ids. Categories and opening times play no part
     * here.
     */
    private void filterDefects() {
        // check whether defects exist
        if (getConfig().allDefects()!=null&&getConfig().allDefects().size()>0) {
            if (getConfig().parent() == MAP) {

                // anzeigeliste für kartenansicht
                List<Defect> resultDefects = new ArrayList<Defect>();

                // wenn schäden überhaupt angezeigt werden sollen
                if (getConfig().mapAndArConfig().defectQty() != 0) {

                    if (checkedObjects) {
                        // Same location fallback and no-location handling as filterPoiOrOverlay:
                        // without a location the thumbs are reset, and every defect passes the
                        // range test.
                        int rangeMaxValue = distanceSlider.getThumb(1).getMax();
                        Location onError = LocationHelper.INSTANCE.getLocation(1800, 4 * 3600);
                        if (onError == null) {
                            onError = getConfig().mapAndArConfig().userLocation();
                        }

                        // Check if current location was obtained and display error if necessary
                        SparseIntArray distancesForAreaFilter = new SparseIntArray(getConfig().allDefects().size());
                        if (onError == null) {
                            if (requestingLocationPermission) {
                                return;
                            }
                            Log.w(TAG, "no location available");
                            boolean error = false;
                            if (distanceSlider.getThumb(0).getValue() != 0) {
                                distanceSlider.getThumb(0).setValue(0);
                                error = true;
                            }

                            if (distanceSlider.getThumb(1).getValue() != rangeMaxValue) {
                                distanceSlider.getThumb(1).setValue(rangeMaxValue);
                                error = true;
                            }
                            if (error) {
                                showNotice(getString(R.string.all_error_no_location_found));
                            }
                        } else {

                            for (final Defect obj : getConfig().allDefects()) {
                                final float[] result = new float[1];
                                Location.distanceBetween(obj.getLatitude(), obj.getLongitude(), onError.getLatitude(), onError.getLongitude(), result);
                                distancesForAreaFilter.put(obj.getId(), (int) result[0]);
                            }
                        }

                        int radMinVal = distanceSlider.getThumb(0).getValue();
                        float radMinF = 0f;
                        if (radMinVal <= 10) {
                            radMinF = (radMinVal * 100f);
                        } else {
                            radMinF = ((radMinVal - 10) * 1000f);
                        }
                        int radMaxVal = distanceSlider.getThumb(1).getValue();
                        float radMaxF = 0f;
                        if (radMaxVal <= 10) {
                            radMaxF = (radMaxVal * 100f);
                        } else {
                            radMaxF = ((radMaxVal - 10) * 1000f);
                        }

                        for (Defect defectModel : getConfig().allDefects()) {
                            int compareDistance = distancesForAreaFilter.get(defectModel.getId());
                            if ((radMinVal != 0 && compareDistance < radMinF) || (radMaxVal != rangeMaxValue && compareDistance > radMaxF)) {
                                continue;
                            }
                            if (!resultDefects.contains(defectModel)) {
                                resultDefects.add(defectModel);
                            }

                        }
                        // An empty result also shows the fragment's own empty view, besides
                        // reporting the error to the host.
                        if (resultDefects.isEmpty()) {
                            showEmptyView(R.string.defect_list_error_no_entries);
                            MapAndArConfig newConfig = MapAndArConfig.builder()
                                    .mainCategoryId(getConfig().mapAndArConfig().mainCategoryId())
                                    .mainCategoryTitle(getConfig().mapAndArConfig().mainCategoryTitle())
                                    .respectSelection(false)
                                    .defectQty(3)
                                    .hidePOIs(!checkedObjects)
                                    .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                                    .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                                    .build();
                            onButtonPressed(-1, getConfig().parent(), newConfig, null, null, resultDefects, null, null, R.string.defect_list_error_no_entries);
                        } else {
                            List<Integer> addedPois = new ArrayList<>();
                            for (Defect defect : resultDefects) {
                                addedPois.add(defect.getId());
                            }

                            MapAndArConfig newConfig = MapAndArConfig.builder()
                                    .mainCategoryId(getConfig().mapAndArConfig().mainCategoryId())
                                    .mainCategoryTitle(getConfig().mapAndArConfig().mainCategoryTitle())
                                    .respectSelection(false)
                                    .defectQty(2)
                                    .chosenDefectIds(addedPois)
                                    .hidePOIs(!checkedObjects)
                                    .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                                    .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                                    .build();
                            onButtonPressed(1, getConfig().parent(), newConfig, null, null, resultDefects, null, null, -1);
                        }
                    } else {
                        Log.d(TAG, "objects nicht gecheckt -> nichts mehr angezeigt");
                        MapAndArConfig newConfig = MapAndArConfig.builder()
                                .mainCategoryId(getConfig().mapAndArConfig().mainCategoryId())
                                .mainCategoryTitle(getConfig().mapAndArConfig().mainCategoryTitle())
                                .respectSelection(false)
                                .defectQty(3)
                                .hidePOIs(!checkedObjects)
                                .radiusMin(distanceSliderValueToMeter(distanceSlider.getThumb(0).getValue()))
                                .radiusMax(distanceSliderValueToMeter(distanceSlider.getThumb(1).getValue()))
                                .build();
                        onButtonPressed(-1, getConfig().parent(), newConfig, null, null, resultDefects, null, null, R.string.defect_list_error_no_entries);
                    }


                }

            }

        }
    }

    /**
     * The single exit to the host: it forwards every argument unchanged and drops the call while
     * no listener is attached.
     */
    private void onButtonPressed(int code, int parent, MapAndArConfig config, List<RealmlessPoi> pois, List<OverlaxDetailedPm> overlays, List<Defect> defects, PoiListConfig poiListConfig, List<PoiOrOverlaxPm> poiOrOverlaxPm2, int message) {
        if (mListener != null) {
            mListener.onFragmentInteraction(code, parent, config, pois, overlays, defects, poiListConfig, poiOrOverlaxPm2, message);
        }
    }

    /**
     * The host context must implement OnFragmentInteractionListener; attaching to any other
     * context throws.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Clearing the listener stops results from reaching a detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Receives the result of the remote opening-times job; the payload is cast to
     * WrappedLiveOpeningTimes. Each call replaces openingTimes with a new array keyed by POI id,
     * and a later entry with the same id overwrites an earlier one.
     */
    @SuppressWarnings("UnusedDeclaration") // greenrobot EventBus style.
    public void onEventMainThread(LoadingLiveOpeningTimesCompletedEvent e) {
        List<LiveOpeningTime> resultList = ((WrappedLiveOpeningTimes) e.getPayload()).getItems();

        openingTimes = new SparseArray<>(resultList.size());
        for (LiveOpeningTime res : resultList) {
            openingTimes.put(res.getPoiId(), res);
        }
    }

    /**
     * Callback interface that all activities using this fragment must implement.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Called when the fragment is cancelled, encounters an error or to indicate success.
         *
         * @param state       -1 for error, 0 for cancel, 1 for success
         * @param parent      calling view, MAP or POI_LIST
         * @param conf        the given configuration
         * @param poi         list of assigned pois or null
         * @param overlays    list of assigned overlays or null
         * @param defects     list of assigned defects or null
         * @param poiConfig   basic info for poi or overlay list
         * @param alldata     list of poi/overlay objects or null
         * @param errorString id for error message or -1
         */
        void onFragmentInteraction(int state, int parent, MapAndArConfig conf, List<RealmlessPoi> poi, List<OverlaxDetailedPm> overlays, List<Defect> defects, PoiListConfig poiConfig, List<PoiOrOverlaxPm> alldata, int errorString);
    }

    /**
     * Asks for the fine and coarse location permissions with the same rationale and denial text as
     * confirmFilter. On a grant it reads a location into myLocation, and a SecurityException is
     * logged instead of propagating.
     */
    private void activateLocationServices() {
        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION,
                                android.Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale(PermissionHelper.Rationals.mapLocation)
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte " +
                        "anzuzeigen und Ihnen Objekte in Ihrer Nähe zu zeigen.")
                .callback(granted -> {
                    setGrantedFetchLocation(false);
                    if (granted) {
                        try {
                            myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
                        } catch (SecurityException e) {
                            Log.e("SECURITY", e.toString());
                        }
                    }
                }).build().submit();
    }

    /**
     * Returns the main category id of the parent's config, or -1 for an unknown parent, which
     * setupCatFilter treats as all categories. As a side effect it stores that config in
     * mapAndArConfig or poiListConfig; the getters below do the same.
     */
    private int getMainCatId() {
        int mainCatId;

        if(getConfig().parent() ==MAP){
            mapAndArConfig = getConfig().mapAndArConfig();
            mainCatId =  mapAndArConfig.mainCategoryId();
        }else if(getConfig().parent() ==POI_LIST){
            poiListConfig = getConfig().poiListConfig();
            mainCatId = poiListConfig.mainCategoryId();
        }else{
            mainCatId = -1;
        }

        return mainCatId;
    }

    /**
     * Returns whatever the config holds, which may be null; both data loaders check for that. An
     * unknown parent yields an empty list.
     */
    private List<Integer> getChosenSubCatIds() {
        List<Integer> chosenSubCatIds = new ArrayList<>();

        if(getConfig().parent() ==MAP){
            mapAndArConfig = getConfig().mapAndArConfig();
            chosenSubCatIds =  mapAndArConfig.chosenSubCategoryIds();
        }else if(getConfig().parent() ==POI_LIST){
            poiListConfig = getConfig().poiListConfig();
            chosenSubCatIds = poiListConfig.chosenSubCategoryIds();
        }

        return chosenSubCatIds;
    }

    /**
     * The radius in metres, or -1 for an unknown parent. setupDistanceFilter turns any negative
     * value into the maximum view radius.
     */
    private int getRadiusMin() {
        int radMin = -1;

        if (getConfig().parent()==MAP) {
            mapAndArConfig = getConfig().mapAndArConfig();
            radMin =  mapAndArConfig.radiusMin();
        } else if (getConfig().parent()==POI_LIST) {
            poiListConfig = getConfig().poiListConfig();
            radMin =  poiListConfig.radiusMin();
        } else {
            radMin = -1;
        }
        Log.d(TAG, "return radMin:" + radMin);
        return radMin;
    }

    /**
     * Same lookup as getRadiusMin for the max radius; -1 likewise maps to the maximum.
     */
    private int getRadiusMax() {
        int radMax = -1;

        if (getConfig().parent() ==MAP) {
            mapAndArConfig = getConfig().mapAndArConfig();
            radMax =  mapAndArConfig.radiusMax();
        } else if (getConfig().parent()==POI_LIST) {
            poiListConfig = getConfig().poiListConfig();
            radMax =  poiListConfig.radiusMax();
        } else {
            radMax = -1;
        }
        Log.d(TAG, "return radMax:" + radMax);
        return radMax;
    }

    /**
     * Null for an unknown parent or when the config has no opening-times config.
     * setupOpeningtimesFilter is only reached after its callers have checked for null.
     */
    private OpeningTimesFilterConfig getOpeningtimesConfig() {
        if(getConfig().parent() ==MAP){
            mapAndArConfig = getConfig().mapAndArConfig();
            return mapAndArConfig.openingTimesFilterConfig();
        }else if(getConfig().parent()==POI_LIST){
            poiListConfig = getConfig().poiListConfig();
            return poiListConfig.openingTimesFilterConfig();
        }
        return null;
    }

    /**
     * Only the map config carries a defect quantity; the POI list always counts as 0, so it never
     * enters defect mode.
     */
    private int getDefectQuantity() {
        int defectQuantity = 0;

        if(getConfig().parent()==MAP){
            mapAndArConfig = getConfig().mapAndArConfig();
            defectQuantity = mapAndArConfig.defectQty();
            Log.d(TAG, "defect qty config = " + defectQuantity);

        }else{
            defectQuantity =0;
        }


        return defectQuantity;
    }


}
