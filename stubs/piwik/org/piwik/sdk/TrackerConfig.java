/*
 * Stand-in for the Piwik SDK (org.piwik.sdk): the analytics server is not rebuilt here; this names
 * the server, site and tracker a Tracker reports to.
 */
package org.piwik.sdk;

public class TrackerConfig {

    private final String apiUrl;
    private final int siteId;
    private final String trackerName;

    public TrackerConfig(String apiUrl, int siteId, String trackerName) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
        this.trackerName = trackerName;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getTrackerName() {
        return trackerName;
    }
}
