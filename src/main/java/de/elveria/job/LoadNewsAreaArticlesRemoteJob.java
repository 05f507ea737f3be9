/*
 * Requests news area articles around a map position and within a radius from CmApi3, optionally
 * trims them to a push radius in meters, and posts the result on the default EventBus. Three
 * chained constructors fill in defaults: an empty newsHomepageId, and a push radius of -1, which
 * disables trimming. onRun substitutes the flavor's map center for a missing position, then issues
 * an asynchronous Retrofit call. Its callback posts a completed event, posts a failed event for a
 * null item list, or passes errors to handleRetrofitError.
 */
package de.elveria.job;

import com.google.android.gms.maps.model.LatLng;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesCompletedEvent;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.util.Iterator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadNewsAreaArticlesRemoteJob extends AbsBaseJob {

  private static final String type = "news area articles";
  private static final String TAG = LoadNewsAreaArticlesRemoteJob.class.getName();
  private int hpId, radiusKm, newsAreaMapRealmId;
  private String newsHomepageId;
  /**
   * Push radius in meters; any value below 1 keeps every returned article.
   */
  private int distancePushRadiusM;
  /**
   * Transient, so Java serialization skips it; a job restored that way has a null position, which
   * onRun replaces with the map center.
   */
  private transient LatLng latLng;
  private Logger log;

  public LoadNewsAreaArticlesRemoteJob(int hpId, int newsAreaMapRealmId, LatLng latLng, int radiusKm) {
    this(hpId, newsAreaMapRealmId, "", latLng, radiusKm);
  }

  public LoadNewsAreaArticlesRemoteJob(int hpId, int newsAreaMapRealmId, String newsHomepageId, LatLng latLng, int radiusKm) {
    this(hpId, newsAreaMapRealmId, newsHomepageId, latLng, radiusKm, -1);
  }

  public LoadNewsAreaArticlesRemoteJob(int hpId, int newsAreaMapRealmId, String newsHomepageId, LatLng latLng, int radiusKm, int distancePushRadiusM) {
    super(new Params(Priority.HIGH).requireNetwork());
    this.newsHomepageId = "";
    this.distancePushRadiusM = -1;
    this.hpId = hpId;
    this.newsAreaMapRealmId = newsAreaMapRealmId;
    this.newsHomepageId = newsHomepageId;
    this.latLng = latLng;
    // Any negative radius becomes 999999 km, so -1 is sent as 999999, while 0 is sent as 0.
    this.radiusKm = radiusKm < 0 ? 999999 : radiusKm;
    this.distancePushRadiusM = distancePushRadiusM;
    this.log = LoggerFactory.getLogger(LoadNewsAreaArticlesRemoteJob.class);
  }

  @Override protected String createTag() {
    return getClass().getName();
  }

  @Override protected String createCacheKey() {
    return Double.toString(Math.random());
  }

  @Override public void onAdded() {}


  @Override public void onRun() throws Throwable {
    // Falls back to Flavor.getMapCenter() when no position was given or it was lost to
    // serialization.
    if (latLng == null) {
      latLng = Flavor.getMapCenter();
    }
    CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
    cmApi3.getNewsAreaArticles(
        hpId,
        newsAreaMapRealmId,
        newsHomepageId,
        latLng.latitude,
        latLng.longitude,
        radiusKm,

        1,
        2,

        new Callback<WrappedNewsAreaArticles>() {
          @Override public void success(WrappedNewsAreaArticles wrappedNewsAreaArticles,
              retrofit.client.Response response) {
            log.debug("response status: " + response.getStatus());
            if (wrappedNewsAreaArticles.getItems() != null) {
              // Covers the default -1 as well as 0; in both cases the list is posted exactly as
              // received.
              if (LoadNewsAreaArticlesRemoteJob.this.distancePushRadiusM < 1) {
                EventBus.getDefault().post(new LoadingNewsAreaArticlesCompletedEvent(wrappedNewsAreaArticles));
              } else {
                // Articles are removed in place through the iterator, so the posted wrapper holds
                // only those inside the push radius.
                Iterator newsAreaArticleIterator = wrappedNewsAreaArticles.getItems().listIterator();

                while(newsAreaArticleIterator.hasNext()) {
                  NewsAreaArticle newsAreaArticle = (NewsAreaArticle)newsAreaArticleIterator.next();
                  // Kilometers are scaled to meters before the comparison. With a 500 m push
                  // radius, an article at 0.75 km gives 750 and is dropped, and one at 0.5 km
                  // gives 500 and is kept.
                  if (newsAreaArticle.getDistanceKm() * 1000.0 > LoadNewsAreaArticlesRemoteJob.this.distancePushRadiusM) {
                    newsAreaArticleIterator.remove();
                  }
                }

                EventBus.getDefault().post(new LoadingNewsAreaArticlesCompletedEvent(wrappedNewsAreaArticles));
              }
            } else {
              EventBus.getDefault().post(
                  new BaseLoadingFailedEvent(TAG, "wrappedObject or items was null", "No news area articles found"));
            }
          }

          @Override public void failure(RetrofitError error) {
            handleRetrofitError(error, "news area articles request failed");
          }
        }
    );
  }

  @Override protected void onCancel() {
    log.debug("Loading news area articles cancelled");
    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading news area articles cancelled", null));
  }

  @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
    return false;
  }

  public static String getTAG() {
    return TAG;
  }


}
