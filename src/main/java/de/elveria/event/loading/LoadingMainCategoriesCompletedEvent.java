package de.elveria.event.loading;

import de.elveria.entity.geoxl.RealmlessMainCategory;

import java.util.List;

/**
 * Event for successful loading of main categories
 */
public class LoadingMainCategoriesCompletedEvent extends
        AbsLoadingCompletedEvent<List<RealmlessMainCategory>> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded main categories
     * 
     */
    public LoadingMainCategoriesCompletedEvent(List<RealmlessMainCategory> payload) {
        // The list of main categories is stored exactly as passed, with no copy made.
        super(payload);
    }

}
