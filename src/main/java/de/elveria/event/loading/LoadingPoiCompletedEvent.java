package de.elveria.event.loading;

import de.elveria.entity.geoxl.RealmlessPoi;

/**
 * Event for successful loading of a single realmless poi
 */
public class LoadingPoiCompletedEvent extends AbsLoadingCompletedEvent<RealmlessPoi> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded realmless poi
     */
    public LoadingPoiCompletedEvent(RealmlessPoi payload) {
        // Stores the single loaded poi exactly as passed.
        super(payload);
    }

}
