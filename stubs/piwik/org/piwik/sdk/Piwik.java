/*
 * Stand-in for the Piwik SDK (org.piwik.sdk): the analytics server is not rebuilt here; this hands
 * out trackers that keep what they are told.
 */
package org.piwik.sdk;

import android.content.Context;

public class Piwik {

    private static Piwik instance;

    /**
     * The context is ignored here; the real SDK keeps the application context for its trackers.
     */
    public static synchronized Piwik getInstance(Context context) {
        if (instance == null) {
            instance = new Piwik();
        }
        return instance;
    }

    public Tracker newTracker(TrackerConfig config) {
        return new Tracker(config);
    }
}
