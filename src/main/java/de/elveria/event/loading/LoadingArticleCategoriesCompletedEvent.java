package de.elveria.event.loading;

import de.elveria.entity.news.WrappedArticleCategories;

/**
 * Event for successful loading of article categories
 */
public class LoadingArticleCategoriesCompletedEvent extends AbsLoadingCompletedEvent<WrappedArticleCategories> {

    /**
     * Constructs a new instance
     */
    public LoadingArticleCategoriesCompletedEvent(WrappedArticleCategories payload) {
        // The wrapper is stored as given and may be null.
        super(payload);
    }

}
