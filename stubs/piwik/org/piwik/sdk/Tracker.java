/*
 * Stand-in for the Piwik SDK (org.piwik.sdk): the analytics server is not rebuilt here. The tracker
 * keeps each screen view, event and download it is told of, unless the user opted out, and sends
 * nothing.
 */
package org.piwik.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

    private final TrackerConfig config;
    private final List<String> tracked = new ArrayList<>();
    private boolean optOut;
    private String applicationDomain;
    private long dispatchInterval;

    Tracker(TrackerConfig config) {
        this.config = config;
    }

    public TrackerConfig getConfig() {
        return config;
    }

    /**
     * Held in memory for this tracker only, where the real SDK stores the opt-out in preferences
     * so it lasts across runs.
     */
    public void setOptOut(boolean optOut) {
        this.optOut = optOut;
    }

    public boolean isOptOut() {
        return optOut;
    }

    public Tracker setApplicationDomain(String domain) {
        applicationDomain = domain;
        return this;
    }

    public String getApplicationDomain() {
        return applicationDomain;
    }

    public Tracker setDispatchInterval(long dispatchInterval) {
        this.dispatchInterval = dispatchInterval;
        return this;
    }

    public long getDispatchInterval() {
        return dispatchInterval;
    }

    /**
     * Only added to the list; nothing is ever dispatched, so the interval and server URL have no
     * effect.
     */
    public synchronized void track(String what) {
        if (!optOut) {
            tracked.add(what);
        }
    }

    public synchronized List<String> getTracked() {
        return Collections.unmodifiableList(new ArrayList<>(tracked));
    }
}
