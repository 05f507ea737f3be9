package de.elveria.event.loading;

import de.elveria.entity.geoxl.RealmlessSubCategory;

import java.util.List;

/**
 * Event for successful loading of subcategories
 */
public class LoadingSubCategoriesCompletedEvent extends
        AbsLoadingCompletedEvent<List<RealmlessSubCategory>> {

    /**
     *
     * @param payload - loaded subcategories
     */

    public LoadingSubCategoriesCompletedEvent(List<RealmlessSubCategory> payload) {
        // The list of subcategories is stored exactly as passed, with no copy made.
        super(payload);
    }

}
