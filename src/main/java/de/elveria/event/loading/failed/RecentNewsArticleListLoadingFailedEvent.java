/*
 * Failure event that carries one news realm id beside the base Throwable.
 */
package de.elveria.event.loading.failed;

public class RecentNewsArticleListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    private int newsRealmId;

    /**
     * The id is stored unchecked and returned as given.
     */
    public RecentNewsArticleListLoadingFailedEvent(Throwable throwable, int newsRealmId) {
        super(throwable);

        this.newsRealmId = newsRealmId;
    }

    public int getNewsRealmId() {
        return newsRealmId;
    }
}
