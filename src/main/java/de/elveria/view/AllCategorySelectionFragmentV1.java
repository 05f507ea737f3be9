/*
 * Lets the user choose sub-categories, a distance radius, an only-open switch, a search term and
 * optionally weekdays and a time range, then hands the selection on as a POI list, map or AR
 * request over the EventBus. onCreateView reads the stored radius and starts the location lookup.
 * onActivityCreated configures the controls and then loads categories in the background into a
 * name-sorted TreeMap. Back on the main thread it builds the adapter and enables the done button.
 * forwardToTarget, reached from the done button or the keyboard search action, reads the adapter,
 * the switches and the fields minHour/maxHour/minMinute/maxMinute to build the outgoing config.
 */
package de.elveria.view;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;

import com.arasthel.asyncjob.AsyncJob;

import de.elveria.R;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadMainCategoriesLocalSyncIob;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.selection.MainCategoryModel;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.LocationHelper;
import de.elveria.util.Util;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.AllCategorySelectionPrefs;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.adapter.AllCategorySelectionAdapterV1;
import de.elveria.view.ui.CompoundToggleButton;
import de.elveria.view.ui.MultiSlider;
import de.elveria.view.ui.RangeSlider;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import org.slf4j.LoggerFactory;

/**
 * The view fields are package-private rather than private so the generated ViewInjector in the
 * same package can assign and clear them.
 */
public class AllCategorySelectionFragmentV1 extends AbsBaseFragment<AllCategorySelectionConfig> implements AllCategorySelectionFragment {

    public static final String TAG = "AllCatSelFgmt";

    TextView            titleTv;

    RangeSlider         distanceRangeSlider;

    EditText            searchEt;

    ExpandableListView  expandableListView;

    SwitchCompat        onlyOpenSwitch;

    ProgressBar         progressbar;

    Button              doneButton;

    // optischen openingtimes Filter
    LinearLayout            weekdayLayout;

    CompoundToggleButton    buttonMonday;

    CompoundToggleButton    buttonTuesday;

    CompoundToggleButton    buttonWednesday;

    CompoundToggleButton    buttonThursday;

    CompoundToggleButton    buttonFriday;

    CompoundToggleButton    buttonSaturday;

    CompoundToggleButton    buttonSunday;

    MultiSlider             openingtimesSlider;

    TextView                headlineOpeningTimes;

    RelativeLayout          multisliderTVLayout;

    TextView                multisliderMinTv;

    TextView                multisliderMaxTv;

    /**
     * These four fields are written only by openingTimesSliderValueToText as the thumbs move, and
     * they are read into the opening-times config; until a thumb moves they keep these defaults.
     */
    private int minHour = 0;
    private int maxHour = 23;
    private int minMinute = 0;
    private int maxMinute = 30;

    // Bleibt true, solange die Zeiten-Range nicht vom Anfangs- bzw. Endwert verschoben wurde
    boolean openingTimesRangeUntouched = true;



    // Map used by the adapter
    private TreeMap<MainCategoryModel, List<SubCategoryModel>> mainCatToSubCatsMap;
    /**
     * Orders the TreeMap keys by name only, so two main categories with the same name count as one
     * key and the later put replaces the earlier sub-category list.
     */
    private Comparator<MainCategoryModel>                      mapComparator = new Comparator<MainCategoryModel>() {
        @Override
        public int compare(MainCategoryModel stringBooleanEntry1, MainCategoryModel stringBooleanEntry2) {
            return stringBooleanEntry1.getName().compareTo(stringBooleanEntry2.getName());
        }
    };

    private AllCategorySelectionAdapterV1 adapter;

    private Location myLocation;
    private int radius;

    /**
     * Kept as a field because it is added to the list as a header and its checkbox drives the
     * select-all behaviour.
     */
    View listHeaderView;

    public AllCategorySelectionFragmentV1() {
        super();
        // Layout version 1 is set in the constructor, before any lifecycle call, so the base
        // fragment sees it when it builds the view.
        setLayoutVersion(1);
    }

    public static AllCategorySelectionFragmentV1 newInstance(AllCategorySelectionConfig config) {
        AllCategorySelectionFragmentV1 fragment = new AllCategorySelectionFragmentV1();
        // A factory plus injectConfig is used instead of constructor arguments, because fragments
        // are recreated through the no-argument constructor.
        injectConfig(fragment, config);
        return fragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_allcat_selection_v1, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fetchLocation runs before the radius check, so the check below sees whatever location
        // the permission callback has set by then.
        fetchLocation();
        // Uses the same "newsAreaRadius" key that the slider listener writes, so the last chosen
        // radius is restored; without a stored value the view maximum is used.
        radius = Prefs.INSTANCE.getInt("newsAreaRadius", Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // Ohne Standort oder bei ungültigem Wert den maximalen Radius verwenden
        if (myLocation == null || radius < 0 || radius > Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
            // Example: a stored radius of -1, a stored radius above the maximum, or any stored
            // radius with myLocation still null all become the view maximum.
            radius = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void fetchLocation() {
        // Clearing first means a revoked permission or a denied request leaves no stale location
        // from an earlier call.
        myLocation = null;
        if (isGrantedFetchLocation() && getContext() != null) {
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{ Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können")
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können.")
                    .callback(granted -> {
                        if (granted) {
                            // The location is assigned only inside the granted callback, so
                            // myLocation stays null on denial.
                            myLocation = LocationHelper.INSTANCE.getLocation(60, 300);
                        }
                    })
                    .build()
                    .submit();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The spinner is shown before the setup work and hidden again in the main-thread job once
        // the adapter is built.
        progressbar.setVisibility(View.VISIBLE);

        // Switch nur einblenden, wenn live Öffnungszeiten verfügbar
        if (!Check.liveOpeningTimes() || !Check.currentOpenedPOIsSwitchInMainCategorySelection()) {
            // Unchecking before hiding ensures a hidden switch can never add onlyOpenPois=true to
            // the outgoing configs.
            onlyOpenSwitch.setChecked(false);
            onlyOpenSwitch.setVisibility(View.GONE);
        }

        // Initialize Range Slider
        distanceRangeSlider.setHandleMax(true);
        distanceRangeSlider.setMaxTextRes(R.string.allcat_selection_range_slider_radius_all);
        distanceRangeSlider.setMaxValue(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // Progress is set from radius, which onCreateView has already clamped into 0 to the view
        // maximum.
        distanceRangeSlider.getSeekBar().setProgress(radius);
        distanceRangeSlider.setLabelFormatStringRes(R.string.allcat_selection_distance_km_slider_label_format);
        // Sicherstellen, dass initial das korrekte Label gesetzt ist
        distanceRangeSlider.setLabelText(radius);

        // Slider nur einblenden, wenn der Öffnungszeiten-Filter aktiviert ist
        if(Check.openingTimesFilterInMainCategorySelection()) {
            weekdayLayout.setVisibility(View.VISIBLE);
            openingtimesSlider.setVisibility(View.VISIBLE);
            headlineOpeningTimes.setVisibility(View.VISIBLE);
            multisliderTVLayout.setVisibility(View.VISIBLE);
            initOpeningTimesFilterSlider();
        } else {
            // Only the slider is hidden in this branch; the weekday row, headline and label row
            // keep their layout visibility.
            openingtimesSlider.setVisibility(View.GONE);
        }

        distanceRangeSlider.setOnRangeSliderChangeListener(new RangeSlider.OnRangeSliderChangeListener() {
            @Override
            public void onChanged(int newVal) {
                // Every slider change is written straight to prefs, so the value survives even
                // when the user leaves without pressing done.
                radius = newVal;
                Prefs.INSTANCE.putInt("newsAreaRadius", radius);
                // Without a location a radius is meaningless, so the listener retries the lookup,
                // and when the chosen value is below the maximum it moves the slider back to the
                // maximum and appends a second line to the notice.
                if (myLocation == null) {
                    // Ohne Standort Slider auf Maximum setzen und Hinweis anzeigen
                    fetchLocation();
                    String msg = getString(R.string.all_error_no_location_found);
                    if(radius < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                        distanceRangeSlider.getSeekBar().setProgress(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
                        msg += "\n" + getString(R.string.all_info_radius_set_to_max);
                    }
                    showNoticeShort(msg);
                }
            }
        });

        searchEt.getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id check keeps the cursor change limited to clicks on the search field
                // itself.
                if (v.getId() == searchEt.getId()) {
                    searchEt.setCursorVisible(true);
                }
            }
        });
        searchEt.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is consumed; other IME actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    forwardToTarget(null);
                    handled = true;
                }
                return handled;
            }
        });

        // Header einfügen mit Toggle für alle Items
        LayoutInflater inflater = (LayoutInflater) this.getActivity().getLayoutInflater();
        // Inflated with a null parent because the list attaches it as a header; addHeaderView must
        // come before setAdapter in the main-thread job.
        listHeaderView = inflater.inflate(R.layout.lyt_header_allcatsel_list_v1, null);
        CheckBox checkBox = (CheckBox)listHeaderView.findViewById(R.id.checkbox);
        if (checkBox != null) {
            // The stored select-all state wins, and the checkbox's current state is passed as the
            // fallback when nothing has been stored.
            boolean isChecked = AllCategorySelectionPrefs.getCheckAllCheckedState(checkBox.isChecked());
            checkBox.setChecked(isChecked);
        }

        expandableListView.addHeaderView(listHeaderView);

        listHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter null check ignores header clicks made before loading finishes; the
                // toggle is applied to the adapter and then persisted, so the list and the stored
                // state agree.
                if (adapter != null && view != null && view.findViewById(R.id.checkbox) instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
                    checkBox.toggle();
                    adapter.checkAll(checkBox.isChecked());
                    AllCategorySelectionPrefs.storeCheckAllCheckedState(checkBox.isChecked());
                }
            }
        });
        expandableListView.setClickable(true);
        // The base class loading indicator is hidden here, while the fragment's own progressbar
        // stays visible until the data is bound.
        hideLoading();

        // setData fills mainCatToSubCatsMap off the main thread; the adapter is created only in
        // the nested main-thread job because views may be touched only there.
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                // Daten laden
                setData();
                AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                    @Override
                    public void doInUIThread() {
                        try {
                            progressbar.setVisibility(View.GONE);
                            // The adapter gets the map itself, so entries added to it later are
                            // visible to the adapter.
                            adapter = new AllCategorySelectionAdapterV1(mainCatToSubCatsMap);
                            adapter.setInflater((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                            expandableListView.setAdapter(adapter);
                            expandableListView.setOnChildClickListener(getChildClickListener());
                            // The done button is enabled only after adapter has been assigned,
                            // which lets forwardToTarget use its enabled state as a sign that the
                            // adapter exists.
                            doneButton.setEnabled(true);
                        } catch (NullPointerException e) {
                            // Views können nach onDestroyView bereits null sein
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchLocation();
    }

    @Override
    protected void triggerContentLoading() {
        // The config value is read and discarded, so this override starts no loading of its own.
        getConfig();
    }

    public ExpandableListView.OnChildClickListener getChildClickListener() {
        ExpandableListView.OnChildClickListener listener = new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPos, int childPos, long l) {
                // Flips the clicked child's checked state through the adapter; returning true
                // marks the click as handled.
                adapter.updateChildEntry((SubCategoryModel)adapter.getChild(groupPos, childPos), !((SubCategoryModel)adapter.getChild(groupPos, childPos)).isChecked());
                return true;
            }
        };
        return listener;
    }

    public void setData() {
        // A new map replaces the old one on each call, so repeated loads do not merge with earlier
        // results.
        mainCatToSubCatsMap = new TreeMap<>(mapComparator);
        new LoadMainCategoriesLocalSyncIob(new Callback<List<RealmlessMainCategory>>() {
            @Override
            public void onSuccess(List<RealmlessMainCategory> mainCategories) {
                if (mainCategories != null) {
                    // The list is sorted by name before iteration; the TreeMap orders its keys by
                    // the same comparison anyway.
                    Collections.sort(mainCategories, new Comparator<RealmlessMainCategory>() {
                        @Override
                        public int compare(RealmlessMainCategory stringBooleanEntry1, RealmlessMainCategory stringBooleanEntry2) {
                            return stringBooleanEntry1.getName().compareTo(stringBooleanEntry2.getName());
                        }
                    });

                    // iterate over main categories
                    for (final RealmlessMainCategory mainCategory : mainCategories) {
                        // get subcats for main category
                        new LoadSubCategoriesLocalSyncIob(mainCategory.getId(), new Callback<List<RealmlessSubCategory>>() {
                            @Override
                            public void onSuccess(List<RealmlessSubCategory> subCategories) {
                                if (subCategories != null) {
                                    // A main category enters the map only when its sub-category
                                    // callback delivers a non-null list; on error nothing is added
                                    // and no message is shown.
                                    MainCategoryModel mainCategoryModel = MainCategoryModel.from(mainCategory);
                                    List<SubCategoryModel> subCategoryModels = new ArrayList<SubCategoryModel>(subCategories.size());
                                    for (RealmlessSubCategory sc : subCategories) {
                                        subCategoryModels.add(SubCategoryModel.from(sc));
                                        LoggerFactory.getLogger(AllCategorySelectionFragmentV1.class).info(sc.getName());
                                    }

                                    // add to map
                                    mainCatToSubCatsMap.put(mainCategoryModel, subCategoryModels);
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

    public void forwardToTarget(View view) {
        // Guards both the done button and the keyboard search path, so neither runs before the
        // adapter exists; a null config also stops navigation silently.
        if (doneButton.isEnabled()) {
            if (getConfig() == null){
                return;
            }
            // A target value of 3 leads to the POI list; every other value goes to
            // showMapOrArView, which posts an event only for 1 and 2.
            if (getConfig().target() == 3) {
                showPoiList();
            } else {
                showMapOrArView();
            }
        }
    }

    private void showPoiList() {
        // Compute User Location and Radius
        int radiusMax = 0;
        // Without a location radiusMax stays 0. Otherwise the kilometres are converted to metres,
        // for example a radius of 10 gives 10000.
        if (myLocation != null) {
            radiusMax = radius * 1000;
            // Solange der Slider nicht auf dem maximal-Wert ist, verwende diesen,
            // der maximal-Wert steht für den maximalen Radius der API
            if(radius == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                // The view maximum is a sentinel for "all", so it is replaced by the API maximum
                // converted to metres.
                radiusMax = Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000;
            }
        }

        // The checked ids are copied so that later adapter changes cannot alter the list already
        // placed in the config.
        List<Integer> subCatIdList = new ArrayList<>();
        subCatIdList.addAll(adapter.getCheckedSubCatIds());

        PoiListConfig config = PoiListConfig.builder()
                .chosenSubCategoryIds(subCatIdList)
                .userLocation(myLocation)
                .radiusMax(radiusMax)
                .onlyOpenPois(onlyOpenSwitch.isChecked())
                .hidePOIs(getConfig().hidePOIs())
                .hideOverlays(getConfig().hideOverlays())
                .parentTitle(getString(R.string.title_list_mode))
                .geoConfig(getConfig().geoConfig())
                .openingTimesFilterConfig(getOpeningTimesConfig())
                .searchTerm(searchEt.getText().toString())
                .build();

        // Posted as sticky so that a subscriber registering after this post still receives the
        // last selection.
        SelectedSubCategoryEvent event = new SelectedSubCategoryEvent(config, 6);
        EventBus.getDefault().postSticky(event);
    }

    private void showMapOrArView() {
        // The ids are copied here and copied again when passed to the builder, so the config holds
        // its own list.
        List<Integer> subCatIdList = new ArrayList<>(adapter.getCheckedSubCatIds());

        // Unlike the POI list, the parent title comes from the incoming config; the quantities and
        // cross-reference count are fixed values.
        MapAndArConfig.Builder configBuilder = MapAndArConfig.builder()
                .respectSelection(true)
                .poiQty(3)
                .overlayQty(3)
                .defectQty(0)
                .geoConfig(getConfig().geoConfig())
                .chosenSubCategoryIds(new ArrayList<Integer>(subCatIdList))
                .newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID)
                .onlyOpenPois(onlyOpenSwitch.isChecked())
                .hidePOIs(getConfig().hidePOIs())
                .hideOverlays(getConfig().hideOverlays())
                .searchTerm(searchEt.getText().toString())
                .crossReferences(15)
                .openingTimesFilterConfig(getOpeningTimesConfig())
                .parentTitle(getConfig().parentTitle());

        // Compute User Location and Radius
        int radiusMax = 0;
        // Location and radius are set only when a location is known; without one, the builder
        // keeps its own defaults for both.
        if (myLocation != null) {
            // Solange der Slider nicht auf dem maximal-Wert ist, verwende diesen
            radiusMax = (radius == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) ? Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000 : radius * 1000;
            configBuilder.userLocation(myLocation).radiusMax(radiusMax);
        }
        // For target 2 the radius is forced to the API maximum even without a location, overriding
        // the value set above.
        if (getConfig().target() == 2) {
            configBuilder.radiusMax(Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000);  // Auf Max setzen
        }
        MapAndArConfig config = configBuilder.build();
        // Values other than 1 and 2 post no event but still hide the keyboard.
        if (getConfig().target() == 1) {
            EventBus.getDefault().post(new ShowMapEvent(config, 0));
        } else if (getConfig().target() == 2) {
            EventBus.getDefault().post(new ShowArEvent(config, 0));
        }
        // The keyboard is hidden after posting, so it does not stay open over the next screen.
        Util.hideKeyboard(getContext());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the injector's reset, which nulls every bound view; background jobs that complete
        // after this see null fields, which the main-thread job's catch absorbs.
        ButterKnife.reset(this);
    }

    private void initOpeningTimesFilterSlider(){
        openingtimesSlider.setOnThumbValueChangeListener( (multiSlider, thumb, thumbIndex, value) -> {
            // The range counts as untouched only while thumb 0 sits at its minimum and thumb 1 at
            // its maximum; moving either away and back restores true.
            if(multiSlider.getThumb(0).getValue() == multiSlider.getThumb(0).getMin() &&
                    multiSlider.getThumb(1).getValue() == multiSlider.getThumb(1).getMax()){
                openingTimesRangeUntouched = true;
            }
            else{
                openingTimesRangeUntouched = false;
            }

            // The value is converted on every change, which also updates the min or max hour and
            // minute fields as a side effect.
            if(thumbIndex == 0){
                multisliderMinTv.setText(openingTimesSliderValueToText(value, thumbIndex));
            } else if (thumbIndex == 1){
                multisliderMaxTv.setText(openingTimesSliderValueToText(value,thumbIndex));
            } else{
                // Only two thumbs are supported; any other index throws instead of being ignored.
                throw new IllegalArgumentException("too many thumbs");
            }
        });
    }

    private CharSequence openingTimesSliderValueToText(int value,int thumbIndex){

        // The slider works in half-hour steps. Example: value 17 gives hour 8 and remainder 1, so
        // the minute is 30 and the label reads "08:30 Uhr".
        int hour = value / 2;
        int quarter = value % 2;
        if (thumbIndex == 0) {
            minHour = hour;
            minMinute = quarter == 0 ?  00 : 30;
        }
        else{
            maxHour = hour;
            maxMinute = quarter == 0 ? 00 : 30;
        }
        // Pads single-digit hours with a leading zero, for example 8 becomes "08" while 14 stays
        // "14".
        String hourString = (hour < 10 ? "0" : "") + hour;  // =="%02d"
        String quarterString = quarter == 0 ? "00" : "30";

        // The German locale and the "Uhr" suffix fix the label format regardless of the device
        // locale.
        return String.format(Locale.GERMANY, "%s:%s Uhr", hourString, quarterString );
    }

    private OpeningTimesFilterConfig getOpeningTimesConfig() {
        // A default config, without useOpeningTimesFilter set, is returned when the feature is off
        // or nothing is restricted, that is all seven days checked and the range untouched.
        if (!Check.openingTimesFilterInMainCategorySelection()||
                (buttonMonday.isChecked() &&
                 buttonTuesday.isChecked() &&
                 buttonWednesday.isChecked() &&
                 buttonThursday.isChecked() &&
                 buttonFriday.isChecked() &&
                 buttonSaturday.isChecked() &&
                 buttonSunday.isChecked() &&
                 openingTimesRangeUntouched)) {
            return OpeningTimesFilterConfig.builder().build();
        } else {
            // Weekdays are numbered Monday 0 to Sunday 6. Example: Monday and Friday checked gives
            // [0, 4]; with no day checked the list is empty while the filter is still enabled.
            List<Integer> weekdayVals = new ArrayList<>();

            if(buttonMonday.isChecked()){
                weekdayVals.add(0);
            }
            if(buttonTuesday.isChecked()){
                weekdayVals.add(1);
            }
            if(buttonWednesday.isChecked()){
                weekdayVals.add(2);
            }
            if(buttonThursday.isChecked()){
                weekdayVals.add(3);
            }
            if(buttonFriday.isChecked()){
                weekdayVals.add(4);
            }
            if(buttonSaturday.isChecked()){
                weekdayVals.add(5);
            }
            if(buttonSunday.isChecked()){
                weekdayVals.add(6);
            }

            // The hour and minute values come from the last slider conversions, or from the field
            // defaults when a thumb has not moved.
            return OpeningTimesFilterConfig.builder()
                    .useOpeningTimesFilter(true)
                    .weekdays(weekdayVals)
                    .minMinute(minMinute)
                    .maxMinute(maxMinute)
                    .minHour(minHour)
                    .maxHour(maxHour)
                    .build();
        }
    }
}
