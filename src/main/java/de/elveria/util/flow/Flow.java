package de.elveria.util.flow;

import de.elveria.config.IConfig;
import de.elveria.event.FallbackToHomescreenEvent;
import de.greenrobot.event.EventBus;

public enum Flow {
    INSTANCE;

    /**
     * Falls back to the home screen unless the action comes from the menu
     * or the home screen.
     */
    public <T extends IConfig> void route(final FlowAction<T> flowAction) {

        // Only the origin is read; the config, operation and tag have no effect here.
        int origin = flowAction.getOrigin();

        // Menu and home screen stay where they are. The splash screen and every other origin,
        // including unlisted ones, post a fallback event.
        switch (origin) {
            case FlowAction.ORIGIN_MENU:
                break;
            case FlowAction.ORIGIN_SPLASHSCREEN:
                EventBus.getDefault().post(new FallbackToHomescreenEvent());
                break;
            case FlowAction.ORIGIN_HOMESCREEN:
                break;
            default:
                EventBus.getDefault().post(new FallbackToHomescreenEvent());
                break;
        }

    }

}
