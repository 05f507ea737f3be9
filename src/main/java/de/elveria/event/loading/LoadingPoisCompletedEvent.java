package de.elveria.event.loading;

import de.elveria.entity.geoxl.RealmlessPoi;

import java.util.List;

/**
 * Event for successful loading of realmless pois
 */
public class LoadingPoisCompletedEvent extends AbsLoadingCompletedEvent<List<RealmlessPoi>> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded list of realmless pois
     */

    public LoadingPoisCompletedEvent(List<RealmlessPoi> payload) {
        // The list of loaded pois is stored exactly as passed, with no copy made.
        super(payload);
    }

}
