/*
 * Builds the current panel from every group in CurrentGroupsStore. Whenever a page's unread count
 * changes, it posts the panel's summed count on the default EventBus as a
 * CurrentPanelTotalUnreadCountChangedEvent.
 */
package de.elveria.view.panel.controller;

import android.content.Context;
import android.view.View;

import de.elveria.event.CurrentPanelTotalUnreadCountChangedEvent;
import de.elveria.feature.current.model.CurrentGroupsStore;
import de.elveria.view.panel.ui.PanelView;
import de.greenrobot.event.EventBus;

/**
 * The current panel ("Aktuelles"): recent news and the news around the user.
 */
public class CurrentPanelController extends AbsPanelController {

    public CurrentPanelController(Context context, PanelView panelView, View outsideRegion) {
        super(context, panelView, outsideRegion, CurrentGroupsStore.getAllCurrentGroups());
    }

    @Override
    protected void postTotalUnreadCount(int totalUnreadCount) {
        EventBus.getDefault().post(new CurrentPanelTotalUnreadCountChangedEvent(totalUnreadCount));
    }
}
