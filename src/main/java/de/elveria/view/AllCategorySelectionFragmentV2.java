/*
 * Lets the user choose subcategories grouped under their main categories, a search term, a
 * distance radius and an only-open filter, then sends that choice to a map, AR or list screen over
 * EventBus. onCreateView loads the saved radius and starts a location request. onActivityCreated
 * sets up the slider, search field and a check-all header, then fills mainCatToSubCatsMap on a
 * background thread and builds the adapter on the main thread. The radius and myLocation fields
 * are shared by the slider listener and forwardToTarget, and forwardToTarget acts only once the
 * done button is enabled, which happens after the adapter is set.
 */
package de.elveria.view;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.arasthel.asyncjob.AsyncJob;

import de.elveria.R;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.MapAndArConfig;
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
import de.elveria.view.adapter.AllCategorySelectionAdapterV2;
import de.elveria.view.ui.RangeSlider;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

import org.slf4j.LoggerFactory;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class AllCategorySelectionFragmentV2 extends AbsBaseFragment<AllCategorySelectionConfig> implements AllCategorySelectionFragment {

    public static final String TAG = "AllCatSelFgmt2";

    /**
     * Stays null until the background load finishes. The header click checks for null, while the
     * child click and forwardToTarget rely on the list being filled and the done button being
     * enabled.
     */
    private AllCategorySelectionAdapterV2 adapter;
    /**
     * Preference key under which onCreateView reads the radius and the slider listener writes it.
     */
    private static final String RADIUS = "newsAreaRadius";
    /**
     * Radius in kilometres. After onCreateView it lies within 0..NEWSAREA_MAX_RADIUS_KM_VIEW, and
     * the maximum value means the whole area.
     */
    private int radius;

    /**
     * Cleared on every fetchLocation call and set only by the permission callback once access is
     * granted. While it is null, forwardToTarget sends no user location.
     */
    private Location myLocation;
    /**
     * Ordered by main category name through mapComparator. Two main categories with the same name
     * count as one key, so a later put replaces the earlier entry.
     */
    private TreeMap<MainCategoryModel, List<SubCategoryModel>> mainCatToSubCatsMap;
    private Comparator<MainCategoryModel> mapComparator = new Comparator<MainCategoryModel>() {
        @Override
        public int compare(MainCategoryModel lhs, MainCategoryModel rhs) {
            return lhs.getName().compareTo(rhs.getName());
        }
    };

    public static AllCategorySelectionFragmentV2 newInstance(AllCategorySelectionConfig config) {
        AllCategorySelectionFragmentV2 fragment = new AllCategorySelectionFragmentV2();
        // Attaches the config that getConfig later returns for the target and hide flags.
        injectConfig(fragment, config);

        return fragment;
    }

    public AllCategorySelectionFragmentV2() {
        super();
        setLayoutVersion(2);
    }

    /**
     * Package-private so the view injector in the same package can assign it. It is null again
     * after onDestroyView.
     */
    RangeSlider distanceRangeSlider;

    EditText searchEt;

    ExpandableListView expandableListView;

    SwitchCompat onlyOpenSwitch;

    ProgressBar progressbar;

    Button doneButton;

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_allcat_selection_v2, container, false);
    }

    /**
     * Header row inflated in onActivityCreated and added above the list. Clicking it checks or
     * unchecks every row.
     */
    View listHeaderViewParent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // fetch the location
        fetchLocation();

        // Falls back to the maximum radius when no value has been stored.
        radius = Prefs.INSTANCE.getInt(RADIUS, Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // The radius is reset to the maximum when no location is known yet or the stored value is
        // out of range, for example a stored -1 or anything above NEWSAREA_MAX_RADIUS_KM_VIEW.
        if(myLocation == null || radius < 0 || radius > Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW){
            radius = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Clears myLocation and, only when isGrantedFetchLocation() is true and a context exists,
     * submits a location permission request. The location is filled in by the callback only if
     * access is granted, so right after this call myLocation may still be null.
     */
    private void fetchLocation() {

        // fetch my location
        myLocation = null;

        if (isGrantedFetchLocation() && getContext() != null) {
            PermissionRequest request = PermissionRequest.newBuilder()
                                                         .fragment(this)
                                                         .requestedPermissions(new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION})
                                                         .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                                                         .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen.")
                                                         .callback(granted -> {
                                                             if (granted) {
                                                                 myLocation = LocationHelper.INSTANCE.getLocation(60, 300);
                                                             }
                                                         }
                                                         ).build();
            // Called from onCreateView, onResume and the slider listener whenever no location is
            // known.
            request.submit();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // loading animation
        progressbar.setVisibility(View.VISIBLE);

        // open switch
        if (!Check.liveOpeningTimes()) {
            // Without live opening times the switch is forced off and hidden, so forwardToTarget
            // always passes false for onlyOpenPois.
            onlyOpenSwitch.setChecked(false);
            onlyOpenSwitch.setVisibility(View.GONE);
        }

        // range slider
        distanceRangeSlider.setHandleMax(true);
        distanceRangeSlider.setMaxTextRes(R.string.allcat_selection_range_slider_radius_all);
        distanceRangeSlider.setMaxValue(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // Starts the seek bar at the saved or clamped radius. At the maximum value the slider
        // shows the "all" text set above.
        distanceRangeSlider.getSeekBar().setProgress(radius);
        distanceRangeSlider.setLabelFormatStringRes(R.string.allcat_selection_distance_km_slider_label_format);
        distanceRangeSlider.setLabelText(radius);

        distanceRangeSlider.setOnRangeSliderChangeListener(new RangeSlider.OnRangeSliderChangeListener() {

            @Override
            public void onChanged(int leftValue) {
                radius = leftValue;
                // The chosen value is saved right away, even when it is about to be pushed back to
                // the maximum below.
                Prefs.INSTANCE.putInt(RADIUS, radius);

                // With no location, a smaller radius cannot be used, so a new fetch is started and
                // the seek bar is moved back to the maximum, and the notice tells the user about
                // the reset.
                if (myLocation == null) {
                    fetchLocation();

                    String noticeText = getString(R.string.all_error_no_location_found);

                    if (radius < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                        distanceRangeSlider.getSeekBar().setProgress(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
                        noticeText = noticeText + "\n" + getString(R.string.all_info_radius_set_to_max);
                    }
                    showNoticeShort(noticeText);
                }
            }
        });

        // Search text edit
        searchEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the cursor only when the search field itself was clicked.
                if (v.getId() == searchEt.getId()) {
                    searchEt.setCursorVisible(true);
                }
            }
        });

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The keyboard search action works like the done button. forwardToTarget does
                    // not use its view argument, so passing null is allowed.
                    forwardToTarget(null);
                    return true;
                }
                return false;
            }
        });

        // definition of header view on top of the expandable list itself,
        // like a treemap, having check all, text and styling
        final int LIST_HEADER_TOGGLE_ACTIVATE_COLOR = ContextCompat.getColor(getContext(), R.color.bg_accent_dark_transp);

         this.listHeaderViewParent = getActivity().getLayoutInflater()
                                                  .inflate(R.layout.lyt_header_allcatsel_list_v2, null);
         final View listHeaderView  = listHeaderViewParent.findViewById(R.id.list_header_view);

         CheckBox checkAllRows = (CheckBox) listHeaderViewParent.findViewById(R.id.checkbox);
         TextView headlineTv = (TextView) listHeaderViewParent.findViewById(R.id.headline_tv);

        if (checkAllRows != null) {
            // Restores the stored check-all state, passing the checkbox's current state to the
            // preferences lookup. The background uses the accent colour when checked and 0
            // (transparent) otherwise.
            checkAllRows.setChecked(AllCategorySelectionPrefs.getCheckAllCheckedState(checkAllRows.isChecked()));
            listHeaderView.setBackgroundColor(checkAllRows.isChecked() ? LIST_HEADER_TOGGLE_ACTIVATE_COLOR : 0);

            // Headline text colour switches between white and the dark primary colour only when
            // this flavour flag is set.
            if(headlineTv != null && Flavor.getBool(R.bool.cfg_toggle_allcat_selection_text_color)) {
                if(checkAllRows.isChecked()) { headlineTv.setTextColor(Color.WHITE); }
                else { headlineTv.setTextColor(getContext().getResources().getColor(R.color.txt_dark_primary)); }
            }
        }
        // The header is added here, before the adapter is set in the main-thread job below.
        expandableListView.addHeaderView(listHeaderViewParent);

        // show/hide all categories when header is clicked
        listHeaderViewParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks before the background load finishes do nothing because the adapter is
                // still null.
                if (adapter != null && v != null) {
                    if (v.findViewById(R.id.checkbox) instanceof CheckBox) {
                        CheckBox checkAll = (CheckBox) v.findViewById(R.id.checkbox);
                        // Toggling first means adapter.checkAll receives the new state, which then
                        // sets every row to match.
                        checkAll.toggle();

                        adapter.checkAll(checkAll.isChecked());

                        if (checkAll != null) {
                            listHeaderView.setBackgroundColor(checkAll.isChecked() ? LIST_HEADER_TOGGLE_ACTIVATE_COLOR : 0);
                        }

                        if(v.findViewById(R.id.headline_tv) instanceof TextView && Flavor.getBool(R.bool.cfg_toggle_allcat_selection_text_color)) {
                            TextView headlineTv = (TextView) v.findViewById(R.id.headline_tv);

                            if(checkAll.isChecked()) { headlineTv.setTextColor(Color.WHITE); }
                            else { headlineTv.setTextColor(getContext().getResources().getColor(R.color.txt_dark_primary)); }
                        }
                        // Saved so the header state restores on the next visit.
                        AllCategorySelectionPrefs.storeCheckAllCheckedState(checkAll.isChecked());
                    }
                }
            }
        });

        expandableListView.setClickable(true);

        if(Flavor.getBool(R.bool.cfg_toggle_allcat_selection_text_color)) {
            doneButton.setTextColor(Color.WHITE);
        }
        // hide overlay progress dialog
        hideLoading();
        // setData fills mainCatToSubCatsMap off the main thread, and the nested main-thread job
        // then hands that map to a new adapter.
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                // fetch data from the local db
                setData();

                AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                    @Override
                    public void doInUIThread(){

                        // only if the views are still bound
                        if (progressbar != null && expandableListView != null && doneButton != null) {
                            progressbar.setVisibility(View.GONE);


                            // setting the adapter
                            adapter = new AllCategorySelectionAdapterV2(getContext(), mainCatToSubCatsMap, LIST_HEADER_TOGGLE_ACTIVATE_COLOR);

                            adapter.setInflater((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
                            expandableListView.setAdapter(adapter);
                            expandableListView.setOnChildClickListener(getChildClickListener());

                            // Enabling the done button is what allows forwardToTarget to run.
                            doneButton.setEnabled(true);
                        }
                    }
                });
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Tries again to get a location each time the fragment becomes visible.
        fetchLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // hide keyboard
        Util.hideKeyboard(getContext());
    }

    @Override
    protected void triggerContentLoading() {
        // nothing to do here
        getConfig();
    }

    public ExpandableListView.OnChildClickListener getChildClickListener() {
        return new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {

                // Flips the checked state of the clicked subcategory through the adapter.
                // Returning true marks the click as handled.
                adapter.updateSubCategory((SubCategoryModel) adapter.getChild(groupPosition, childPosition),
                        !((SubCategoryModel) adapter.getChild(groupPosition, childPosition)).isChecked()
                );
                return true;
            }
        };
    }

    /**
     * Builds a new name-ordered map on each call, replacing any earlier one. Main categories are
     * sorted by name, then for each one its subcategories are loaded by main category id,
     * converted to models and stored under that category's model. Null lists are skipped and both
     * error callbacks do nothing, so a failed load just leaves that category out of the map.
     */
    public void setData() {
        mainCatToSubCatsMap = new TreeMap<>(mapComparator);

        // fetching main categories from local data base.
        LoadMainCategoriesLocalSyncIob loadMainCategoriesIob = new LoadMainCategoriesLocalSyncIob(new Callback<List<RealmlessMainCategory>>() {

            @Override
            public void onSuccess(final List<RealmlessMainCategory> realmlessMainCategories) {

                if (realmlessMainCategories != null) {
                    Collections.sort(realmlessMainCategories, new Comparator<RealmlessMainCategory>() {

                        @Override
                        public int compare(RealmlessMainCategory lhs, RealmlessMainCategory rhs) {

                            return lhs.getName().compareTo(rhs.getName());
                        }
                    });

                    // join a sub cat to its main cat
                    for (final RealmlessMainCategory mainCategory : realmlessMainCategories) {

                        LoadSubCategoriesLocalSyncIob loadSubCategoriesIob = new LoadSubCategoriesLocalSyncIob(mainCategory.getId(), new Callback<List<RealmlessSubCategory>>() {
                            @Override
                            public void onSuccess(List<RealmlessSubCategory> subCategories) {
                                if (subCategories != null) {
                                    // create main category model
                                    MainCategoryModel mainCat = MainCategoryModel.from(mainCategory);
                                    // create sub category model list

                                    List<SubCategoryModel> listOfSubCats = new ArrayList<>(subCategories.size());
                                    for (RealmlessSubCategory realmlessSubCat : subCategories) {
                                        listOfSubCats.add(SubCategoryModel.from(realmlessSubCat));
                                        // Logs each subcategory name at info level.
                                        LoggerFactory.getLogger(AllCategorySelectionFragmentV2.class).info(realmlessSubCat.getName());
                                    }
                                    // put unique values in TreeMap
                                    mainCatToSubCatsMap.put(mainCat, listOfSubCats);
                                }
                            }

                            @Override
                            public void onError(String message) {
                            }
                        });
                    }

                }

            }

            @Override
            public void onError(String message) {
            }

        });
    }

    public void forwardToTarget(View v) {
        // Runs only after the load has finished and a config is present, which is why the adapter
        // can be used here without a null check.
        if (doneButton.isEnabled() && getConfig() != null) {
            // Copies the checked ids so the built configs do not share the adapter's list.
            List<Integer> checkedSubCatIds = new ArrayList<>(adapter.getCheckedSubCatIds());
            // create builder to configure the content of the initiated map activity
            MapAndArConfig.Builder builder = MapAndArConfig.builder()
                                                           // apply subcats from respective selection dialogs
                                                           .respectSelection(true)
                                                           .poiQty(3)
                                                           .overlayQty(3)
                                                           .defectQty(0)
                                                           .chosenSubCategoryIds(new ArrayList<>(checkedSubCatIds))
                                                           .newsAreaMapRealmId(Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID)
                                                           // fetch only pois which have a live opening time
                                                           .onlyOpenPois(onlyOpenSwitch.isChecked())
                                                           // hide the other map elements if previously defined
                                                           .hidePOIs(getConfig().hidePOIs())
                                                           .hideOverlays(getConfig().hideOverlays())
                                                           // fetch only results that match a dedicated search
                                                           .searchTerm(searchEt.getText().toString())
                                                           .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(0).build())
                                                           .crossReferences(15);

            // to set the center point to fetch around, if this config parameter is available, it is with having values for one of the map or ar activity parts
            if (myLocation != null) {
                // building the radius max to send for the map/ar view, if it is set to be around max, a cap to the local max limit is regarded

                int radiusMax = 0;
                // Converts kilometres to metres. At the view maximum the larger API limit is used
                // instead, for example NEWSAREA_MAX_RADIUS_KM_API * 1000 metres, while a radius of
                // 10 becomes 10000. Without a location neither the location nor the radius is set
                // on the builder.
                if (radius == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) { // if max value in user settings then fetch around whole local area
                    radiusMax = Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000;
                } else {
                    radiusMax = (radius * 1000);
                }
                // set location and radius max in meters fetched from user settings, which will be set with map fragment or ar fragment initialization
                builder.userLocation(myLocation)
                        .radiusMax(radiusMax);
            }

            // the AR view always uses the maximum API radius
            if (getConfig().target() == 2){
                // Overrides the radius chosen above even when no location is known.
                builder.radiusMax(Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000);
            }

            MapAndArConfig mapAndArConfig = builder.build();

            // Target 1 opens the map, 2 the AR view and 3 the list; any other value posts no event.
            if (getConfig().target() == 1) {
                EventBus.getDefault().post(new ShowMapEvent(mapAndArConfig, 0));

            } else if (getConfig().target() == 2) {
                EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, 0));
            } else if (getConfig().target() == 3) {
                // Posted sticky so the list screen receives it even if it subscribes after the
                // post. radiusMax comes from the built map config, so it is the value computed
                // from the location, or whatever the builder holds when no location was set.
                EventBus.getDefault().postSticky(new SelectedSubCategoryEvent(PoiListConfig.builder()
                        .chosenSubCategoryIds(checkedSubCatIds)
                        .userLocation(myLocation)
                        .radiusMax(mapAndArConfig.radiusMax())
                        .onlyOpenPois(onlyOpenSwitch.isChecked())
                        .hidePOIs(getConfig().hidePOIs())
                        .hideOverlays(getConfig().hideOverlays())
                        .parentTitle(getString(R.string.title_list_mode))
                        .geoConfig(getConfig().geoConfig())
                        .searchTerm(searchEt.getText().toString())
                        .build(), 6));
            }

            // close keyboard
            Util.hideKeyboard(getContext());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Calls the injector's reset, which nulls the bound views that the background callback
        // checks before updating the list.
        ButterKnife.reset(this);
    }
}
