/*
 * Base for queued jobs that make Retrofit calls. Subclasses supply a tag and a cache key and send
 * request failures to handleRetrofitError. That method logs any server response, then either
 * reruns onRun in place or, once retryCount reaches MAX_RETRIES, posts a BaseLoadingFailedEvent on
 * the default EventBus.
 */
package de.elveria.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;
import retrofit.client.Response;

public abstract class AbsBaseJob extends Job
{

    protected static final int MAX_RETRIES = 2;

    protected int retryCount = 0;

    /**
     * Set while the base constructor runs, before subclass fields are assigned, so createTag must
     * not read subclass state.
     */
    protected final String TAG = createTag();

    private Logger log = LoggerFactory.getLogger(AbsBaseJob.class);

    public AbsBaseJob(Params params) {
        super(params);
    }

    protected abstract String createTag();

    protected abstract String createCacheKey();


    /**
     * Reruns onRun directly rather than through the queue; anything it throws is only printed.
     */
    protected void retry()
    {
        try {
            onRun();
        }
        catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    protected void handleRetrofitError(RetrofitError error, String type)
    {
        log.warn("error kind: "+error.getKind().name());
        Response response = error.getResponse();
        String details ="";
        if (response!=null) {
             details = "error response status: " + error.getResponse()
                    .getStatus() + "\n" + "error response reason: " + error
                    .getResponse()
                    .getReason() + "\n" + "error response body: " + error
                    .getResponse().getBody();
            log.warn(details);
        }

        // With MAX_RETRIES at 2, the first and second failures bump retryCount to 1 and 2 and
        // rerun; the third failure posts the event.
        if (retryCount < MAX_RETRIES) {
            retryCount++;
            retry();
        }
        else {
            BaseLoadingFailedEvent failEvent = new BaseLoadingFailedEvent(TAG, "error kind: "+error
                    .getKind().name()+details, type);
            EventBus.getDefault().post(failEvent);
        }
    }

}
