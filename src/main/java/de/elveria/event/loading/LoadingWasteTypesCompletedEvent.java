package de.elveria.event.loading;

import de.elveria.entity.waste.WrappedWasteTypes;

/**
 * Event for successful loading of waste types
 */
public class LoadingWasteTypesCompletedEvent extends AbsLoadingCompletedEvent<WrappedWasteTypes> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded waste types
     */

    public LoadingWasteTypesCompletedEvent(WrappedWasteTypes payload) {
        // Stores the wrapper of the loaded waste types exactly as passed.
        super(payload);
    }

}
