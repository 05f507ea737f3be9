/*
 * Completion event carrying loaded render items as a list, exposed through the inherited
 * getPayload.
 */
package de.elveria.event.loading;

import de.zennenix.armarketing.ARMarketingModel.RealmlessRenderItem;

import java.util.List;

/**
 * Event for successful loading of render items
 */
public class LoadingRenderItemCompletedEvent extends
        AbsLoadingCompletedEvent<List<RealmlessRenderItem>> {

    /**
     * The base class stores this list reference as given, without copying it.
     */
    public LoadingRenderItemCompletedEvent(List<RealmlessRenderItem> payload) {
        super(payload);
    }

}
