package de.elveria.event.loading;

import de.elveria.feature.current.model.DistancePushArticlePm;

import java.util.List;

/**
 * Event for successful loading of distance push articles
 */
public class LoadingDistancePushArticlesCompletedEvent extends
        AbsLoadingCompletedEvent<List<DistancePushArticlePm>> {

    /**
     * The two realm ids are carried beside the payload so subscribers can match the result to the
     * map and news realms it was loaded for.
     */
    private int mapRealmId;
    private int newsRealmId;

    /**
     * Constructs a new instance
     * 
     * @param payload - the distance push articles
     * @param mapRealm - the realm for the map
     * @param newsRealm - the realm for the news
     */

    public LoadingDistancePushArticlesCompletedEvent(List<DistancePushArticlePm> payload, int mapRealm,
            int newsRealm) {
        // The parameters mapRealm and newsRealm are stored as mapRealmId and newsRealmId,
        // unchanged.
        super(payload);
        this.mapRealmId = mapRealm;
        this.newsRealmId = newsRealm;
    }

    /**
     * Gets the map realm
     */
    public int getMapRealmId() {
        return mapRealmId;
    }

    /**
     * Gets the news realm
     */
    public int getNewsRealmId() {
        return newsRealmId;
    }

}
