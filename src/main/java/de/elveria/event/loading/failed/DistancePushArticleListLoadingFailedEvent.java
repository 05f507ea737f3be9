/*
 * Failure event that carries, beside the base Throwable, two realm ids given by the caller.
 */
package de.elveria.event.loading.failed;

public class DistancePushArticleListLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    private int mapRealmId;
    private int newsRealmId;

    /**
     * Both ids are stored unchecked, so zero or negative values reach the getters unchanged.
     */
    public DistancePushArticleListLoadingFailedEvent(Throwable throwable, int mapRealmId, int newsRealmId) {
        super(throwable);

        this.mapRealmId = mapRealmId;
        this.newsRealmId = newsRealmId;
    }

    public int getMapRealmId() {
        return mapRealmId;
    }

    public int getNewsRealmId() {
        return newsRealmId;
    }
}
