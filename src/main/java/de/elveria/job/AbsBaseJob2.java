/*
 * Base for queued jobs with two retry routes that share one limit, maxRetries. The queue reruns a
 * job whose onRun throws, via getRetryLimit and shouldReRunOnThrowable. Failures reported from
 * inside a run go through handleException or handleRetrofitError and rerun onRun in place, counted
 * by retryCount. When either route gives up, the throwable reaches postThrowableToBus, which each
 * subclass maps to its own event. finalFailurePosted keeps onCancel from posting a second failure
 * after the queue's last run.
 */
package de.elveria.job;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.path.android.jobqueue.RetryConstraint;

import de.elveria.exception.BaseExxception;
import de.elveria.exception.RetrofitExxception;
import de.elveria.util.Check;
import de.elveria.util.FailReason;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.RetrofitError;

/**
 * Base job that retries itself up to {@link #getMaxRetries()} times and reports
 * the final failure through {@link #postThrowableToBus(Throwable)}.
 */
public abstract class AbsBaseJob2 extends Job
{
    public final String TAG;
    private static final int DEFAULT_RETRY_LIMIT_CM = 4;
    protected int retryCount = 0;
    /**
     * Defaults to 5 (4 + 1); the constructor replaces it only with a positive value.
     */
    protected int maxRetries = DEFAULT_RETRY_LIMIT_CM+1;

    private Logger log = LoggerFactory.getLogger(AbsBaseJob2.class);
    /**
     * Set once the queue's final run has reported its failure; read by onCancel.
     */
    private transient boolean finalFailurePosted = false;

    public AbsBaseJob2(Params params, int maxRetries) {
        super(params);
        if (maxRetries > 0) this.maxRetries = maxRetries;
        TAG = getClass().getSimpleName();
    }

    public AbsBaseJob2(Params params) {
        // -1 is not positive, so this keeps the default limit of 5.
        this(params, -1);
    }

    @Override
    public void onAdded()
    {
        // Without a connection the failure is forced, so it is posted at once instead of rerunning
        // onRun.
        if (requiresNetwork()&&!Check.internet())
            handleException(new BaseExxception
                    ("no connection", null, TAG, FailReason.NETWORK_ERROR), true);
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount)
    {
        log.debug("shouldReRunOnThrowable() called with: " + "throwable = [" + throwable
                + "], runCount = [" + runCount + "], maxRunCount = [" + maxRunCount + "]");

        RetryConstraint retry = RetryConstraint.CANCEL;
        // A runCount below maxRunCount asks the queue for another run; otherwise the failure is
        // posted here and the job is cancelled.
        if (runCount < maxRunCount) retry = RetryConstraint.RETRY;
        else {
            handleExceptionInternal(throwable, true);
            finalFailurePosted = true;
        }

        retry.setApplyNewDelayToGroup(true);
        return retry;
    }

    protected void handleException(BaseExxception exception)
    {
        handleExceptionInternal(exception, false);
    }

    protected void handleException(BaseExxception exception, boolean forceFail)
    {
        handleExceptionInternal(exception, forceFail);
    }

    protected void handleRetrofitError(RetrofitError error)
    {
        handleExceptionInternal(RetrofitExxception.create(error, TAG), false);
    }

    private void handleExceptionInternal(Throwable throwable, boolean forceFail) {
        // With the default limit of 5, the first five unforced calls each bump retryCount to 1
        // through 5 and rerun onRun; the sixth finds 5 < 5 false and posts.
        if (!forceFail && retryCount < maxRetries) {
            retryCount++;
            try {
                onRun();
            } catch (Throwable throwable1) {
                throwable1.printStackTrace();
                // A throw during the in-place rerun is posted at once, without further retries.
                handleExceptionInternal(throwable1, true); // stay fail
            }
        }
        else {
            // Only a RetrofitError wrapped as the cause gets its response details logged.
            if (throwable.getCause() instanceof RetrofitError)
                logRetrofitError((RetrofitError) throwable.getCause());
            postThrowableToBus(throwable);
        }
    }

    @Override
    protected void onCancel()
    {
        log.debug("onCancel() called");
        // Cancelling posts a failure unless the final run already posted one, so listeners also
        // hear about jobs the queue dropped.
        if (!finalFailurePosted)
            postThrowableToBus(new BaseExxception("job was cancelled", null, TAG, FailReason.UNKNOWN));
    }

    protected abstract void postThrowableToBus(Throwable throwable);

    protected void logRetrofitError(RetrofitError error)
    {
        log.warn("error kind: " + error.getKind().name());
        if (error.getResponse() != null) {
            String details = "error response status: " + error.getResponse().getStatus() + "\n"
                    + "error response reason: " + error.getResponse().getReason() + "\n"
                    + "error response body: " + error.getResponse().getBody();
            log.warn(details);
        }
    }

    @Override
    protected int getRetryLimit()
    {
        return maxRetries;
    }

    public int getRetryCount()
    {
        return retryCount;
    }

    public int getMaxRetries()
    {
        return maxRetries;
    }
}
