/*
 * Loads news-area articles around a position, keeps those within an optional push radius, converts
 * them into DistancePushArticlePm models and posts them on the default EventBus. The constructor
 * normalises the search radius. onRun fills in a missing position from Flavor.getMapCenter and
 * starts an asynchronous request, and the callback filters and converts the items. Both realm ids
 * travel with the completion event and with the failure event built in postThrowableToBus, so
 * listeners can match a result to its request.
 */
package de.elveria.job;

import com.google.android.gms.maps.model.LatLng;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.LoadingDistancePushArticlesCompletedEvent;
import de.elveria.event.loading.failed.DistancePushArticleListLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.feature.current.model.DistancePushArticlePm;
import de.elveria.util.FailReason;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadDistancePushArticlesRemoteJob extends AbsBaseJob2 {

    private static final String type = "news area articles (for distance push)";
    private final String TAG = getClass().getName();
    private int hpId;
    private int newsAreaMapRealmId;
    /**
     * -1 marks no news realm; any value of 0 or below sends no map item id with the request.
     */
    private int newsAreaNewsRealmId = -1;
    private int radiusKm;
    /**
     * Push radius in metres; -1 or 0 disables the distance filter.
     */
    private int distancePushRadiusM = -1;
    /**
     * Transient, so Java serialization leaves it out; onRun replaces a null value with the map
     * center.
     */
    private transient LatLng latLng;
    private Logger log;

    public LoadDistancePushArticlesRemoteJob(int hpId, int newsAreaMapRealmId, int newsAreaNewsRealmId, LatLng latLng, int radiusKm, int distancePushRadiusM) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.newsAreaMapRealmId = newsAreaMapRealmId;
        this.newsAreaNewsRealmId = newsAreaNewsRealmId;
        this.latLng = latLng;
        // Only negative values are replaced; 0 is passed through unchanged.
        this.radiusKm = (radiusKm >= 0) ? radiusKm : 999999; // Load all within 999,999 km radius
        this.distancePushRadiusM = distancePushRadiusM;
        log = LoggerFactory.getLogger(LoadDistancePushArticlesRemoteJob.class);
    }

    @Override
    public void onRun() throws Throwable {

        if (latLng == null) latLng = Flavor.getMapCenter();

        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        // For example newsAreaNewsRealmId 12 sends "12", while -1 or 0 sends null.
        String mapItemId = (newsAreaNewsRealmId > 0) ? String.valueOf(newsAreaNewsRealmId) : null;
        cmApi3.getNewsAreaArticles(hpId, newsAreaMapRealmId, mapItemId, latLng.latitude, latLng.longitude, radiusKm, 1, 2, new Callback<WrappedNewsAreaArticles>() {
            @Override
            public void success(WrappedNewsAreaArticles wrappedNewsAreaArticles, Response response) {
                log.debug("response status: " + response.getStatus());

                if (wrappedNewsAreaArticles.getItems() != null) {
                    // Filter out too far news
                    if (distancePushRadiusM >= 1) {
                        // Removal goes through the iterator so the list can shrink while it is
                        // being walked.
                        Iterator<NewsAreaArticle> iter = wrappedNewsAreaArticles.getItems().listIterator();
                        while (iter.hasNext()) {
                            // Distances arrive in kilometres and are compared in metres: with a
                            // radius of 500 m, an article at 0.7 km (700 m) is removed, while one
                            // at 0.5 km (500 m) is kept.
                            double distanceM = iter.next().getDistanceKm() * 1000;
                            if (distanceM > distancePushRadiusM) {
                                iter.remove();
                            }
                        }
                    }
                    List<DistancePushArticlePm> distancePushArticlePms = DistancePushArticlePm.createList(hpId, newsAreaMapRealmId, newsAreaNewsRealmId, wrappedNewsAreaArticles.getItems());
                    EventBus.getDefault().post(new LoadingDistancePushArticlesCompletedEvent(distancePushArticlePms, newsAreaMapRealmId, newsAreaNewsRealmId));
                } else {
                    // A null item list becomes an exception with FailReason.UNKNOWN handed to the
                    // inherited handleException.
                    handleException(new BaseExxception("wrappedObject or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        EventBus.getDefault().post(new DistancePushArticleListLoadingFailedEvent(throwable, newsAreaMapRealmId, newsAreaNewsRealmId));
    }
}
