/*
 * Fetches the event categories of one realm for an hpId and posts them on the default EventBus.
 * The request runs asynchronously. A wrapper with a non-null item list becomes a
 * LoadingEventCategoriesCompletedEvent, while a null wrapper or null list posts a
 * BaseLoadingFailedEvent with the inherited TAG. Request errors go to handleRetrofitError, and
 * postThrowableToBus turns reported throwables into an EventCategoriesLoadingFailedEvent.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.calendar.WrappedEventCategories;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingEventCategoriesCompletedEvent;
import de.elveria.event.loading.failed.EventCategoriesLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadEventCategoriesRemoteJob2 extends AbsBaseJob2 {

    private int hpId;
    private int eventRealmId;
    private Logger log;

    public LoadEventCategoriesRemoteJob2(int hpId, int eventRealmId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.hpId = hpId;
        this.eventRealmId = eventRealmId;
        log = LoggerFactory.getLogger(LoadEventCategoriesRemoteJob2.class);
    }

    @Override
    public void onRun() throws Throwable {
        CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
        cmApi3.getEventCategories(hpId, eventRealmId, new Callback<WrappedEventCategories>() {
            @Override
            public void success(WrappedEventCategories wrappedEventCategories, Response response) {
                // Reads the meta row count only when both the wrapper and its meta are
                // present.
                log.debug("response status: " + response.getStatus() + " , wrappedEventCategories: " + (wrappedEventCategories != null && wrappedEventCategories.getMeta() != null ? wrappedEventCategories.getMeta().getRows() : null));
                // Checks the wrapper itself as well as its items, so a null wrapper is reported as
                // a failure instead of causing a NullPointerException.
                if (wrappedEventCategories != null && wrappedEventCategories.getItems() != null) {
                    EventBus.getDefault().post(new LoadingEventCategoriesCompletedEvent(wrappedEventCategories));
                } else {
                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"wrappedEventCategories or items was null","No event categories found"));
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
        // Throwables handed to this method reach listeners as this event type, unlike the
        // missing-items case above, which posts a BaseLoadingFailedEvent.
        EventBus.getDefault().post(new EventCategoriesLoadingFailedEvent(throwable));
    }
}
