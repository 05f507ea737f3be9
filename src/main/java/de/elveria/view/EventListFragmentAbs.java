/*
 * Base for event list screens. Loading starts the subclass's event request and a category job, and
 * loaded events pass through two filters before they reach the adapter. Past events are optionally
 * dropped by their end time, then hidden ones are removed. updateAdapter then swaps in the result
 * and shows either the list or the empty view. Tapping a row posts a sticky SelectedEventEvent
 * with a detail config for that event; subclasses supply the event loading call, filter view
 * closing and the three bus handlers.
 */
package de.elveria.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import de.elveria.App;
import de.elveria.config.EventDetailedConfig;
import de.elveria.config.EventListConfig;
import de.elveria.entity.calendar.Event;
import de.elveria.event.loading.LoadingEventCategoriesCompletedEvent;
import de.elveria.event.loading.LoadingEventsCompletedEvent;
import de.elveria.event.loading.failed.EventCategoriesLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedEventEvent;
import de.elveria.job.LoadEventCategoriesRemoteJob2;
import de.elveria.util.DateX;
import de.elveria.util.ListUtil;
import de.elveria.view.adapter.EventsListAdapter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public abstract class EventListFragmentAbs<T extends EventsListAdapter & StickyListHeadersAdapter> extends AbsSectionedListFragment<EventListConfig> implements EventListFragment {
    public final String TAG = EventListFragmentAbs.class.getSimpleName();

    /**
     * Negative sentinels for the "all" and "today" month choices and the "all" category choice.
     */
    public static final int MONTHS_VALUE_ALL = -2;
    public static final int MONTHS_VALUE_TODAY = -1;
    public static final int CATEGORIES_VALUE_ALL = -1;

    public static final int MONTHS_LISTLOCATION_ALL = 0;
    /**
     * "Today" sits directly after the "all" entry, at position 1.
     */
    public static final int MONTHS_LISTLOCATION_TODAY = MONTHS_LISTLOCATION_ALL + 1;
    public static final int CATEGORIES_LISTLOCATION_ALL = 0;

    protected T mAdapter;
    protected List<Event> data;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    protected void triggerContentLoading() {

        // Without a config there are no ids to load with, so nothing is requested.
        if (getConfig() != null) {
            callLoadEvents();
            App.getInstance().getJobManager().addJob(new LoadEventCategoriesRemoteJob2(getConfig().hpId(), getConfig().eventRealmId()));
        }
    }

    protected void filterPastEventsAndUpdateAdapter(List<Event> data) {
        List<Event> nonPast;
        if (getConfig().hidePastEvents()) {
            // Joins end date and end time with a blank to match FORMATTER_DATETIME_ISO_BLANK, then
            // tests whether the resulting minute count is below zero.
            nonPast = ListUtil.filter(elem -> DateX.getMinutesUntilNow(elem.getDateTo() + " " + elem.getTimeTo(), DateX.FORMATTER_DATETIME_ISO_BLANK) < 0, data);
        } else {
            nonPast = new ArrayList<>(data);
        }
        filterUnpublishedEventsAdapter(nonPast);
    }

    protected abstract void callLoadEvents();

    private void filterUnpublishedEventsAdapter(List<Event> eventsList) {
        List<Event> result = new ArrayList<Event>();
        for (Event e : eventsList) {
            if (e.getHide().equals("1")) {
                continue; // skip unpublished (hidden) events
            }
            result.add(e);
        }
        updateAdapter(result);
    }

    private void updateAdapter(List<Event> data) {
        if (ListUtil.notEmpty(data)) {
            mAdapter.setData(data);
            hideLoading();
            hideEmptyView();
            // The scroll position is restored only when there is data to scroll.
            restoreListViewScrollPosition();
        } else {
            // An empty result still replaces the adapter data, so rows from a previous load
            // disappear.
            mAdapter.setData(Collections.<Event>emptyList());
            hideLoading();
            showEmptyView();
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        final Event e = mAdapter.getItem(position);
        // A null item means there is nothing to open, so the click is ignored.
        if (e == null) return;
        Log.d(TAG, "clicked item: " + e.getTitle());
        EventDetailedConfig cfg = EventDetailedConfig.builder()
                .hpId(getConfig().hpId())
                .eventRealmId(getConfig().eventRealmId())
                .eventId(e.getId())
                .parentTitle(e.getTitle())
                .build();
        // Sticky posting keeps the selection available to subscribers that register later; the
        // filter view is closed afterwards.
        EventBus.getDefault().postSticky(new SelectedEventEvent(cfg, 3));
        closeFilterView();
    }

    protected abstract void closeFilterView();

    public abstract void onEventMainThread(final LoadingEventCategoriesCompletedEvent event);

    public abstract void onEventMainThread(final LoadingEventsCompletedEvent event);
    public abstract void onEventMainThread(final EventCategoriesLoadingFailedEvent event);
}
