package de.elveria.event.loading;

import de.elveria.entity.newsarea.WrappedNewsAreaArticles;

/**
 * Event for successful loading of news area articles by poi
 */
public class LoadingNewsAreaArticlesByPoiCompletedEvent extends
        AbsLoadingCompletedEvent<WrappedNewsAreaArticles> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded news area articles
     */

    public LoadingNewsAreaArticlesByPoiCompletedEvent(WrappedNewsAreaArticles payload) {
        // Has the same payload type as the news area articles event, so the class itself tells
        // subscribers that this load was done by poi.
        super(payload);
    }

}
