package de.elveria.view.panel.page;

import android.content.Context;
import android.view.View;

import de.elveria.model.group.Group;

/**
 * A page inside a panel: supplies its content view, reloads on updateSelf and reports an unread
 * count to a listener.
 */
public interface PanelPage {
    Context getContext();
    Group getGroup();
    View provideContentView();
    void updateSelf();
    void setOnUnreadCountChangedListener(OnUnreadCountChangedListener listener);
    int getUnreadCount();

    interface OnUnreadCountChangedListener{
        void onUnreadCountChanged(int unreadCount);
    }
}
