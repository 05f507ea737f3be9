package de.elveria.event.loading;

import de.elveria.entity.newsarea.WrappedNewsAreaArticles;

/**
 * Event for successful loading of news area articles
 */
public class LoadingNewsAreaArticlesCompletedEvent extends
        AbsLoadingCompletedEvent<WrappedNewsAreaArticles> {

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded news area articles
     */
    public LoadingNewsAreaArticlesCompletedEvent(WrappedNewsAreaArticles payload) {
        // Has the same payload type as the by-poi event, so subscribers must tell the two apart by
        // class.
        super(payload);
    }

}
