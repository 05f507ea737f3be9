package de.elveria.event.loading;

import de.elveria.entity.defect.WrappedDefectDetailed;

/**
 * Event for successful loading of detailed defects
 */
public class LoadingDefectDetailedCompletedEvent extends AbsLoadingCompletedEvent<WrappedDefectDetailed> {

    /**
     * Constructs a new instance
     * 
     * @param payload - the loaded detailed defects
     */

    public LoadingDefectDetailedCompletedEvent(WrappedDefectDetailed payload) {
        // Stores the wrapper of the detailed defect exactly as passed.
        super(payload);
    }

}
