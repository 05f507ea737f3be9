package de.elveria.analytics.trackingdata;

import de.elveria.analytics.interfaces.TrackingData;

/**
 * Tracking data for "Event" analytics.
 *
 */
public class EventTrackingData implements TrackingData {

    public final String category;
    public final String action;
    public final String name;
    /**
     * Value is a boxed Long, so null is allowed and means the event carries no numeric value.
     */
    public final Long value;

    /**
     * Create an Event tracking data object from category, action, name and value.
     */
    public EventTrackingData(String category, String action, String name, Long value) {
        this.category = category;
        this.action = action;
        this.name = name;
        this.value = value;
    }
}
