package de.elveria.event.loading;

import de.elveria.entity.defect.WrappedDefects;

/**
 * Event for successful loading of defects
 */
public class LoadingDefectsCompletedEvent extends AbsLoadingCompletedEvent<WrappedDefects> {

    /**
     * Constructs a new instance
     * 
     * @param payload - the loaded defects
     */

    public LoadingDefectsCompletedEvent(WrappedDefects payload) {
        // Stores the wrapper of the loaded defects exactly as passed.
        super(payload);
    }

}
