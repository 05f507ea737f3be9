package de.elveria.view.panel.page;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.elveria.R;
import de.elveria.model.group.Group;
import de.greenrobot.event.EventBus;

/**
 * Base for panel pages that own a context and a group and keep an unread count that subclasses
 * recompute and push to one optional listener.
 */
public abstract class AbsPanelPage implements PanelPage {
    private Group group;
    private Context context;
    private int unreadCount;
    private OnUnreadCountChangedListener onUnreadCountChangedListener;

    /**
     * Both arguments are required; a null context or group fails here rather than later when a
     * view is built.
     */
    public AbsPanelPage(Context context, Group group) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (group == null) {
            throw new IllegalArgumentException("group must not be null");
        }
        this.context = context;
        this.group = group;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Group getGroup() {
        return group;
    }

    @Override
    public void setOnUnreadCountChangedListener(OnUnreadCountChangedListener onUnreadCountChangedListener) {
        this.onUnreadCountChangedListener = onUnreadCountChangedListener;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    protected abstract void refreshUnreadCount();

    /**
     * Stores the count first so getUnreadCount agrees with the value the listener receives; with
     * no listener set only the stored count changes.
     */
    protected void updateUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
        if (onUnreadCountChangedListener != null) {
            onUnreadCountChangedListener.onUnreadCountChanged(unreadCount);
        }
    }

    /**
     * The isRegistered check lets this run more than once without EventBus rejecting a second
     * registration of the same subscriber.
     */
    protected void registerOnEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterFromEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The list view must already sit inside a RelativeLayout, since its parent is cast to one; the
     * empty view is added to that parent so the list can show it when there are no entries.
     */
    protected void setFallbackView(ListView listView, String fallbackString) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextView emptyView = (TextView) inflater.inflate(R.layout.panel_page_fallback_view, null);
        emptyView.setText(fallbackString);
        emptyView.setTextColor(Color.BLACK);
        ((RelativeLayout) listView.getParent()).addView(emptyView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
    }
}
