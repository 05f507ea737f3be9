package de.elveria.event.loading;

import de.elveria.model.geoxl.OverlaxDetailedPm;

import java.util.List;

/**
 * Event for successfully loaded list of detailed overlax models
 */
public class LoadingOverlaxsDetailedPmCompletedEvent extends
        AbsLoadingCompletedEvent<List<OverlaxDetailedPm>> {

    /**
     * @param payload - loaded models
     */
    public LoadingOverlaxsDetailedPmCompletedEvent(List<OverlaxDetailedPm> payload) {
        // The list of detailed models is stored exactly as passed, with no copy made.
        super(payload);
    }
}
