package de.elveria.event.loading;

import de.elveria.entity.calendar.EventDetailed;

/**
 * Event for successful loading of detailed events
 */
public class LoadingEventDetailedCompletedEvent extends AbsLoadingCompletedEvent<EventDetailed> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded detailed event
     */

    public LoadingEventDetailedCompletedEvent(EventDetailed payload) {
        // Stores the single detailed event exactly as passed.
        super(payload);
    }

}
