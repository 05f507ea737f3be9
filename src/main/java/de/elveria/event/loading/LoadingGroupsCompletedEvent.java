package de.elveria.event.loading;

import de.elveria.model.group.WrappedGroups;

/**
 * Event for successful loading of groups
 */
public class LoadingGroupsCompletedEvent extends AbsLoadingCompletedEvent<WrappedGroups> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded groups
     */

    public LoadingGroupsCompletedEvent(WrappedGroups payload) {
        // Stores the wrapper of the loaded groups exactly as passed.
        super(payload);
    }

}
