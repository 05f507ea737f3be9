/*
 * Fetches live opening times for one point of interest and posts them on the default EventBus,
 * tagged with that poiId. It extends AbsBaseJob, supplying a tag and a cache key built from all
 * three ids. Request errors are passed to the base handleRetrofitError together with a readable
 * message.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTime;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimeCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadLiveOpeningTimeRemoteJob extends AbsBaseJob {

    private int hpId, realmId, poiId;
    private Logger log;
    private final String TAG = getClass().getName();

    public LoadLiveOpeningTimeRemoteJob(int hpId, int realmId, int poiId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.realmId = realmId;
        this.poiId = poiId;
        log = LoggerFactory.getLogger(LoadLiveOpeningTimeRemoteJob.class);
    }

    @Override
    public void onAdded() {
    }

    @Override
    protected String createTag() {
        return getClass().getName();
    }

    @Override
    protected String createCacheKey() {
        // For example, hpId 1, realmId 2 and poiId 3 give "HP_ID1REALM_ID2POI_ID3liveOpeningTime";
        // jobs that differ in any id get different keys.
        return "HP_ID" + hpId + "REALM_ID" + realmId + "POI_ID" + poiId + "liveOpeningTime";
    }

    @Override
    public void onRun() throws Throwable {
        OkHelper
                .getInstance()
                .getDefaultRestAdapter()
                .create(CmApi3.class)
                .getLiveOpeningTimes(hpId, realmId, poiId, new Callback<WrappedLiveOpeningTime>() {
                    @Override
                    public void success(WrappedLiveOpeningTime wrappedLiveOpeningTimes, Response response) {
                        log.debug("response status: " + response.getStatus());

                        // The response wraps a single item rather than a list, and a null item
                        // takes the failure branch.
                        LiveOpeningTime liveOpeningTime = wrappedLiveOpeningTimes.getItem();

                        if (liveOpeningTime != null) {
                            // poiId is passed along so subscribers can match the opening time to
                            // the place it belongs to.
                            EventBus.getDefault().post(new LoadingLiveOpeningTimeCompletedEvent(poiId, liveOpeningTime));
                        } else {
                            EventBus.getDefault().post(
                                    new BaseLoadingFailedEvent(TAG, "wrappedLiveOpeningTimes or items was null", "No opening time found")
                            );
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        // The message passed here describes the failed request to the base error
                        // handling.
                        handleRetrofitError(retrofitError, "Live opening times request failed");
                    }
                });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading live opening times cancelled");
        EventBus.getDefault().post(
                new BaseLoadingFailedEvent(TAG, "Loading live opening times cancelled", null)
        );
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning true allows the queue to rerun the job if onRun throws.
        return true;
    }
}
