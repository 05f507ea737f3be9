package de.elveria.event.loading;

import de.elveria.entity.geoxl.WrappedElevations;

/**
 * Event for successful loading of elevations
 */
public class LoadingElevationCompletedEvent extends AbsLoadingCompletedEvent<WrappedElevations> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded elevations
     */

    public LoadingElevationCompletedEvent(WrappedElevations payload) {
        // Stores the wrapper of the loaded elevations exactly as passed.
        super(payload);
    }

}
