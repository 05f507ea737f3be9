/*
 * Builds the visits panel from every group in VisitsGroupsStore. It posts the panel's summed
 * unread count on the default EventBus as a VisitsPanelTotalUnreadCountChangedEvent.
 */
package de.elveria.view.panel.controller;

import android.content.Context;
import android.view.View;

import de.elveria.event.VisitsPanelTotalUnreadCountChangedEvent;
import de.elveria.feature.current.model.VisitsGroupsStore;
import de.elveria.view.panel.ui.PanelView;
import de.greenrobot.event.EventBus;

/**
 * The visits panel: the POIs the user came near.
 */
public class VisitsPanelController extends AbsPanelController {

    public VisitsPanelController(Context context, PanelView panelView, View outsideRegion) {
        super(context, panelView, outsideRegion, VisitsGroupsStore.getAllVisitsGroups());
    }

    @Override
    protected void postTotalUnreadCount(int totalUnreadCount) {
        EventBus.getDefault().post(new VisitsPanelTotalUnreadCountChangedEvent(totalUnreadCount));
    }
}
