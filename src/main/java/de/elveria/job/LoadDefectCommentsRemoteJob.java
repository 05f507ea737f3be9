/*
 * Loads the list of comments attached to one defect in a city and publishes the result on the
 * default EventBus. The request runs asynchronously through a callback. A wrapper whose item list
 * is present becomes a LoadingDefectCommentsCompletedEvent, and a missing list becomes a
 * BaseLoadingFailedEvent tagged with this class name. Request errors are passed to
 * handleRetrofitError with a short description. Cancellation is reported with the same failure
 * event type, so subscribers see one failure shape for a missing list and a cancellation.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.entity.defect.WrappedDefectComments;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingDefectCommentsCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadDefectCommentsRemoteJob extends AbsBaseJob {

    private static final String type = "defect comments";
    private final String TAG = getClass().getName();
    private int cityId;
    private int defectId;
    private Logger log;

    public LoadDefectCommentsRemoteJob(int cityId, int defectId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.cityId = cityId;
        this.defectId = defectId;
        log = LoggerFactory.getLogger(LoadDefectCommentsRemoteJob.class);
    }

    @Override
    protected String createTag() { return this.getClass().getName(); }

    @Override
    protected String createCacheKey() {
        // Random text per call, so two instances almost never produce equal keys, even for the
        // same defect.
        return Double.toString(Math.random());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        CmApi1 cmApi1 = OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class);
        cmApi1.getDefectComments(cityId, defectId, new Callback<WrappedDefectComments>() {
            @Override
            public void success(WrappedDefectComments wrappedDefectComments, Response response) {
                log.debug("response status: " + response.getStatus());

                // Only a null list counts as failure; an empty list is still posted as a completed
                // load.
                if (wrappedDefectComments.getItems() != null) {

                    EventBus.getDefault().post(new LoadingDefectCommentsCompletedEvent(wrappedDefectComments));

                } else {

                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"wrappedObject or items was null","No defect comments found"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error, "defect comments request failed");
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading defect comments cancelled");
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"Loading defect comments cancelled",null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry after a throwable from onRun.
        return false;
    }
}
