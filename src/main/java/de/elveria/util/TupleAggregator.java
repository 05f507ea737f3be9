/*
 * Collects the outcomes of two independent asynchronous calls. Each setResult method stores its
 * status and value, reports that call on its own, and then checks both statuses. Once neither
 * status is STATUS_UNFINISHED, onAllCompleted receives both statuses and both results.
 */
package de.elveria.util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Util class for combining asynchronous calls with two separate callbacks into one callback when all asynchronous calls are completed.
 *
 * @param <T> result type of asynchronous call 1
 * @param <S> result type of asynchronous call 2
 */
public class TupleAggregator<T, S> {

    public final static int STATUS_UNFINISHED = 0;
    public final static int STATUS_SUCCESS = 1;
    public final static int STATUS_ERROR = 2;

    /**
     * Source-only marker for ints meant to be one of the three STATUS constants; it declares no
     * elements, so the compiler does not restrict the values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
    }

    private T result1 = null;
    private S result2 = null;
    @Status
    private int status1 = STATUS_UNFINISHED;
    @Status
    private int status2 = STATUS_UNFINISHED;

    private Callback<T, S> callback;

    public TupleAggregator(Callback<T, S> callback) {
        this.callback = callback;
    }

    public void setResult1(@Status int status1, T result) {
        this.status1 = status1;
        this.result1 = result;

        // Passing STATUS_UNFINISHED still stores the result but skips the per-call callback, and
        // it can set a finished call back to unfinished.
        if (status1 != STATUS_UNFINISHED)
            callback.onArg1Completed(status1, result);

        checkAllCompleted();
    }

    public void setResult2(@Status int status2, S result) {
        this.status2 = status2;
        this.result2 = result;

        if (status2 != STATUS_UNFINISHED)
            callback.onArg2Completed(status2, result);

        checkAllCompleted();
    }

    /**
     * Fires on every setResult call made after both calls have finished, so setting result 1 again
     * after both completed calls onAllCompleted a second time.
     */
    private void checkAllCompleted() {
        if (callback != null
                && this.status1 != STATUS_UNFINISHED
                && this.status2 != STATUS_UNFINISHED) {
            callback.onAllCompleted(this.status1, this.result1, this.status2, this.result2);
        }
    }

    public interface Callback<T, S> {

        void onArg1Completed(int status, T result);

        void onArg2Completed(int status2, S result);

        void onAllCompleted(int status1, T result1, int status2, S result2);
    }
}
