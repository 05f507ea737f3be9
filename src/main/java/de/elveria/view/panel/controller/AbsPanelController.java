/*
 * Drives one action bar panel. The constructor creates a page per group through PanelPageFactory,
 * labels the toggle switch with the group names, shows the first page and asks every page to
 * update. The panel counts as open while the panel view is visible; the outside region is shown
 * and hidden with it. Each page reports changes in its unread count back here, and the controller
 * sums the counts of all pages and hands the total to the subclass through postTotalUnreadCount.
 */
package de.elveria.view.panel.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import belka.us.androidtoggleswitch.widgets.ToggleSwitch;
import de.elveria.model.group.Group;
import de.elveria.view.panel.page.AbsPanelPage;
import de.elveria.view.panel.page.PanelPage;
import de.elveria.view.panel.page.PanelPageFactory;
import de.elveria.view.panel.ui.PanelView;

/**
 * One action bar panel: a page for each of its groups, chosen by the panel's toggle switch, shown
 * below the app bar until its bar item or the region outside it is tapped. The pages load when the
 * panel is set up; their unread counts are added up and posted by the subclass.
 */
public abstract class AbsPanelController implements PanelPage.OnUnreadCountChangedListener {

    private final PanelView panelView;
    private final View outsideRegion;
    /**
     * Kept in group order, so a toggle switch position is also the index of its page.
     */
    private final List<PanelPage> pages = new ArrayList<>();

    protected AbsPanelController(Context context, PanelView panelView, View outsideRegion, List<Group> groups) {
        this.panelView = panelView;
        this.outsideRegion = outsideRegion;

        ArrayList<String> labels = new ArrayList<>();
        for (Group group : groups) {
            PanelPage page = PanelPageFactory.create(context, group);
            // Registered before updatePanelPages runs at the end of the constructor, so counts
            // reported during that first update already reach this controller.
            page.setOnUnreadCountChangedListener(this);
            pages.add(page);
            labels.add(group.getName());
        }
        ToggleSwitch toggleSwitch = panelView.getCategoryToggleSwitch();
        toggleSwitch.setLabels(labels);
        toggleSwitch.setOnToggleSwitchChangeListener((position, isChecked) -> showPage(position));
        outsideRegion.setOnClickListener(v -> close());
        // With no groups no page is shown, since showPage would index into an empty list.
        if (!pages.isEmpty()) {
            showPage(0);
        }
        updatePanelPages();
    }

    private void showPage(int position) {
        // Setting the switch here keeps it matched to the shown page, including the first page
        // chosen in the constructor.
        panelView.getCategoryToggleSwitch().setCheckedTogglePosition(position);
        View contentView = pages.get(position).provideContentView();
        // A height of 0 with weight 1 makes the content take the remaining height of its
        // LinearLayout parent.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        panelView.setContentView(contentView);
    }

    public boolean isOpen() {
        return panelView.getVisibility() == View.VISIBLE;
    }

    public void open() {
        panelView.setVisibility(View.VISIBLE);
        outsideRegion.setVisibility(View.VISIBLE);
    }

    public void close() {
        panelView.setVisibility(View.GONE);
        outsideRegion.setVisibility(View.GONE);
    }

    public void updatePanelPages() {
        for (PanelPage page : pages) {
            page.updateSelf();
        }
    }

    @Override
    public void onUnreadCountChanged(int unreadCount) {
        // The argument is not used; summing every page gives the panel total, so pages with 2 and
        // 3 unread post 5.
        int totalUnreadCount = 0;
        for (PanelPage page : pages) {
            totalUnreadCount += page.getUnreadCount();
        }
        postTotalUnreadCount(totalUnreadCount);
    }

    protected abstract void postTotalUnreadCount(int totalUnreadCount);

    /**
     * Only pages that extend AbsPanelPage are unregistered from the event bus; other PanelPage
     * types are left as they are.
     */
    public void onDestroy() {
        for (PanelPage page : pages) {
            if (page instanceof AbsPanelPage) {
                ((AbsPanelPage) page).unregisterFromEventBus();
            }
        }
    }
}
