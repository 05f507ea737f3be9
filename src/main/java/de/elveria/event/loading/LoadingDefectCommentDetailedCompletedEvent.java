package de.elveria.event.loading;

import de.elveria.entity.defect.WrappedDefectCommentDetailed;

/**
 * Event for successful loading of detailed defect comments
 */
public class LoadingDefectCommentDetailedCompletedEvent extends
        AbsLoadingCompletedEvent<WrappedDefectCommentDetailed> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded detailed defect comment
     */

    public LoadingDefectCommentDetailedCompletedEvent(WrappedDefectCommentDetailed payload) {
        // Stores the wrapper of the detailed comment exactly as passed, without a null check.
        super(payload);
    }

}
