/*
 * Fetches the detailed data of one defect comment for a city from the first REST API and reports
 * the outcome on the default EventBus instead of returning it. onRun only starts an asynchronous
 * request, and its callback decides the result. A wrapper that holds an item is posted whole in a
 * completion event, a wrapper without one becomes a BaseLoadingFailedEvent, and transport errors
 * go to the inherited handleRetrofitError. A cancelled job also posts a BaseLoadingFailedEvent, so
 * listeners have an event to stop waiting on when the job is cancelled.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.entity.defect.WrappedDefectCommentDetailed;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingDefectCommentDetailedCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadDefectCommentDetailedRemoteJob extends AbsBaseJob {

    private static final String type = "defect comment details";
    private final String TAG = getClass().getName();
    private int cityId;
    private int defectCommentId;
    private Logger log;

    public LoadDefectCommentDetailedRemoteJob(int cityId, int defectCommentId) {
        // High priority, and the job queue holds the job until a network connection is available.
        super(new Params(Priority.HIGH).requireNetwork());
        this.cityId = cityId;
        this.defectCommentId = defectCommentId;
        log = LoggerFactory.getLogger(LoadDefectCommentDetailedRemoteJob.class);
    }

    @Override
    protected String createTag() { return this.getClass().getName(); }

    @Override
    protected String createCacheKey() {
        // A new random number as text on each call, so two jobs of this kind almost never share a
        // cache key.
        return Double.toString(Math.random());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        CmApi1 cmApi1 = OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class);
        cmApi1.getDefectCommentDetails(cityId, defectCommentId, new Callback<WrappedDefectCommentDetailed>() {
            @Override
            public void success(WrappedDefectCommentDetailed wrappedDefectCommentDetailed, Response response) {
                log.debug("response status: " + response.getStatus());

                // A successful HTTP response can still carry no item; that case is reported as a
                // failure rather than as an empty result.
                if (wrappedDefectCommentDetailed.getItem() != null) {

                    EventBus.getDefault().post(new LoadingDefectCommentDetailedCompletedEvent(wrappedDefectCommentDetailed));

                } else {

                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"wrappedObject or items was null","No defect comment details found"));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error, "defect comment details request failed");
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading defect comment details cancelled");
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"Loading defect comment details cancelled",null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a throwable from onRun is not retried by the queue.
        return false;
    }
}
