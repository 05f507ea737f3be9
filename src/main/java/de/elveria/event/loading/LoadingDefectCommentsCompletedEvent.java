package de.elveria.event.loading;

import de.elveria.entity.defect.WrappedDefectComments;

/**
 * Event for successful loading of defect comments
 */
public class LoadingDefectCommentsCompletedEvent extends AbsLoadingCompletedEvent<WrappedDefectComments> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded defect comments
     */

    public LoadingDefectCommentsCompletedEvent(WrappedDefectComments payload) {
        // Stores the wrapper of the loaded comments exactly as passed.
        super(payload);
    }

}
