package de.elveria.event.loading;

import de.elveria.entity.news.RealmlessArticleCategory;

import java.util.List;

/**
 * Event for successful loading local article categories
 */
public class LoadingArticleCategoriesLocalCompletedEvent extends
        AbsLoadingCompletedEvent<List<RealmlessArticleCategory>> {

    /**
     * Constructs a new instance
     */
    public LoadingArticleCategoriesLocalCompletedEvent(List<RealmlessArticleCategory> payload) {
        // Holds the list of locally loaded categories exactly as passed, with no copy made.
        super(payload);
    }

}
