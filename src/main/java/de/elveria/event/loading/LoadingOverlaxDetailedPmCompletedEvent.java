package de.elveria.event.loading;

import de.elveria.model.geoxl.OverlaxDetailedPm;

/**
 * Event for successfully loaded detailed presentation model for an overlax
 */
public class LoadingOverlaxDetailedPmCompletedEvent extends
        AbsLoadingCompletedEvent<OverlaxDetailedPm> {

    /**
     * @param payload - loaded model
     */
    public LoadingOverlaxDetailedPmCompletedEvent(OverlaxDetailedPm payload) {
        // Stores the single detailed model exactly as passed.
        super(payload);
    }
}
