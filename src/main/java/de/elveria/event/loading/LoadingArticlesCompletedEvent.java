package de.elveria.event.loading;

import de.elveria.entity.news.WrappedArticles;

/**
 * Event for successful loading of articles
 */
public class LoadingArticlesCompletedEvent extends AbsLoadingCompletedEvent<WrappedArticles> {

    /**
     * Lets subscribers tell which category these articles were loaded for, since the payload alone
     * does not say.
     */
    private int articleCatId;

    /**
     * Constructs a new instance
     * 
     * @param payload - the loaded articles
     */

    public LoadingArticlesCompletedEvent(WrappedArticles payload, int articleCatId) {
        // The payload is stored first by the base class, and the category id is kept here beside
        // it.
        super(payload);
        this.articleCatId = articleCatId;
    }

    /**
     * Gets the article category id
     */

    public int getArticleCatId() {
        return articleCatId;
    }

}
