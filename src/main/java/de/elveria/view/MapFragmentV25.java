/*
 * Shows points of interest, overlays and defects on a Google map. Overlays are areas drawn as
 * polygons or routes drawn as polylines. A tapped marker opens a slide-up info panel, and a filter
 * screen can be swapped in for the map. Once the map is ready, triggerContentLoading queues
 * loading jobs; their results come back as EventBus events to the onEventMainThread handlers,
 * which filter the data against the config and draw markers. Four maps tie each drawn marker or
 * shape back to its data, and showOverlapInfo uses them to tell what was tapped. The firstCreated
 * flag gates map setup in onStart and whether loaded data is drawn, while the three completed
 * flags gate when the filter screen may open.
 */
package de.elveria.view;

import android.Manifest;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.linearlistview.LinearListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.DefectDetailedConfig;
import de.elveria.config.DefectListConfig;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.NewsAreaArticleListConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.defect.DefectDetailed;
import de.elveria.entity.defect.WrappedDefects;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.RealmlessSubCategoryId;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.entity.newsarea.PoiId;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.LoadingDefectDetailedCompletedEvent;
import de.elveria.event.loading.LoadingDefectsCompletedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimeCompletedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesByPoiCompletedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesCompletedEvent;
import de.elveria.event.loading.LoadingOverlaxsDetailedPmCompletedEvent;
import de.elveria.event.loading.LoadingPoisCompletedEvent;
import de.elveria.event.loading.failed.OverlaxsLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedContributionEvent;
import de.elveria.event.screenflow.SelectedDefectEvent;
import de.elveria.event.screenflow.SelectedDefectGroupDefectListEvent;
import de.elveria.event.screenflow.SelectedOverlayEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowNewsAreaArticleListEvent;
import de.elveria.job.LoadDefectDetailedRemoteJob;
import de.elveria.job.LoadDefectsRemoteJob;
import de.elveria.job.LoadLiveOpeningTimeRemoteJob;
import de.elveria.job.LoadLiveOpeningTimesRemoteJob;
import de.elveria.job.LoadNewsAreaArticlesByPoiRemoteJob;
import de.elveria.job.LoadNewsAreaArticlesRemoteJob;
import de.elveria.job.LoadOverlaxsPmLocalJob2;
import de.elveria.job.LoadPoixsPmLocalJob2;
import de.elveria.job.iob.Callback;
import de.elveria.job.iob.LoadPoisLocalSyncIob;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.model.PoiListSortSpinnerItemModel;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.OverlaxPinPm;
import de.elveria.util.AnimateX;
import de.elveria.util.Check;
import de.elveria.util.ColorHelper;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.DisplayHelper;
import de.elveria.util.Flavor;
import de.elveria.util.GeoX;
import de.elveria.util.IdX;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.ui.CompoundTextView;
import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapFragmentV25 extends AbsBaseFragment<MapAndArConfig> {
    public static final String TAG = MapFragmentV25.class.getSimpleName();

    /**
     * Spots on an overlay where getMarkerForOverlay places a marker: the start or end of a route,
     * or the center of an area.
     */
    public static final int OVERLAY_START = 1;
    public static final int OVERLAY_CENTER = 2;
    public static final int OVERLAY_END = 3;

    /**
     * Negative, so updateCameraDefault, which swaps any zoom below 0 for the flavor's default
     * zoom, treats it as that default.
     */
    public static final int ZOOMFACTOR_FITALL = -1;

    /**
     * Null until onMapReady assigns it. retry uses that null to choose between a full map setup
     * and a plain reload.
     */
    GoogleMap map;
    @InjectView(R.id.map_view_filter_container) FrameLayout filterContainer;
    @InjectView(R.id.map_view_map_container) FrameLayout mapContainer;

    /**
     * Parts of the slide-up info panel that showOverlapInfo fills for the tapped marker. The
     * address scroll area shows for POIs and defects, the overlay info area for overlays, and the
     * news-area section after a by-POI article load.
     */
    @InjectView(R.id.overlap_layout) RelativeLayout overlapLayout;
    @InjectView(R.id.overlap_close) ImageView overlapClose;
    @InjectView(R.id.overlap_image) ImageView overlapImage;
    @InjectView(R.id.overlap_details_button) Button overlapDetailsButton;
    @InjectView(R.id.overlap_title) TextView overlapTitle;
    @InjectView(R.id.overlap_opening_text) TextView overlapOpeningTv;
    @InjectView(R.id.overlap_adress) TextView overlapAdress;
    @InjectView(R.id.overlap_adress_container) ScrollView overlapAdressContainer;
    @InjectView(R.id.overlap_overlay_info_container) ScrollView overlapOverlayInfoContainer;
    @InjectView(R.id.overlap_overlay_info_tv) TextView overlapOverlayInfoTv;
    @InjectView(R.id.overlap_newsarea_container) ScrollView overlapNewsAreaContainer;
    @InjectView(R.id.overlap_newsarea_article_list) LinearListView overlapNewsAreaListView;

    /**
     * True from onCreate until onPause. While it is false, onStart does not set the map up again,
     * and the loading events only store their payload instead of drawing it.
     */
    private boolean firstCreated = false;
    /**
     * Last device location, fetched after the location permission is granted; showInList passes it
     * to the POI list as the user location.
     */
    Location myLocation = null;

    /**
     * Full, unfiltered results of the last loads, handed to the filter fragment so it can filter
     * without loading again.
     */
    private List<RealmlessPoi> allPois = new ArrayList<>();
    private List<OverlaxDetailedPm> allOverlays = new ArrayList<>();
    private List<Defect> allDefects = new ArrayList<>();

    /**
     * Live opening times keyed by POI id, filled by the LoadingLiveOpeningTimesCompletedEvent
     * handler; null until that event arrives.
     */
    private SparseArray<LiveOpeningTime> openingTimes = null;

    /**
     * Link drawn map objects back to their data. POI and defect markers map straight to items.
     * Overlay markers map to the id of their polygon or polyline, which visiblePolyIdToOverlaxMap
     * maps to the overlay, so a tapped overlay marker is resolved in two steps.
     */
    private Map<Marker, RealmlessPoi> visiblePoiMarkers = new HashMap<>();
    private Map<Marker, Defect> visibleDefectMarkers = new HashMap<>();
    private Map<String, OverlaxDetailedPm> visiblePolyIdToOverlaxMap = new HashMap<>();
    private Map<Marker, String> visibleOverlayMarkerToPolyIdMap = new HashMap<>();

    /**
     * Set when putOverlaysOnMap receives exactly one overlay; the overlays-loaded handler then
     * opens that overlay's panel. This class only ever assigns it true.
     */
    private boolean onlyOneOverlay;

    /**
     * The items whose panel is open. The details button handlers read these fields at tap time, so
     * they must stay set while the panel shows.
     */
    private RealmlessPoi selectedPoi;
    private Defect selectedDefect;
    private OverlaxDetailedPm selectedOverlay;

    /**
     * Whether the filter fragment currently replaces the map. It decides whether the filter button
     * opens or closes the filter, and makes showInList confirm the filter first.
     */
    private boolean filterOpen = false;
    private TextView filterSortLabel;
    private Spinner filterSortSpinner;
    private CompoundTextView filterButton;
    private CompoundTextView arReference;
    private CompoundTextView listReference;
    /**
     * Bottom map padding reserved below the map; every padding change adds the panel height on top
     * of it. Its initial value 0 is the only one assigned in this class.
     */
    private int crossReferencesContainerHeight = 0;

    /**
     * Set while the permission request from onStart is pending, and cleared in its callback.
     */
    private boolean requestingLocationPermission = false;

    /**
     * Set when a non-empty result of each kind arrives; overlaysCompleted is also set when the
     * overlay load fails. showFilterPoisOverlays, showFilterDefects and updatePoiAndOverlayMarkers
     * wait on these flags.
     */
    private boolean poisCompleted = false;
    private boolean overlaysCompleted = false;
    private boolean defectsCompleted = false;
    /**
     * Working copy of the config: set from getConfig() in onCreate and replaced by
     * updatePoiAndOverlayMarkers, updateDefectMarkers and showError, so after filtering it can
     * differ from getConfig(). showInList, showInAr and the filter fragments are built from this
     * copy.
     */
    private MapAndArConfig mapAndArConfig;

    public enum MapCenterMode {
        DEFAULT,
        SINGLE_ITEM,
        BY_ZOOMMODE_FITALL
    }

    /**
     * Limits an int parameter to the three OVERLAY_ constants for lint checks; with source
     * retention nothing of it remains at run time.
     */
    @IntDef({OVERLAY_START, OVERLAY_CENTER, OVERLAY_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OverlayMarkerPosition { }


    /**
     * Creates the fragment and attaches the config through the base class, so getConfig() can
     * return it later.
     */
    public static MapFragmentV25 newInstance(MapAndArConfig config) {
        MapFragmentV25 fragment = new MapFragmentV25();
        injectConfig(fragment, config);
        return fragment;
    }

    public MapFragmentV25() {
        super();
        setLayoutVersion(0);
    }

    /**
     * Reuses a root view kept from an earlier creation. It is first detached from its old parent,
     * since a view can have only one parent and adding it again would throw. If inflating the
     * layout throws InflateException, the exception is logged and the kept root view is returned
     * instead of a fresh one.
     */
    @Override protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getRootView() != null) {
            ViewGroup parent = (ViewGroup) this.getRootView().getParent();

            if (parent != null) {
                parent.removeView(this.getRootView());
            }
        }
        try {
            return inflater.inflate(R.layout.fragment_map_v25, container, false);
        } catch (InflateException e) {
            Log.i(TAG, "map is already there");
            e.printStackTrace();
        }
        return getRootView();
    }

    /**
     * Marks a fresh creation so that onStart sets the map up, and stores the config as the
     * starting working copy.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstCreated = true;
        mapAndArConfig = getConfig();
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Requests location permission when isGrantedFetchLocation() is true. Whatever the answer, the
     * callback calls setGrantedFetchLocation(false) and clears requestingLocationPermission. On a
     * grant it also enables location and stores the last location.
     */
    @Override public void onStart() {
        super.onStart();
        if (isGrantedFetchLocation()) {
            requestingLocationPermission = true;
            PermissionRequest.newBuilder()
                             .fragment(this)
                             .requestedPermissions(new String[]{
                                 Manifest.permission.ACCESS_FINE_LOCATION,
                                 Manifest.permission.ACCESS_COARSE_LOCATION
                             })
                             .rationale(PermissionHelper.Rationals.mapLocation)
                             .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in Ihrer N\u00e4he zu zeigen.")
                             .callback((granted) -> {
                                 setGrantedFetchLocation(false);
                                 requestingLocationPermission = false;
                                 if (granted) {
                                     activateLocationServices();
                                     myLocation = LocationHelper.INSTANCE.getLocation(1800, 24 * 3600);
                                 }
                             }).build().submit();
        }
        // The map is set up and content loaded only on a fresh creation with nothing drawn yet.
        // Coming back after onPause (firstCreated false), or with markers already present, only
        // hides the loading indicator and keeps what is drawn.
        if (firstCreated
            && visiblePoiMarkers.isEmpty()
            && visibleDefectMarkers.isEmpty()
            && visiblePolyIdToOverlaxMap.isEmpty()) {
            initMapAndTriggerContentLoading();
        } else {
            hideLoading();
        }
    }

    /**
     * Makes the root view focusable and attaches a key listener that returns false, so no key
     * event is consumed and keys such as back keep their normal handling.
     */
    @Override public void onResume() {
        super.onResume();
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        });
    }

    /**
     * Clearing firstCreated makes events that arrive while paused only store their payload, and
     * keeps onStart from setting the map up again on return.
     */
    @Override public void onPause() {
        super.onPause();
        firstCreated = false;
        getView().setOnKeyListener(null);
    }

    /**
     * The map is obtained asynchronously from the child SupportMapFragment in the layout, so
     * everything that needs map runs inside onMapReady.
     */
    private void initMapAndTriggerContentLoading() {
        ((SupportMapFragment) getChildFragmentManager()
            .findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override public void onMapReady(GoogleMap googleMap) {
                // map must be assigned before setUpMap, which uses it. Content loading comes last,
                // so the loading events find a ready map and header.
                map = googleMap;
                hideLoading();
                setUpHeader();
                setUpMap();
                triggerContentLoading();
                hideLoading();
            }
        });
    }

    /**
     * Wires the header controls found in the fragment's view: the sort spinner, the filter toggle
     * and the AR and list buttons. initSortFilterSpinner makes the sort controls visible, so
     * hiding them when parent is 0 must come after it. When the config sets showFilter, the filter
     * is requested at once, but showFilter only opens it once the needed data has loaded.
     */
    private void setUpHeader() {
        filterSortLabel = (TextView) getView().findViewById(R.id.filter_sort_label);
        filterSortSpinner = (Spinner) getView().findViewById(R.id.filter_sort_filter_spinner);
        filterButton = (CompoundTextView) getView().findViewById(R.id.filter_filter_button);
        arReference = (CompoundTextView) getView().findViewById(R.id.filter_ar_button);
        listReference = (CompoundTextView) getView().findViewById(R.id.filter_redirect_button);

        initSortFilterSpinner();

        Drawable icon = getResources().getDrawable(R.drawable.ic_list);
        listReference.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);

        if (getConfig().layout25FilterConfig().parent() == 0) {
            filterSortLabel.setVisibility(View.INVISIBLE);
            filterSortSpinner.setVisibility(View.INVISIBLE);
        }

        // One button toggles: filterOpen decides whether this click closes or opens the filter
        // screen.
        filterButton.setOnClickListener(view -> {
            if (filterOpen) {
                Log.d(MapFragmentV25.TAG, "show filter clicked -> close");
                closeFilter();
            } else {
                Log.d(MapFragmentV25.TAG, "show filter clicked");
                showFilter();
            }
        });
        arReference.setOnClickListener(v -> showInAr(v));
        listReference.setOnClickListener(v -> showInList(v));

        if(getConfig().showFilter()) {
            showFilter();
        }
    }

    /**
     * Pairs each entry of the string array with the SortOrder constant at the same index, e.g. the
     * second string with SortOrder.values()[1]. The array must therefore not have more entries
     * than SortOrder has constants, or sortOrders[i] throws ArrayIndexOutOfBoundsException.
     */
    private void initSortFilterSpinner() {
        filterSortLabel.setVisibility(View.VISIBLE);
        filterSortSpinner.setVisibility(View.VISIBLE);

        String[] sortOptionStrings = getResources().getStringArray(R.array.poi_list_sort_spinner_entries);
        PoiListSortSpinnerItemModel.SortOrder[] sortOrders = PoiListSortSpinnerItemModel.SortOrder.values();

        List<PoiListSortSpinnerItemModel> sortOptions = new ArrayList<>(sortOptionStrings.length);
        for (int i = 0; i < sortOptionStrings.length; i++) {
            sortOptions.add(new PoiListSortSpinnerItemModel(sortOptionStrings[i], sortOrders[i]));
        }

        PoiListSortSpinnerItemModel selection = sortOptions.get(0);

        ArrayAdapter<PoiListSortSpinnerItemModel> spinnerAdapter = new ArrayAdapter<>(
            getContext(),
            R.layout.list_item_poilist_spinner,
            R.id.text_view_spinner,
            sortOptions);

        filterSortSpinner.setAdapter(spinnerAdapter);

    }

    /**
     * Acts only when a filter fragment sits in the filter container: it restores the icon tint,
     * removes the fragment and shows the map again. With no fragment there, filterOpen is left
     * unchanged.
     */
    public void closeFilter() {
        FilterFragmentV25 filterFragment = (FilterFragmentV25) getChildFragmentManager().findFragmentById(R.id.map_view_filter_container);
        if (filterFragment != null) {
            int color = ContextCompat.getColor(getContext(), R.color.layout25_icons_tint);
            filterButton.setCompoundDrawableTintColor(color);
            getChildFragmentManager().beginTransaction()
                                     .remove(filterFragment)
                                     .commit();
            mapContainer.setVisibility(View.VISIBLE);
            filterContainer.setVisibility(View.GONE);
            filterOpen = false;
        }
    }

    /**
     * Configures the ready map: location, UI controls, saved map type, click handlers for markers,
     * polylines and polygons, the initial camera and the map type button.
     */
    private void setUpMap() {
        activateLocationServices();

        // enable the my-location button
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override public boolean onMyLocationButtonClick() {
                activateLocationServices();
                return false;
            }
        });
        map.getUiSettings().setCompassEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);

        // Bottom padding moves the map's own controls and camera center above the reserved strip;
        // showOverlapInfo and hideOverlapInfo change it as the panel comes and goes.
        map.setPadding(0, 0, 0, crossReferencesContainerHeight);
        // The map type picked with the layers button is saved under "mapType", and hybrid is used
        // when nothing is saved.
        int savedMapType = Prefs.INSTANCE.getInt("mapType", GoogleMap.MAP_TYPE_HYBRID);
        map.setMapType(savedMapType);

        // Returning false keeps the map's default marker behaviour (info window and camera move)
        // in addition to opening the panel.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override public boolean onMarkerClick(Marker marker) {
                showOverlapInfo(marker);
                return false;
            }
        });

        // A polyline tap opens the panel of whichever associated start or end marker lies closest
        // to the line's first point. For example, with the start marker 0 m from that point and
        // the end marker 3200 m away, the start marker wins. The huge starting distance lets the
        // first marker compared replace it at once.
        map.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override public void onPolylineClick(Polyline polyline) {
                if (ListUtil.notEmpty(polyline.getPoints()) && polyline.getPoints().get(0) != null) {
                    Set<Marker> associatedMarkers = ListUtil.getKeysByValue(visibleOverlayMarkerToPolyIdMap, polyline.getId());
                    if (associatedMarkers != null && associatedMarkers.size() > 0) {
                        Marker toOpen = (Marker) associatedMarkers.toArray()[0];
                        float lowestDistance = 10000000000f;
                        for (Marker associatedMarker : associatedMarkers) {
                            float distanceToCurrent = GeoX.asLocation(associatedMarker.getPosition()).distanceTo(GeoX.asLocation(polyline.getPoints().get(0)));
                            if (distanceToCurrent < lowestDistance) {
                                lowestDistance = distanceToCurrent;
                                toOpen = associatedMarker;
                            }
                        }
                        toOpen.showInfoWindow();
                        showOverlapInfo(toOpen);
                    }
                }
            }
        });

        // Shows the area's name as a notice, then opens the panel of its marker. putOverlaysOnMap
        // gives each area only its center marker, so the first associated marker is that one.
        map.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override public void onPolygonClick(Polygon polygon) {
                showNotice("Name: " + visiblePolyIdToOverlaxMap.get(polygon.getId()).name());
                if (ListUtil.notEmpty(polygon.getPoints())) {
                    Set<Marker> associatedMarkers = ListUtil.getKeysByValue(visibleOverlayMarkerToPolyIdMap, polygon.getId());
                    if (associatedMarkers != null && associatedMarkers.size() > 0) {
                        Marker toOpen = (Marker) associatedMarkers.toArray()[0];
                        toOpen.showInfoWindow();
                        showOverlapInfo(toOpen);
                    }
                }
            }
        });

        // With a search term, the default center is shown at zoom 12; otherwise at the flavor's
        // default zoom.
        if (TextX.notEmpty(getConfig().searchTerm())) {
            updateCameraDefault(12);
        } else {
            updateCameraDefault(Flavor.getFloat(R.integer.cfg_map_default_zoom));
        }
        createMapTypeToggleButton();
    }

    /**
     * Adds a 40 dp square layers button at the top left of the map container. The margins of 32
     * are raw pixels, not dp. Each call adds another button, and setUpMap calls it once per map
     * setup.
     */
    private void createMapTypeToggleButton() {
        ImageButton layersButton = new ImageButton(getContext());
        layersButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_layers));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                                                       40,
                                                                                                       getResources().getDisplayMetrics()),
                                                                       (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                                                                                       40,
                                                                                                       getResources().getDisplayMetrics()));
        params.setMargins(32, 32, 0, 0);
        layersButton.setBackgroundColor(getResources().getColor(R.color.divider_light_contrast));
        layersButton.setLayoutParams(params);
        layersButton.setOnClickListener(view -> toggleMapType(view));
        mapContainer.addView(layersButton);
    }

    /**
     * Switches normal to hybrid and any other type to normal, so a stored satellite type goes to
     * normal. The choice is saved for the next setUpMap.
     */
    private void toggleMapType(View view) {
        int mapType = map.getMapType() == GoogleMap.MAP_TYPE_NORMAL ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL;
        Prefs.INSTANCE.putInt("mapType", mapType);
        map.setMapType(mapType);
    }

    /**
     * Animates over 600 ms to the flavor's map center. Any negative zoom, such as
     * ZOOMFACTOR_FITALL, becomes the flavor's default zoom. Needs map to be set.
     */
    public void updateCameraDefault(float zoom) {
        float cameraZoom = (zoom < 0) ? Flavor.getFloat(R.integer.cfg_map_default_zoom) : zoom;
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
            new CameraPosition.Builder().target(Flavor.getMapCenter())
                                        .zoom(cameraZoom)
                                        .build());
        map.animateCamera(update, 600, null);
    }

    /**
     * Does nothing until map is set. A zoom of 0 or below becomes the flavor's default, so
     * updateCameraCustom(lat, lng, 0) centers the point at the default zoom, while a zoom of 16 is
     * kept.
     */
    public void updateCameraCustom(double latitude, double longitude, float zoom) {
        if (map != null) {
            float cameraZoom = (zoom > 0) ? zoom : Flavor.getFloat(R.integer.cfg_map_default_zoom);
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                new CameraPosition.Builder().target(new LatLng(latitude, longitude))
                                            .zoom(cameraZoom)
                                            .build());
            map.animateCamera(update, 600, null);
        }
    }

    /**
     * Fills and slides in the panel for a tapped marker. The marker is looked up in the POI,
     * defect and overlay maps in that order. Which map holds it decides the content, the visible
     * scroll area and what the details button opens. A marker in none of the maps leaves the panel
     * untouched. Each branch raises the bottom map padding by the panel height, so the camera is
     * not hidden behind the panel.
     */
    private void showOverlapInfo(Marker xyMarker) {
        if (visiblePoiMarkers.containsKey(xyMarker)) {
            overlapAdressContainer.setVisibility(View.VISIBLE);
            overlapOverlayInfoContainer.setVisibility(View.GONE);

            selectedPoi = visiblePoiMarkers.get(xyMarker);
            if (selectedPoi != null) {
                // Coming from the news area, the by-POI article job is queued and the panel is
                // made 240 dp tall without an image; the articles arrive in the
                // LoadingNewsAreaArticlesByPoiCompletedEvent handler.
                if (getConfig().comingFromNewsArea() && Check.newsArea()) {
                    App.getInstance().getJobManager().addJob(new LoadNewsAreaArticlesByPoiRemoteJob(Flavor.HP_ID,
                                                                                                    getConfig().newsAreaMapRealmId(),
                                                                                                    selectedPoi.getId()));
                    ViewGroup.LayoutParams layoutParams = overlapLayout.getLayoutParams();
                    layoutParams.height = DisplayHelper.dpToPx(240);
                    overlapLayout.setLayoutParams(layoutParams);
                    overlapImage.setVisibility(View.GONE);
                }
                // The live opening state arrives later through
                // LoadingLiveOpeningTimeCompletedEvent, whose handler matches it against
                // selectedPoi.
                if (Check.liveOpeningTimes()) {
                    App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimeRemoteJob(Flavor.HP_ID,
                                                                                              Flavor.MAP_REALM_ID,
                                                                                              selectedPoi.getId()));
                }

                AnimateX.slideInUpAndShow(overlapLayout);

                map.setPadding(0, 0, 0, crossReferencesContainerHeight + overlapLayout.getLayoutParams().height);
                overlapTitle.setText(selectedPoi.getName());

                // Builds the address as the alternate name or else the name, then the street, then
                // postcode and location on one line, each skipped when empty. E.g. street "Main St
                // 1", postcode "12345" and no location give "name\nMain St 1\n12345 ".
                if (!getConfig().comingFromNewsArea()) {
                    ViewGroup.LayoutParams layoutParams = overlapLayout.getLayoutParams();
                    layoutParams.height = DisplayHelper.dpToPx(192);
                    overlapLayout.setLayoutParams(layoutParams);

                    overlapAdress.setText("");
                    if (!TextUtils.isEmpty(selectedPoi.getAxiName())) {
                        overlapAdress.append(selectedPoi.getAxiName() + "\n");
                    } else if (!TextUtils.isEmpty(selectedPoi.getName())) {
                        overlapAdress.append(selectedPoi.getName() + "\n");
                    }
                    overlapAdress.append(!TextUtils.isEmpty(selectedPoi.getAxiStreet()) ? selectedPoi.getAxiStreet() + "\n" : "");
                    overlapAdress.append(!TextUtils.isEmpty(selectedPoi.getAxiPostcode()) ? selectedPoi.getAxiPostcode() + " " : "");
                    overlapAdress.append(!TextUtils.isEmpty(selectedPoi.getAxiLocation()) ? selectedPoi.getAxiLocation() : "");

                    // Loads the first picture at 256x192 when there is one, otherwise the list
                    // icon of the POI's first subcategory from the app drawables.
                    if (selectedPoi.getPicture01() != null && !selectedPoi.getPicture01().equals("")) {
                        ImageLoader.getInstance()
                                   .displayImage(UrlBuilder.getImageUrl(1, selectedPoi.getPicture01(), 256, 192),
                                                 overlapImage,
                                                 Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                    } else {
                        String iconName = selectedPoi.getFirstSubCategoryIconName();
                        ImageLoader.getInstance()
                                   .displayImage("drawable://" + ImageRetriever.getListIconResId(iconName),
                                                 overlapImage,
                                                 Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                    }
                }

                overlapDetailsButton.setVisibility(View.VISIBLE);
                // The listener reads selectedPoi at tap time, not at set time, so it opens
                // whichever POI was selected last.
                overlapDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (selectedPoi != null) {
                            // A positive selfie user id marks the POI as a contribution and opens
                            // its contribution detail. Otherwise the POI detail opens with the
                            // news-area realm id, and IdX.safeApiId falls back to the flavor
                            // default. That event is posted sticky, so EventBus keeps it for
                            // subscribers that register later.
                            if (selectedPoi.getSelfieUserId() > 0) {
                                ContributionDetailedConfig config = ContributionDetailedConfig.builder()
                                                                                              .hpId(Flavor.HP_ID)
                                                                                              .mapRealmId(
                                                                                                  selectedPoi.getMapHomepageId())
                                                                                              .contributionId(selectedPoi.getId())
                                                                                              .build();
                                EventBus.getDefault().post(new SelectedContributionEvent(config, 4));
                            } else {
                                int newsAreaMapRealmId =
                                    IdX.safeApiId(getConfig().newsAreaMapRealmId(), Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID);
                                PoiDetailedConfig config = PoiDetailedConfig.builder()
                                                                            .poiId(selectedPoi.getId())
                                                                            .hpId(Flavor.HP_ID)
                                                                            .newsAreaMapRealmId(newsAreaMapRealmId)
                                                                            .parentTitle(getString(R.string.title_details))
                                                                            .build();
                                EventBus.getDefault().postSticky(new SelectedPoiEvent(config, 4));
                            }
                        }
                    }
                });
            }
        } else if (visibleDefectMarkers.containsKey(xyMarker)) {
            overlapAdressContainer.setVisibility(View.VISIBLE);
            overlapOverlayInfoContainer.setVisibility(View.GONE);

            AnimateX.slideInUpAndShow(overlapLayout);

            map.setPadding(0, 0, 0, crossReferencesContainerHeight + overlapLayout.getLayoutParams().height);

            selectedDefect = visibleDefectMarkers.get(xyMarker);
            if (selectedDefect != null) {
                // Defects have no opening state, so that line is hidden. The address shows the
                // location name and the creation date as converted by DateHelper.
                overlapOpeningTv.setVisibility(View.GONE);

                overlapTitle.setText(selectedDefect.getTitle());

                overlapAdress.setText("");
                overlapAdress.append(!TextUtils.isEmpty(selectedDefect.getLocationName()) ? selectedDefect.getLocationName()
                                                                                                           + "\n" : "");
                overlapAdress.append(!TextUtils.isEmpty(selectedDefect.getCreated()) ? DateHelper.dinDateTimeToStyleDate(
                    selectedDefect.getCreated()) + "\n" : "");

                ImageLoader.getInstance()
                           .displayImage("drawable://" + ImageRetriever.getListIconResId("defects"),
                                         overlapImage,
                                         Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);

                overlapDetailsButton.setVisibility(View.VISIBLE);
                // Opens the detail of the defect selected at tap time, again as a sticky event.
                overlapDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (selectedDefect != null) {
                            DefectDetailedConfig config = DefectDetailedConfig.builder()
                                                                              .cityId(selectedDefect.getCityId())
                                                                              .defectId(selectedDefect.getId())
                                                                              .viewConfig(ViewConfig.just(getString(R.string.title_details)))
                                                                              .build();
                            EventBus.getDefault().postSticky(new SelectedDefectEvent(config, 4));
                        }
                    }
                });
            }
        } else if (visibleOverlayMarkerToPolyIdMap.containsKey(xyMarker)) {
            // Overlays show their HTML description instead of an address. The address text is
            // cleared so that no stale POI or defect address stays in the hidden area.
            overlapOverlayInfoContainer.setVisibility(View.VISIBLE);
            overlapAdressContainer.setVisibility(View.GONE);

            overlapAdress.setText("");

            AnimateX.slideInUpAndShow(overlapLayout);

            map.setPadding(0, 0, 0, crossReferencesContainerHeight + overlapLayout.getLayoutParams().height);
            // Two-step lookup: marker to polygon or polyline id, then id to overlay.
            selectedOverlay = visiblePolyIdToOverlaxMap.get(visibleOverlayMarkerToPolyIdMap.get(xyMarker));
            if (selectedOverlay != null) {
                overlapOpeningTv.setVisibility(View.GONE);

                overlapTitle.setText(TextX.safeString(selectedOverlay.name(), selectedOverlay.name()));

                overlapOverlayInfoTv.setText("");
                if (!TextUtils.isEmpty(selectedOverlay.description())) {
                    overlapOverlayInfoTv.setText(Html.fromHtml(selectedOverlay.description()));
                }

                // Uses the first picture name when the list has one, else the icon of the
                // overlay's first subcategory.
                String overlayPicUrl = null;
                if (ListUtil.notEmpty(selectedOverlay.pictureNameList())) {
                    overlayPicUrl = selectedOverlay.pictureNameList().get(0);
                }
                if (TextX.notEmpty(overlayPicUrl)) {
                    ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(1, overlayPicUrl, 256, 192),
                                                           overlapImage,
                                                           Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                } else {
                    String iconName = selectedOverlay.firstSubCategoryIconName();
                    ImageLoader.getInstance()
                               .displayImage("drawable://" + ImageRetriever.getListIconResId(iconName),
                                             overlapImage,
                                             Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                }

                overlapDetailsButton.setVisibility(View.VISIBLE);
                overlapDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (selectedOverlay != null) {
                            OverlayDetailedConfig.Builder builder = OverlayDetailedConfig.builder()
                                                                                         .overlayId(selectedOverlay.id())
                                                                                         .parentTitle(getConfig().parentTitle());

                            // The calling subcategory is passed only when exactly one subcategory
                            // was chosen: [12] passes 12, while [12, 14] passes none.
                            if (getConfig().chosenSubCategoryIds() != null && getConfig().chosenSubCategoryIds().size() == 1) {
                                builder.callingSubCategoryId(getConfig().chosenSubCategoryIds().get(0));
                            }

                            OverlayDetailedConfig config = builder.build();
                            EventBus.getDefault().postSticky(new SelectedOverlayEvent(config, 4));
                        }
                    }
                });
            }
        }
    }

    /**
     * Slides the panel out and gives back the padding the panel had taken.
     */
    private void hideOverlapInfo() {
        AnimateX.slideOutDownAndHide(overlapLayout);
        map.setPadding(0, 0, 0, crossReferencesContainerHeight);
    }

    @OnClick(R.id.overlap_close)
    public void closeOverlapInfo() {
        hideOverlapInfo();
    }

    /**
     * Looks up the subcategories of the configured main category and, in the callback, sets up the
     * loads the config asks for. Their results come back as EventBus events, so nothing is drawn
     * before this returns. onError is empty, so if the lookup fails nothing is loaded and the
     * completed flags stay false.
     */
    @Override protected void triggerContentLoading() {
        if (getConfig() != null) {
            Log.d(TAG, "triggerContentLoading() 1");
            Log.i("MapConfig", getConfig().toString());

            new LoadSubCategoriesLocalSyncIob(getConfig().mainCategoryId(),
                                              new Callback<List<RealmlessSubCategory>>() {
                                                  @Override public void onError(String reason) {
                                                  }

                                                  @Override public void onSuccess(List<RealmlessSubCategory> subCategories) {
                                                      if (subCategories != null) {
                                                          // Every subcategory of the main category counts as
                                                          // chosen for these loads; the config's own
                                                          // chosenSubCategoryIds is applied later in the
                                                          // filter methods.
                                                          List<Integer> chosenSubCategoryIds = new ArrayList<>();
                                                          for (RealmlessSubCategory subCategory : subCategories) {
                                                              chosenSubCategoryIds.add(subCategory.getId());
                                                          }

                                                          int poiQty = getConfig().poiQty();
                                                          if (poiQty > 0) {
                                                              Log.d(TAG, "triggerContentLoading() 2");
                                                              new LoadPoisLocalSyncIob(poiQty,
                                                                                       getConfig().chosenPoiIds(),
                                                                                       chosenSubCategoryIds,
                                                                                       getConfig().onlyOpenPois(),
                                                                                       getConfig().searchTerm(),
                                                                                       getConfig().userLocation(),
                                                                                       getConfig().radiusMax(),
                                                                                       getConfig().geoConfig(),
                                                                                       getConfig().openingTimesFilterConfig());
                                                              Log.d(TAG, "triggerContentLoading() 3");
                                                          }
                                                          int overlayQty = getConfig().overlayQty();
                                                          if (Check.overlays() && overlayQty > 0) {
                                                              // This detailed overlay load is skipped when there
                                                              // is a search term or the open-now filter is on.
                                                              if (TextX.isEmpty(getConfig().searchTerm())
                                                                  && !getConfig().onlyOpenPois()) {
                                                                  Log.d(TAG, "triggerContentLoading() 4");
                                                                  App.getInstance()
                                                                     .getJobManager()
                                                                     .addJob(new LoadOverlaxsPmLocalJob2(
                                                                         overlayQty,
                                                                         getConfig().chosenOverlayIds(),
                                                                         chosenSubCategoryIds,
                                                                         getConfig().userLocation(),
                                                                         getConfig().radiusMax(),
                                                                         LoadOverlaxsPmLocalJob2.OverlaxReturnType.OVERLAX_DETAILED_PM)
                                                                     );
                                                                  Log.d(TAG, "triggerContentLoading() 5");
                                                              }
                                                          }
                                                          int defectQty = getConfig().defectQty();
                                                          // A defectQty of exactly 1 loads that single defect
                                                          // in detail from the first chosen id, so
                                                          // chosenDefectIds must then hold at least one id.
                                                          // Larger counts load the list of chosen defects.
                                                          if (defectQty == 1) {
                                                              Log.d(TAG, "triggerContentLoading() 6");
                                                              App.getInstance().getJobManager().addJob(
                                                                  new LoadDefectDetailedRemoteJob(
                                                                      getConfig().defectCityId(),
                                                                      getConfig()
                                                                          .chosenDefectIds()
                                                                          .get(0))
                                                              );
                                                              Log.d(TAG, "triggerContentLoading() 7");
                                                          } else if (defectQty > 0) {
                                                              Log.d(TAG, "triggerContentLoading() 8");
                                                              App.getInstance().getJobManager().addJob(
                                                                  new LoadDefectsRemoteJob(defectQty,
                                                                                           getConfig().defectCityId(),
                                                                                           getConfig().chosenDefectIds())
                                                              );
                                                              Log.d(TAG, "triggerContentLoading() 9");
                                                          }

                                                          if (Check.liveOpeningTimes()) {
                                                              App.getInstance().getJobManager().addJob(
                                                                  new LoadLiveOpeningTimesRemoteJob(Flavor.HP_ID,
                                                                                                    Flavor.MAP_REALM_ID,
                                                                                                    Collections.emptyList(),
                                                                                                    chosenSubCategoryIds));
                                                          }
                                                          // This POI job is queued whatever poiQty is, and
                                                          // without an opening-time filter. The overlay job
                                                          // below only needs overlays enabled and onlyOpenPois
                                                          // off, whatever overlayQty is.
                                                          App.getInstance().getJobManager().addJob(
                                                              new LoadPoixsPmLocalJob2(3,
                                                                                       getConfig().chosenPoiIds(),
                                                                                       chosenSubCategoryIds,
                                                                                       getConfig().onlyOpenPois(),
                                                                                       getConfig().searchTerm(),
                                                                                       getConfig().userLocation(),
                                                                                       getConfig().radiusMax(),
                                                                                       OpeningTimesFilterConfig.builder().build()));
                                                          if (Check.overlays() && !getConfig().onlyOpenPois()) {
                                                              App.getInstance()
                                                                 .getJobManager()
                                                                 .addJob(new LoadOverlaxsPmLocalJob2(3,
                                                                                                     getConfig().chosenOverlayIds(),
                                                                                                     chosenSubCategoryIds,
                                                                                                     getConfig().userLocation(),
                                                                                                     getConfig().radiusMax(),
                                                                                                     LoadOverlaxsPmLocalJob2.OverlaxReturnType.OVERLAX_PM));
                                                          }
                                                      }
                                                  }
                                              });
        }
    }

    private void handleNewLocation(Location location) {
        Log.d(TAG, location.toString());
        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        MarkerOptions options = new MarkerOptions().position(latLng).title("I am here!");
        map.addMarker(options);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Draws each overlay that has at least one pin. An area becomes a clickable filled polygon
     * with a black outline and one marker at its center. Anything else becomes a clickable
     * polyline with markers at its start and end. Both use the overlay's color with its opacity
     * applied through ColorHelper. Each shape id is recorded against its overlay and each marker
     * against its shape id, which the click handlers and showOverlapInfo rely on. An empty or null
     * list only logs a warning.
     */
    private void putOverlaysOnMap(List<OverlaxDetailedPm> overlapData) {
        if (ListUtil.isEmpty(overlapData)) {
            Log.w(TAG, "overlay list was null or empty");
            return;
        }
        // Only the list size decides this, so a single overlay with no pins still sets the flag
        // although nothing is drawn.
        if (overlapData.size() == 1) {
            onlyOneOverlay = true;
        }
        for (OverlaxDetailedPm overlax : overlapData) {
            List<OverlaxPinPm> pinList = overlax.overlaxPinList();
            if (ListUtil.isEmpty(pinList)) {
                Log.w(TAG, "overlay pin list was null or empty");
                continue;
            }

            if (overlax.isArea()) {
                PolygonOptions polygon = new PolygonOptions();
                for (OverlaxPinPm point : pinList) {
                    polygon.add(new LatLng(point.latitude(), point.longitude()));
                }
                polygon.clickable(true)
                       .strokeWidth(overlax.pinWidth())
                       .strokeColor(Color.BLACK)
                       .fillColor(Color.parseColor(ColorHelper.getColorWithAlpha(overlax.color(), overlax.opacity())));
                Polygon polygonAdded = showOverlayPolygon(polygon);
                visiblePolyIdToOverlaxMap.put(polygonAdded.getId(), overlax);

                Marker centerMarker =
                    map.addMarker(getMarkerForOverlay(overlax, OVERLAY_CENTER));
                visibleOverlayMarkerToPolyIdMap.put(centerMarker, polygonAdded.getId());
            } else {
                PolylineOptions polyline = new PolylineOptions();
                for (OverlaxPinPm point : pinList) {
                    polyline.add(new LatLng(point.latitude(), point.longitude()));
                }
                polyline.clickable(true)
                        .width(overlax.pinWidth())
                        .color(Color.parseColor(ColorHelper.getColorWithAlpha(overlax.color(), overlax.opacity())));
                Polyline polylineAdded = showOverlayPolyline(polyline);
                visiblePolyIdToOverlaxMap.put(polylineAdded.getId(), overlax);

                Marker startMarker = map.addMarker(getMarkerForOverlay(overlax, OVERLAY_START));
                visibleOverlayMarkerToPolyIdMap.put(startMarker, polylineAdded.getId());

                Marker endMarker = map.addMarker(getMarkerForOverlay(overlax, OVERLAY_END));
                visibleOverlayMarkerToPolyIdMap.put(endMarker, polylineAdded.getId());
            }
        }
    }

    private Polyline showOverlayPolyline(PolylineOptions polyline) {
        return map.addPolyline(polyline);
    }

    private Polygon showOverlayPolygon(PolygonOptions polygon) {
        return map.addPolygon(polygon);
    }

    /**
     * With no map yet the whole asynchronous setup runs again; otherwise only the loading jobs are
     * queued again.
     */
    @Override protected void retry() {
        if (map == null) {
            initMapAndTriggerContentLoading();
        } else {
            triggerContentLoading();
        }
        showLoading();
    }

    /**
     * Reveals the news-area section of the panel once the articles for the tapped POI have loaded.
     */
    public void onEventMainThread(LoadingNewsAreaArticlesByPoiCompletedEvent event) {
        List<NewsAreaArticle> newsAreaArticles = event.getPayload().getItems();
        overlapNewsAreaContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Stores the payload even while paused, but filters and draws it only while firstCreated is
     * true. A non-empty payload marks overlays as done, draws the overlays that pass the config
     * filter and opens the filter screen if the config asks for it. When exactly one overlay was
     * drawn and no POI or defect markers exist, its panel opens and the camera zooms to 14 at the
     * overlay's start.
     */
    public void onEventMainThread(LoadingOverlaxsDetailedPmCompletedEvent event) {
        Log.d(TAG, "loading overlays completed");
        allOverlays = event.getPayload();
        if (firstCreated) {
            if (ListUtil.notEmpty(event.getPayload())) {
                overlaysCompleted = true;
                filterOverlaysFromConfig(allOverlays);
                if(mapAndArConfig.showFilter()) {
                    showFilter();
                }
            }
            // open the overlap info when only a single item was loaded
            if (onlyOneOverlay && !visibleOverlayMarkerToPolyIdMap.isEmpty() && (visiblePoiMarkers == null || visiblePoiMarkers.size() == 0) && (visibleDefectMarkers == null || visibleDefectMarkers.size() == 0)) {
                // Takes the first overlay marker. For a single route this can be either its start
                // or its end marker, since HashMap iteration order is not defined.
                Marker markerToOpen = (Marker) visibleOverlayMarkerToPolyIdMap.keySet().toArray()[0];
                showOverlapInfo(markerToOpen);
                OverlaxDetailedPm overlax = visiblePolyIdToOverlaxMap.get(visibleOverlayMarkerToPolyIdMap.get(markerToOpen));
                updateCameraCustom(overlax.startLocation().getLatitude(), overlax.startLocation().getLongitude(), 14);
            }
        }
    }

    /**
     * A failed overlay load still counts as completed, so the filter screen and
     * updatePoiAndOverlayMarkers, which wait for both POIs and overlays, are not held up.
     */
    public void onEventMainThread(OverlaxsLoadingFailedEvent event) {
        overlaysCompleted = true;
    }

    /**
     * Shows the live opening state only for the POI whose panel is open; a result for a POI tapped
     * earlier is ignored. selectedPoi must be set, which showOverlapInfo does before it queues the
     * job.
     */
    public void onEventMainThread(LoadingLiveOpeningTimeCompletedEvent event) {
        if (event != null && event.getLiveOpeningTime() != null && event.getPoiId() == selectedPoi.getId()) {
            LiveOpeningTime openingTime = event.getLiveOpeningTime();
            overlapOpeningTv.setVisibility(View.VISIBLE);
            ViewHelper.setOpeningStatus(getContext(), overlapOpeningTv, openingTime);
        }
    }

    /**
     * Rebuilds the lookup from scratch, sized to the number of entries. A later entry for a POI id
     * already present replaces the earlier one.
     */
    public void onEventMainThread(LoadingLiveOpeningTimesCompletedEvent event) {
        List<LiveOpeningTime> times = event.getPayload().getItems();
        this.openingTimes = new SparseArray<>(times.size());
        for (LiveOpeningTime time : times) {
            openingTimes.put(time.getPoiId(), time);
        }
    }

    /**
     * Same pattern as the overlay handler: the payload is always stored but filtered and drawn
     * only while firstCreated is true. A non-empty payload marks POIs as done and may open the
     * filter. If exactly one POI marker results and nothing else is on the map, its panel opens
     * and the camera zooms to 16 on it.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LoadingPoisCompletedEvent event) {
        Log.d(TAG, "onEventMainThread() LoadingPoisCompletedEvent");
        allPois = event.getPayload();
        if (firstCreated) {
            List<RealmlessPoi> poiData = event.getPayload();

            if (poiData != null && !poiData.isEmpty()) {
                poisCompleted = true;
                filterPoisFromConfig(allPois);
                if(mapAndArConfig.showFilter()) {
                    showFilter();
                }
            }
            // open the overlap info when only a single item was loaded
            if (visiblePoiMarkers.size() == 1 && (visiblePolyIdToOverlaxMap == null || visiblePolyIdToOverlaxMap.size() == 0) && (visibleDefectMarkers == null || visibleDefectMarkers.size() == 0)) {
                Marker markerToOpen = (Marker) visiblePoiMarkers.keySet().toArray()[0];
                showOverlapInfo(markerToOpen);
                RealmlessPoi poi = visiblePoiMarkers.get(markerToOpen);
                updateCameraCustom(poi.getLatitude(), poi.getLongitude(), 16);
            }
        }
    }

    /**
     * Stores the defect list. While firstCreated is true and the list is non-empty, it marks
     * defects done and redraws them through updateDefectMarkers, which clears the whole map first.
     * Passing getConfig() there also resets the working config copy to the original.
     */
    public void onEventMainThread(LoadingDefectsCompletedEvent event) {
        allDefects = event.getPayload().getItems();
        if (firstCreated) {
            List<Defect> defectData = event.getPayload().getItems();
            if (defectData != null && !defectData.isEmpty()) {
                defectsCompleted = true;
                updateDefectMarkers(getConfig(), allDefects);
            }
        }
    }

    /**
     * Builds a plain Defect from the detailed one with id, city, title, location name and
     * position. It adds that defect to allDefects and draws it as the only tracked defect marker,
     * with the camera zoomed to 16. This path does not set defectsCompleted.
     */
    public void onEventMainThread(LoadingDefectDetailedCompletedEvent event) {
        if (firstCreated) {
            DefectDetailed oneDefectData = event.getPayload().getItem();
            Defect defect = new Defect();
            defect.setId(oneDefectData.getDefectId());
            defect.setCityId(oneDefectData.getCityId());
            defect.setTitle(oneDefectData.getTitle());
            defect.setLocationName(oneDefectData.getLocation());
            defect.setLatitude(oneDefectData.getLatitude());
            defect.setLongitude(oneDefectData.getLongitude());
            allDefects.add(defect);
            putDefectMarkersOnMap(Arrays.asList(defect));
            updateCameraCustom(defect.getLatitude(), defect.getLongitude(), 16);
        }
    }

    /**
     * Forgets the previous POI markers before drawing the new ones. The old markers stay on the
     * map unless the caller cleared it first, as updatePoiAndOverlayMarkers does. Null entries are
     * skipped. For a non-empty list with the news area enabled and a positive realm id, news-area
     * articles are loaded so their POIs can get their own icons.
     */
    private void putPoiMarkersOnMap(List<RealmlessPoi> poiData) {
        visiblePoiMarkers.clear();

        if (poiData != null && !poiData.isEmpty()) {
            for (RealmlessPoi poi : poiData) {
                if (poi != null) {
                    Log.d(TAG, "putPoiMarkersOnMap drin");
                    Marker marker = map.addMarker(getMarkerForPoi(poi, false));
                    visiblePoiMarkers.put(marker, poi);
                }
            }
            if (Check.newsArea()) {
                int newsAreaMapRealmId =
                    IdX.safeApiId(getConfig().newsAreaMapRealmId(), Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID);
                if (newsAreaMapRealmId > 0) {
                    Log.d(TAG, "newsAreaMapRealmId: " + newsAreaMapRealmId);
                    callNewsAreaArticlesRemote();
                }
            }
        }
    }

    /**
     * Loads news-area articles around the configured user location within radiusMax; with no user
     * location, the reference point is passed as null. The result arrives in the
     * LoadingNewsAreaArticlesCompletedEvent handler.
     */
    private void callNewsAreaArticlesRemote() {
        Location referenceLocation = getConfig().userLocation();
        LatLng referenceLatLng = null;
        if (referenceLocation != null) {
            referenceLatLng = new LatLng(referenceLocation.getLatitude(), referenceLocation.getLongitude());
        }
        App.getInstance().getJobManager().addJob(
            new LoadNewsAreaArticlesRemoteJob(Flavor.HP_ID,
                                              IdX.safeApiId(getConfig().newsAreaMapRealmId(), Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID),
                                              Integer.toString(Flavor.NEWSAREA_NEWS_REALM_DEFAULT_ID),
                                              referenceLatLng,
                                              getConfig().radiusMax()));
    }

    /**
     * Gives drawn POIs that any loaded article refers to a news-area icon. A marker's icon is
     * replaced by removing the marker and adding a new one, so the affected entries are first
     * copied into a separate map. Changing visiblePoiMarkers while iterating its own entries would
     * throw ConcurrentModificationException. Example: articles referring to POIs 4 and 9, with
     * markers drawn for POIs 4 and 7, replace only the marker of POI 4.
     */
    public void onEventMainThread(LoadingNewsAreaArticlesCompletedEvent event) {
        if(event!= null && event.getPayload() != null) {
            List<NewsAreaArticle> newsAreaArticleList = event.getPayload().getItems();
            Set<Integer> newsAreaRelatedPoiIds = new HashSet<>();
            for (NewsAreaArticle article : newsAreaArticleList) {
                for (PoiId poiId : article.getRelatedPoiIdList()) {
                    newsAreaRelatedPoiIds.add(poiId.getPoiId());
                }
            }

            // replace the markers of news-area related pois with news-area icons
            if (visiblePoiMarkers != null && visiblePoiMarkers.size() > 0 && newsAreaRelatedPoiIds.size() > 0) {
                Map<Marker, RealmlessPoi> toBeBannerMarkers =  new HashMap<>();
                for (Map.Entry<Marker, RealmlessPoi> entry : visiblePoiMarkers.entrySet()) {
                    Marker marker = entry.getKey();
                    RealmlessPoi poi = entry.getValue();
                    if (newsAreaRelatedPoiIds.contains(poi.getId())) {
                        toBeBannerMarkers.put(marker, poi);
                    }
                }
                Iterator<Map.Entry<Marker, RealmlessPoi>> markerIterator = toBeBannerMarkers.entrySet().iterator();
                while (markerIterator.hasNext()) {
                    Map.Entry<Marker, RealmlessPoi> toBeBannerMarker = markerIterator.next();
                    MarkerOptions markerOptions = getMarkerForPoi(toBeBannerMarker.getValue(), true);
                    // The old marker leaves both the map and the tracking map before its
                    // replacement is added under the new marker key.
                    toBeBannerMarker.getKey().remove();
                    visiblePoiMarkers.remove(toBeBannerMarker.getKey());
                    visiblePoiMarkers.put(map.addMarker(markerOptions), toBeBannerMarker.getValue());
                    markerIterator.remove();
                }
            }
        }
    }

    /**
     * Tracks only the defects passed in: earlier references are dropped first and null entries are
     * skipped.
     */
    public void putDefectMarkersOnMap(List<Defect> defectData) {
        visibleDefectMarkers.clear();

        if (defectData != null && !defectData.isEmpty()) {
            for (Defect defect : defectData) {
                if (defect != null) {
                    Marker marker = map.addMarker(getMarkerForDefect(defect));
                    visibleDefectMarkers.put(marker, defect);
                }
            }
        }
    }

    /**
     * Places the marker at the POI's position, titled with its name. The icon comes from the first
     * subcategory's icon name: the news-area bitmap from ImageRetriever when isNewsArea is true,
     * otherwise the matching map icon resource when one exists (id not 0). With no icon name or no
     * resource, the map's default marker is kept.
     */
    private MarkerOptions getMarkerForPoi(RealmlessPoi poi, boolean isNewsArea) {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                     .title(poi.getName());

        String iconName = poi.getFirstSubCategoryIconName();
        if (!TextUtils.isEmpty(iconName)) {
            if (isNewsArea) {
                markerOptions.icon(
                    BitmapDescriptorFactory.fromBitmap(
                        ImageRetriever.getMapIconNewsAreaBitmap(
                            getContext(),
                            iconName
                        )
                    )
                );

            } else if (ImageRetriever.getMapIconResId(iconName) != 0) {


                markerOptions.icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId(iconName)));
            }
        }

        return markerOptions;
    }

    /**
     * Picks the marker position by the requested spot; any value outside the three constants falls
     * back to the start location. The icon of the overlay's first subcategory is used when a
     * matching resource exists, else the default marker.
     */
    private MarkerOptions getMarkerForOverlay(OverlaxDetailedPm overlax, @OverlayMarkerPosition int forTopLeft) {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng position;
        switch (forTopLeft) {
            case OVERLAY_START:
                position = GeoX.asLatLng(overlax.startLocation());
                break;
            case OVERLAY_CENTER:
                position = GeoX.asLatLng(overlax.centerLocation());
                break;
            case OVERLAY_END:
                position = GeoX.asLatLng(overlax.endLocation());
                break;
            default:
                position = GeoX.asLatLng(overlax.startLocation());
                break;
        }
        markerOptions.position(position)
                     .title(overlax.name());

        String iconName = overlax.firstSubCategoryIconName();
        if (!TextUtils.isEmpty(iconName)) {
            if (ImageRetriever.getMapIconResId(iconName) != 0) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId(iconName)));
            }
        }

        return markerOptions;
    }

    /**
     * If reading the coordinates throws, the error is logged and the marker is placed at 0,0, so
     * the defect still gets a marker. Every defect uses the same icon.
     */
    private MarkerOptions getMarkerForDefect(Defect defect) {
        MarkerOptions markerOptions = new MarkerOptions();
        LatLng position = null;
        try {
            position = new LatLng(defect.getLatitude(), defect.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            position = new LatLng(0,0);
        }
        markerOptions.position(position)
                     .title(defect.getTitle())
                     .icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId("livemessages")));
        return markerOptions;
    }

    /**
     * Builds one marker per subcategory of the POI, all at the same position, each with that
     * subcategory's icon and its icon name as snippet. A Realm is opened and closed for each
     * lookup, and findFirst() must find the subcategory, or getIcon() is called on null.
     */
    private List<MarkerOptions> getMarkersForPoi(RealmlessPoi poi) {
        List<MarkerOptions> returnList = new ArrayList<>();
        for (RealmlessSubCategoryId poiSubCategoryId : poi.getSubCategoryIds()) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(poi.getLatitude(), poi.getLongitude()))
                         .title(poi.getName());

            Realm realmInstance = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
            String categoryName = realmInstance.where(SubCategory.class).equalTo("id", poiSubCategoryId.getId()).findFirst().getIcon();
            realmInstance.close();

            markerOptions.icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId(categoryName)))
                         .snippet(categoryName);
            returnList.add(markerOptions);
        }

        return returnList;
    }

    /**
     * Leaves the map for a list view. Coming from the news area with a positive realm id, it opens
     * the article list. Otherwise it opens the POI list when defectQty is 0, built from the
     * working config copy and myLocation, and the defect list when there are defects. The POI list
     * opens only when at least one of the chosen POI, overlay or subcategory id lists is non-null.
     */
    private void showInList(View view) {
        if (getConfig().comingFromNewsArea() && getConfig().newsAreaMapRealmId() > 0) {
            NewsAreaArticleListConfig newsAreaArticleListConfig = NewsAreaArticleListConfig.builder()
                                                                                  .hpId(Flavor.HP_ID)
                                                                                  .newsAreaMapRealmId(getConfig()
                                                                                                          .newsAreaMapRealmId())
                                                                                  .newsAreaNewsRealmId(getConfig()
                                                                                                           .newsAreaNewsRealmId())
                                                                                  .parentTitle(getString(R.string.title_list_mode))
                                                                                  .build();
            EventBus.getDefault().post(new ShowNewsAreaArticleListEvent(newsAreaArticleListConfig, 4));
        } else {
            if (getConfig().defectQty() == 0) {
                // With the filter open, the filter fragment, found by the tag that
                // showFilterPoisOverlays gave it, is confirmed first, and the list is told to show
                // its own filter. The branch below differs only in skipping the confirm and
                // passing showFilter false.
                if (filterOpen) {
                    FilterFragmentV25 filterFragment = (FilterFragmentV25) getChildFragmentManager().findFragmentByTag("FilterFgmt");
                    if(filterFragment != null) {
                        filterFragment.confirmFilter();
                    }
                    List<Integer> poiIds = null;
                    List<Integer> overlayIds = null;
                    List<Integer> subCategoryIds = null;
                    String headerTitle = "";

                    if (mapAndArConfig.chosenPoiIds() != null) {
                        poiIds = mapAndArConfig.chosenPoiIds();
                    }
                    if (mapAndArConfig.chosenOverlayIds() != null) {
                        overlayIds = mapAndArConfig.chosenOverlayIds();
                    }
                    if (mapAndArConfig.chosenSubCategoryIds() != null) {
                        // Copies the chosen subcategories into a new list, so the list config does
                        // not share the config's own list.
                        subCategoryIds = new ArrayList<>();
                        if (mapAndArConfig.mainCategoryId() != -1) {
                            subCategoryIds.addAll(mapAndArConfig.chosenSubCategoryIds());
                        } else {
                            subCategoryIds.addAll(mapAndArConfig.chosenSubCategoryIds());
                        }
                    }
                    if (mapAndArConfig.mainCategoryTitle() != null) {
                        headerTitle = mapAndArConfig.mainCategoryTitle();
                    }
                    if (poiIds != null || overlayIds != null || subCategoryIds != null) {
                        PoiListConfig.Builder builder = PoiListConfig.builder()
                                                                     .mainCategoryId(mapAndArConfig.mainCategoryId())
                                                                     .mainCategoryTitle(headerTitle)
                                                                     .chosenPoiIds(mapAndArConfig.chosenPoiIds())
                                                                     .chosenOverlayIds(mapAndArConfig.chosenOverlayIds())
                                                                     .chosenSubCategoryIds(subCategoryIds)
                                                                     .userLocation(myLocation)
                                                                     .radiusMax(mapAndArConfig.radiusMax())
                                                                     .radiusMin(mapAndArConfig.radiusMin())
                                                                     .onlyOpenPois(mapAndArConfig.onlyOpenPois())
                                                                     .showFilter(true)
                                                                     .parentTitle(getString(R.string.title_list_mode));

                        if (TextX.notEmpty(getConfig().searchTerm())) {
                            builder.searchTerm(getConfig().searchTerm());
                        }
                        if (mapAndArConfig.openingTimesFilterConfig() != null) {
                            builder.openingTimesFilterConfig(mapAndArConfig.openingTimesFilterConfig());
                        }

                        PoiListConfig poiListConfig = builder.build();
                        Log.d(TAG, "GO TO LIST");
                        EventBus.getDefault().postSticky(new SelectedSubCategoryEvent(poiListConfig, 4));
                    }
                } else {
                    List<Integer> poiIds = null;
                    List<Integer> overlayIds = null;
                    List<Integer> subCategoryIds = null;
                    String headerTitle = "";

                    if (mapAndArConfig.chosenPoiIds() != null) {
                        poiIds = mapAndArConfig.chosenPoiIds();
                    }
                    if (mapAndArConfig.chosenOverlayIds() != null) {
                        overlayIds = mapAndArConfig.chosenOverlayIds();
                    }
                    if (mapAndArConfig.chosenSubCategoryIds() != null) {
                        subCategoryIds = new ArrayList<>();
                        if (mapAndArConfig.mainCategoryId() != -1) {
                            subCategoryIds.addAll(mapAndArConfig.chosenSubCategoryIds());
                        } else {
                            subCategoryIds.addAll(mapAndArConfig.chosenSubCategoryIds());
                        }
                    }
                    if (mapAndArConfig.mainCategoryTitle() != null) {
                        headerTitle = mapAndArConfig.mainCategoryTitle();
                    }
                    if (poiIds != null || overlayIds != null || subCategoryIds != null) {
                        PoiListConfig.Builder builder = PoiListConfig.builder()
                                                                     .mainCategoryId(mapAndArConfig.mainCategoryId())
                                                                     .mainCategoryTitle(headerTitle)
                                                                     .chosenPoiIds(mapAndArConfig.chosenPoiIds())
                                                                     .chosenOverlayIds(mapAndArConfig.chosenOverlayIds())
                                                                     .chosenSubCategoryIds(subCategoryIds)
                                                                     .userLocation(myLocation)
                                                                     .radiusMax(mapAndArConfig.radiusMax())
                                                                     .radiusMin(mapAndArConfig.radiusMin())
                                                                     .onlyOpenPois(mapAndArConfig.onlyOpenPois())
                                                                     .showFilter(false)
                                                                     .parentTitle(getString(R.string.title_list_mode));

                        if (TextX.notEmpty(getConfig().searchTerm())) {
                            builder.searchTerm(getConfig().searchTerm());
                        }
                        if (mapAndArConfig.openingTimesFilterConfig() != null) {
                            builder.openingTimesFilterConfig(mapAndArConfig.openingTimesFilterConfig());
                        }

                        PoiListConfig poiListConfig = builder.build();
                        Log.d(TAG, "GO TO LIST");
                        EventBus.getDefault().postSticky(new SelectedSubCategoryEvent(poiListConfig, 4));
                    }
                }
            } else {
                EventBus.getDefault().post(new SelectedDefectGroupDefectListEvent(
                    DefectListConfig.builder()
                                    .cityId(getConfig().defectCityId())
                                    .parentTitle(getConfig().parentTitle())
                                    .viewConfig(getConfig().viewConfig())
                                    .geoConfig(getConfig().geoConfig())
                                    .build(), 6));
            }
        }
    }

    /**
     * Opens the AR view with the working config copy, so filter changes applied on the map carry
     * over.
     */
    private void showInAr(View view) {
        EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, 4));
    }

    /**
     * Requests fine and coarse location permission. On a grant it stores the last known location
     * and, if the map exists yet, turns on its my-location layer. A SecurityException from either
     * step is logged, not thrown. This runs on every map setup, every tap of the my-location
     * button and every grant in the onStart request.
     */
    private void activateLocationServices() {
        PermissionRequest.newBuilder()
                         .fragment(this)
                         .requestedPermissions(new String[]{
                             Manifest.permission.ACCESS_FINE_LOCATION,
                             Manifest.permission.ACCESS_COARSE_LOCATION
                         })
                         .rationale(PermissionHelper.Rationals.mapLocation)
                         .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in Ihrer N\u00e4he zu zeigen.")
                         .callback((granted) -> {
                             setGrantedFetchLocation(false);
                             if (granted) {
                                 try {
                                     myLocation = LocationHelper.INSTANCE.getLocation(1800, 24 * 3600);
                                     if(map != null) {
                                         map.setMyLocationEnabled(true);
                                     }
                                 } catch (SecurityException se) {
                                     Log.e("SECURITY", se.toString());
                                 }
                             }
                         }).build().submit();
    }

    /**
     * Shows the map and draws the POIs the config selects. When exactly one POI is requested
     * (poiQty 1 and a one-entry chosen list), only that id is kept. Otherwise, with no chosen POI
     * list every POI is kept; with one, a POI must be in it and, if chosen subcategories are set,
     * share at least one of them. Example: chosen POIs [5, 7] and subcategories [2]: POI 5 in [2,
     * 3] stays, POI 7 in [4] and POI 9 are dropped.
     */
    private void filterPoisFromConfig(List<RealmlessPoi> actualData) {
        mapContainer.setVisibility(View.VISIBLE);
        Log.d(TAG, "filter pois from config");
        List<RealmlessPoi> filteredData = new ArrayList<>();
        if (getConfig().poiQty() == 1 && (getConfig().chosenPoiIds() != null && getConfig()
            .chosenPoiIds()
            .size() == 1)) {
            for (RealmlessPoi poi : actualData) {
                if (poi.getId() == getConfig().chosenPoiIds().get(0)) {
                    filteredData.add(poi);
                }
            }
        } else {
            for (RealmlessPoi poi : actualData) {
                if (getConfig().chosenPoiIds() != null) {
                    if (getConfig().chosenPoiIds().contains(poi.getId())) {
                        if (getConfig().chosenSubCategoryIds() != null) {
                            List<Integer> selectedSubCategoryIds = getConfig().chosenSubCategoryIds();
                            List<RealmlessSubCategoryId> poiNextSubCategoryIds = poi.getSubCategoryIds();
                            List<Integer> poiSubCategoryIds = new ArrayList<>();
                            for (RealmlessSubCategoryId subCategoryId : poiNextSubCategoryIds) {
                                poiSubCategoryIds.add(subCategoryId.getId());
                            }
                            boolean found = false;
                            for (int selectedSubCategoryId : selectedSubCategoryIds) {
                                for (int poiSubCategoryId : poiSubCategoryIds) {
                                    if (selectedSubCategoryId == poiSubCategoryId) {
                                        found = true;
                                        break;
                                    }
                                }
                            }
                            if (found) {
                                filteredData.add(poi);
                            }
                        } else {
                            filteredData.add(poi);
                        }
                    }
                } else {
                    filteredData.add(poi);
                }
            }
        }
        Log.d(TAG, "filtered data.size: " + filteredData.size());
        putPoiMarkersOnMap(filteredData);
    }

    /**
     * Applies the same rules as filterPoisFromConfig to overlays, using chosenOverlayIds and each
     * overlay's subcategory id list but without the single-item case, and hands the result to
     * putOverlaysOnMap.
     */
    private void filterOverlaysFromConfig(List<OverlaxDetailedPm> actualData) {
        mapContainer.setVisibility(View.VISIBLE);
        Log.d(TAG, "filter pois from config");
        List<OverlaxDetailedPm> filteredData = new ArrayList<>();
        for (OverlaxDetailedPm overlay : actualData) {
            if (getConfig().chosenOverlayIds() != null) {
                if (getConfig().chosenOverlayIds().contains(overlay.id())) {
                    if (getConfig().chosenSubCategoryIds() != null) {
                        List<Integer> selectedSubCategoryIds = getConfig().chosenSubCategoryIds();
                        List<Integer> selectedOverlaySubCategoryIds = overlay.subCategoryIdList();
                        boolean found = false;
                        for (Integer selectedSubCategoryId : selectedSubCategoryIds) {
                            for (Integer subCategoryId : selectedOverlaySubCategoryIds) {
                                // intValue() compares the numbers; == on two Integer objects
                                // compares references and fails for equal values outside the small
                                // cached range.
                                if (selectedSubCategoryId.intValue() == subCategoryId.intValue()) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (found) {
                            filteredData.add(overlay);
                        }
                    } else {
                        filteredData.add(overlay);
                    }
                }
            } else {
                filteredData.add(overlay);
            }
        }
        Log.d(TAG, "filtered data.size: " + filteredData.size());
        putOverlaysOnMap(filteredData);
    }

    /**
     * A non-zero defectQty means the map shows defects, so the defect filter is used; otherwise
     * the POI and overlay filter.
     */
    private void showFilter() {
        if (getConfig().defectQty() == 0) {
            showFilterPoisOverlays();
        } else {
            showFilterDefects();
        }
    }

    /**
     * Replaces the map with the POI and overlay filter fragment once the needed data has loaded,
     * tints the filter button as active and sets filterOpen. If loading is not finished it only
     * logs and the filter stays closed; a later call, such as the one from the loaded handlers
     * when the config asks for the filter, can open it then.
     */
    private void showFilterPoisOverlays() {
        hideEmptyView();
        // With onlyOpenPois, overlays are never loaded, so POIs alone are enough to open the
        // filter. Both branches log chosenSubCategoryIds in the debug log, which may be null.
        if (mapAndArConfig.onlyOpenPois()) {
            if (poisCompleted) {
                Log.d(TAG, "selected sub cats: " + getConfig().chosenSubCategoryIds());
                int color = ContextCompat.getColor(getContext(), R.color.accent);
                filterButton.setCompoundDrawableTintColor(color);
                mapContainer.setVisibility(View.GONE);
                filterContainer.setVisibility(View.VISIBLE);
                // The filter gets the full unfiltered data and the working config copy, so it can
                // filter again without another load.
                FilterFragmentV25 filterFragment = FilterFragmentV25.newInstance(LayoutV25FilterConfig.builder()
                                                                                                       .parentTitle(getConfig()
                                                                                                                        .parentTitle())
                                                                                                       .viewConfig(getConfig()
                                                                                                                       .viewConfig())
                                                                                                       .parent(0)
                                                                                                       .mapAndArConfig(mapAndArConfig)
                                                                                                       .allPois(allPois)
                                                                                                       .allOverlays(allOverlays)
                                                                                                       .build());
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                // Tagged so showInList can find and confirm this fragment; replace drops any
                // filter fragment already in the container.
                transaction.replace(R.id.map_view_filter_container, filterFragment, "FilterFgmt");
                transaction.commit();
                filterOpen = true;
            } else {
                Log.d(TAG, "noch nicht alles runtergeladen");
            }
        } else {
            // Without onlyOpenPois, overlays are loaded as well, so the filter waits for both
            // loads; otherwise it only logs the flags.
            if (poisCompleted && overlaysCompleted) {
                Log.d(TAG, "selected sub cats: " + getConfig().chosenSubCategoryIds());
                int color = ContextCompat.getColor(getContext(), R.color.accent);
                filterButton.setCompoundDrawableTintColor(color);
                mapContainer.setVisibility(View.GONE);
                filterContainer.setVisibility(View.VISIBLE);
                FilterFragmentV25 filterFragment = FilterFragmentV25.newInstance(LayoutV25FilterConfig.builder()
                                                                                                       .parentTitle(getConfig()
                                                                                                                        .parentTitle())
                                                                                                       .viewConfig(getConfig()
                                                                                                                       .viewConfig())
                                                                                                       .parent(0)
                                                                                                       .mapAndArConfig(mapAndArConfig)
                                                                                                       .allPois(allPois)
                                                                                                       .allOverlays(allOverlays)
                                                                                                       .build());
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();

                transaction.replace(R.id.map_view_filter_container, filterFragment, "FilterFgmt");
                transaction.commit();
                filterOpen = true;
            } else {
                Log.d(TAG, "noch nicht alles runtergeladen");
                Log.d(TAG, "poisCompleted: " + poisCompleted);
                Log.d(TAG, "poisCompleted: " + overlaysCompleted);
                Log.d(TAG, "firstCreated: " + firstCreated);
            }
        }
    }

    /**
     * Opens the defect filter only once defects have loaded. It is added without a tag, and
     * showInList looks the tag up only on its POI path, which runs when defectQty is 0.
     */
    private void showFilterDefects() {
        hideEmptyView();
        if (getConfig().defectQty() != 0 && defectsCompleted) {
            int color = ContextCompat.getColor(getContext(), R.color.accent);
            filterButton.setCompoundDrawableTintColor(color);
            mapContainer.setVisibility(View.GONE);
            filterContainer.setVisibility(View.VISIBLE);
            FilterFragmentV25 filterFragment = FilterFragmentV25.newInstance(LayoutV25FilterConfig.builder()
                                                                                                   .parentTitle(getConfig().parentTitle())
                                                                                                   .viewConfig(getConfig().viewConfig())
                                                                                                   .parent(0)
                                                                                                   .mapAndArConfig(mapAndArConfig)
                                                                                                   .allDefects(allDefects)
                                                                                                   .build());
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.map_view_filter_container, filterFragment);
            transaction.commit();
            filterOpen = true;
        }
    }

    /**
     * Redraws POIs and overlays with new data and a new working config, but only after both loads
     * are complete; otherwise the call is ignored. map.clear() removes every marker and shape,
     * defect markers included, before the new ones are drawn.
     */
    public void updatePoiAndOverlayMarkers(MapAndArConfig mapAndArConfig, List<RealmlessPoi> poiData, List<OverlaxDetailedPm> overlaxData) {
        if (poisCompleted && overlaysCompleted) {
            Log.d(TAG, "selected sub cats after filter: " + this.mapAndArConfig.chosenSubCategoryIds());
            map.clear();
            this.mapAndArConfig = mapAndArConfig;
            putPoiMarkersOnMap(poiData);
            putOverlaysOnMap(overlaxData);
        }
    }

    /**
     * Clears the map and adopts the given config; an empty list shows the no-entries message
     * instead of markers. Needs map to be set.
     */
    public void updateDefectMarkers(MapAndArConfig mapAndArConfig, List<Defect> defectData) {
        map.clear();
        this.mapAndArConfig = mapAndArConfig;
        if (defectData.size() == 0) {
            showEmptyView(R.string.defect_list_error_no_entries);
        } else {
            putDefectMarkersOnMap(defectData);
        }
    }

    /**
     * Clears the map, adopts the config and shows the empty view in place of content.
     */
    public void showError(MapAndArConfig mapAndArConfig, int errorString) {
        map.clear();
        this.mapAndArConfig = mapAndArConfig;
        showEmptyView(errorString);
    }

    /**
     * Does nothing; loading here starts from onMapReady and retry.
     */
    @Override protected void callTriggerContentLoading() {
    }

    /**
     * Shows the base empty view and colours its retry text white.
     */
    @Override protected void showEmptyView(int messageRes) {
        super.showEmptyView();
        retryText.setTextColor(Color.WHITE);
    }

    /**
     * True only when every bit of OPTION is set in options. Example: options 6 (binary 110) with
     * OPTION 2 gives 2 == 2, true; with OPTION 3 it gives 2 != 3, false.
     */
    private boolean containsFlag(int options, int OPTION) {
        return (options & OPTION) == OPTION;
    }

    /**
     * Returns the given list as it is.
     */
    private List<OverlaxDetailedPm> filterOverlays(List<OverlaxDetailedPm> data) {
        return data;
    }
}
