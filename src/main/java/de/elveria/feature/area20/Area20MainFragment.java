/*
 * Hosts the AR view. onCreateView reads the parcelled config, takes its settings from the
 * activity, which must implement AREADelegate, resets the shared stores and lets the host fill
 * them, then starts the loaders. The point store notifies this fragment as an Observer, and both
 * those notifications and location fixes run didUpdateLocation, which rebuilds the radar and the
 * cluster labels; sensor changes only call redrawTrailLinkView, which moves the labels that
 * already exist. Radius and current location live in the static AREAVariables, which the loaders
 * and the radius dialog share. Camera and location start only after the permissions are granted.
 */
package de.elveria.feature.area20;

import android.Manifest;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import de.elveria.R;
import de.elveria.config.MapAndArConfig;
import de.elveria.util.Check;
import de.elveria.util.permissions.PermissionRequest;
import de.zennenix.area.AREAController.AREALocations;
import de.zennenix.area.AREAController.AREASensors;
import de.zennenix.area.AREAModel.AREAPlane;
import de.zennenix.area.AREAModel.AREAPlaneStore;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategoryStore;
import de.zennenix.area.AREAModel.AREAPointOfInterestCluster;
import de.zennenix.area.AREAModel.AREAPointOfInterestStore;
import de.zennenix.area.AREAModel.AREARadiusPicker;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREAModel.AREATrailStore;
import de.zennenix.area.AREAOpenGL.MyGLSurfaceView;
import de.zennenix.area.AREASettings.AREASettings;
import de.zennenix.area.AREASettings.AREAVariables;
import de.zennenix.area.AREAUI.AREACameraSurface;
import de.zennenix.area.AREAUI.AREADelegate;
import de.zennenix.area.AREAUI.AREAMainFragment;
import de.zennenix.area.AREAView.AREAPointOfInterestClusterInfoView;
import de.zennenix.area.AREAView.AREAPointOfInterestClusterInfoViewEntry;
import de.zennenix.area.AREAView.AREAPointOfInterestClusterView;
import de.zennenix.area.AREAView.AREARadarView;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * The AR screen: the camera's picture with the points of interest of the config at their places
 * around the user, grouped where they lie close together, a radar, and buttons to close, to choose
 * the categories and to set the radius. Trails and areas are drawn on the GL surface. The game and
 * marketing screens build on it with their own surfaces and data.
 */
public class Area20MainFragment extends AREAMainFragment implements Observer,
        Area20PoisWithCategoriesLoader.Area20PoisWithCategoriesLoaderListener,
        Area20OverlaxsWithCategoriesLoader.Area20OverlaxsWithCategoriesLoaderListener {

    /**
     * Read from the arguments in onCreateView; newInstance only ever stores a non-null config
     * there.
     */
    protected MapAndArConfig config;
    protected AREASettings settings;
    protected AREASensors sensors;
    protected AREALocations locations;
    protected AREAPointOfInterestStore poiStore;
    protected AREACameraSurface cameraSurface;
    protected View radarView;
    protected AREARadarView radarPointsView;
    protected ImageView categoryImg;
    protected ImageView radiusImg;
    protected View loadingIndicator;

    private AREADelegate delegate;
    private AREARadiusPicker radiusPicker;
    private MyGLSurfaceView glSurfaceView;
    private FrameLayout labelsLayout;
    /**
     * The label view of each current cluster, in the order they were added to labelsLayout;
     * didUpdateLocation rebuilds the list and redrawTrailLinkView walks it.
     */
    private final List<AREAPointOfInterestClusterView> clusterViews = new ArrayList<>();

    /**
     * The config travels as a Parcelable under the key "config" inside the fragment arguments, so
     * Android keeps it when it recreates the fragment; onCreateView reads it back under the same
     * key.
     */
    public static Area20MainFragment newInstance(MapAndArConfig config) {
        if (config == null)
            throw new RuntimeException("AREAMainFragment must be given a proper MapAndArConfig object");

        Area20MainFragment fragment = new Area20MainFragment();
        Bundle args = new Bundle();
        args.putParcelable("config", config);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        config = getArguments().getParcelable("config");
        // This cast throws ClassCastException unless the hosting activity implements AREADelegate.
        delegate = (AREADelegate) getActivity();
        settings = delegate.provideSettings();
        // The settings are published in the static AREAVariables before any of the objects below
        // is created.
        AREAVariables.settings = settings;
        radiusPicker = new AREARadiusPicker(getActivity(), settings);
        // The picker's stored radius becomes AREAVariables.radius before updatePois reads it at
        // the end of this method.
        setRadius(radiusPicker.getRadius());

        View view = inflater.inflate(layoutFor(config), container, false);
        cameraSurface = (AREACameraSurface) view.findViewById(R.id.area_20_main_fragment_camera_surface_view);
        labelsLayout = (FrameLayout) view.findViewById(R.id.area_20_main_fragment_labels_layout);
        radarView = view.findViewById(R.id.area_20_main_fragment_radar_view);
        radarPointsView = (AREARadarView) view.findViewById(R.id.area_20_main_fragment_radar_points_view);
        categoryImg = (ImageView) view.findViewById(R.id.area_20_main_fragment_category_img);
        radiusImg = (ImageView) view.findViewById(R.id.area_20_main_fragment_radius_img);
        loadingIndicator = view.findViewById(R.id.area_20_main_fragment_loading_indicator);

        View closeImg = view.findViewById(R.id.area_20_main_fragment_close_img);
        closeImg.setVisibility(settings.isShowsCloseButton() ? View.VISIBLE : View.GONE);
        closeImg.setOnClickListener(v -> delegate.handleCloseTouched());
        categoryImg.setOnClickListener(v -> delegate.handleCategoryChooserTouched());
        radiusImg.setOnClickListener(v -> showRadiusPicker());
        radarView.setOnClickListener(v -> showRadiusPicker());

        // Each screen starts from empty stores, which the host may fill first
        poiStore = AREAPointOfInterestStore.getInstance();
        poiStore.resetStore();
        AREAPointOfInterestCategoryStore.getInstance().resetStore();
        AREATrailStore.getInstance().resetStore();
        AREAPlaneStore.getInstance().resetStore();
        // Observing starts before the host and the loaders add points, so their changes reach
        // update; onDestroyView holds the matching deleteObserver.
        poiStore.addObserver(this);
        delegate.preparePOIStore();
        delegate.prepareTrailStore();

        // Sensor changes only reposition the existing labels through redrawTrailLinkView, while a
        // location change runs didUpdateLocation, which rebuilds them.
        sensors = new AREASensors(getActivity(), settings.getSensorFusion(), this::redrawTrailLinkView);
        AREAVariables.sensors = sensors;
        locations = new AREALocations(getActivity(), poiStore, this::didUpdateLocation);

        // The GL surface has to be looked up before updatePois, because hasFinishedLoadingOverlays
        // registers trails and planes on it.
        initSurfaceView(view);
        updatePois();
        return view;
    }

    /**
     * The same choice as Area20MainActivity makes; each screen has its own GL surface.
     */
    private static int layoutFor(MapAndArConfig config) {
        // A positive gameId wins over the marketing flag: gameId 3 together with isMarketing true
        // still gives the game layout.
        if (config.gameId() > 0) {
            return R.layout.area_20_game_fragment;
        }
        return config.isMarketing() ? R.layout.area_20_marketing_fragment : R.layout.area_20_main_fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The sensors start at once; the camera and location wait for the permission result below.
        sensors.start();
        PermissionRequest.newBuilder()
                .activity(getActivity())
                .requestedPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale("Wir benötigen die Erlaubnis für Kamera und Standort, um Ihnen die Orte in Ihrer Umgebung zeigen zu können")
                .denialMessage("Ohne Kamera und Standort kann die Umgebung nicht angezeigt werden.")
                .callback(granted -> {
                    // The result can arrive after the user has already left. Checking isResumed
                    // keeps the camera and location from starting on a paused fragment, where
                    // onPause has already run and would not stop them.
                    if (granted && isResumed()) {
                        cameraSurface.startCamera();
                        locations.start();
                    }
                })
                .build()
                .submit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // This mirrors onResume: sensor and location updates stop while the screen is not in the
        // foreground.
        sensors.stop();
        locations.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The store is a singleton that outlives this view. Without this call it would keep
        // calling update on a fragment whose views are gone.
        poiStore.deleteObserver(this);
    }

    public void initSurfaceView(View view) {
        glSurfaceView = (MyGLSurfaceView) view.findViewById(R.id.area_20_main_fragment_gl_surface_view);
    }

    /**
     * Loads the points of interest, and the trails and areas, that the config asks for.
     */
    protected void updatePois() {
        // Both loaders take the location and radius that AREAVariables holds at this moment, and
        // both report back to this fragment; the overlay loader runs only when Check.arOverlays is
        // true.
        new Area20PoisWithCategoriesLoader(config, AREAVariables.currentLocation, AREAVariables.radius, this, settings);
        if (Check.arOverlays()) {
            new Area20OverlaxsWithCategoriesLoader(config, AREAVariables.currentLocation, AREAVariables.radius, this, settings);
        }
    }

    @Override
    public void hasFinishedLoading(boolean success) {
        // the store tells its observers, this among them, of the points it was given
    }

    @Override
    public void hasFinishedLoadingOverlays(boolean success) {
        // Walks the whole of both stores, so trails the host added in prepareTrailStore are
        // registered together with the loaded ones.
        for (AREATrail trail : AREATrailStore.getInstance().getStore()) {
            glSurfaceView.registerTrail(trail);
        }
        for (AREAPlane plane : AREAPlaneStore.getInstance().getStore()) {
            glSurfaceView.registerPlane(plane);
        }
    }

    /**
     * The store changed: places its points again around the last location.
     */
    @Override
    public void update(Observable observable, Object data) {
        // Without a location fix there is nothing to place, and isAdded skips notifications that
        // arrive while the fragment is detached.
        if (AREAVariables.currentLocation != null && isAdded()) {
            didUpdateLocation(AREAVariables.currentLocation);
        }
    }

    /**
     * Places the points of interest around the new location and shows those within the radius.
     */
    public void didUpdateLocation(Location location) {
        // The same list of surrounding points feeds both the radar and the clustering below.
        List<AREAPointOfInterest> surrounding = locations.setUpSurroundingPointsOfInterest(location, AREAVariables.radius);
        radarPointsView.setLocations(surrounding);
        // The radar takes the radius as an int, so the value is truncated: 1500.7 becomes 1500.
        radarPointsView.setRadius((int) AREAVariables.radius);
        radarPointsView.invalidate();

        // Every label is rebuilt from scratch, so clusterViews is cleared together with the layout
        // to keep the two in step.
        labelsLayout.removeAllViews();
        clusterViews.clear();
        for (AREAPointOfInterestCluster cluster : clusterPointsOfInterest(surrounding)) {
            AREAPointOfInterestClusterView clusterView = new AREAPointOfInterestClusterView(getActivity(), cluster, v -> handleClusterTouch(cluster));
            labelsLayout.addView(clusterView);
            clusterViews.add(clusterView);
        }
        // New labels get their screen position right away instead of waiting for the next sensor
        // change.
        redrawTrailLinkView();
    }

    /**
     * Groups the points of activated categories, nearest first, with the first point of a group
     * that lies within the settings' cluster width and height [deg]; without clustering each point
     * stands alone. At most the settings' number of points is shown.
     */
    List<AREAPointOfInterestCluster> clusterPointsOfInterest(List<AREAPointOfInterest> pois) {
        List<AREAPointOfInterestCluster> clusters = new ArrayList<>();
        int shown = 0;
        for (AREAPointOfInterest poi : pois) {
            // Only points of activated categories are counted, because for a deactivated one the
            // || stops before shown++ is evaluated. The increment happens after the comparison:
            // with getMaxPOIVisible 2, the first two activated points pass (0 and 1 are below 2)
            // and every later one is skipped.
            if (!poi.poiCatActivated() || shown++ >= settings.getMaxPOIVisible()) {
                continue;
            }
            AREAPointOfInterestCluster target = null;
            if (settings.isPoiClustering()) {
                for (AREAPointOfInterestCluster cluster : clusters) {
                    // A point joins the first cluster lying within half the width and half the
                    // height. With width 20 and height 10, a cluster at course 355 and vertical 2
                    // takes a point at 3/5 (course difference 8, vertical difference 3), but not
                    // one at 10/2 (course difference 15).
                    if (courseDifference(cluster.getHorizontalCourse(), poi.getHorizontalCourse()) <= settings.getHorizontalClusterWidth() / 2
                            && Math.abs(cluster.getVerticalCourse() - poi.getVerticalCourse()) <= settings.getVerticalClusterHeight() / 2) {
                        target = cluster;
                        break;
                    }
                }
            }
            if (target == null) {
                target = new AREAPointOfInterestCluster(poi);
                clusters.add(target);
            }
            target.addPoi(poi);
        }
        return clusters;
    }

    /**
     * Difference of two courses in degrees, 0 to 180
     */
    private static double courseDifference(double course1, double course2) {
        // The difference wraps around north: 350 and 10 give 340, which folds to 20; 90 and 270
        // give 180.
        double difference = Math.abs(course1 - course2) % 360;
        return difference > 180 ? 360 - difference : difference;
    }

    private void handleClusterTouch(AREAPointOfInterestCluster cluster) {
        // A single point goes straight to the delegate. For a larger cluster the delegate gets the
        // first chance, and if it returns false the built-in list overlay is shown instead.
        if (cluster.getCount() == 1) {
            delegate.handlePoiTouch(cluster.getPois().get(0));
        } else if (!delegate.handlePoiClusterTouch(cluster)) {
            final ViewGroup root = (ViewGroup) getView();
            // A one-element array lets the close listener, which is created before the view
            // exists, reach the view it has to remove.
            final View[] infoView = new View[1];
            infoView[0] = new AREAPointOfInterestClusterInfoView(getActivity(), cluster,
                    v -> root.removeView(infoView[0]),
                    v -> delegate.handlePoiTouch(((AREAPointOfInterestClusterInfoViewEntry) v).getPoi()),
                    root.getWidth(), root.getHeight());
            root.addView(infoView[0]);
        }
    }

    /**
     * The device turned: moves every label to where its point lies in the camera's picture, by the
     * point's bearing and elevation against the camera's heading and elevation; labels outside the
     * field of view are hidden.
     */
    public void redrawTrailLinkView() {
        float width = labelsLayout.getWidth();
        float height = labelsLayout.getHeight();
        double fieldOfView = settings.getCameraFieldOfView();
        for (AREAPointOfInterestClusterView clusterView : clusterViews) {
            AREAPointOfInterestCluster cluster = clusterView.getPoiCluster();
            // The horizontal course counts counter-clockwise, so 360 minus it is the bearing
            double dx = ((360 - cluster.getHorizontalCourse()) - sensors.getHeading() + 540) % 360 - 180;
            double dy = cluster.getVerticalCourse() - sensors.getPerspective();
            // With a field of view of 60, anything more than 30 degrees off the heading is hidden,
            // so the -50 above is hidden too.
            if (Math.abs(dx) > fieldOfView / 2) {
                clusterView.setVisibility(View.GONE);
                continue;
            }
            clusterView.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = clusterView.getLayoutParams();
            // The offset from the centre is dx / fieldOfView of the layout width, and half the
            // label's width is subtracted to centre the label. For example, width 1080, field of
            // view 60 and dx 15 give 540 + 270 minus half the label width.
            clusterView.setX((float) (width / 2 + dx / fieldOfView * width - layoutParams.width / 2.0));
            // Screen y grows downward, so a point above the camera's elevation (positive dy) moves
            // up.
            clusterView.setY((float) (height / 2 - dy / fieldOfView * width - layoutParams.height / 2.0));
        }
    }

    /**
     * Keeps the float radius and its truncated int slider copy in AREAVariables together: 750.9
     * stores 750 for the slider.
     */
    private void setRadius(float radius) {
        AREAVariables.radius = radius;
        AREAVariables.radiusSlider = (int) radius;
    }

    private void showRadiusPicker() {
        final float minRadius = settings.getMinRadius();
        final SeekBar seekBar = new SeekBar(getActivity());
        // The seek bar starts at 0, so its values are offset by the minimum. Min 100, max 2000 and
        // a current radius of 500 give a bar maximum of 1900 and a progress of 400.
        seekBar.setMax((int) (settings.getMaxRadius() - minRadius));
        seekBar.setProgress((int) (AREAVariables.radius - minRadius));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.area_radius_format, (int) AREAVariables.radius))
                .setView(seekBar)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    // The new radius is stored through the picker and in AREAVariables, and then
                    // update places the points and the radar again at the last location with that
                    // radius; the loaders do not run again.
                    radiusPicker.setRadius(minRadius + seekBar.getProgress());
                    setRadius(minRadius + seekBar.getProgress());
                    update(poiStore, null);
                })
                .create();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The title follows the bar live, but only OK applies the value, so closing the
                // dialog any other way leaves the radius unchanged.
                dialog.setTitle(getString(R.string.area_radius_format, (int) minRadius + progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        dialog.show();
    }
}
