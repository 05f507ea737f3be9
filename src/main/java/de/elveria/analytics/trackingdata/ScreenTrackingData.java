package de.elveria.analytics.trackingdata;

import de.elveria.analytics.interfaces.TrackingData;

/**
 * Tracking data for "Screen" analytics.
 *
 */
public class ScreenTrackingData implements TrackingData {

    /**
     * Both fields are stored as given with no null check, so either may be null.
     */
    public final String screenName;
    public final String title;

    /**
     * Create a Screen tracking data object
     *
     * @param screenName Screen name
     * @param title      Screen title
     */
    public ScreenTrackingData(String screenName, String title) {
        this.screenName = screenName;
        this.title = title;
    }
}
