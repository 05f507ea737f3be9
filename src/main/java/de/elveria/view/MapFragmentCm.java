/*
 * Shows points of interest, defects and line or area overlays on a Google map. A MapAndArConfig
 * decides what is loaded and which cross-reference buttons appear. Once the map is ready, setUpMap
 * configures the controls and listeners, and triggerContentLoading queues load jobs. Their results
 * come back through the onEventMainThread handlers, which draw markers and fill the marker-to-item
 * maps. Tapping a marker, polyline or polygon looks the item up in those maps and opens a sliding
 * info panel whose details button posts a navigation event. The firstCreated flag, set in onCreate
 * and cleared in onPause, decides whether POI, overlay and defect results are drawn at all.
 */
package de.elveria.view;

import android.Manifest;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.core.app.ActivityCompat;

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
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.DefectDetailedConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.NewsAreaArticleListConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.defect.DefectDetailed;
import de.elveria.entity.defect.WrappedDefects;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.entity.geoxl.RealmlessSubCategoryId;
import de.elveria.entity.geoxl.realm.SubCategory;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.entity.newsarea.PoiId;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.LoadingDefectDetailedCompletedEvent;
import de.elveria.event.loading.LoadingDefectsCompletedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimeCompletedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesByPoiCompletedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesCompletedEvent;
import de.elveria.event.loading.LoadingOverlaxsDetailedPmCompletedEvent;
import de.elveria.event.loading.LoadingPoisCompletedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.SelectedContributionEvent;
import de.elveria.event.screenflow.SelectedDefectEvent;
import de.elveria.event.screenflow.SelectedMainCategoryEvent;
import de.elveria.event.screenflow.SelectedOverlayEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.event.screenflow.ShowAllCategorySelectionEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowNewsAreaArticleListEvent;
import de.elveria.job.LoadDefectDetailedRemoteJob;
import de.elveria.job.LoadDefectsRemoteJob;
import de.elveria.job.LoadLiveOpeningTimeRemoteJob;
import de.elveria.job.LoadNewsAreaArticlesByPoiRemoteJob;
import de.elveria.job.LoadNewsAreaArticlesRemoteJob;
import de.elveria.job.LoadOverlaxsPmLocalJob2;
import de.elveria.job.iob.LoadPoisLocalSyncIob;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.OverlaxPinPm;
import de.elveria.model.nav.TargetType;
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
import de.elveria.view.adapter.NewsAreaArticlesByPoiListAdapterV1;
import de.elveria.view.ui.CrossReferenceView;
import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Also handles item clicks on the news article list inside the info panel, and the permission
 * result callback interface.
 */
public class MapFragmentCm extends AbsBaseFragment<MapAndArConfig>
        implements LinearListView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    public static final String TAG = MapFragmentCm.class.getSimpleName();
    private Logger log;

    /**
     * Where an overlay marker is placed, used by getMarkerForOverlay: START and END mark a line's
     * two ends, CENTER marks an area.
     */
    public static final int OVERLAY_START = 1;
    public static final int OVERLAY_CENTER = 2;
    public static final int OVERLAY_END = 3;
    public static final int ZOOMFACTOR_FITALL = -1;


    /**
     * True from onCreate until onPause. onStart only starts loading while it is true, and the POI,
     * overlay and defect result handlers ignore results while it is false, so a fragment shown
     * again keeps its existing markers.
     */
    boolean firstCreated = false;

    /**
     * Null until getMapAsync delivers the map. Many methods dereference it without a check, so
     * they may only run after the map-ready callback.
     */
    GoogleMap map;

    // GPS
    Location myLocation = null;

    @SuppressWarnings("WeakerAccess")
    ImageView layerSwitch;

    // OVERLAP
    boolean onlyOneOverlay;
    @SuppressWarnings("WeakerAccess")
    RelativeLayout overlapLayout;
    @SuppressWarnings("WeakerAccess")
    ImageView overlapClose;
    @SuppressWarnings("WeakerAccess")
    ImageView overlapImage;
    @SuppressWarnings("WeakerAccess")
    Button overlapDetailsButton;
    @SuppressWarnings("WeakerAccess")
    TextView overlapTitle;
    @SuppressWarnings("WeakerAccess")
    TextView overlapOpeningTv;
    @SuppressWarnings("WeakerAccess")
    TextView overlapAdress;
    @SuppressWarnings("WeakerAccess")
    ScrollView overlapAdressContainer;
    @SuppressWarnings("WeakerAccess")
    ScrollView overlapOverlayInfoContainer;
    @SuppressWarnings("WeakerAccess")
    TextView overlapOverlayInfoTv;
    @SuppressWarnings("WeakerAccess")
    ScrollView overlapNewsAreaContainer;
    @SuppressWarnings("WeakerAccess")
    LinearListView overlapNewsAreaListView;
    /**
     * Replaced each time a POI panel opens in news-area mode. The articles-by-POI handler and
     * onItemClick both use whichever instance is current.
     */
    NewsAreaArticlesByPoiListAdapterV1 newsAreaArticlesAdapter;

    // CROSS REF
    @SuppressWarnings("WeakerAccess")
    LinearLayout crossReferencesContainer;
    @SuppressWarnings("WeakerAccess")
    CrossReferenceView showInListCrv;
    @SuppressWarnings("WeakerAccess")
    CrossReferenceView showInArCrv;
    @SuppressWarnings("WeakerAccess")
    CrossReferenceView allCatSelectionCrv;
    @SuppressWarnings("WeakerAccess")
    CrossReferenceView toggleMaptypeCrv;
    @SuppressWarnings("WeakerAccess")
    CrossReferenceView emptyCrv;

    // DATA

    private Marker arbitraryMarker;
    // POI-Marker auf der Karte
    private Map<Marker, RealmlessPoi> visiblePoiMarkers = new HashMap<>();
    /**
     * Maps each defect marker to its defect and is refilled by putDefectMarkersOnMap.
     * showOverlapInfo checks the POI map first, then this one, then the overlay marker map.
     */
    private Map<Marker, Defect> visibleDefectMarkers = new HashMap<>();
    /**
     * Item of the panel opened last. The details-button listeners read these fields at click time
     * rather than capturing them, so they always act on the latest selection.
     */
    RealmlessPoi selectedPoi;
    OverlaxDetailedPm selectedOverlay;
    Defect selectedDefect;
    /**
     * Maps a polyline or polygon id to its overlay. Resolving an overlay marker takes two steps:
     * marker to shape id in the next map, then shape id to overlay here.
     */
    private Map<String, OverlaxDetailedPm> visiblePolyIdToOverlaxMap = new HashMap<>();
    /**
     * Maps an overlay marker to its shape id. A line puts two markers under the same id and an
     * area puts one. The shape click listeners search it in reverse, by value.
     */
    private Map<Marker, String> visibleOverlayMarkerToPolyIdMap = new HashMap<>();


    /**
     * Height of the cross-reference bar, or 0 when the bar is hidden. It is the map's base bottom
     * padding, and the panel height is added to it while the panel is open.
     */
    int crossReferencesContainerHeight = 0;

    public MapFragmentCm() {
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(MapFragmentCm.class);
    }

    /**
     * Creates the fragment and hands the config to injectConfig before the fragment is attached
     * anywhere.
     */
    public static MapFragmentCm newInstance(MapAndArConfig config) {
        MapFragmentCm fragment = new MapFragmentCm();
        injectConfig(fragment, config);

        return fragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier creation may still sit in its old parent. A view can
        // have only one parent, so it is detached here before it can be returned again.
        if (getRootView() != null) {
            ViewGroup parent = (ViewGroup) getRootView().getParent();
            if (parent != null) {
                parent.removeView(getRootView());
            }
        }
        View root;
        // If inflating fails, the earlier root view is returned as it is. Without an earlier root,
        // that result is null.
        try {
            root = inflater.inflate(R.layout.fragment_map_cm, container, false);
        } catch (InflateException e) {
            // map is already there, just return view as it is
            log.info("map is already there");
            e.printStackTrace();
            root = getRootView();
        }
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks a fresh instance, so onStart loads content and the load handlers draw their
        // results.
        firstCreated = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // set up cross reference views
        final int crossRefs = getConfig().crossReferences();
        // crossReferences() is a bit mask in which -1 means no bar at all. Bit 1 is the list
        // button, 2 the AR button, 4 the category selection, 8 the map type toggle and 16 an
        // invisible spacer. For example, 13 (8+4+1) shows list, category selection and map type,
        // while AR and the spacer stay gone.
        if (crossRefs != -1) {
            // Taken from the layout params, not measured. setUpMap later uses it as the map's
            // bottom padding so the bar does not cover map controls.
            crossReferencesContainerHeight = crossReferencesContainer.getLayoutParams().height;
            crossReferencesContainer.setVisibility(View.VISIBLE);
            showInListCrv.setVisibility(containsFlag(crossRefs, 1) ? View.VISIBLE : View.GONE);
            showInArCrv.setVisibility(containsFlag(crossRefs, 2) ? View.VISIBLE : View.GONE);
            allCatSelectionCrv
                    .setVisibility(containsFlag(crossRefs, 4) ? View.VISIBLE : View.GONE);
            toggleMaptypeCrv
                    .setVisibility(containsFlag(crossRefs, 8) ? View.VISIBLE : View.GONE);
            // The spacer uses INVISIBLE rather than VISIBLE, so it takes its space in the bar but
            // shows nothing.
            emptyCrv.setVisibility(containsFlag(crossRefs, 16) ? View.INVISIBLE : View.GONE);
        }
        else {
            crossReferencesContainerHeight = 0;
            // With the bar gone its height counts as 0, so map padding and the panel's bottom
            // margin both drop to the lower edge.
            crossReferencesContainer.setVisibility(View.GONE);
            // Crossrefs are gone => adjust margin to lower edge
            ( (ViewGroup.MarginLayoutParams) overlapLayout.getLayoutParams()).bottomMargin = 0;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // A location permission request is submitted only while isGrantedFetchLocation is true.
        // The callback clears that flag, so later starts do not ask again. On a grant it enables
        // location services and reads a location into myLocation.
        if(isGrantedFetchLocation()) {
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale(PermissionHelper.Rationals.mapLocation)
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in Ihrer Nähe zu zeigen.")
                    .callback(granted -> {
                        setGrantedFetchLocation(false);
                        if (granted) {
                            activateLocationServices();
                            this.myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
                        }
                    }).build().submit();
        }
        // retrieve data regular way if map is not initialized
        if (firstCreated && visiblePoiMarkers.isEmpty() && visibleDefectMarkers.isEmpty()
                && visiblePolyIdToOverlaxMap.isEmpty()) {
            // Loading runs only for a fresh instance with nothing drawn yet. A fragment that comes
            // back with markers or overlays keeps them and only hides the loading indicator.
            initMapAndTriggerContentLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    protected String provideToolbarTitle() {
        // The base title is inserted into the map title format string.
        return getString(R.string.title_map_format, super.provideToolbarTitle());
    }


    /**
     * The child fragment with id map must exist in the layout. setUpMap and triggerContentLoading
     * run only inside the ready callback, because both dereference map.
     */
    private void initMapAndTriggerContentLoading() {
        // Try to obtain the map from the SupportMapFragment.
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map = googleMap;
                hideLoading();
                setUpMap();
                triggerContentLoading();
                hideLoading();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the back key's release is handled. It closes an open panel and consumes the
                // event; any other key, or back with no panel open, passes on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (overlapLayout.getVisibility() == View.VISIBLE) {
                        hideOverlapInfo();
                        return true;
                    }
                }
                return false;
            }
        });
        // onPause removes the layer switch's listener; without a map it is set once the map is set up
        if (map != null) {
            listenToLayerSwitch();
        }
    }

    /**
     * Sends layer-switch clicks to toggleMapType. toggleMapType dereferences map, so this is
     * attached only from setUpMap or, once a map exists, from onResume.
     */
    private void listenToLayerSwitch() {
        layerSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleMapType(v);
            }
        });
    }

    /**
     * Requires map to be set. It uses crossReferencesContainerHeight, which onActivityCreated has
     * already filled by the time the map-ready callback runs.
     */
    private void setUpMap() {
        // enable my ("current") location button
        activateLocationServices();
        map.getUiSettings().setMyLocationButtonEnabled(true);
        map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {

            @Override
            public boolean onMyLocationButtonClick() {
                // Requests location permission again before the map handles the click. Returning
                // false keeps the map's default behaviour of moving the camera to the user's
                // location.
                activateLocationServices();
                return false;
            }
        });

        // enable compass
        map.getUiSettings().setCompassEnabled(true);

        // disable direct navigation button
        map.getUiSettings().setMapToolbarEnabled(false);

        // zoom buttons on the right side
        map.getUiSettings().setZoomControlsEnabled(true);
        map.getUiSettings().setZoomGesturesEnabled(true);

        // -------------------------------------------------------------------------------------------------------------
        // set padding because of the LL-cross references, which are overlapping the map
        map.setPadding(0, 0, 0, crossReferencesContainerHeight);
        // -------------------------------------------------------------------------------------------------------------

        // change map type to user's last choice
        int storedMapType = Prefs.INSTANCE.getInt("mapType", GoogleMap.MAP_TYPE_HYBRID);
        // toggleMapType saves its choice under the same key, so after the first toggle the value
        // restored here is either normal or hybrid.
        map.setMapType(storedMapType);

        listenToLayerSwitch();

        // ------------------------------------------------------------------------------------------------------
        // display details on the marker
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // show our details layout
                showOverlapInfo(marker);
                // Returning false lets the map also run its default marker handling, which opens
                // the info window and centers on the marker, in addition to the panel.
                return false;
            }
        });
        // ------------------------------------------------------------------------------------------------------


        // ------------------------------------------------------------------------------------------------------
        // Polyline - Objekt wurde geklickt (Strecken-Anzeige)
        map.setOnPolylineClickListener(new GoogleMap.OnPolylineClickListener() {
            @Override
            public void onPolylineClick(Polyline polyline) {
                // A line has a start marker and an end marker under its id. The marker closest to
                // the line's first point, measured with Location.distanceTo in metres, gets its
                // info window and panel opened.
                if (ListUtil.notEmpty(polyline.getPoints())) {
                    if (polyline.getPoints().get(0) != null) {
                        // getKeysByValue searches the marker map in reverse, collecting every
                        // marker whose shape id equals this polyline's id.
                        Set<Marker> m = ListUtil.getKeysByValue(visibleOverlayMarkerToPolyIdMap,
                                polyline.getId());
                        if (m != null && m.size() > 0) {
                            // Ermitteln, welcher Marker am naehsten an geklicktem Punkt ist

                            // Start-Marker
                            Marker nearestMarker = (Marker) m.toArray()[0];
                            // The starting minimum is larger than any distance on Earth, so the
                            // first marker checked always replaces it.
                            float minDistance = 10000000000f;
                            for (Marker sMarker: m
                            ) {
                                float newDistance = GeoX
                                        .asLocation(sMarker.getPosition())
                                        .distanceTo(GeoX.asLocation(polyline.getPoints().get(0)));
                                if (newDistance < minDistance) {
                                    minDistance = newDistance;
                                    nearestMarker = sMarker;
                                }
                            }
                            nearestMarker.showInfoWindow();
                            showOverlapInfo(nearestMarker);
                        }
                    }
                }
            }
        });
        // ------------------------------------------------------------------------------------------------------

        // ------------------------------------------------------------------------------------------------------
        // Polygon - Objekt wurde geklickt (Flach-Anzeige)
        map.setOnPolygonClickListener(new GoogleMap.OnPolygonClickListener() {
            @Override
            public void onPolygonClick(Polygon polygon) {
                // Every polygon is added by putOverlaysOnMap, which registers its id in
                // visiblePolyIdToOverlaxMap at the same moment. The name shown in the notice comes
                // from that entry.
                String s = "Name: " + visiblePolyIdToOverlaxMap.get(polygon.getId()).name();
                showNotice(s);

                if (ListUtil.notEmpty(polygon.getPoints())) {
                    Set<Marker> m = ListUtil.getKeysByValue(visibleOverlayMarkerToPolyIdMap,
                            polygon.getId());
                    if (m != null && m.size() > 0) {
                        // An area gets exactly one center marker, so the first key found is that
                        // marker.
                        Marker visibleMarker = (Marker) m.toArray()[0];
                        visibleMarker.showInfoWindow();
                        showOverlapInfo(visibleMarker);
                    }
                }
            }
        });
        // ------------------------------------------------------------------------------------------------------

        // ----------------------------------
        // change camera to default position
        if (TextX.notEmpty(getConfig().searchTerm())) {
            // Coming from a search, we want to show the result zoomed in a bit
            updateCameraDefault(12);
        } else {
            // Without a search term, the flavor's configured default zoom is used.
            updateCameraDefault(Flavor.getFloat(R.integer.cfg_map_default_zoom));
        }
        // ----------------------------------
    }

    /**
     * Negative zoom values such as ZOOMFACTOR_FITALL (-1) fall back to the configured default; 0
     * is passed through unchanged. The camera animates over 600 ms to the flavor's map center.
     * There is no null check on map here, so callers must already have the map.
     */
    public void updateCameraDefault(float zoom) {
        if(zoom < 0 ){
            zoom = Flavor.getFloat(R.integer.cfg_map_default_zoom);
        }
        LatLng mapCenter = Flavor.getMapCenter();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                CameraPosition.builder().target(mapCenter).zoom(zoom).build());
        map.animateCamera(update, 600, null);
    }
    /**
     * Does nothing while map is null. !(zoom > 0) is true for 0, for negative values and also for
     * NaN, where zoom <= 0 would be false. All of these get the configured default zoom.
     */
    public void updateCameraCustom(double latitude, double longitude, float zoom) {
        if( this.map != null) {
            if (!(zoom > 0)) {
                zoom = Flavor.getFloat(R.integer.cfg_map_default_zoom);
            }
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(
                    CameraPosition.builder().target(
                            new LatLng(latitude, longitude)).zoom(zoom).build());
            map.animateCamera(update, 600, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // first set to false s.t. map won't unintentionally load data
        firstCreated = false;
        getView().setOnKeyListener(null);
        // Removed so a click cannot toggle the map type while paused. onResume attaches it again
        // when a map exists.
        layerSwitch.setOnClickListener(null);
    }

    /**
     * Bound to the close button. The back key handler uses the same hideOverlapInfo path.
     */
    public void closeOverlapInfo() {
        hideOverlapInfo();
    }

    @SuppressWarnings("WeakerAccess")
    public enum MapCenterMode {
        DEFAULT, // fix map center, as defined in "config"
        SINGLE_ITEM, // map centered exactly on 1 item
        BY_ZOOMMODE_FITALL // map centered depending on item having minimum or maximum Longitude/Latitude
    }

    /**
     * Searches the POI map, then the defect map, then the overlay marker map, and fills the shared
     * panel for the first match. A marker in none of them changes nothing. Each branch shows the
     * panel, adds the panel height to the map's bottom padding and sets a new details-button
     * listener, which replaces the previous one.
     */
    private void showOverlapInfo(final Marker marker) {
        if (visiblePoiMarkers.containsKey(marker)) {
            // Location specific information
            overlapAdressContainer.setVisibility(View.VISIBLE);
            overlapOverlayInfoContainer.setVisibility(View.GONE);
            selectedPoi = visiblePoiMarkers.get(marker);
            if (selectedPoi != null) {
                // In news-area mode, the panel gets a fixed 240 dp height, hides the image and
                // shows an article list that the articles-by-POI event fills later.
                if (getConfig().comingFromNewsArea() && (Check.newsArea())) {

                    // load news articles
                    App.getInstance()
                            .getJobManager()
                            .addJob(new LoadNewsAreaArticlesByPoiRemoteJob(Flavor.HP_ID, getConfig().newsAreaMapRealmId(),
                                    selectedPoi.getId()));
                    // A new adapter is created for each opened POI and stored before the job
                    // result arrives, so the result handler fills this list, not the one of a POI
                    // selected earlier.
                    overlapNewsAreaListView.setAdapter(createNewsAreaArticlesAdapter());
                    overlapNewsAreaListView.setOnItemClickListener(this);

                    // Container resizing
                    ViewGroup.LayoutParams params = overlapLayout.getLayoutParams();
                    params.height = DisplayHelper.dpToPx(240);
                    overlapLayout.setLayoutParams(params);

                    // Image
                    overlapImage.setVisibility(View.GONE);
                }
                // The answer arrives as LoadingLiveOpeningTimeCompletedEvent. That handler applies
                // it only if it is still for selectedPoi.
                if (Check.liveOpeningTimes()) {
                    App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimeRemoteJob(Flavor.HP_ID,
                            Flavor.MAP_REALM_ID, selectedPoi.getId()));
                }

                AnimateX.slideInUpAndShow(overlapLayout);
                // The map's bottom padding grows by the panel's current layout height, so map
                // controls and centering stay clear of the panel.
                map.setPadding(0, 0, 0, crossReferencesContainerHeight + overlapLayout.getLayoutParams().height);

                // Gemeinsame Texte
                overlapTitle.setText(selectedPoi.getName());

                // The 192 dp height, the address and the image apply only outside news-area mode.
                // In news-area mode the panel shows the article list instead.
                if (!getConfig().comingFromNewsArea()) {
                    // layout resizing due to image visibility:
                    // Parent height is match_parent, so resize here
                    ViewGroup.LayoutParams layoutParams = overlapLayout.getLayoutParams();
                    layoutParams.height = DisplayHelper.dpToPx(192);
                    overlapLayout.setLayoutParams(layoutParams);
                    overlapAdress.setText("");

                    // Nur Name oder Adresse oder Ortnamen
                    if (!TextUtils.isEmpty(selectedPoi.getAxiName())) {
                        // The first address line is the axi name, otherwise the POI name,
                        // otherwise nothing. Street, postcode and place follow, and each is
                        // skipped when empty. For example, name Hall, street Main 1, postcode
                        // 12345 and an empty place give "Hall\nMain 1\n12345 ".
                        overlapAdress.append(selectedPoi.getAxiName() + "\n");
                    } else if (!TextUtils.isEmpty(selectedPoi.getName())) {
                        overlapAdress.append(selectedPoi.getName() + "\n");
                    }
                    overlapAdress.append((!TextUtils.isEmpty(selectedPoi.getAxiStreet())) ? selectedPoi.getAxiStreet() + "\n" : "");
                    overlapAdress.append((!TextUtils.isEmpty(selectedPoi.getAxiPostcode())) ? selectedPoi.getAxiPostcode() + " " : "");
                    overlapAdress.append((!TextUtils.isEmpty(selectedPoi.getAxiLocation())) ? selectedPoi.getAxiLocation() : "");

                    // Image
                    if (selectedPoi.getPicture01() != null && !selectedPoi.getPicture01().equals("")) {
                        ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(1, selectedPoi.getPicture01(),
                                        256, 192), overlapImage,
                                Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                    } else {
                        String pinSubCategoryIconName = selectedPoi.getFirstSubCategoryIconName();
                        ImageLoader.getInstance().displayImage(
                                "drawable://" + ImageRetriever.getListIconResId(pinSubCategoryIconName), overlapImage,
                                Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                    }

                }
                // Detail Button
                overlapDetailsButton.setVisibility(View.VISIBLE);
                overlapDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedPoi != null) {
                            // A positive selfie user id marks a contribution, which opens under
                            // the POI's own map homepage id. Any other POI opens its detail screen
                            // with a news-area id that IdX.safeApiId derives from the configured
                            // id and the flavor default.
                            if (selectedPoi.getSelfieUserId() > 0) {
                                // contribution POI: open it as contribution under its own mapRealmId
                                ContributionDetailedConfig config = ContributionDetailedConfig.builder()
                                        .hpId(Flavor.HP_ID)
                                        .mapRealmId(selectedPoi.getMapHomepageId())
                                        .contributionId(selectedPoi.getId())
                                        .build();
                                // The contribution event is posted normally, while the POI and
                                // defect events are sticky, so a subscriber that registers later
                                // still receives those selections.
                                EventBus.getDefault().post(new SelectedContributionEvent(config, 4));
                            } else {
                                int newsMapRealmId = IdX.safeApiId(getConfig().newsAreaMapRealmId(),
                                        Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID);
                                PoiDetailedConfig config = PoiDetailedConfig.builder()
                                        .poiId(selectedPoi.getId())
                                        .hpId(Flavor.HP_ID)
                                        .newsAreaMapRealmId(newsMapRealmId)
                                        .parentTitle(getString(R.string.title_details))
                                        .build();
                                EventBus.getDefault().postSticky(new SelectedPoiEvent(config, 4));
                            }
                        }
                    }
                });
            }
        } else if (visibleDefectMarkers.containsKey(marker)) {

            // Location specific information
            overlapAdressContainer.setVisibility(View.VISIBLE);
            // Unlike the POI branch, the panel is shown and padded before the defect is looked up,
            // and its image is always the fixed defects icon.
            overlapOverlayInfoContainer.setVisibility(View.GONE);
            AnimateX.slideInUpAndShow(overlapLayout);
            map.setPadding(0, 0, 0, crossReferencesContainerHeight + overlapLayout.getLayoutParams().height);
            selectedDefect = visibleDefectMarkers.get(marker);
            if (selectedDefect != null) {
                // The opening-time line is hidden for defects and overlays, because live opening
                // times are only loaded for POIs.
                overlapOpeningTv.setVisibility(View.GONE);
                // Gemeinsame Texte
                overlapTitle.setText(selectedDefect.getTitle());

                // Adress
                overlapAdress.setText("");
                if (!TextUtils.isEmpty(selectedDefect.getLocationName())) {
                    overlapAdress.append(selectedDefect.getLocationName() + "\n");
                }
                // The creation date, reformatted by DateHelper, becomes the next address line when
                // the defect has one.
                overlapAdress.append(
                        !TextUtils.isEmpty(selectedDefect.getCreated())
                                ? DateHelper
                                .dinDateTimeToStyleDate(selectedDefect.getCreated())
                                + "\n"
                                : "");

                // Image
                ImageLoader.getInstance()
                        .displayImage("drawable://" + ImageRetriever.getListIconResId("defects"), overlapImage,
                                Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);

                // Detail Button
                overlapDetailsButton.setVisibility(View.VISIBLE);
                overlapDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedDefect != null) {
                            // Built from the defect selected at click time. Its city and defect
                            // ids identify it for the detail screen.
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
        } else if (visibleOverlayMarkerToPolyIdMap.containsKey(marker)) {

            // Overlay specific information
            overlapOverlayInfoContainer.setVisibility(View.VISIBLE);
            // Overlays show their description area instead of the address area, and the address
            // text is cleared so it does not carry over into the next POI panel.
            overlapAdressContainer.setVisibility(View.GONE);
            overlapAdress.setText("");
            AnimateX.slideInUpAndShow(overlapLayout);
            map.setPadding(0, 0, 0, crossReferencesContainerHeight + overlapLayout.getLayoutParams().height);

            // Both markers of a line resolve to the same overlay through the shared shape id.
            selectedOverlay = visiblePolyIdToOverlaxMap.get(visibleOverlayMarkerToPolyIdMap.get(marker));

            if (selectedOverlay != null) {
                overlapOpeningTv.setVisibility(View.GONE);
                // Gemeinsame Texte
                overlapTitle.setText(TextX.safeString(selectedOverlay.name(), selectedOverlay.name()));

                // Cleared first, so an overlay without a description does not keep the previous
                // overlay's text. Descriptions are rendered as HTML.
                overlapOverlayInfoTv.setText("");
                if (!TextUtils.isEmpty(selectedOverlay.description())) {
                    overlapOverlayInfoTv.setText(Html.fromHtml(selectedOverlay.description()));
                }

                // Image
                String overlayImage = null;
                // Only the first picture name is used. With no pictures or an empty name, the icon
                // of the first subcategory is shown instead.
                if (ListUtil.notEmpty(selectedOverlay.pictureNameList())) {
                    overlayImage = selectedOverlay.pictureNameList().get(0);
                }
                if (TextX.notEmpty(overlayImage)) {
                    ImageLoader.getInstance().displayImage(
                            UrlBuilder.getImageUrl(1, overlayImage, 256,
                                    192), overlapImage,
                            Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                } else {
                    String pinSubCategoryIconName = selectedOverlay.firstSubCategoryIconName();
                    ImageLoader.getInstance().displayImage(
                            "drawable://" + ImageRetriever.getListIconResId(pinSubCategoryIconName), overlapImage,
                            Const.DISPLAY_IMAGE_OPTIONS_OVERLAP);
                }

                // Detail Button
                overlapDetailsButton.setVisibility(View.VISIBLE);
                overlapDetailsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedOverlay != null) {
                            OverlayDetailedConfig.Builder builder = OverlayDetailedConfig.builder()
                                    .overlayId(selectedOverlay.id())
                                    .parentTitle(getConfig().parentTitle());
                            // Show overlay in overlay view with tab-view-symbol.
                            // If overlay has more than one category, do not pass on.
                            if (getConfig().chosenSubCategoryIds() != null
                                    && getConfig().chosenSubCategoryIds().size() == 1) {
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
     * Restores the padding to the cross-reference height alone, reversing what showOverlapInfo
     * added.
     */
    private void hideOverlapInfo() {
        AnimateX.slideOutDownAndHide(overlapLayout);
        map.setPadding(0, 0, 0, crossReferencesContainerHeight);
    }

    @Override
    protected void callTriggerContentLoading() {
        //empty because in this class no callJob is needed
    }

    /**
     * Adds a marker at the given location and jumps the camera there without animation. Each call
     * adds one more marker.
     */
    private void handleNewLocation(Location location) {
        log.debug(location.toString());

        double currentLatitude = location.getLatitude();
        double currentLongitude = location.getLongitude();
        LatLng latLng = new LatLng(currentLatitude, currentLongitude);
        MarkerOptions options = new MarkerOptions().position(latLng).title("I am here!");
        map.addMarker(options);
        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    @Override
    protected void retry() {
        // Before the map exists, retry has to go through map setup, since results need a map to be
        // drawn on. Afterwards only the jobs are queued again.
        if (map == null)
            initMapAndTriggerContentLoading();
        else
            triggerContentLoading();
        // When the map was missing, the map-ready callback hides this indicator again.
        showLoading();
    }

    @Override
    protected void triggerContentLoading() {
        // Jobs
        if (getConfig() != null) {
            log.debug("triggerContentLoading() 1");
            log.info(getConfig().toString());
            // Load Pois via "Iob"
            if (!getConfig().hidePOIs()) {
                int poiQty = getConfig().poiQty();
                if (poiQty > 0) {
                    log.debug("triggerContentLoading() 2");
                    new LoadPoisLocalSyncIob(poiQty, getConfig().chosenPoiIds(),
                            getConfig().chosenSubCategoryIds(), getConfig().onlyOpenPois(), getConfig().searchTerm(),
                            getConfig().userLocation(), getConfig().radiusMax(),
                            getConfig().geoConfig(), getConfig().openingTimesFilterConfig());
                    log.debug("triggerContentLoading() 3");
                }
            }

            if (!getConfig().hideOverlays()) {
                int overlayQty = getConfig().overlayQty();
                if ((Check.overlays()) && (overlayQty > 0)
                        // Blende Overlays nicht bei der Suche ein
                        && TextX.isEmpty(getConfig().searchTerm())
                        // Wenn live-Öffnungszeiten gefiltert werden, sollen keine
                        // Overlays angezeigt werden, es wird nur auf POIs gefiltert.
                        && !getConfig().onlyOpenPois()) {

                    log.debug("triggerContentLoading() 4");
                    App.getInstance().getJobManager().addJob(new LoadOverlaxsPmLocalJob2(overlayQty,
                            getConfig().chosenOverlayIds(), getConfig().chosenSubCategoryIds(),
                            getConfig().userLocation(), getConfig().radiusMax(),
                            LoadOverlaxsPmLocalJob2.OverlaxReturnType.OVERLAX_DETAILED_PM));
                    log.debug("triggerContentLoading() 5");
                }
            }

            int defectQty = getConfig().defectQty();
            // A quantity of exactly 1 loads one defect's details by the first chosen id, so
            // chosenDefectIds must then hold at least one id. Larger counts load the list, and
            // zero or negative loads no defects.
            if (defectQty == 1) {
                log.debug("triggerContentLoading() 6");
                App.getInstance().getJobManager().addJob(new LoadDefectDetailedRemoteJob(
                        getConfig().defectCityId(), getConfig().chosenDefectIds().get(0), getConfig().geoConfig()));
                log.debug("triggerContentLoading() 7");
            } else if (defectQty > 0) {
                log.debug("triggerContentLoading() 8");

                App.getInstance().getJobManager().addJob(new LoadDefectsRemoteJob(defectQty, getConfig().defectCityId(),
                        getConfig().chosenDefectIds(), getConfig().geoConfig()));
                log.debug("triggerContentLoading() 9");
            }
        }
    }



    /**
     * Keeps the new adapter in the field, overwriting the previous one that the result handler and
     * onItemClick would otherwise use.
     */
    private NewsAreaArticlesByPoiListAdapterV1 createNewsAreaArticlesAdapter() {
        newsAreaArticlesAdapter = new NewsAreaArticlesByPoiListAdapterV1(getContext(), null);
        return newsAreaArticlesAdapter;
    }

    /**
     * Fills the adapter created when the POI panel opened and only then reveals the article
     * container, so an empty list is never shown.
     */
    public void onEventMainThread(LoadingNewsAreaArticlesByPoiCompletedEvent event) {

        @SuppressWarnings("unchecked")
        List<NewsAreaArticle> newsAreaArticleList = ((WrappedNewsAreaArticles) event.getPayload()).getItems();

        newsAreaArticlesAdapter.setData(newsAreaArticleList);
        overlapNewsAreaContainer.setVisibility(View.VISIBLE);
    }


    /********************************************
     * LinearListView onItemClick
     ********************************************/
    @Override
    public void onItemClick(LinearListView parent, View view, int position, long id) {

        /* NewsAreaArticlesMap */
        NewsAreaArticle newsAreaArticle = newsAreaArticlesAdapter.getItem(position);
        log.debug("clicked item: " + newsAreaArticle.getHeadline());
        if (newsAreaArticle != null) {
            int newsMapRealmId = IdX.safeApiId(getConfig().newsAreaNewsRealmId(), newsAreaArticle.getNewsHomepageId());
            // Posted as a normal event. The parent title is the headline, and the related POI list
            // holds only selectedPoi's id.
            EventBus.getDefault().post(new SelectedArticleEvent(ArticleDetailedConfig.builder()
                    .hpId(Flavor.HP_ID)
                    .articleCategoryId(newsMapRealmId)
                    .articleId(newsAreaArticle.getId())
                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                    .newsAreaFirstPoiName(selectedPoi.getName())
                    .newsAreaRelatedPoiIds(Arrays.asList(selectedPoi.getId()))
                    .parentTitle(newsAreaArticle.getHeadline())
                    .build(), 4));
        }
    }


    /**
     * Draws overlays only while firstCreated. If a single overlay arrived and no POI or defect
     * markers are drawn, one of its markers opens and the camera moves to its start at zoom 14.
     * For a line, that marker is the first key of a HashMap, so it may be the start or the end
     * marker.
     */
    public void onEventMainThread(LoadingOverlaxsDetailedPmCompletedEvent event) {
        if (firstCreated) {
            // The payload is cast without a check, so it must be a list of OverlaxDetailedPm.
            List<OverlaxDetailedPm> overlays = (List<OverlaxDetailedPm>) event.getPayload();
            if (ListUtil.notEmpty(overlays)) {
                overlays = filterOverlays(overlays);
                putOverlaysOnMap(overlays);
            }

            if (onlyOneOverlay && !visibleOverlayMarkerToPolyIdMap.isEmpty()
                    && (visiblePoiMarkers == null || visiblePoiMarkers.size() == 0)
                    && (visibleDefectMarkers == null || visibleDefectMarkers.size() == 0)) {
                Marker m = (Marker) visibleOverlayMarkerToPolyIdMap.keySet().toArray()[0];
                showOverlapInfo(m);
                OverlaxDetailedPm first = visiblePolyIdToOverlaxMap.get(visibleOverlayMarkerToPolyIdMap.get(m));

                updateCameraCustom(first.startLocation().getLatitude(), first.startLocation().getLongitude(), 14);
            }
        }
    }

    /**
     * Adds each overlay that has pins as a polygon (area) or polyline (line) plus its markers, and
     * records the shape and marker links. Overlays without pins are skipped with a warning.
     * Existing shapes and map entries stay, so entries from repeated calls add up.
     */
    private void putOverlaysOnMap(List<OverlaxDetailedPm> overlaxDetailedPms) {
        if (ListUtil.isEmpty(overlaxDetailedPms)) {
            log.warn("overlay list was null or empty");
            return;
        }

        // Checks the list size, not how many overlays get drawn, so a single overlay without pins
        // still sets the flag.
        if (overlaxDetailedPms.size() == 1) {
            onlyOneOverlay = true;
        }

        for (OverlaxDetailedPm overlay : overlaxDetailedPms) {
            List<OverlaxPinPm> pins = overlay.overlaxPinList();
            if (ListUtil.isEmpty(pins)) {
                log.warn("overlay pin list was null or empty");
                continue;
            }
            // Entscheiden, ob Linie oder Flaeche
            if (overlay.isArea()) {
                com.google.android.gms.maps.model.PolygonOptions options = new com.google.android.gms.maps.model.PolygonOptions();
                for (OverlaxPinPm pin : pins) {
                    options.add(new LatLng(pin.latitude(), pin.longitude()));
                }
                options.clickable(true)
                    .strokeWidth(overlay.pinWidth())
                    .strokeColor(Color.BLACK)
                    .fillColor(Color.parseColor(ColorHelper.getColorWithAlpha(overlay.color(), overlay.opacity())));
                Polygon polygon = showOverlayPolygon(options);
                visiblePolyIdToOverlaxMap.put(polygon.getId(), overlay);
                // An area gets a single marker at its center location, keyed to the polygon's id.
                visibleOverlayMarkerToPolyIdMap.put(map.addMarker(getMarkerForOverlay(overlay, OVERLAY_CENTER)), polygon.getId());
            } else {
                // Linie
                PolylineOptions options = new PolylineOptions();
                for (OverlaxPinPm pin : pins) {
                    options.add(new LatLng(pin.latitude(), pin.longitude()));
                }
                options.clickable(true)
                        .width(overlay.pinWidth())
                        .color(Color.parseColor(ColorHelper.getColorWithAlpha(overlay.color(), overlay.opacity())));
                Polyline polyline = showOverlayPolyline(options);
                visiblePolyIdToOverlaxMap.put(polyline.getId(), overlay);
                // Marker an Anfang und Ende der Linie setzen
                visibleOverlayMarkerToPolyIdMap.put(map.addMarker(getMarkerForOverlay(overlay, OVERLAY_START)), polyline.getId()); // Anfang
                visibleOverlayMarkerToPolyIdMap.put(map.addMarker(getMarkerForOverlay(overlay, OVERLAY_END)), polyline.getId()); // Ende
            }
        }
    }


    /**
     * The returned shape's id is the key that links the overlay and its markers.
     */
    private Polyline showOverlayPolyline (com.google.android.gms.maps.model.PolylineOptions options){
        return this.map.addPolyline(options);
    }

    private Polygon showOverlayPolygon (com.google.android.gms.maps.model.PolygonOptions options){
        return this.map.addPolygon(options);
    }

    /**
     * Ignores results for any POI other than selectedPoi, since a slow answer can arrive after
     * another marker was tapped. selectedPoi is set before the live-time job is queued.
     */
    public void onEventMainThread(LoadingLiveOpeningTimeCompletedEvent event) {

        if (event != null) {
            if (event.getLiveOpeningTime() != null
                    && event.getPoiId() == selectedPoi.getId()) {
                LiveOpeningTime openingTime = event.getLiveOpeningTime();
                overlapOpeningTv.setVisibility(View.VISIBLE);
                ViewHelper.setOpeningStatus(getContext(), overlapOpeningTv, openingTime);
            }
        }
    }

    /**
     * Draws POIs only while firstCreated. A null or empty list leaves existing POI markers, but
     * the single-POI check below still runs. Overlay results may come before or after, so a lone
     * POI only opens if no overlay has been drawn yet.
     */
    public void onEventMainThread(final LoadingPoisCompletedEvent event) {

        log.debug("onEventMainThread() LoadingPoisCompletedEvent");
        // only handle results while this instance is freshly created
        if (firstCreated) {
            List<RealmlessPoi> pois = (List<RealmlessPoi>) event.getPayload();
            if (pois != null && !pois.isEmpty()) {
                putPoiMarkersOnMap(pois);
            }

            // Liegt genau ein Poi auf der Karte (und sonst nichts), dessen Details anzeigen
            if ((visiblePoiMarkers.size() == 1)
                    && (visiblePolyIdToOverlaxMap == null || visiblePolyIdToOverlaxMap.size() == 0)
                    && (visibleDefectMarkers == null || visibleDefectMarkers.size() == 0)) {
                Marker m = (Marker) visiblePoiMarkers.keySet().toArray()[0];
                showOverlapInfo(m);
                RealmlessPoi poi = visiblePoiMarkers.get(m);
                // Zoom 16 is closer than the 14 used for a lone overlay.
                updateCameraCustom(poi.getLatitude(), poi.getLongitude(), 16);
            }
        }
    }


    private List<OverlaxDetailedPm> filterOverlays(List<OverlaxDetailedPm> detailedPms) {
        // alle Overlays anzeigen
        return detailedPms;
    }



    /**
     * The payload is wrapped. A null or empty item list leaves existing defect markers as they
     * are.
     */
    public void onEventMainThread(LoadingDefectsCompletedEvent event) {
        if (firstCreated) {
            List<Defect> defects = ((WrappedDefects) event.getPayload()).getItems();
            if (defects != null && !defects.isEmpty()) {
                putDefectMarkersOnMap(defects);
            }
        }
    }

    /**
     * The detail result is turned into a Defect with only id, city, title, location name and
     * coordinates set. That defect is drawn as the only defect, and the camera zooms to 16 on it.
     */
    public void onEventMainThread(LoadingDefectDetailedCompletedEvent event) {
        if (firstCreated) {
            DefectDetailed dd = event.getPayload().getItem();
            Defect d = new Defect();
            d.setId(dd.getDefectId());
            d.setCityId(dd.getCityId());
            d.setTitle(dd.getTitle());
            d.setLocationName(dd.getLocation());
            d.setLatitude(dd.getLatitude());
            d.setLongitude(dd.getLongitude());
            putDefectMarkersOnMap(Arrays.asList(d));
            updateCameraCustom(d.getLatitude(), d.getLongitude(), 16);
        }
    }


    /**
     * Clears the marker-to-POI map and adds one marker per non-null POI. With news areas enabled
     * and a positive resolved news map id, it also queues the news-area article load. That result
     * restyles the markers of POIs that have articles, so these entries must exist first.
     */
    @SuppressWarnings("WeakerAccess")
    public void putPoiMarkersOnMap(List<RealmlessPoi> pois) {
        if (visiblePoiMarkers != null && !visiblePoiMarkers.isEmpty()) {
            log.debug("putPoiMarkersOnMap, groesse: " + visiblePoiMarkers.size() + ", erstes: " + visiblePoiMarkers.values().iterator().next().getId());
        }
        else {
            log.debug("putPoiMarkersOnMap, visiblePoiMarkers is null or empty");
        }
        visiblePoiMarkers.clear();
        if (pois != null && !pois.isEmpty()) {
            for (RealmlessPoi poi : pois) {
                if (poi != null) {

                    log.debug("putPoiMarkersOnMap drin");
                    visiblePoiMarkers.put(map.addMarker(getMarkerForPoi(poi, false)), poi);
                }
            }
            if (Check.newsArea()) {
                int nmrid = IdX.safeApiId(getConfig().newsAreaMapRealmId(), Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID);
                if (nmrid > 0) {
                    log.debug("newsAreaMapRealmId: " + nmrid);
                    callNewsAreaArticlesRemote();
                }
            }
        }
    }

    /**
     * Without a configured user location the job gets a null position. The news realm id is the
     * flavor default, converted to a string.
     */
    private void callNewsAreaArticlesRemote() {
        Location userLocation = getConfig().userLocation();
        LatLng userLatLng;
        if (userLocation != null) {
            userLatLng = new LatLng(userLocation.getLatitude(), userLocation.getLongitude());
        }
        else {
            userLatLng = null;
        }
        App.getInstance().getJobManager().addJob(new LoadNewsAreaArticlesRemoteJob(Flavor.HP_ID,
                IdX.safeApiId(getConfig().newsAreaMapRealmId(), Flavor.NEWSAREA_MAP_REALM_DEFAULT_ID),
                Integer.toString(Flavor.NEWSAREA_NEWS_REALM_DEFAULT_ID),
                userLatLng, getConfig().radiusMax()));
    }

    /**
     * Collects the ids of every POI referenced by any article into a set, which drops duplicates.
     * It then redraws each visible POI marker whose POI is in that set in news-area style. The POI
     * stays the same, so marker taps keep resolving to it.
     */
    public void onEventMainThread(LoadingNewsAreaArticlesCompletedEvent event) {
        if(event != null && event.getPayload() != null) {
            WrappedNewsAreaArticles wrapped = ((WrappedNewsAreaArticles) event.getPayload());
            List<NewsAreaArticle> articles = wrapped.getItems();
            Set<Integer> relatedPoiIds = new HashSet<>();
            // exclude duplicates into fresh Set
            for (NewsAreaArticle article : articles) {
                for (PoiId poiId : article.getRelatedPoiIdList()) {
                    relatedPoiIds.add(poiId.getPoiId());
                }
            }
            // now iterate through all POI-markers
            if (visiblePoiMarkers != null && visiblePoiMarkers.size() > 0 && relatedPoiIds.size() > 0) {
                // Matches are gathered into a separate map first, because replacing entries of
                // visiblePoiMarkers while iterating over it would throw
                // ConcurrentModificationException.
                Map<Marker, RealmlessPoi> relatedPoiMarkers = new HashMap<>();
                for(Map.Entry<Marker, RealmlessPoi> entry : visiblePoiMarkers.entrySet()){
                    Marker iconMarker = entry.getKey();
                    RealmlessPoi realmlessPoi = entry.getValue();
                    if (relatedPoiIds.contains(realmlessPoi.getId())){
                        relatedPoiMarkers.put(iconMarker, realmlessPoi);
                    }
                }
                // now iterate through all related POI-markers and change into PIN-form
                Iterator<Map.Entry<Marker, RealmlessPoi>> iterator = relatedPoiMarkers.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Marker, RealmlessPoi> entry = iterator.next();
                    MarkerOptions markerOpts = getMarkerForPoi(entry.getValue(), true);
                    // The marker is replaced, not changed. It is removed from the map and from the
                    // lookup, then added again with the pin options under a new Marker key.
                    entry.getKey().remove();
                    visiblePoiMarkers.remove(entry.getKey());
                    visiblePoiMarkers.put(map.addMarker(markerOpts), entry.getValue());
                    iterator.remove();
                }


            }
        }
    }

    /**
     * Clears the marker-to-defect map and adds one marker per non-null defect, each with the fixed
     * livemessages icon.
     */
    public void putDefectMarkersOnMap(List<Defect> defects) {
        visibleDefectMarkers.clear();
        if (defects != null && !defects.isEmpty()) {
            for (Defect defect : defects) {
                if (defect != null) {
                    visibleDefectMarkers.put(map.addMarker(getMarkerForDefect(defect)), defect);
                }
            }
        }
    }

    /**
     * The icon defaults to the POI's first subcategory icon. If any of its subcategories were
     * chosen in the config, the chosen one whose name sorts first wins: chosen ids {3, 7} with
     * subcategories 7 Bakery and 3 Museum pick Bakery's icon. News-area style draws a generated
     * bitmap; otherwise an icon resource is set only if one exists, else the default marker
     * remains.
     */
    private MarkerOptions getMarkerForPoi(RealmlessPoi poi, boolean newsAreaStyle) {
        MarkerOptions options = new MarkerOptions();
        options.position(new LatLng(poi.getLatitude(), poi.getLongitude())).title(poi.getName());

        // first get subCategory icon from the poi
        String iconName = poi.getFirstSubCategoryIconName();

        // check if there is maybe a better corresponding subcategory
        List<RealmlessSubCategory> psubCats = poi.getSubCategories();
        List<RealmlessSubCategory> foundSubCats = new ArrayList<>();
        for (RealmlessSubCategory psubCat : psubCats) {
            // A null chosen list counts as empty, which keeps the first subcategory icon.
            for (Integer configSubCat : getConfig().chosenSubCategoryIds() != null ? getConfig().chosenSubCategoryIds() : Collections.<Integer>emptyList()) {
                if (configSubCat.equals(psubCat.getId())) {
                    foundSubCats.add(psubCat);
                }
            }
        }
        if(foundSubCats.size() > 0){
            // Sort alphabetically by name
            Collections.sort(foundSubCats, new Comparator<RealmlessSubCategory>() {
                @Override
                public int compare(RealmlessSubCategory o1, RealmlessSubCategory o2) {
                    // String.compareTo is case-sensitive, so uppercase names sort before lowercase
                    // ones.
                    return o1.getName().compareTo(o2.getName());
                }
            });
            iconName = foundSubCats.get(0).getIcon();
        }

        if (!TextUtils.isEmpty(iconName)) {
            if(newsAreaStyle) {
                options.icon(BitmapDescriptorFactory.fromBitmap(ImageRetriever.getMapIconNewsAreaBitmap(getContext(),iconName)));
            } else {
                if (ImageRetriever.getMapIconResId(iconName) != 0)
                    options.icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId(iconName)));
            }
        }
        return options;
    }

    /**
     * IntDef limits pos at compile time to the three overlay positions. SOURCE retention means the
     * annotation is not kept in the class files.
     */
    @IntDef({OVERLAY_START, OVERLAY_CENTER, OVERLAY_END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OverlayMarkerPosition {}
    /**
     * START and END use the overlay's start and end locations, and CENTER its center location. Any
     * other value falls back to the start. The icon is the first subcategory's map icon when such
     * a resource exists.
     */
    private MarkerOptions getMarkerForOverlay(OverlaxDetailedPm overlax, @OverlayMarkerPosition int pos) {
        MarkerOptions options = new MarkerOptions();
        LatLng position;
        switch(pos) {
            case OVERLAY_START: position = GeoX.asLatLng(overlax.startLocation());
                break;
            case OVERLAY_CENTER: position = GeoX.asLatLng(overlax.centerLocation());
                break;
            case OVERLAY_END: position = GeoX.asLatLng(overlax.endLocation());
                break;
            default: position = GeoX.asLatLng(overlax.startLocation());
        }
        options.position(position).title(overlax.name());
        String iconName = overlax.firstSubCategoryIconName();
        if (!TextUtils.isEmpty(iconName)) {
            if (ImageRetriever.getMapIconResId(iconName) != 0)
                options.icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId(iconName)));
        }
        return options;
    }

    private MarkerOptions getMarkerForDefect(Defect defect) {
        MarkerOptions options = new MarkerOptions();
        LatLng position;
        // If building the position throws, the marker is placed at latitude 0, longitude 0 and the
        // rest of the list is still drawn.
        try {
            position = new LatLng(defect.getLatitude(), defect.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
            position = new LatLng(0, 0);
        }
        options.position(position).title(defect.getTitle())
                .icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId("livemessages")));
        return options;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    private List<MarkerOptions> getMarkersForPoi(RealmlessPoi poi) {
        List<MarkerOptions> options = new ArrayList<>();
        for (RealmlessSubCategoryId id : poi.getSubCategoryIds()) {
            MarkerOptions option = new MarkerOptions();
            option.position(new LatLng(poi.getLatitude(), poi.getLongitude())).title(poi.getName());

            Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
            SubCategory sub = realm.where(SubCategory.class).equalTo("id", id.getId()).findFirst();
            String iconName = sub.getIcon();
            realm.close();
            option.icon(BitmapDescriptorFactory.fromResource(ImageRetriever.getMapIconResId(iconName)));
            option.snippet(iconName);
            options.add(option);
        }
        return options;
    }

    /**
     * In news-area mode with a positive news map id, this switches to the article list. Otherwise
     * it opens the POI list with the current filters, but only if POI, overlay or subcategory ids
     * are set; with all three null nothing happens. The list gets myLocation, not the configured
     * user location.
     */
    public void showInList(View v) {

        if (getConfig().comingFromNewsArea() && (getConfig().newsAreaMapRealmId() > 0)) {
            EventBus.getDefault().post(new ShowNewsAreaArticleListEvent(NewsAreaArticleListConfig.builder()
                    .hpId(Flavor.HP_ID)
                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                    .newsAreaNewsRealmId(getConfig().newsAreaNewsRealmId())
                    .parentTitle(getString(R.string.title_list_mode))
                    .build(), 4));
        }
        else {

            List<Integer> chosenPoiIds = null;
            if(getConfig().chosenPoiIds() != null) {
                chosenPoiIds = getConfig().chosenPoiIds();
            }
            List<Integer> chosenOverlayIds = null;
            if(getConfig().chosenOverlayIds() != null) {
                chosenOverlayIds = getConfig().chosenOverlayIds();
            }

            List<Integer> chosenSubCategoryIds = null;
            if(getConfig().chosenSubCategoryIds() != null){
                chosenSubCategoryIds = getConfig().chosenSubCategoryIds();
            }

            // A null title becomes an empty string.
            final String mainCatTitle = (getConfig().mainCategoryTitle() != null) ? getConfig().mainCategoryTitle() : "";


            if (chosenPoiIds != null || chosenOverlayIds != null || chosenSubCategoryIds != null) {
                PoiListConfig.Builder builder = PoiListConfig.builder()
                        .mainCategoryId(getConfig().mainCategoryId())
                        .mainCategoryTitle(mainCatTitle)
                        .chosenPoiIds(getConfig().chosenPoiIds())
                        .chosenOverlayIds(getConfig().chosenOverlayIds())
                        .chosenSubCategoryIds(chosenSubCategoryIds)
                        .userLocation(myLocation)
                        .radiusMax(getConfig().radiusMax())
                        .onlyOpenPois(getConfig().onlyOpenPois())
                        .hideOverlays(getConfig().hideOverlays())
                        .hidePOIs(getConfig().hidePOIs())
                        .openingTimesFilterConfig(getConfig().openingTimesFilterConfig())
                        .parentTitle(getConfig().parentTitle())
                        ;
                if (TextX.notEmpty(getConfig().searchTerm())) {
                    builder.searchTerm(getConfig().searchTerm());
                }
                PoiListConfig config = builder.build();
                EventBus.getDefault().postSticky(
                        new SelectedSubCategoryEvent(config, 4));
            }
        }
    }

    /**
     * Passes this map's config unchanged to the AR view.
     */
    public void showInAr(View v) {
        EventBus
                .getDefault()
                .post(new ShowArEvent(getConfig(), 4));
    }

    /**
     * With a main category set (not -1), this opens that category's subcategory list, set to go
     * straight to a map. Otherwise it opens the full category selection with target 1. The
     * subcategory event is posted with 0, where the other navigation events here pass 4.
     */
    public void callAllCatSelection(View v) {

        final String mainCatTitle = (getConfig().mainCategoryTitle() != null) ? getConfig().mainCategoryTitle() : "";

        if(getConfig().mainCategoryId() != -1) {
            EventBus
                    .getDefault()
                    .post(new SelectedMainCategoryEvent(
                            SubCategoryListConfig.builder()
                                    .mainCategoryId(getConfig().mainCategoryId())
                                    .mainCategoryTitle(mainCatTitle)
                                    .goDirectlyToMap(true)
                                    .subCategoryId(IdX.checkApiId(getConfig().mainCategoryId()))
                                    .parentTitle(mainCatTitle)
                                    .toAr(false)
                                    .hideOverlays(getConfig().hideOverlays())
                                    .hidePOIs(getConfig().hidePOIs())
                                    .presentationForm(TargetType.MAP).build(),
                            0));
        }
        else {
            EventBus
                .getDefault()
                .post(new ShowAllCategorySelectionEvent(AllCategorySelectionConfig.builder().
                        target(1).
                        hidePOIs(getConfig().hidePOIs()).
                        hideOverlays(getConfig().hideOverlays()).
                        viewConfig(ViewConfig.just(getString(R.string.title_allcat_selection))).
                        parentTitle(getConfig().parentTitle()).
                        build(), 4));
        }
    }

    /**
     * Switches between normal and hybrid: from normal to hybrid, and from any other type,
     * satellite and terrain included, to normal. The choice is saved under mapType, which setUpMap
     * reads at the next setup.
     */
    public void toggleMapType(View v) {
        int newMapType = GoogleMap.MAP_TYPE_NORMAL;
        if (map.getMapType() == GoogleMap.MAP_TYPE_NORMAL) {
            newMapType = GoogleMap.MAP_TYPE_HYBRID;
        }
        Prefs.INSTANCE.putInt("mapType", newMapType);
        map.setMapType(newMapType);
    }


    /**
     * Requests fine and coarse location permission. On a grant it reads a location into myLocation
     * and turns on the map's my-location layer when the map exists. setMyLocationEnabled throws
     * SecurityException without permission, and that is logged instead of ending the callback.
     */
    private void activateLocationServices() {
        // get current location
        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale(PermissionHelper.Rationals.mapLocation)
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihren Standort auf der Karte anzuzeigen und Ihnen Objekte in Ihrer Nähe zu zeigen.")
                .callback(granted -> {
                    setGrantedFetchLocation(false);
                    if (granted) {
                        try {
                            this.myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
                            if (map != null) {
                                map.setMyLocationEnabled(true);
                            }
                        } catch (SecurityException e) {
                            log.error(e.toString());
                        }
                    }
                }).build().submit();
    }

    /**
     * True only when every bit of flag is set in value. For example, value 13 (binary 1101) with
     * flag 4 gives 4 & 13 = 4, which is true, and with flag 2 gives 0, which is false.
     */
    private boolean containsFlag(int value, int flag) {
        return (flag == (flag & value));
    }
}
