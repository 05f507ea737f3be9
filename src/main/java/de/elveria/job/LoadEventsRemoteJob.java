/*
 * Loads a list of events, optionally narrowed to one category, and publishes the outcome on the
 * default EventBus. onRun builds a CmApi3 client and one shared callback. It then picks between
 * two endpoints depending on whether a category id was given. The callback posts a
 * LoadingEventsCompletedEvent carrying the whole wrapper when items are present and a
 * BaseLoadingFailedEvent otherwise. Cancellation posts a failure event too.
 */
package de.elveria.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.calendar.WrappedEvents;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingEventsCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadEventsRemoteJob extends Job {

    private int hpId;
    private int eventRealmId;
    /**
     * This is a boxed Integer so that null can mean no category filter.
     */
    private Integer eventCategoryId;
    private Logger log;
    private final String TAG = getClass().getName();

    public LoadEventsRemoteJob(int hpId, int eventRealmId, Integer eventCategoryId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.eventRealmId = eventRealmId;
        this.eventCategoryId = eventCategoryId;
        log = LoggerFactory.getLogger(LoadEventsRemoteJob.class);
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        CmApi3 cmApi3 = OkHelper
                .getInstance()
                .getDefaultRestAdapter()
                .create(CmApi3.class);

        // The same callback instance serves both endpoint variants, so success and failure
        // handling is identical whichever endpoint is called.
        Callback<WrappedEvents> eventsCallback = new Callback<WrappedEvents>() {
            @Override
            public void success(WrappedEvents wrappedEvents, Response response) {
                // Body or meta may be missing; the null check below covers the body and its items list.
                log.debug("response status: " + response.getStatus() + " , wrappedEvts: "
                        + (wrappedEvents != null && wrappedEvents.getMeta() != null ? wrappedEvents.getMeta().getRows() : null));

                // A non-null but empty items list still counts as success and is posted as
                // completed.
                if(wrappedEvents != null && wrappedEvents.getItems() != null) {
                    EventBus.getDefault().post(new LoadingEventsCompletedEvent(wrappedEvents));
                } else {
                    EventBus.getDefault().post(
                            new BaseLoadingFailedEvent(TAG, "wrappedEvents or items was null", "No events found")
                    );
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                log.warn("error kind: " + retrofitError.getKind().name());

                // This stays empty when the error carries no HTTP response; then only the error
                // kind reaches the failure event.
                String errorMessage = "";
                if (retrofitError.getResponse() != null) {
                    errorMessage = "error response status: " + retrofitError.getResponse().getStatus() +
                            "error response reason: " + retrofitError.getResponse().getReason() +
                            "error response body: " + retrofitError.getResponse().getBody();
                    log.warn(errorMessage);
                }

                EventBus.getDefault().post(
                        new BaseLoadingFailedEvent(TAG, "error kind: " + retrofitError.getKind().name() + errorMessage, "Events request failed")
                );
            }
        };

        // For example, a null eventCategoryId calls getEvents(hpId, eventRealmId, callback), while
        // eventCategoryId 7 calls getEventsForCategory with 7 as the extra argument.
        if(eventCategoryId == null) {
            cmApi3.getEvents(hpId, eventRealmId, eventsCallback);
        } else {
            cmApi3.getEventsForCategory(hpId, eventRealmId, eventCategoryId, eventsCallback);
        }
    }

    @Override
    protected void onCancel() {
        log.debug("Loading events cancelled");
        EventBus.getDefault().post(
                new BaseLoadingFailedEvent(TAG, "Loading events cancelled", null)
        );
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable from onRun is not retried; request errors arrive through failure() rather
        // than being thrown here.
        return false;
    }
}
