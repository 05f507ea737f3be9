/*
 * Lets the user pick sub-categories of one main category, a search radius and, optionally,
 * weekdays and a half-hour time window. It then turns those choices into a navigation event for
 * AR, a map or a POI list. The radius is read from and written back to the "newsAreaRadius"
 * preference, and the list header's select-all state is kept through AllCategorySelectionPrefs.
 * The sub-category list is filled when a LoadingSubCategoriesCompletedEvent arrives. The
 * opening-times slider listener writes the hour, minute and untouched fields, and
 * getOpeningTimesConfig reads them with the weekday toggles when showPois builds its config. The
 * location is set only inside a permission callback, so it may still be null when showPois runs.
 */
package de.elveria.view;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import de.elveria.R;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.event.loading.LoadingSubCategoriesCompletedEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.nav.TargetType;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.LocationHelper;
import de.elveria.util.TextX;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.AllCategorySelectionPrefs;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.adapter.SubCategorySelectionAdapterV1;
import de.elveria.view.ui.CompoundToggleButton;
import de.elveria.view.ui.MultiSlider;
import de.elveria.view.ui.RangeSlider;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class SubCategorySelectionFragmentV1 extends AbsBaseFragment<SubCategoryListConfig> implements SubCategorySelectionAdapterV1.OnItemClickListener, SubCategorySelectionFragment {

    public final String TAG = "SubCatSelFmgt";

    // Views are bound by SubCategorySelectionFragmentV1$$ViewInjector
    TextView titleTv;
    RangeSlider distanceRangeSlider;
    ListView subCatListView;
    SwitchCompat onlyOpenSwitch;
    LinearLayout weekdayLayout;
    CompoundToggleButton buttonMonday;
    CompoundToggleButton buttonTuesday;
    CompoundToggleButton buttonWednesday;
    CompoundToggleButton buttonThursday;
    CompoundToggleButton buttonFriday;
    CompoundToggleButton buttonSaturday;
    CompoundToggleButton buttonSunday;
    MultiSlider openingtimesSlider;
    TextView headlineOpeningTimes;
    RelativeLayout multisliderTVLayout;
    TextView multisliderMinTv;
    TextView multisliderMaxTv;

    View listHeaderView;

    /**
     * Start of the time window passed to the opening-times filter. With the defaults below, the
     * window spans 00:00 to 23:30 until the slider moves, and each move overwrites only the fields
     * of the thumb that moved.
     */
    private int minHour = 0;
    private int maxHour = 23;
    private int minMinute = 0;
    private int maxMinute = 30;
    /**
     * True while the low thumb sits at its minimum and the high thumb at its maximum.
     * getOpeningTimesConfig uses it to decide whether the time range counts as a user selection.
     */
    boolean openingTimesRangeUntouched = true;

    /**
     * Radius in kilometres as shown on the slider. Its top value is mapped to the API maximum in
     * showPois.
     */
    private int radiusKm;

    private SubCategorySelectionAdapterV1 mAdapter;

    /**
     * Set only inside the permission callback in fetchLocation. Null means no location, which
     * forces the radius back to the slider maximum.
     */
    private Location myLocation;

    public static SubCategorySelectionFragmentV1 newInstance(SubCategoryListConfig config) {
        SubCategorySelectionFragmentV1 fragment = new SubCategorySelectionFragmentV1();
        injectConfig(fragment, config);
        return fragment;
    }

    public SubCategorySelectionFragmentV1() {
        super();
        setLayoutVersion(1);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subcat_selection_v1, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fetchLocation();
        this.radiusKm = Prefs.INSTANCE.getInt("newsAreaRadius",  Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // A stored radius of 12 km survives only if myLocation is set and 12 lies between 0 and
        // the view maximum. A stored -1, a value above the maximum, or no location all yield the
        // maximum.
        if (myLocation == null || this.radiusKm < 0 || this.radiusKm > Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
            this.radiusKm = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void fetchLocation() {
        // Cleared first so a location from an earlier call is never reused. It stays null unless
        // the callback below receives a grant.
        myLocation = null;
        if (isGrantedFetchLocation()) {
            // Without a context no request is made and myLocation stays null.
            if (getContext() != null) {
                PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
                .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können")
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können.")
                .callback(granted -> {
                    // Only a granted permission updates myLocation; a denial leaves it null, so
                    // the radius logic falls back to the maximum.
                    if (granted) {
                        //noinspection MissingPermission
                        myLocation = LocationHelper.INSTANCE.getLocation(60, 300);
                    }
                })
                .build().submit();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        distanceRangeSlider.setHandleMax(true);
        distanceRangeSlider.setMaxTextRes(R.string.subcat_selection_range_slider_radius_all);
        // The slider range ends at the same view maximum used to clamp radiusKm in onCreateView,
        // so the stored radius always fits on it.
        distanceRangeSlider.setMaxValue(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        distanceRangeSlider.getSeekBar().setProgress(radiusKm);
        distanceRangeSlider.setLabelFormatStringRes(R.string.subcat_selection_distance_km_slider_label_format);
        distanceRangeSlider.setLabelText(radiusKm);

        // Only with the feature check on are the weekday row, headline and label layout made
        // visible and the slider listener attached. Otherwise only the slider itself is hidden,
        // and the other views keep the visibility the layout gives them.
        if (Check.openingTimesFilterInSubCategorySelection()) {
            weekdayLayout.setVisibility(View.VISIBLE);
            openingtimesSlider.setVisibility(View.VISIBLE);
            headlineOpeningTimes.setVisibility(View.VISIBLE);
            multisliderTVLayout.setVisibility(View.VISIBLE);
            initOpeningTimesFilterSlider();
        } else {
            openingtimesSlider.setVisibility(View.GONE);
        }

        distanceRangeSlider.setOnRangeSliderChangeListener(new RangeSlider.OnRangeSliderChangeListener() {
            @Override
            public void onChanged(int value) {
                radiusKm = value;
                // Each move is saved at once, so the next onCreateView starts from it.
                Prefs.INSTANCE.putInt("newsAreaRadius", radiusKm);
                // Without a location, a radius below the maximum is reverted to the maximum and
                // the notice gets an extra line. Example: with no location, dragging to 5 km
                // stores 5, sets the progress to the maximum and shows both messages.
                if (myLocation == null) {
                    fetchLocation();
                    String noLocationMessage = getString(R.string.all_error_no_location_found);
                    if (radiusKm < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                        distanceRangeSlider.getSeekBar().setProgress(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
                        noLocationMessage += "\n" + getString(R.string.all_info_radius_set_to_max);
                    }
                    showNoticeShort(noLocationMessage);
                }
            }
        });

        listHeaderView = getActivity().getLayoutInflater().inflate(R.layout.lyt_header_subcatsel_list_v1, null);
        // The header holds the select-all checkbox. It is added as non-selectable and handled by
        // its own click listener instead of the list's item handling.
        subCatListView.addHeaderView(listHeaderView, null, false);
        listHeaderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until createAdapter has set mAdapter. The checkbox is toggled
                // in code, every row is set to its new state, and that state is saved under the
                // header's view id.
                if(mAdapter!=null && v!= null) {
                    if(v.findViewById(R.id.checkbox)instanceof CheckBox) {
                        CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkbox);
                        checkbox.toggle();
                        mAdapter.switchAll(checkbox.isChecked());
                        AllCategorySelectionPrefs.storeSubCategoryCheckedState(listHeaderView.getId(), checkbox.isChecked());
                    }
                }
            }
        });

        // The adapter is created before the stored select-all state is applied, because the
        // header's click handler ignores clicks while mAdapter is null.
        ListAdapter adapter = this.createAdapter();
        subCatListView.setAdapter(adapter);
        ((SubCategorySelectionAdapterV1) adapter).setOnItemClickListener(this);
        // The stored state defaults to checked. A stored false replays a header click, which
        // toggles the checkbox and passes its new state to switchAll.
        boolean checked = AllCategorySelectionPrefs.getSubCategoryCheckedState(listHeaderView.getId(),true);
        if (!checked){
            listHeaderView.callOnClick();
        }

    }


    @Override public void onResume() {
        super.onResume();
        // Requests the location again on each resume, clearing the previous value first.
        fetchLocation();
    }

    protected ListAdapter createAdapter() {
        final ListAdapter listAdapter;
        // Starts without data; rows arrive later through setData in onEventMainThread.
        listAdapter = new SubCategorySelectionAdapterV1(getContext(), null, subCatListView);
        mAdapter = ((SubCategorySelectionAdapterV1)listAdapter);
        return listAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config no load job is created.
        if (getConfig() != null) {
            new LoadSubCategoriesLocalSyncIob(getConfig().subCategoryId());
        }
    }

    public void showPois(View updateButton) {
        // Copies the adapter's checked ids into a new list before handing them to the config
        // builders.
        List<Integer> chosenSubCategories = new ArrayList<>(mAdapter.getCheckedSubCatIds());
        final String mainCategoryTitle;
        if (this.getConfig().mainCategoryTitle() != null) {
            mainCategoryTitle = this.getConfig().mainCategoryTitle();
        } else {
            mainCategoryTitle = "";
        }
        // The AR branch passes neither location nor radius and sets respectSelection to false,
        // while the map branch sets it to true.
        if (getConfig().toAr()) {
            final MapAndArConfig mapAndArConfig = MapAndArConfig.builder()
                    .mainCategoryId(this.getConfig().mainCategoryId())
                    .mainCategoryTitle(mainCategoryTitle)
                    .respectSelection(false)
                    .chosenSubCategoryIds(chosenSubCategories)
                    .poiQty(3)
                    .overlayQty(3)
                    .defectQty(0)
                    .openingTimesFilterConfig(getOpeningTimesConfig())
                    .hidePOIs(getConfig().hidePOIs())
                    .hideOverlays(getConfig().hideOverlays())
                    .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_augmented_reality)))
                    .geoConfig(getConfig().geoConfig())
                    .build();
            EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, 0));
        } else {
            // Example: 8 km gives 8000 m. At the view maximum, the API maximum in kilometres is
            // converted instead.
            int radiusMetres = radiusKm * 1000;
            if (radiusKm == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                radiusMetres = Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000;
            }
            // The map is chosen when goDirectlyToMap is set, even if the presentation form names a
            // list. A null form falls through to the POI list, and any other form posts no event.
            if (getConfig().goDirectlyToMap() || getConfig().presentationForm() == TargetType.MAP) {
                final MapAndArConfig mapAndArConfig = MapAndArConfig.builder()
                        .mainCategoryId(getConfig().mainCategoryId())
                        .mainCategoryTitle(mainCategoryTitle)
                        .respectSelection(true)
                        .chosenSubCategoryIds(chosenSubCategories)
                        .poiQty(3)
                        .overlayQty(3)
                        .defectQty(0)
                        .userLocation(myLocation)
                        .radiusMax(radiusMetres)
                        .onlyOpenPois(false)
                        .hidePOIs(getConfig().hidePOIs())
                        .hideOverlays(getConfig().hideOverlays())
                        .openingTimesFilterConfig(getOpeningTimesConfig())
                        .crossReferences(15)
                        .geoConfig(getConfig().geoConfig())
                        .parentTitle(getConfig().parentTitle())
                        .build();
                EventBus.getDefault().post(new ShowMapEvent(mapAndArConfig, 0));
            } else if (getConfig().presentationForm() == null || getConfig().presentationForm() == TargetType.POI_LIST) {
                PoiListConfig poiListConfig = PoiListConfig.builder()
                        .mainCategoryId(this.getConfig().mainCategoryId())
                        .mainCategoryTitle(mainCategoryTitle)
                        .chosenSubCategoryIds(chosenSubCategories)
                        .userLocation(this.myLocation)
                        .radiusMax(radiusMetres)
                        .onlyOpenPois(false)
                        .hidePOIs(getConfig().hidePOIs())
                        .hideOverlays(getConfig().hideOverlays())
                        .openingTimesFilterConfig(this.getOpeningTimesConfig())
                        .parentTitle(getString(R.string.title_entries_format, getConfig().parentTitle()))
                        .geoConfig(getConfig().geoConfig())
                        .build();
                // Posted sticky, so a subscriber registered after this post still receives the
                // selection; the map and AR events use a plain post.
                EventBus.getDefault().postSticky(new SelectedSubCategoryEvent(poiListConfig, 6));
            }
        }
    }


    /**
     * EventBus calls this on the main thread with the finished load. An empty or null result shows
     * the empty view, yet the adapter still receives the converted list and the loading indicator
     * is hidden in every case.
     */
    public void onEventMainThread(LoadingSubCategoriesCompletedEvent event) {
        //noinspection unchecked
        List<RealmlessSubCategory> result = (List<RealmlessSubCategory>) event.getPayload();
        if (result == null || result.size() == 0) {
            showEmptyView(R.string.sub_category_error_no_entries);
        }
        mAdapter.setData(SubCategoryModel.from(result));
        hideLoading();
    }

    @Override
    public void onItemClick(SubCategoryModel viewModel) {
        if (viewModel != null && viewModel instanceof SubCategoryModel) {
            // The row's current flag is read first, and the adapter is told to store the opposite
            // value.
            boolean oldState = viewModel.isChecked();
            mAdapter.updateEntry(viewModel, !oldState);
        }
    }

    private void initOpeningTimesFilterSlider() {
        openingtimesSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> {

            // Recomputed from both thumbs on every move, so moving a thumb away and back sets the
            // flag to true again.
            if(multiSlider.getThumb(0).getValue() != multiSlider.getThumb(0).getMin()
                    || multiSlider.getThumb(1).getValue() != multiSlider.getThumb(1).getMax()) {
                openingTimesRangeUntouched = false;
            } else {
                openingTimesRangeUntouched = true;
            }


            // Two thumbs are expected: index 0 drives the start label and the min fields, index 1
            // the end label and the max fields.
            if (thumbIndex == 0) {
                multisliderMinTv.setText(openingTimesSliderValueToText(value, thumbIndex));
            } else if (thumbIndex == 1) {
                multisliderMaxTv.setText(openingTimesSliderValueToText(value, thumbIndex));
            } else {
                throw new IllegalArgumentException("too many thumbs");
            }
        });
    }

    // Each slider step is half an hour
    private CharSequence openingTimesSliderValueToText(int sliderValue, int thumbIndex) {
        // Slider values count half hours: 17 gives hours 8 and remainder 1, shown as 08:30, while
        // 0 gives 00:00. For non-negative values the remainder is only 0 or 1, hence the mapping
        // to 0 or 30.
        int hours = sliderValue / 2;
        int minutes = sliderValue % 2;

        // The thumb's fields are updated as a side effect here, so the filter config only reflects
        // slider moves that passed through this label step.
        if(thumbIndex==0){
            minHour = hours;
            minMinute = minutes == 0 ? 0 : 30;
        } else {
            maxHour = hours;
            maxMinute = minutes == 0 ? 0 : 30;
        }


        String minuteString = minutes == 0 ? "00" : "30";
        // Pads hours below 10 to two digits; the German locale and the "Uhr" suffix fix the label
        // format.
        String hourString = hours < 10 ? "0" + (hours) : "" + (hours);
        String sTime = String.format(Locale.GERMANY, "%s:%s Uhr", hourString, minuteString);
        return sTime;

    }


    private OpeningTimesFilterConfig getOpeningTimesConfig() {
        final List<Integer> weekdays;

        // Weekdays come from the toggles only when the feature is on and the user narrowed
        // something, meaning at least one day is unchecked or the time range was moved; otherwise
        // all seven days are sent. Both results keep useOpeningTimesFilter true and carry the
        // current time fields. Example: with only Saturday unchecked, the weekdays are 0, 1, 2, 3,
        // 4 and 6.
        if (Check.openingTimesFilterInSubCategorySelection() &&
                (!buttonMonday.isChecked() ||
                !buttonTuesday.isChecked() ||
                !buttonWednesday.isChecked() ||
                !buttonThursday.isChecked() ||
                !buttonFriday.isChecked() ||
                !buttonSaturday.isChecked() ||
                !buttonSunday.isChecked() ||
                !openingTimesRangeUntouched)) {

            weekdays = new ArrayList<>();

            if (buttonMonday.isChecked()) weekdays.add(0);

            if (buttonTuesday.isChecked()) weekdays.add(1);

            if (buttonWednesday.isChecked()) weekdays.add(2);

            if (buttonThursday.isChecked()) weekdays.add(3);

            if (buttonFriday.isChecked()) weekdays.add(4);

            if (buttonSaturday.isChecked()) weekdays.add(5);

            if (buttonSunday.isChecked()) weekdays.add(6);

            return OpeningTimesFilterConfig.builder()
                    .useOpeningTimesFilter(true)
                    .weekdays(weekdays)
                    .minMinute(minMinute)
                    .maxMinute(maxMinute)
                    .minHour(minHour)
                    .maxHour(maxHour)
                    .build();
        } else {
            // Day numbers 0 to 6 match the Monday-to-Sunday order used for the toggles in the
            // other branch.
            weekdays = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6));
            return OpeningTimesFilterConfig.builder()
                    .useOpeningTimesFilter(true)
                    .weekdays(weekdays)
                    .minMinute(minMinute)
                    .maxMinute(maxMinute)
                    .minHour(minHour)
                    .maxHour(maxHour)
                    .build();
        }
    }

}
