/*
 * Fetches one detailed event over the network and reports the result on the default EventBus
 * instead of returning it. The constructor stores the three ids and marks the job as needing
 * network. onRun builds a CmApi3 client and issues an asynchronous request. Its callback posts a
 * LoadingEventDetailedCompletedEvent when an item is found and a BaseLoadingFailedEvent otherwise.
 * Cancellation also posts a BaseLoadingFailedEvent, so listeners learn about the outcome on every
 * path through a posted event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.calendar.EventDetailed;
import de.elveria.entity.calendar.WrappedEventDetailed;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingEventDetailedCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadEventDetailedRemoteJob extends Job {

    private int hpId;
    private int eventRealmId;
    private int eventId;
    private Logger log;
    /**
     * TAG is the runtime class name and is passed as the source of every failure event this job
     * posts.
     */
    private final String TAG = getClass().getName();

    public LoadEventDetailedRemoteJob(int hpId, int eventRealmId, int eventId) {
        // requireNetwork makes the job queue hold the job until network connectivity is available.
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.eventRealmId = eventRealmId;
        this.eventId = eventId;
        log = LoggerFactory.getLogger(LoadEventDetailedRemoteJob.class);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The request is made with a Retrofit callback, so onRun returns before the response
        // arrives. Results and request errors reach listeners only through the callback, not as
        // exceptions thrown from onRun.
        OkHelper
                .getInstance()
                .getDefaultRestAdapter()
                .create(CmApi3.class)
                .getEventDetailed(hpId, eventRealmId, eventId, new Callback<WrappedEventDetailed>() {
                    @Override
                    public void success(WrappedEventDetailed wrappedEvent, Response response) {
                        log.debug("response status: " + response.getStatus());
                        // The meta row count is logged only when both the body and its meta exist.
                        if (wrappedEvent != null && wrappedEvent.getMeta() != null) {
                            log.debug(wrappedEvent.getMeta().getRows() + "");
                        }

                        // Only the first item is used; a missing or empty list takes the
                        // failure branch.
                        EventDetailed eventDetailed = null;
                        if (wrappedEvent != null && wrappedEvent.getItems() != null
                                && wrappedEvent.getItems().size() > 0) {
                            log.debug("--" + wrappedEvent.getItems().size());
                            eventDetailed = wrappedEvent.getItems().get(0);
                        }

                        if(eventDetailed != null) {
                            EventBus.getDefault().post(new LoadingEventDetailedCompletedEvent(eventDetailed));
                        } else {
                            EventBus.getDefault().post(
                                    new BaseLoadingFailedEvent(TAG, "wrappedEvent or items was null", "No event details found")
                            );
                        }
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        log.warn("error kind: " + retrofitError.getKind().name());

                        // This stays empty when the error has no HTTP response, such as a
                        // connection failure, so the posted detail then holds only the error kind.
                        String errorMessage = "";
                        if (retrofitError.getResponse() != null) {
                            errorMessage = "error response status: " + retrofitError.getResponse().getStatus() +
                                    "error response reason: " + retrofitError.getResponse().getReason() +
                                    "error response body: " + retrofitError.getResponse().getBody();
                            log.warn(errorMessage);
                        }

                        EventBus.getDefault().post(
                                new BaseLoadingFailedEvent(TAG, "error kind: " + retrofitError.getKind().name() + errorMessage, "Event details request failed")
                        );
                    }
                });

    }

    @Override
    protected void onCancel() {
        log.debug("Loading event details cancelled");
        EventBus.getDefault().post(
                new BaseLoadingFailedEvent(TAG, "Loading event details cancelled", null)
        );
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a throwable from onRun ends the job instead of retrying it.
        return false;
    }
}
