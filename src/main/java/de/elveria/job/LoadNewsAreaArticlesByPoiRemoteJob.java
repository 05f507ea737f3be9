/*
 * Fetches the news area articles attached to one POI from the remote CmApi3 service as a
 * high-priority, network-requiring queue job, and reports the outcome on the default EventBus.
 * onRun builds the API proxy and hands Retrofit an asynchronous callback, so it returns as soon as
 * the request is issued. On success a completed event is posted only when the response carries an
 * item list. HTTP or network errors go to handleRetrofitError, and cancellation posts a failed
 * event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesByPoiCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadNewsAreaArticlesByPoiRemoteJob extends AbsBaseJob {

  private static final String type = "news area articles by poi";
  private static String TAG = LoadNewsAreaArticlesByPoiRemoteJob.class.getName();
  private int hpId;
  private int newsAreaMapRealmId;
  private int poiId;
  private Logger log;

  public LoadNewsAreaArticlesByPoiRemoteJob(int hpId, int newsAreaMapRealmId, int poiId) {
    super(new Params(Priority.HIGH).requireNetwork());
    this.hpId = hpId;
    this.newsAreaMapRealmId = newsAreaMapRealmId;
    this.poiId = poiId;
    this.log = LoggerFactory.getLogger(LoadNewsAreaArticlesByPoiRemoteJob.class);
  }

  @Override protected String createTag() {
    return getClass().getName();
  }

  @Override protected String createCacheKey() {
    // Returns a random number as a string, so two instances of this job almost never share a cache
    // key.
    return Double.toString(Math.random());
  }

  @Override public void onAdded() {}


  @Override public void onRun() throws Throwable {
    CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
    cmApi3.getNewsAreaArticleForPoi(hpId, newsAreaMapRealmId, poiId,
        2,

        new Callback<WrappedNewsAreaArticles>() {
          @Override public void success(WrappedNewsAreaArticles wrappedNewsAreaArticles,
              retrofit.client.Response response) {
            log.debug("response status: " + response.getStatus());
            // A response whose item list is null is reported as a failure rather than as an empty
            // result.
            if (wrappedNewsAreaArticles.getItems() != null) {
              EventBus.getDefault().post(new LoadingNewsAreaArticlesByPoiCompletedEvent(wrappedNewsAreaArticles));
            } else {
              EventBus.getDefault().post(
                  new BaseLoadingFailedEvent(TAG, "wrappedObject or items was null", "No news area articles by poi found"));
            }
          }

          @Override public void failure(RetrofitError error) {
            handleRetrofitError(error, "news area articles by poi request failed");
          }
        }
    );
  }

  @Override protected void onCancel() {
    log.debug("Loading news area articles by poi cancelled");
    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "Loading news area articles by poi cancelled", null));
  }

  /**
   * Returning false means a throwable from onRun never triggers a rerun of this job.
   */
  @Override protected boolean shouldReRunOnThrowable(Throwable throwable) {
    return false;
  }

  public static String getTAG() {
    return TAG;
  }
}
