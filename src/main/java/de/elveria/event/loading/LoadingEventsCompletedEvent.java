package de.elveria.event.loading;

import de.elveria.entity.calendar.WrappedEvents;

/**
 * Event for successful loading of events
 */
public class LoadingEventsCompletedEvent extends AbsLoadingCompletedEvent<WrappedEvents> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded events
     */

    public LoadingEventsCompletedEvent(WrappedEvents payload) {
        // Stores the wrapper of the loaded events exactly as passed.
        super(payload);
    }

}
