package de.elveria.event.loading;

import de.elveria.entity.calendar.WrappedEventCategories;

/**
 * Event for successful loading of event categories
 */
public class LoadingEventCategoriesCompletedEvent extends AbsLoadingCompletedEvent<WrappedEventCategories> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded event categories
     */

    public LoadingEventCategoriesCompletedEvent(WrappedEventCategories payload) {
        // Stores the wrapper of the loaded event categories exactly as passed.
        super(payload);
    }

}
