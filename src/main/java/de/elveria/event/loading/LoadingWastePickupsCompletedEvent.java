package de.elveria.event.loading;

import de.elveria.entity.waste.WrappedWastePickups;

/**
 * Event for successful loading of waste pickups
 */
public class LoadingWastePickupsCompletedEvent extends AbsLoadingCompletedEvent<WrappedWastePickups> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded waste pickups
     */
    public LoadingWastePickupsCompletedEvent(WrappedWastePickups payload) {
        // Stores the wrapper of the loaded waste pickups exactly as passed.
        super(payload);
    }

}
