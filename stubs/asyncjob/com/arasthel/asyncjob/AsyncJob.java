/*
 * Stand-in for AsyncJob (com.arasthel.asyncjob), which is not served here: work on a background
 * thread, and work posted to the main thread.
 */
package com.arasthel.asyncjob;

import android.os.Handler;
import android.os.Looper;

public class AsyncJob {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void doInBackground(OnBackgroundJob job) {
        new Thread(job::doOnBackground, "AsyncJob").start();
    }

    public static void doOnMainThread(OnMainThreadJob job) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            job.doInUIThread();
        } else {
            MAIN.post(job::doInUIThread);
        }
    }

    public interface OnBackgroundJob {
        void doOnBackground();
    }

    public interface OnMainThreadJob {
        void doInUIThread();
    }
}
