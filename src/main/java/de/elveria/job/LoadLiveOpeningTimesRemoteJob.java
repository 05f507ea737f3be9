/*
 * Loads live opening times for several places and publishes the result on the default EventBus.
 * The places are filtered by main and sub category lists, or all places are loaded when neither
 * list has entries. onRun turns the id lists into comma-separated strings, chooses an endpoint
 * from them and passes one shared callback. The failure branch of success, failure() and
 * cancellation each post a LoadingLiveOpeningTimesFailedEvent before the generic failure report or
 * handling.
 */
package de.elveria.job;

import android.text.TextUtils;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesCompletedEvent;
import de.elveria.event.loading.LoadingLiveOpeningTimesFailedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadLiveOpeningTimesRemoteJob extends AbsBaseJob {

    /**
     * This is used in user-facing messages such as "No live opening times found" and "live opening
     * times request failed".
     */
    private static final String type = "live opening times";
    private int hpId, realmId;
    private List<Integer> mainCategoryIds, subCategoryIds;
    private Logger log;
    private final String TAG = getClass().getName();

    public LoadLiveOpeningTimesRemoteJob(int hpId, int realmId, List<Integer> mainCategoryIds, List<Integer> subCategoryIds) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.realmId = realmId;
        this.mainCategoryIds = mainCategoryIds;
        this.subCategoryIds = subCategoryIds;
        log = LoggerFactory.getLogger(LoadLiveOpeningTimesRemoteJob.class);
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
        // A random number makes each job's key different from every other job's key with
        // overwhelming likelihood.
        return Double.toString(Math.random());
    }

    @Override
    public void onRun() throws Throwable {
        CmApi3 cmApi3 = OkHelper
                .getInstance()
                .getDefaultRestAdapter()
                .create(CmApi3.class);
        // Load all only if neither main nor sub categories are given
        boolean tileAll = false;
        String mainCategoryIdsCommaSeparated = "";
        String subCategoryIdsCommaSeparated = "";

        // The main ids decide tileAll first; a non-empty sub list below then forces it to false.
        if (mainCategoryIds == null || mainCategoryIds.isEmpty()) {
            tileAll = true;
        } else {
            mainCategoryIdsCommaSeparated = TextUtils.join(",", mainCategoryIds);
        }

        // For example, main null and sub [4] give tileAll false with main "" and sub "4". Main
        // [3,5] with an empty sub give tileAll false with "3,5" and "".
        if (subCategoryIds != null && !subCategoryIds.isEmpty()) {
            tileAll = false;
            subCategoryIdsCommaSeparated = TextUtils.join(",", subCategoryIds);
        }

        Callback<WrappedLiveOpeningTimes> callback = new Callback<WrappedLiveOpeningTimes>() {
            @Override
            public void success(WrappedLiveOpeningTimes wrappedLiveOpeningTimes, Response response) {
                log.debug("response status: " + response.getStatus());

                // A non-null items list counts as success even when it is empty.
                if (wrappedLiveOpeningTimes.getItems() != null) {

                    EventBus.getDefault().post(new LoadingLiveOpeningTimesCompletedEvent(wrappedLiveOpeningTimes));

                } else {
                    // The specific failure event goes out before the generic one.
                    EventBus.getDefault().post(new LoadingLiveOpeningTimesFailedEvent());
                    EventBus.getDefault().post(
                            new BaseLoadingFailedEvent(TAG, "wrappedObject or items was null", "No " + type + " found")
                    );
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // This event is posted first, and then the error is handed to the base handler.
                EventBus.getDefault().post(new LoadingLiveOpeningTimesFailedEvent());
                handleRetrofitError(retrofitError, type + " request failed");
            }
        };

        // Both endpoint calls pass the same literal 2 as their last argument.
        if (tileAll) {
            cmApi3.getAllLiveOpeningTimes(hpId, realmId, 2, callback);
        } else {
            cmApi3.getLiveOpeningTimes(hpId, realmId, mainCategoryIdsCommaSeparated, subCategoryIdsCommaSeparated, 2, callback);
        }
    }

    @Override
    protected void onCancel() {
        log.debug("Loading live opening times cancelled");
        EventBus.getDefault().post(new LoadingLiveOpeningTimesFailedEvent());
        EventBus.getDefault().post(
                new BaseLoadingFailedEvent(TAG, "Loading live opening times cancelled", null)
        );
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable from onRun ends the job without a rerun.
        return false;
    }
}
