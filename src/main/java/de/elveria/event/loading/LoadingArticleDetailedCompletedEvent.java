package de.elveria.event.loading;

import de.elveria.entity.news.ArticleDetailed;

/**
 * Event for successful loading of detailed articles
 */
public class LoadingArticleDetailedCompletedEvent extends AbsLoadingCompletedEvent<ArticleDetailed> {

    /**
     * Constructs a new instance
     * 
     * @param payload - the loaded article
     */
    public LoadingArticleDetailedCompletedEvent(ArticleDetailed payload) {
        // Stores the single loaded article exactly as passed, without checking it for null.
        super(payload);
    }

}
