package de.elveria.event.loading;

import de.elveria.entity.waste.WrappedWasteDistricts;

/**
 * Event for successful loading of waste districts
 */
public class LoadingWasteDistrictsCompletedEvent extends AbsLoadingCompletedEvent<WrappedWasteDistricts> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded waste districts
     */

    public LoadingWasteDistrictsCompletedEvent(WrappedWasteDistricts payload) {
        // Stores the wrapper of the loaded waste districts exactly as passed.
        super(payload);
    }

}
