/*
 * Loads the article list for one category and posts LoadingArticlesCompletedEvent carrying
 * articleCatId, so listeners can tell which category arrived. A reply without items and a Retrofit
 * failure both go through the inherited retry path. That path reruns onRun up to the default limit
 * of five times before postThrowableToBus posts ArticleListLoadingFailedEvent.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.news.WrappedArticles;
import de.elveria.event.loading.LoadingArticlesCompletedEvent;
import de.elveria.event.loading.failed.ArticleListLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.util.FailReason;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadArticlesRemoteJob extends AbsBaseJob2 {

    private int hpId;
    private int articleCatId;
    private Logger log;

    public LoadArticlesRemoteJob(int hpId, int articleCatId) {
        // No limit argument is passed, so maxRetries stays at the base default of 5.
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.articleCatId = articleCatId;

        log = LoggerFactory.getLogger(LoadArticlesRemoteJob.class);
    }

    @Override
    public void onRun() throws Throwable {
        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);

        cmApi3.getArticles(hpId, articleCatId, new Callback<WrappedArticles>() {
            @Override
            public void success(WrappedArticles wrappedArticles, Response response) {
                log.debug("response status: " + response.getStatus());
                if (wrappedArticles.getItems()!=null) {
                    EventBus.getDefault().post(new LoadingArticlesCompletedEvent(wrappedArticles, articleCatId) );
                } else {
                    // Not forced, so a missing list triggers another request before giving up.
                    handleException(new BaseExxception
                            ("wrappedArticles or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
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
        // The final in-place failure, the queue's last failed run and a cancel all end up here.
        EventBus.getDefault().post(new ArticleListLoadingFailedEvent(throwable));
    }
}
