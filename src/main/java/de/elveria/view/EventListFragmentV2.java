/*
 * Shows a list of events that can be narrowed by a period (a preset period or a single date picked
 * on a calendar) and by category, with both filters shown as wrapping chip lists. A remote job is
 * queued to load events, and the completion callback stores the result in `data`. That list is
 * filtered by the chosen period or date and then handed to `filterPastEventsAndUpdateAdapter`.
 * Categories arrive through their own callbacks and fill the category adapter; with single
 * selection, changing the category queues a fresh load for it. `onActivityCreated` must run after
 * the views are bound, because it creates the layout managers and period adapter that the restore,
 * title and filter code depend on.
 */
package de.elveria.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.EventListConfig;
import de.elveria.entity.calendar.Event;
import de.elveria.entity.calendar.EventCategory;
import de.elveria.event.loading.LoadingEventCategoriesCompletedEvent;
import de.elveria.event.loading.LoadingEventsCompletedEvent;
import de.elveria.event.loading.failed.EventCategoriesLoadingFailedEvent;
import de.elveria.job.LoadEventsRemoteJob;
import de.elveria.model.events.AbsEventFilterListItemModel;
import de.elveria.model.events.EventCategoryListItemModel;
import de.elveria.model.events.EventPeriodListItemModel;
import de.elveria.util.DateHelper;
import de.elveria.util.ListUtil;
import de.elveria.util.function.Predicate;
import de.elveria.view.adapter.EventListFilterAdapter;
import de.elveria.view.adapter.EventsListAdapterV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EventListFragmentV2 extends EventListFragmentAbs implements EventListFragment {
	
	public final String	TAG	= EventListFragmentV2.class.getSimpleName();
	
	/**
	 * Bundle keys under which `onSaveInstanceState` stores the flexbox layout managers' states and
	 * `onViewStateRestored` reads them back.
	 */
	private static final String categoryFilterStateKey = "categoryFilterList.layout.state";
	private static final String categoryFilterSelectionStateKey = "categoryFilterList.selection.state";
	private static final String periodFilterStateKey = "periodFilterList.layout.state";
	
	EventListFilterAdapter periodFilterAdapter;
	private FlexboxLayoutManager periodFlexboxLayoutManager;
	EventListFilterAdapter categoryFilterAdapter;
	private FlexboxLayoutManager categoryFlexboxLayoutManager;

	CalendarView filterCalendar;
	/**
	 * The date picked on the calendar; it only drives filtering while no period item is selected,
	 * and it starts as today.
	 */
	LocalDate selectedDate = LocalDate.now();
	
	TextView selectedCategoryTitle;
	TextView selectedPeriodTitle;
	RecyclerView categoryFilterList;
	RecyclerView periodFilterList;
	Group periodFilterGroup;
	Group categoryFilterGroup;
	Group searchGroup;
	ViewStub headerStub;
    View periodButton;
    View categoryButton;
    ConstraintLayout constraintLayout;
	
	/**
	 * The config is attached through `injectConfig` so that later `getConfig()` calls can be cast
	 * to `EventListConfig`.
	 */
	public static EventListFragmentV2 newInstance(EventListConfig config) {
		EventListFragmentV2 frag = new EventListFragmentV2();
		EventListFragmentAbs.injectConfig(frag, config);
		return frag;
	}
	
	public EventListFragmentV2() {
		super();
		setLayoutVersion(2);
	}
    
	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragment_event_list_v2, container, false);
		// The lambda reads `periodFilterGroup` when the posted task runs, not during inflation, so
		// the field only has to be bound by then; the period panel therefore starts collapsed.
		layout.post(()-> periodFilterGroup.setVisibility(View.GONE));
		return layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
		// A header is inflated into the stub only when the config supplies a nonzero layout id.
		if(getViewConfig().headerLayoutResId()!=0){
			headerStub.setLayoutResource(getViewConfig().headerLayoutResId());
			headerStub.inflate();
		}
		
		// The category layout manager is created here but attached to its list only in
		// `fillCategoryFilterList`; `onViewStateRestored` may restore state into it before that.
		categoryFlexboxLayoutManager = new FlexboxLayoutManager(getContext(),FlexDirection.ROW,FlexWrap.WRAP);
		categoryFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
		
		periodFlexboxLayoutManager = new FlexboxLayoutManager(getContext(),FlexDirection.ROW,FlexWrap.WRAP);
		periodFlexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
		periodFilterList.setLayoutManager(periodFlexboxLayoutManager);
		// The period adapter is built from the fixed `PERIODS` list with multi selection off and
		// `defaultItemIndex` preselected.
		periodFilterAdapter = new EventListFilterAdapter(getContext(), EventPeriodListItemModel.PERIODS, false, EventPeriodListItemModel.defaultItemIndex);
		periodFilterList.setAdapter(periodFilterAdapter);
		// Any change of period selection refilters the already loaded `data` instead of loading
		// again.
		periodFilterAdapter.setChangeListener(() -> filterEventsAndUpdateTitles());
		
		//calendar, to pick a specific date
		filterCalendar.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
			// `CalendarView` reports months starting at 0 while `LocalDate` starts at 1, so month
			// 2 from the calendar becomes month 3.
			this.selectedDate = LocalDate.of(year,month+1,dayOfMonth);

			//this code unselects all selected items in the period selection
			ListUtil.forEach(model -> {if(model.isSelected()) model.setSelected(false);},periodFilterAdapter.getData());
			periodFilterAdapter.notifyItemRangeChanged(0,periodFilterAdapter.getItemCount());
			filterEventsAndUpdateTitles();
		});

		if(((EventListConfig)getConfig()).hidePastEvents()){
			Log.i(TAG, "past events hidden");
			// Setting the minimum date to now stops the calendar from offering past days.
			filterCalendar.setMinDate(Instant.now().toEpochMilli());
		}
	}

	@Override protected StickyListHeadersAdapter createSectionedAdapter() {
		// The adapter starts with no data and is stored in the inherited `mAdapter` field, which
		// the base class also uses.
		mAdapter = new EventsListAdapterV2(getContext(),null);
		
		return (StickyListHeadersAdapter) mAdapter;
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		// The bundle is null on first creation, so saved layout states are only restored when the
		// fragment is recreated. This relies on `onActivityCreated` having already created both
		// layout managers.
		if(savedInstanceState!=null) {
			Parcelable state = savedInstanceState.getParcelable(categoryFilterStateKey);
			categoryFlexboxLayoutManager.onRestoreInstanceState(state);

			Parcelable periodState = savedInstanceState.getParcelable(periodFilterStateKey);
			periodFlexboxLayoutManager.onRestoreInstanceState(periodState);
		}
		// `updateTitles` reads `periodFilterAdapter`, which `onActivityCreated` creates before
		// this callback.
		updateTitles();
	}
	
	@Override public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The null checks cover a state save that happens before `onActivityCreated` has created
		// the managers.
		if(categoryFlexboxLayoutManager !=null) {
			Parcelable categoryListState = categoryFlexboxLayoutManager.onSaveInstanceState();
			outState.putParcelable(categoryFilterStateKey, categoryListState);
		}
		if(periodFlexboxLayoutManager !=null) {
			Parcelable periodListState = periodFlexboxLayoutManager.onSaveInstanceState();
			outState.putParcelable(periodFilterStateKey, periodListState);
		}

	}
	

	@Override
	protected void closeFilterView() {

	}
	@Override protected void callLoadEvents() {
		// The initial load passes null as the category, meaning no category restriction.
		App.getInstance().getJobManager().addJob(new LoadEventsRemoteJob(((EventListConfig)getConfig()).hpId(),((EventListConfig)getConfig()).eventRealmId(),null));
	}
	
	@Override
	public void onEventMainThread(LoadingEventsCompletedEvent event) {		
		// A non-empty payload replaces `data` and is filtered at once; otherwise `data` becomes an
		// empty list, the empty view shows a no-entries message and only the titles are refreshed.
		if(event!=null && !ListUtil.isEmpty(event.getPayload().getItems())) {
			data = event.getPayload().getItems();
			filterEventsAndUpdateTitles();
		} else {
			data = Collections.emptyList();
			showEmptyView(R.string.event_info_error_no_entries);
			updateTitles();
		}
	}

	@Override
	public void onEventMainThread(EventCategoriesLoadingFailedEvent event) {
		// When loading categories fails, the list is still filled, holding only the "all" entry.
		fillCategoryFilterList(null);
	}

	@Override
	public void onEventMainThread(LoadingEventCategoriesCompletedEvent event) {
		// A null event or an empty category list leaves the current category chips unchanged.
		if(event != null && ListUtil.notEmpty(event.getPayload().getItems())) {
			fillCategoryFilterList(event.getPayload().getItems());
		}
	}

	private void fillCategoryFilterList(List<EventCategory>categoryList)	{
		categoryFilterList.setLayoutManager(categoryFlexboxLayoutManager);

		ArrayList<AbsEventFilterListItemModel> categories = new ArrayList<>();
		// The "all" entry uses id -1, is always at index 0 and starts selected, matching the
		// default index 0 given to the adapter.
		EventCategoryListItemModel all = new EventCategoryListItemModel(-1,getString(R.string.event_list_category_spinner_entry_all));
		all.setSelected(true);
		categories.add(0, all);
		if(categoryList!=null) {
			for (EventCategory category : categoryList) {
				categories.add(new EventCategoryListItemModel(category.getId(), category.getName()));
			}
		}
		// The adapter and its listener are created once; later fills only swap in the new items
		// and reattach the same adapter.
		if(categoryFilterAdapter ==null){
			categoryFilterAdapter = new EventListFilterAdapter(getContext(),categories,((EventListConfig)getConfig()).enableCategoryMultiSelection(),0);
			categoryFilterList.setAdapter(categoryFilterAdapter);
			categoryFilterAdapter.setChangeListener(() -> {
				updateTitles();
				//reload the events from the API for the selected category if multi selection is disabled
				List<AbsEventFilterListItemModel> items = ListUtil.filter(AbsEventFilterListItemModel::isSelected, categoryFilterAdapter.getData());
				// With multi selection enabled, a category change only updates the titles here and
				// queues no new load.
				if(!items.isEmpty() && !((EventListConfig)getConfig()).enableCategoryMultiSelection()) {
					EventCategoryListItemModel item = (EventCategoryListItemModel) items.get(0);
					Log.i(TAG,"getting Category id "+item.getId());
					// The "all" entry's id -1 maps to a null category, giving an unrestricted
					// load, while a category with id 7 queues a load for 7. The result comes back
					// through the events-completed callback and is refiltered by period.
					Integer categoryId = (item.getId()==-1)?null:Integer.valueOf(item.getId());
					App.getInstance().getJobManager().addJob(new LoadEventsRemoteJob(((EventListConfig) getConfig()).hpId(), ((EventListConfig) getConfig()).eventRealmId(), categoryId));
				}
			});
		}else{
			categoryFilterAdapter.setData(categories);
			categoryFilterList.setAdapter(categoryFilterAdapter);
		}
		updateTitles();
		
	}

	private void updateTitles() {
		// The period title is the name of the first selected period, or the formatted
		// `selectedDate` when the calendar cleared the selection.
		EventPeriodListItemModel selectedPeriod = (EventPeriodListItemModel) ListUtil.firstOrNull(AbsEventFilterListItemModel::isSelected, periodFilterAdapter.getData());
		if(selectedPeriod != null) {
			selectedPeriodTitle.setText(selectedPeriod.getName());
		} else {
			selectedPeriodTitle.setText(DateHelper.formatDateForEventList(selectedDate));
		}
		if(categoryFilterAdapter !=null) {
			// The selected category names are joined with ", ", so selecting "Music" and "Sports"
			// shows "Music, Sports"; this is skipped until the category adapter exists.
			String selected = ListUtil.foldl1((acc, item) -> acc + ", " + item, ListUtil.map(AbsEventFilterListItemModel::getName, ListUtil.filter(AbsEventFilterListItemModel::isSelected, categoryFilterAdapter.getData())));
			selectedCategoryTitle.setText(selected);
		}
	}

	/*this method filters the events by the selected period or date, updates the titles and passes the result to filterPastEventsAndUpdateAdapter*/
	private void filterEventsAndUpdateTitles() {

		EventPeriodListItemModel selectedPeriod = (EventPeriodListItemModel) ListUtil.firstOrNull(AbsEventFilterListItemModel::isSelected, periodFilterAdapter.getData());
		// Without a selected period, an event matches only if its `dateFrom`, parsed as an ISO
		// local date, equals `selectedDate`.
		Predicate<Event> periodFilter = selectedPeriod != null ? selectedPeriod.getPredicate() : event -> LocalDate.parse(event.getDateFrom()).isEqual(selectedDate);

		//update titles
		if(selectedPeriod != null) {
			selectedPeriodTitle.setText(selectedPeriod.getName());
		} else {
			selectedPeriodTitle.setText(DateHelper.formatDateForEventList(selectedDate));
		}
		if(categoryFilterAdapter !=null) {
			String selected = ListUtil.foldl1((acc, item) -> acc + ", " + item, ListUtil.map(AbsEventFilterListItemModel::getName, ListUtil.filter(AbsEventFilterListItemModel::isSelected, categoryFilterAdapter.getData())));
			selectedCategoryTitle.setText(selected);
		}

		// Only the period or date filter is applied here; dropping past events is left to
		// `filterPastEventsAndUpdateAdapter`.
		List<Event> notPast = ListUtil.filter(periodFilter, data);
		filterPastEventsAndUpdateAdapter(notPast);
	}
	
	
	public void togglePeriodFilter(View view) {
        // The transition has to begin before the visibility changes so that `constraintLayout`
        // animates the resulting re-layout.
        TransitionManager.beginDelayedTransition(constraintLayout);
        if(periodFilterGroup.getVisibility() == View.VISIBLE) {
            periodFilterGroup.setVisibility(View.GONE);
        } else {
            // Opening one panel closes the other two, so these toggles never leave more than one
            // filter panel open.
            periodFilterGroup.setVisibility(View.VISIBLE);
            categoryFilterGroup.setVisibility(View.GONE);
            searchGroup.setVisibility(View.GONE);

        }
	}
	public void toggleCategoryFilter(View view) {
        TransitionManager.beginDelayedTransition(constraintLayout);
        if(categoryFilterGroup.getVisibility() == View.VISIBLE){
            categoryFilterGroup.setVisibility(View.GONE);
        } else {
            // The same rule as for the period panel holds here: showing categories hides the
            // period and search panels.
            categoryFilterGroup.setVisibility(View.VISIBLE);
            periodFilterGroup.setVisibility(View.GONE);
            searchGroup.setVisibility(View.GONE);
        }
	}


	public void toggleSearch(View view) {
        TransitionManager.beginDelayedTransition(constraintLayout);
        if(searchGroup.getVisibility() == View.VISIBLE) {
            searchGroup.setVisibility(View.GONE);
        } else {
            // Showing the search panel hides both filter panels, keeping a single panel open at a
            // time.
            searchGroup.setVisibility(View.VISIBLE);
            periodFilterGroup.setVisibility(View.GONE);
            categoryFilterGroup.setVisibility(View.GONE);
        }
	}
}
