/*
 * Fetches one detailed article by hpId, category and article id from CmApi3 and posts the first
 * returned item as LoadingArticleDetailedCompletedEvent. A reply without items, a request failure
 * or a cancel each post BaseLoadingFailedEvent instead. Failures are neither retried in place nor
 * rerun by the queue.
 */
package de.elveria.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.news.ArticleDetailed;
import de.elveria.entity.news.WrappedArticleDetailed;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingArticleDetailedCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadArticleDetailedRemoteJob extends Job
{

    /**
     * Computed per instance from the runtime class, so a subclass reports its own name.
     */
    private final String TAG = getClass().getName();
    private int hpId;
    private int articleCatId;
    private int articleId;
    private Logger log;

    public LoadArticleDetailedRemoteJob(int hpId, int articleCatId, int articleId)
    {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.articleCatId = articleCatId;
        this.articleId = articleId;

        log = LoggerFactory.getLogger(LoadArticleDetailedRemoteJob.class);
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable
    {
        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);

        // Asynchronous: onRun returns before either callback method runs.
        cmApi3.getArticleDetailed(hpId, articleCatId, articleId, new Callback<WrappedArticleDetailed>()
        {
            @Override
            public void success(WrappedArticleDetailed wrappedArticle, Response response)
            {
                log.debug("response status: " + response.getStatus());
                ArticleDetailed articleDetailed = null;
                // A null wrapper, a null list and an empty list all leave articleDetailed null;
                // with three items, only the first, at index 0, is used.
                if (wrappedArticle!=null && wrappedArticle.getItems()!=null && wrappedArticle.getItems().size()>0)
                {
                    articleDetailed = wrappedArticle.getItems().get(0);
                }

                // Exactly one of the two events is posted for each successful HTTP reply.
                if (articleDetailed!=null) {
                    EventBus.getDefault().post(new LoadingArticleDetailedCompletedEvent(articleDetailed));
                } else {
                    EventBus.getDefault().post(new BaseLoadingFailedEvent
                            (TAG, "wrappedArticle or items was null", "No article details found"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                log.warn("error kind: "+error.getKind().name());
                // Stays empty when no response came back, as on a NETWORK failure, giving just
                // "error kind: NETWORK".
                String details ="";
                if (error.getResponse()!=null) {
                    // Parts are joined without separators and appended straight after the kind
                    // name.
                    details = "error response status: " + error.getResponse().getStatus()
                            + "error response reason: " + error.getResponse().getReason()
                            + "error response body: " + error.getResponse()
                            .getBody();
                    log.warn(details);
                }


                BaseLoadingFailedEvent failEvent = new BaseLoadingFailedEvent(TAG, "error kind: "
                        +error.getKind().name()+details, "Article categories request failed");
                EventBus.getDefault().post(failEvent);
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading article details cancelled");
        // Cancel posts a null type, unlike the two failure paths.
        EventBus.getDefault().post(new BaseLoadingFailedEvent
                (TAG, "Loading article details cancelled", null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throw from onRun itself, such as while building the API, ends the job without a rerun.
        return false;
    }
}
