/*
 * Loads the article categories for hpId from CmApi3. It posts
 * LoadingArticleCategoriesCompletedEvent when the reply has a non-null item list, and
 * BaseLoadingFailedEvent when it does not or when the job is cancelled. Request failures go to the
 * inherited handleRetrofitError, which reruns onRun and so sends a fresh request up to twice
 * before posting the failure.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.news.WrappedArticleCategories;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingArticleCategoriesCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadArticleCategoriesRemoteJob extends AbsBaseJob {

    private int hpId;
    private Logger log;

    public LoadArticleCategoriesRemoteJob(int hpId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;

        log = LoggerFactory.getLogger(LoadArticleCategoriesRemoteJob.class);
    }

    @Override
    protected String createTag() {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey() {
        // Deterministic per hpId; for example, hpId 7 gives "HP_ID7articleCategories".
        return "HP_ID"+hpId+"articleCategories";
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        // onRun returns as soon as the request is handed to Retrofit; the outcome arrives in the
        // callback.
        updateData();
    }

    private void updateData() {
        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);

        cmApi3.getArticleCategories(hpId, new Callback<WrappedArticleCategories>() {
            @Override
            public void success(WrappedArticleCategories wrappedArticleCategories, Response response) {
                log.debug("response status: " + response.getStatus());

                // An empty but non-null list still counts as success.
                if (wrappedArticleCategories.getItems()!=null) {
                    EventBus.getDefault().post(new LoadingArticleCategoriesCompletedEvent(wrappedArticleCategories));
                } else {
                    EventBus.getDefault().post(new BaseLoadingFailedEvent
                            (TAG, "wrappedArticleCategories or items was null", "No article categories found"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Each rerun from here issues a new request; the label becomes the failure event's
                // type.
                handleRetrofitError(error, "Article categories request failed");
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading article categories cancelled");
        EventBus.getDefault().post(new BaseLoadingFailedEvent
                (TAG, "Loading article categories cancelled", null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Retries come only from handleRetrofitError, never from the queue.
        return false;
    }

}
