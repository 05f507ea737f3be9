package de.elveria.view.panel.page;

import android.content.Context;

import de.elveria.model.group.Group;

/**
 * Maps a group's target type to its panel page implementation.
 */
public class PanelPageFactory {
    public static PanelPage create(Context context, Group group) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
        if (group == null) {
            throw new IllegalArgumentException("group must not be null");
        }
        switch (group.getTargetType()) {
            case CURRENT_RECENT_NEWS_ARTICLE_LIST:
                return new RecentNewsPanelPage(context, group);
            case CURRENT_NEWS_AREA_ARTICLE_LIST:
                return new NewsAreaPanelPage(context, group);
            // Distance-push lists are rejected here, as are any unlisted target types in the
            // default branch.
            case CURRENT_DISTANCE_PUSH_ARTICLE_LIST:
                throw new IllegalArgumentException("targetType " + group.getTargetType() + " not allowed here.");
            case VISITS_POI_VISITS_LIST:
                return new PoiVisitsListPanelPage(context, group);
            // The map target has no panel content yet, so it gets a page that shows an empty view.
            case VISITS_POI_VISITS_MAP:
                // currently no op
                return new NoOpPanelPage(context, group);
            default:
                throw new IllegalArgumentException("targetType " + group.getTargetType() + " not allowed here.");
        }
    }
}
