package de.elveria.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.EventListConfig;
import de.elveria.entity.calendar.Event;
import de.elveria.entity.calendar.EventCategory;
import de.elveria.entity.calendar.WrappedEventCategories;
import de.elveria.entity.calendar.WrappedEvents;
import de.elveria.event.loading.LoadingEventCategoriesCompletedEvent;
import de.elveria.event.loading.LoadingEventsCompletedEvent;
import de.elveria.event.loading.failed.EventCategoriesLoadingFailedEvent;
import de.elveria.job.LoadEventsRemoteJob;
import de.elveria.model.EventCategorySpinnerItemModel;
import de.elveria.model.MonthPickerItemModel;
import de.elveria.util.AnimateX;
import de.elveria.util.DateX;
import de.elveria.util.ListUtil;
import de.elveria.view.adapter.EventsListAdapterV1;

import java.util.ArrayList;
import java.util.List;

import org.angmarch.views.NiceSpinner;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Events list
 */
public class EventListFragmentV1 extends EventListFragmentAbs<EventsListAdapterV1> implements EventListFragment {

    public final String TAG = "EventListFmgt";

    private static final String KEY_MONTH_SELECTION_POSITION = "keyEventMonthSelectionPosition";
    private static final String KEY_CATEGORY_SELECTION_ID = "keyEventCategorySelectionId";

    @InjectView(R.id.event_list_header_stub)
    ViewStub headerStub;
    @InjectView(R.id.event_list_show_hide_filter_tv)
    TextView showHideFilterTv;
    @InjectView(R.id.event_list_filter_layout)
    LinearLayout filterLayout;
    @InjectView(R.id.event_list_month_spinner)
    NiceSpinner monthSpinner;
    @InjectView(R.id.event_list_category_spinner)
    NiceSpinner categorySpinner;

    /**
     * Index into monthSpinnerEntryList, not a month value: 0 is "all", 1 is "today", and from 2 on
     * the months start at the month this fragment was created in.
     */
    private int filterMonthPosition = 0;
    /**
     * -1 means "all categories"; callLoadEvents turns it into a null category so no category
     * filter is sent with the job.
     */
    private int filterCategoryId = -1;
    private boolean filterContainerVisible = false;
    private List<MonthPickerItemModel> monthSpinnerEntryList;
    private String[] monthArray;
    private int currentMonth;
    private int currentMonthIdx;

    public EventListFragmentV1() {
        // 14 slots: "all", "today" and the twelve months.
        monthSpinnerEntryList = new ArrayList<>(14);
        // The current month is captured once, at construction, so the month order in the picker
        // stays as it was when the fragment was created.
        currentMonth = DateX.getCurrentMonth();
        currentMonthIdx = currentMonth - 1; // adjust for 0-based array
        setLayoutVersion(1);
    }

    public static EventListFragmentV1 newInstance(EventListConfig config) {
        EventListFragmentV1 fragmentV1 = new EventListFragmentV1();
        injectConfig(fragmentV1, config);
        return fragmentV1;
    }

    /**
     * Layout is dependent on view version
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return inflated           View
     */

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_event_list_v1, container, false);
    }

    /**
     * Perform initialization of all fragments.
     *
     * @param savedInstanceState Bundle
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // The picker is filled before the saved position is restored; the restored value is an
        // index into this list.
        initMonthSpinner();

        if (savedInstanceState != null) {
            // re-create saved state
            filterCategoryId = savedInstanceState.getInt(KEY_CATEGORY_SELECTION_ID, -1);
            // The saved value is a list position, not a month. It picks the same month again only
            // while the current month is the same as when it was saved.
            filterMonthPosition = savedInstanceState.getInt(KEY_MONTH_SELECTION_POSITION, 0);
            monthSpinner.setSelectedIndex(filterMonthPosition);
        }

        getListView().setAreHeadersSticky(true);

        if (getConfig().hideFilterView())
            showHideFilterTv.setVisibility(View.GONE);

        // 0 means no header layout is configured; the stub then stays uninflated.
        if (getViewConfig().headerLayoutResId() != 0) {

            // resource ID given, so attempt lazy-loading
            headerStub.setLayoutResource(getViewConfig().headerLayoutResId());
            // A ViewStub can be inflated only once; this runs once per onActivityCreated.
            headerStub.inflate(); // this is the lazy inflation
        }

        // do we have a pre-defined category to preset in the category spinner?
        if (getConfig().chosenEventCategoryId() > 0) {
            // Runs after the saved state is restored, so a configured category replaces the
            // restored selection. Values of 0 or below leave the selection as it is.
            filterCategoryId = getConfig().chosenEventCategoryId();
        }
    }

    @Override
    protected StickyListHeadersAdapter createSectionedAdapter() {
        mAdapter = new EventsListAdapterV1(getContext(), null);
        return (StickyListHeadersAdapter) mAdapter;
    }

    /**
     * Save the current filter selection (category and month position) so it can be
     * re-created later.
     *
     * @param outState Bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(KEY_CATEGORY_SELECTION_ID, filterCategoryId);
        outState.putInt(KEY_MONTH_SELECTION_POSITION, filterMonthPosition);
    }

    /**
     * Hide filter container, because user expects to be done with it now
     */
    @OnClick(R.id.event_list_filter_done_button)
    void filteringDone(View v) {
        closeFilterView();
    }

    /**
     * Show hidden filter container, or vice versa - if container is visible at the moment,
     * hide it now
     */
    @OnClick(R.id.event_list_show_hide_filter_tv)
    void toggleFilterView() {
        if (!filterContainerVisible)
            openFilterView();
        else
            closeFilterView();
    }

    @Override
    protected void callLoadEvents() {

        // -1 is never sent as an id; "all" is null here.
        Integer categoryId = filterCategoryId != -1 ? filterCategoryId : null;

        App.getInstance().getJobManager().addJob(new LoadEventsRemoteJob(getConfig().hpId(), getConfig().eventRealmId(), categoryId));
    }

    /**
     * Filter current event list content by spinner selection position
     * and call adapter to notify about changes in data
     */
    private void filterEventsByDateAndUpdateAdapter() {

        if (ListUtil.isEmpty(monthSpinnerEntryList)) {
            Log.w(TAG, "monthSpinnerEntryList was null or empty!");
            return;
        }

        if (data == null) {
            Log.w(TAG, "data was null");
            return;
        }

        // filterMonthPosition must stay below the list size. The list always holds 14 entries
        // here, and spinner positions come from that same list.
        MonthPickerItemModel selection = monthSpinnerEntryList.get(filterMonthPosition);

        if (selection != null) {
            // -2 is the "all" entry: every loaded event goes on, and only the past-event filter
            // applies.
            if (selection.getMonthValue() == -2) {

                filterPastEventsAndUpdateAdapter(data);
            } else if (selection.getMonthValue() == -1) {

                List<Event> filtered = new ArrayList<>();
                final int currentDayOfYear = DateX.getCurrentDayOfYear();
                for (Event entry : data) {
                    if (currentDayOfYear == DateX.getIsoDateDayOfYear(entry.getDateFrom()))
                        filtered.add(entry);
                }
                filterPastEventsAndUpdateAdapter(filtered);
            } else if (selection.isRealMonth()) {

                List<Event> filtered = new ArrayList<>();
                for (Event entry : data) {
                    if (DateX.getIsoDateMonthOfYear(entry.getDateFrom()) == selection.getMonthValue())
                        filtered.add(entry);
                }
                filterPastEventsAndUpdateAdapter(filtered);
            }
        } else
            filterPastEventsAndUpdateAdapter(data);
    }

    /**
     * Show filter view
     */
    private void openFilterView() {
        // The guard keeps the fade from running twice while the view is already open.
        if (!filterContainerVisible) {
            AnimateX.fadeIn(filterLayout);

            if (showHideFilterTv != null) {
                // Background level 1 is used while the filter is open, and level 0 while it is
                // closed. The text is switched to match.
                showHideFilterTv.getBackground().setLevel(1);
                showHideFilterTv.setText(getString(R.string.event_list_hide_search_settings));
            }
            filterContainerVisible = true;
        }
    }

    /**
     * Hide filter view
     */
    @Override
    protected void closeFilterView() {
        if (filterContainerVisible) {
            AnimateX.fadeOut(filterLayout);

            if (showHideFilterTv != null) {
                showHideFilterTv.getBackground().setLevel(0);
                showHideFilterTv.setText(getString(R.string.event_list_show_search_settings));
            }
            filterContainerVisible = false;
        }
    }

    /**
     * Categories could not be loaded, so the category picker only gets the "show all" entry
     *
     * @param event EventCategoriesLoadingFailedEvent
     */
    @Override
    public void onEventMainThread(EventCategoriesLoadingFailedEvent event) {
        fillCategorySpinner(null);
    }

    /**
     * Populate filter list with categories
     *
     * @param event LoadingEventCategoriesCompletedEvent
     */
    @Override
    public void onEventMainThread(LoadingEventCategoriesCompletedEvent event) {
        // A null or empty category result leaves the spinner unchanged. Only the failure event
        // refills it with the single "all" entry.
        if (event != null && event.getPayload() != null && ListUtil.notEmpty(event.getPayload().getItems())) {
            fillCategorySpinner(event.getPayload().getItems());
        }
    }

    /**
     * Set up month picker for event filtering
     */
    private void initMonthSpinner() {
        monthSpinnerEntryList.clear();
        monthArray = getResources().getStringArray(R.array.event_list_date_spinner_months_array);
        final MonthPickerItemModel all = new MonthPickerItemModel(-2, getString(R.string.event_list_date_spinner_entry_all));
        final MonthPickerItemModel today = new MonthPickerItemModel(-1, getString(R.string.event_list_date_spinner_entry_today));

        // Positions 0 and 1 are fixed. filterEventsByDateAndUpdateAdapter relies on their values
        // -2 and -1.
        monthSpinnerEntryList.add(0, all);
        monthSpinnerEntryList.add(1, today);

        // first, fill picker list with event-relevant months (current month to December)
        for (int month = currentMonthIdx; month < monthArray.length; month++)
            monthSpinnerEntryList.add(new MonthPickerItemModel(month + 1, monthArray[month]));
        // then, fill with rest of months (January up to current month)
        for (int month = 0; month < currentMonthIdx; month++)
            monthSpinnerEntryList.add(new MonthPickerItemModel(month + 1, monthArray[month]));

        monthSpinner.attachDataSource(monthSpinnerEntryList);

        monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the month position changes here. The data already loaded is filtered again,
                // and nothing is fetched.
                filterMonthPosition = position;
                filterEventsByDateAndUpdateAdapter();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                filterMonthPosition = 0;
            }
        });
    }

    /**
     * Fill picker list with loaded event categories
     * If no categories are available, picker only contains one entry meaning "show all"
     *
     * @param categoryList List<EventCategory>
     */
    private void fillCategorySpinner(List<EventCategory> categoryList) {

        // Built from scratch on each call, so entries from an earlier fill never remain.
        List<EventCategorySpinnerItemModel> categorySpinnerEntryList = new ArrayList<>();
        // add "All" entry to be able to undo used filter
        categorySpinnerEntryList.add(0, new EventCategorySpinnerItemModel(-1, getString(R.string.event_list_category_spinner_entry_all)));

        if (categoryList != null) {
            for (EventCategory entry : categoryList)
                categorySpinnerEntryList.add(new EventCategorySpinnerItemModel(entry.getId(), entry.getName()));
        }

        categorySpinner.attachDataSource(categorySpinnerEntryList);
        for (int i = 0; i < categorySpinnerEntryList.size(); i++) {
            if (categorySpinnerEntryList.get(i).getId() == filterCategoryId)
                categorySpinner.setSelectedIndex(i);
        }

        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                filterCategoryId = categorySpinnerEntryList.get(position).getId();
                // A category change reloads events from the remote source. Month filtering is
                // applied again once LoadingEventsCompletedEvent arrives.
                callLoadEvents();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                filterCategoryId = -1;
            }
        });
    }

    /**
     * Fill list with loaded events
     * If no events are available, show empty view
     *
     * @param event LoadingEventsCompletedEvent
     */
    @Override
    public void onEventMainThread(LoadingEventsCompletedEvent event) {
        // A null event or an empty item list shows the empty view and clears the previous data.
        if (event == null || ListUtil.isEmpty(event.getPayload().getItems())) {
            data = null;
            showEmptyView(R.string.event_info_error_no_entries);
        } else {
            // The unfiltered result is kept in data, so a later month change can be filtered
            // without loading again.
            data = event.getPayload().getItems();
            filterEventsByDateAndUpdateAdapter();
        }
    }

}
