package de.elveria.event.loading;

import de.elveria.model.geoxl.OverlaxPm2;

import java.util.List;

/**
 * Event for successfully loaded list of overlax models
 */
public class LoadingOverlaxsPmCompletedEvent extends AbsLoadingCompletedEvent<List<OverlaxPm2>> {

    /**
     * @param payload - loaded models
     */
    public LoadingOverlaxsPmCompletedEvent(List<OverlaxPm2> payload) {
        // The list of models is stored exactly as passed, with no copy made.
        super(payload);
    }
}
