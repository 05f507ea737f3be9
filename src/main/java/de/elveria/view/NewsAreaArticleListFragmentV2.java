/*
 * Shows news-area articles filtered by distance from the device location, loading them through a
 * remote job and refreshing the list when the completion event arrives. onCreateView fetches the
 * location and clamps the stored radius before the base class builds the view, and
 * onActivityCreated then sets up the slider, whose changes store the radius and reload.
 * triggerContentLoading turns the location and radius into a LoadNewsAreaArticlesRemoteJob.
 * onEventMainThread fills the adapter and collects related POI ids, which showOnMapOrAr passes to
 * the map or AR screen. myLocation, radius and the POI id set are shared by these paths.
 */
package de.elveria.view;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.google.android.gms.maps.model.LatLng;
import com.path.android.jobqueue.JobManager;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.NewsAreaArticleListConfig;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.entity.newsarea.PoiId;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.LoadingNewsAreaArticlesCompletedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadNewsAreaArticlesRemoteJob;
import de.elveria.util.Flavor;
import de.elveria.util.IdX;
import de.elveria.util.LocationHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.util.preferences.Prefs;
import de.elveria.view.adapter.NewsAreaArticlesListAdapterV2;
import de.elveria.view.ui.RangeSlider;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.LoggerFactory;

public class NewsAreaArticleListFragmentV2 extends AbsListFragment<NewsAreaArticleListConfig> implements
        NewsAreaArticleListFragment {

    public final String TAG = "NewsAreaArtListFmgt2";
    /**
     * Set only in the permission callback of fetchLocation and cleared at the start of each fetch;
     * null means no location, which forces the "all" radius and sends no coordinates.
     */
    private Location myLocation;
    /**
     * Radius in km as shown on the slider; onCreateView keeps it between 0 and the flavor's view
     * maximum.
     */
    private int radius;

    RangeSlider distanceRangeSlider;

    private NewsAreaArticlesListAdapterV2 adapter;

    /**
     * Related POI ids of the loaded articles, in first-seen order and without duplicates; this
     * class only ever adds to it, so ids from earlier loads stay and are all passed to the map or
     * AR view.
     */
    private Set<Integer> newsAreaPoiIdSet =new LinkedHashSet<>();

    public NewsAreaArticleListFragmentV2() {
        super();
        this.setLayoutVersion(2);
    }

    public static NewsAreaArticleListFragmentV2 newInstance(NewsAreaArticleListConfig config) {
        NewsAreaArticleListFragmentV2 fragment = new NewsAreaArticleListFragmentV2();
        injectConfig(fragment, config);
        return fragment;
    }

    @Override
    protected View inflateCustomLayout(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_newsareaarticle_list_v2, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // fetchLocation runs first, so the null test below sees a location only if the permission
        // callback has already set it by then.
        fetchLocation();
        radius = Prefs.INSTANCE.getInt("newsAreaRadius", Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);

        //if there is no info on our position show everything
        if (myLocation == null) {
            radius = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }
        // Out-of-range stored values fall back to the maximum, e.g. a stored -1, or any value
        // above the maximum, becomes the maximum.
        if (radius < 0 || radius > Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
            radius = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void fetchLocation() {

        // Cleared first so that without the permission the previous location is dropped rather
        // than reused.
        myLocation = null;
        if (isGrantedFetchLocation() && getContext() != null) {
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION",
                            "android.permission.ACCESS_COARSE_LOCATION"})
                    .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                    .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen.")
                    .callback(granted -> {
                        if (granted) {
                            myLocation = LocationHelper.INSTANCE.getLocation(60, 300);
                        }
                    })
                    .build().submit();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        distanceRangeSlider.setHandleMax(true);
        distanceRangeSlider.setMaxTextRes(R.string.newsarea_article_list_range_slider_radius_all);
        distanceRangeSlider.setMaxValue(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW); // set always the maximum sensible value per flavor here
        // Starts the slider at the radius clamped in onCreateView: the stored value, or the
        // maximum when no location is known.
        distanceRangeSlider.getSeekBar().setProgress(radius);
        distanceRangeSlider.setLabelFormatStringRes(R.string.newsarea_article_list_distance_km_slider_label_format);
        distanceRangeSlider.setLabelText(radius);

        distanceRangeSlider.setOnRangeSliderChangeListener(new RangeSlider.OnRangeSliderChangeListener() {
            @Override
            public void onChanged(int progress) {
                radius = progress;
                // Stored even when no location is known; onCreateView still overrides it with the
                // maximum while the location is missing.
                Prefs.INSTANCE.putInt("newsAreaRadius", radius);
                // Saved before any reload so onEventMainThread can restore the position once new
                // data arrives.
                NewsAreaArticleListFragmentV2.this.saveListViewScrollPosition();
                if (myLocation == null) {
                    String error = getString(R.string.all_error_no_location_found);
                    // Without a location only the maximum radius makes sense, so a smaller choice
                    // is pushed back to the maximum and the notice says so.
                    if (radius < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                        distanceRangeSlider.getSeekBar().setProgress(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
                        error += "\n" + getString(R.string.all_info_radius_set_to_max);
                    }
                    showNoticeShort(error);
                } else {
                    updateEntries();
                }
            }
        });

    }

    private void updateEntries() {
        triggerContentLoading();
    }

    @Override
    public void onResume() {
        super.onResume();


        // Refreshes the location on every resume; the new value affects the next load, not the
        // list already shown.
        fetchLocation();
    }

    @Override
    protected ListAdapter createAdapter() {
        // The flag is fixed when the adapter is created, so a location obtained later does not
        // change it for this adapter.
        boolean hasRelevantDistances = (myLocation != null);
        adapter = new NewsAreaArticlesListAdapterV2(getContext(), null, hasRelevantDistances);
        return adapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config no job is queued and the list stays as it is.
        if (getConfig() != null) {
            LatLng myLatLng = null;
            if (myLocation != null) {
                // With no location the job receives null coordinates.
                myLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
            }
            int apiRadius = radius;
            // the maximum slider value means "all", so the API gets its own maximum radius
            if (radius == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                apiRadius = Flavor.NEWSAREA_MAX_RADIUS_KM_API;
            }

            JobManager jobManager = App.getInstance().getJobManager();
            // Results come back as LoadingNewsAreaArticlesCompletedEvent, handled in
            // onEventMainThread. Only a news realm id above 1 is sent as its text, e.g. 5 becomes
            // "5"; an id of 1 or less becomes an empty string.
            jobManager.addJob(
                new LoadNewsAreaArticlesRemoteJob(
                        getConfig().hpId(),
                        getConfig().newsAreaMapRealmId(),
                        getConfig().newsAreaNewsRealmId() > 1 ? String.valueOf(getConfig().newsAreaNewsRealmId()) : "",
                        myLatLng,
                        apiRadius));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        NewsAreaArticle item = adapter.getItem(position);
        LoggerFactory.getLogger(NewsAreaArticleListFragmentV2.class).debug("clicked item: " + (item != null ? item.getHeadline() : null));

        if (item != null) {
            // Unwraps the related PoiId objects into plain integers for the detail config, sized
            // to the list up front.
            List<Integer> poiIds = new ArrayList<>(item.getRelatedPoiIdList().size());
            for (PoiId poiId : item.getRelatedPoiIdList()) {
                poiIds.add(poiId.getPoiId());
            }

            ArticleDetailedConfig config = ArticleDetailedConfig.builder()
                    .hpId(getConfig().hpId())
                    .articleCategoryId(IdX.safeApiId(getConfig().newsAreaNewsRealmId(), item.getNewsHomepageId()))
                    .articleId(item.getId())
                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                    .newsAreaFirstPoiName(item.getObjectName())
                    .newsAreaRelatedPoiIds(poiIds)
                    .parentTitle(item.getHeadline())
                    .build();
            // Nothing is posted for a null item; the detail screen opens only through whoever
            // handles SelectedArticleEvent.
            EventBus.getDefault().post(new SelectedArticleEvent(config, 3));
        }
    }

    /**
     * The injector wires both the map and the AR containers here. The clicked view's id picks
     * which event is posted, and any other id posts nothing. The POI list is a copy of the set at
     * click time.
     */
    public void showOnMapOrAr(View view) {
        MapAndArConfig mapAndArConfig = MapAndArConfig.builder()
                .respectSelection(false)
                .poiQty(2)
                .overlayQty(0)
                .defectQty(0)
                .chosenPoiIds(new ArrayList<>(this.newsAreaPoiIdSet))
                .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                .newsAreaNewsRealmId(IdX.safeApiId(getConfig().newsAreaNewsRealmId(),0))
                .comingFromNewsArea(true)
                .crossReferences(27)
                .geoConfig(getConfig().geoConfig())
                .build();

        if (view.getId() == R.id.newsareaarticle_list_show_in_ar_container) {
            EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, 0));
        } else if (view.getId() == R.id.newsareaarticle_list_show_on_map_container) {
            EventBus.getDefault().post(new ShowMapEvent(mapAndArConfig, 0));
        }
    }

    public void onEventMainThread(LoadingNewsAreaArticlesCompletedEvent event) {
        // The payload is cast without a check, so this event must carry WrappedNewsAreaArticles.
        WrappedNewsAreaArticles payload = (WrappedNewsAreaArticles) event.getPayload();

        List<NewsAreaArticle> items = payload.getItems();

        if (items != null) {
            for (NewsAreaArticle item : items) {
                for (PoiId poiId : item.getRelatedPoiIdList()) {
                    newsAreaPoiIdSet.add(poiId.getPoiId());
                }
            }
        }

        // A null or empty result shows the empty view; the adapter still receives the items, null
        // included.
        if (items == null || items.size() == 0) {
            showEmptyView(R.string.all_info_error_no_entries);
        } else {
            hideEmptyView();
        }
        adapter.setData(items);
        hideLoading();

        // Restores the position saved by the slider listener before the reload.
        restoreListViewScrollPosition();
    }
}
