package de.elveria.view.panel.page;

import android.content.Context;
import android.view.View;

import de.elveria.model.group.Group;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Placeholder page with no content: it logs calls, ignores the listener and always reports zero
 * unread.
 */
public class NoOpPanelPage implements PanelPage {
    private static final String TAG = "NoOpPanelPage";
    private Context context;
    private Group group;
    private Logger log;

    public NoOpPanelPage(Context context, Group group) {
        this.context = context;
        this.group = group;
        log = LoggerFactory.getLogger(NoOpPanelPage.class);
    }

    @Override
    public Context getContext() {
        log.debug("getContext() called");
        return context;
    }

    @Override
    public Group getGroup() {
        log.debug("getGroup() called");
        return group;
    }

    @Override
    public View provideContentView() {
        // noop
        return new View(context);
    }

    @Override
    public void updateSelf() {
        log.debug("updateSelf()");
    }

    @Override
    public void setOnUnreadCountChangedListener(OnUnreadCountChangedListener listener) {
        log.debug("setOnUnreadCountChangedListener() called with: listener = [" + listener + "]");
    }

    @Override
    public int getUnreadCount() {
        log.debug("getUnreadCount() called");
        return 0;
    }
}
