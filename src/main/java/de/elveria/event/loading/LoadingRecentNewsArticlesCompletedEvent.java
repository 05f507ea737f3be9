package de.elveria.event.loading;

import de.elveria.feature.current.model.RecentNewsArticlePm;

import java.util.List;

/**
 * Event for successful loading of recent news articles
 */
public class LoadingRecentNewsArticlesCompletedEvent extends
        AbsLoadingCompletedEvent<List<RecentNewsArticlePm>> {

    /**
     * Lets subscribers tell which news realm these articles were loaded for.
     */
    private int newsRealmId;

    /**
     * Constructs a new instance
     * 
     * @param payload - loaded recent news articles
     * @param newsRealm - the news realm
     */
    public LoadingRecentNewsArticlesCompletedEvent(List<RecentNewsArticlePm> payload, int newsRealm) {
        // The parameter newsRealm is stored as newsRealmId, unchanged.
        super(payload);
        this.newsRealmId = newsRealm;
    }

    /**
     * Gets the news realm
     */
    public int getNewsRealmId() {
        return newsRealmId;
    }

}
