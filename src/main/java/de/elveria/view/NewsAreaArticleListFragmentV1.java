/*
 * Lists news area articles loaded remotely around the device location, filtered by a radius the
 * user picks on a range slider and kept in preferences. Location is requested through a permission
 * request when the view is created and again on each resume. The radius check, the slider and the
 * adapter read whatever location is known at that moment. triggerContentLoading queues a remote
 * job with the config's ids, the position and the radius. The completion event fills the adapter,
 * gathers the related POI ids of the loaded articles and restores the scroll position. Tapping an
 * article posts a SelectedArticleEvent, and the map and AR containers post a config listing the
 * gathered POI ids.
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
import de.elveria.view.adapter.NewsAreaArticlesListAdapterV1;
import de.elveria.view.ui.CrossReferenceView;
import de.elveria.view.ui.RangeSlider;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewsAreaArticleListFragmentV1 extends AbsListFragment<NewsAreaArticleListConfig> implements NewsAreaArticleListFragment {

    public final String TAG = "NewsAreaArtListFmgt";

    private NewsAreaArticlesListAdapterV1 mAdapter;

    RangeSlider distanceRangeSlider;

    CrossReferenceView showOnMapContainer;

    CrossReferenceView showInArContainer;

    /**
     * LinkedHashSet drops POI ids shared by several articles and keeps first-seen order, which is
     * the order passed on to map and AR.
     */
    private Set<Integer> newsAreaPoiIdSet = new LinkedHashSet<>();

    /**
     * Radius in km as shown on the slider. The value equal to the view maximum is labelled with
     * the 'all' text and is swapped for the API maximum when loading.
     */
    private int radius;

    private Location myLocation;

    public static NewsAreaArticleListFragmentV1 newInstance(NewsAreaArticleListConfig config) {
        NewsAreaArticleListFragmentV1 newsAreaArticleListFragment = new NewsAreaArticleListFragmentV1();
        AbsBaseFragment.injectConfig(newsAreaArticleListFragment, config);
        return newsAreaArticleListFragment;
    }

    public NewsAreaArticleListFragmentV1() {
        setLayoutVersion(1);
    }

    @Override
    protected View inflateCustomLayout(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_newsareaarticle_list_v1, viewGroup, false);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {

        // get location ASAP
        fetchLocation();

        // get saved radius or set it to max radius in config
        radius = Prefs.INSTANCE.getInt("newsAreaRadius", Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
        // With no location known at this point, or a stored value outside 0 to the view maximum,
        // the radius starts at the maximum. For example, a stored 5 with no location becomes the
        // maximum.
        if(myLocation == null || radius < 0 || radius > Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
            radius = Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW;
        }

        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
    }

    private void fetchLocation() {
        // Cleared first, so the location counts as unknown until the permission callback reports a
        // grant; a denial leaves it null.
        myLocation = null;
        if(isGrantedFetchLocation() && getContext() != null) {
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"})
                    .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                    .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer N\u00e4he anzeigen zu k\u00f6nnen.")
                    .callback(granted -> {
                        if (granted) {
                            myLocation = LocationHelper.INSTANCE.getLocation(60, 300);
                        }
                    })
                    .build()
                    .submit();
        }

    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // setup view
        // ----------

        // radius / distance range slider
        distanceRangeSlider.setHandleMax(true);
        distanceRangeSlider.setMaxTextRes(R.string.newsarea_article_list_range_slider_radius_all);
        distanceRangeSlider.setMaxValue(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);

        distanceRangeSlider.getSeekBar().setProgress(radius);
        distanceRangeSlider.setLabelFormatStringRes(R.string.newsarea_article_list_distance_km_slider_label_format);
        distanceRangeSlider.setLabelText(radius);

        distanceRangeSlider.setOnRangeSliderChangeListener(new RangeSlider.OnRangeSliderChangeListener() {
            @Override
            public void onChanged(int val) {
                radius = val;
                // Stored before the location check, so the chosen value is kept even when no
                // location is known.
                Prefs.INSTANCE.putInt("newsAreaRadius", radius);
                // Saved before reloading so that restoreListViewScrollPosition in the completion
                // event can return the list to this spot.
                saveListViewScrollPosition();

                if(myLocation == null) {
                    String message = getString(R.string.all_error_no_location_found);
                    // Without a location, no reload starts. A value below the maximum moves the
                    // slider back to the maximum and adds a second line to the notice.
                    if (radius < Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW) {
                        distanceRangeSlider.getSeekBar().setProgress(Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW);
                        message += "\n" + getString(R.string.all_info_radius_set_to_max);
                    }
                    showNoticeShort(message);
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
        fetchLocation();
    }

    @Override
    protected ListAdapter createAdapter() {
        // Whether a location is known is fixed when the adapter is made; this class does not
        // update it when a location arrives later.
        boolean hasLocation = myLocation != null;
        mAdapter = new NewsAreaArticlesListAdapterV1(getContext(), null, hasLocation);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        //start to load the news
        if (getConfig() != null) {

            // position is null when no location is known, so the job is given no centre point.
            LatLng position = myLocation != null ? new LatLng(myLocation.getLatitude(), myLocation.getLongitude()) : null;
            // A slider at the view maximum sends NEWSAREA_MAX_RADIUS_KM_API, while any smaller
            // radius is sent unchanged.
            int tempRadius = radius == Flavor.NEWSAREA_MAX_RADIUS_KM_VIEW ? Flavor.NEWSAREA_MAX_RADIUS_KM_API : radius;

            JobManager jobManager = App.getInstance().getJobManager();
            // The news realm id is sent as its decimal string only when it is above 1, so 5
            // becomes "5", while 1, 0 or a negative id is sent as an empty string.
            LoadNewsAreaArticlesRemoteJob job = new LoadNewsAreaArticlesRemoteJob(
                    getConfig().hpId(),
                    getConfig().newsAreaMapRealmId(),
                    getConfig().newsAreaNewsRealmId() > 1 ? String.valueOf(getConfig().newsAreaNewsRealmId()) : "",
                    position,
                    tempRadius);
            jobManager.addJob(job);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        NewsAreaArticle item = mAdapter.getItem(position);

        Logger log = LoggerFactory.getLogger(NewsAreaArticleListFragmentV1.class);
        if(item != null) {
            log.debug("clicked item: " + item.getHeadline());

            // Copies just the numeric ids out of the article's PoiId list, in list order, for the
            // detail screen.
            List<Integer> poiIds = new ArrayList<>(item.getRelatedPoiIdList().size());
            for (PoiId poiId : item.getRelatedPoiIdList()) {
                poiIds.add(poiId.getPoiId());
            }

            int catId = IdX.safeApiId(getConfig().newsAreaNewsRealmId(), item.getNewsHomepageId());
            EventBus.getDefault().post(
                    new SelectedArticleEvent(
                            ArticleDetailedConfig.builder()
                                    .hpId(getConfig().hpId())
                                    .articleCategoryId(catId)
                                    .articleId(item.getId())
                                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                                    .newsAreaFirstPoiName(item.getObjectName())
                                    .newsAreaRelatedPoiIds(poiIds)
                                    .parentTitle(item.getHeadline())
                                    .build(),
                            3
                    )
            );
        }
    }

    public void showOnMapOrAr(View v) {

        // Both targets get the same config. Its POI ids are copied from the set into a list in
        // first-seen order and cover every article loaded so far.
        MapAndArConfig config = MapAndArConfig.builder()
                .respectSelection(false)
                .poiQty(2)
                .overlayQty(0)
                .defectQty(0)
                .chosenPoiIds(new ArrayList<>(newsAreaPoiIdSet))
                .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                .newsAreaNewsRealmId(IdX.safeApiId(getConfig().newsAreaNewsRealmId(), 0))
                .comingFromNewsArea(true)
                .crossReferences(27)
                .geoConfig(getConfig().geoConfig())
                .build();

        // Only the two container ids post an event; a view with any other id posts nothing.
        if (v.getId() == R.id.show_in_ar_container) {
            EventBus.getDefault().post(new ShowArEvent(config, 0));
        } else if (v.getId() == R.id.show_on_map_container) {
            EventBus.getDefault().post(new ShowMapEvent(config, 0));
        }
    }


    public void onEventMainThread(LoadingNewsAreaArticlesCompletedEvent mEvent) {
        List<NewsAreaArticle> newsAreaArticles = mEvent.getPayload().getItems();

        //get all poiIds
        if (newsAreaArticles != null) {
            for (NewsAreaArticle article : newsAreaArticles) {
                // Ids from each load are added, and this class never clears the set, so after
                // several radius changes it holds the ids of all loads together.
                for (PoiId poiId : article.getRelatedPoiIdList()) {
                    newsAreaPoiIdSet.add(poiId.getPoiId());
                }
            }
        }

        // A null list still reaches setData after the empty view is shown.
        if (newsAreaArticles == null || newsAreaArticles.size() == 0) {
            showEmptyView(R.string.all_info_error_no_entries);
        }

        mAdapter.setData(newsAreaArticles);

        hideLoading();

        // Pairs with saveListViewScrollPosition in the slider listener, so a reload after a radius
        // change keeps the list's place.
        restoreListViewScrollPosition();
    }

}
