/*
 * Shows a list of waste pickup dates for the districts chosen in settings, with a fold-out filter
 * that limits how far ahead pickups are loaded. callTriggerContentLoading chooses between a
 * no-district panel and a load, and triggerContentLoading queues a remote job carrying the
 * configured ids and the current days interval. Results come back as EventBus events handled on
 * the main thread, which fill the adapter or report the failure. The days field is shared state:
 * the filter's done button updates it from the picker and reloads only when it changed.
 */
package de.elveria.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import de.elveria.api.CmApiSlim;
import de.elveria.App;
import de.elveria.R;
import de.elveria.config.WastePickupListConfig;
import de.elveria.entity.waste.WastePickup;
import de.elveria.entity.waste.WrappedWastePickups;
import de.elveria.event.loading.LoadingWastePickupsCompletedEvent;
import de.elveria.event.loading.failed.WastePickupListLoadingFailedEvent;
import de.elveria.event.screenflow.ShowSettingsEvent;
import de.elveria.job.LoadWastePickupsRemoteJob2;
import de.elveria.model.KeyValuePickerItemModel;
import de.elveria.util.AnimateX;
import de.elveria.view.adapter.WastePickupListAdapterV2;
import de.elveria.view.ui.ExtendedPicker;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WastePickupListFragmentV2 extends AbsWastePickupListFragment
{
	public final String TAG = "WastePickupListFgmt2";


	/**
	 * Interval handed to the load job; starts as CmApiSlim.INFINITE and is replaced by the value
	 * of the picker entry the user confirms.
	 */
	private int days;
	public static final int INTERVAL_VALUE_WEEK = -1;
	public static final int INTERVAL_VALUE_MONTH= -2;
	public static final int INTERVAL_VALUE_ALL = -3;


	// Views are bound by WastePickupListFragmentV2$$ViewInjector.
	TextView showHideFilterTv;
	LinearLayout filterLayout;
	ExtendedPicker intervalExtendedPicker;
	ViewGroup noDistrictLayout;
	/**
	 * Tracks whether the filter panel is shown; open and close check it, so a repeated call does
	 * nothing.
	 */
	private boolean filterContainerVisible = false;
	private WastePickupListAdapterV2 mAdapter;


	public WastePickupListFragmentV2()
	{
		this.days = CmApiSlim.INFINITE;
		this.setLayoutVersion(2);
	}

	public static WastePickupListFragmentV2 newInstance(WastePickupListConfig config)
	{
		WastePickupListFragmentV2 fragment = new WastePickupListFragmentV2();
		injectConfig(fragment, config);
		return fragment;
	}


	@Override protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_wastepickup_list_v2, container, false);
	}

	@Override protected ListAdapter createAdapter()
	{
		// Kept in mAdapter because the completion event handler feeds data into this instance; it
		// is created with no data.
		mAdapter = new WastePickupListAdapterV2(this.getContext(), null);
		return mAdapter;
	}

	@Override public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		initIntervalPicker();

	}


	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


	@Override protected void callTriggerContentLoading()
	{
		SharedPreferences mDefaultSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		Set<String> multipleDistricts = mDefaultSharedPrefs.getStringSet(getString(R.string.pref_key_wastereminder_multi_districts), null);
		// A missing preference and an empty set both count as no district, so the list is hidden
		// and nothing is loaded.
		if (multipleDistricts == null || multipleDistricts.size() == 0)
		{
			// Show layout, where no district is selected.
			noDistrictLayout.setVisibility(ViewGroup.VISIBLE);
			hideLoading();
			getListView().setVisibility(ViewGroup.GONE);
		}
		else
		{
			// Load data.
			noDistrictLayout.setVisibility(ViewGroup.GONE);
			getListView().setVisibility(ViewGroup.VISIBLE);
			triggerContentLoading();
		}


	}

	@Override protected void triggerContentLoading()
	{
		// Without a config no job is queued and the list keeps whatever it already showed.
		if(getConfig() != null)
		{
			int[] typeIds = loadWasteTypeIds();
			int[] districtIds = loadWasteDistrictIds();
			App.getInstance().getJobManager().addJob(new LoadWastePickupsRemoteJob2(getConfig().hpId(), getConfig().wasteRealmId(), typeIds,districtIds, days));
		}
	}


	void toSettings()
	{
		EventBus.getDefault().post(new ShowSettingsEvent(0, getString(R.string.title_settings)));
	}

	void toggleFilterView()
	{
		if (filterContainerVisible == false)
		{
			openFilterView();
		}
		else
		{
			closeFilterView();
		}
	}


	private void openFilterView()
	{
			if (filterContainerVisible == false)
			{
				AnimateX.fadeIn(filterLayout);
				if (showHideFilterTv != null)
				{
					// Drawable level 1 selects the open state of the toggle's background;
					// closeFilterView sets it back to 0.
					showHideFilterTv.getBackground().setLevel(1);
					showHideFilterTv.setText(getString(R.string.waste_pickup_list_hide_search_settings));
				}
				filterContainerVisible = true;
			}
	}

	private void closeFilterView()
	{
			if (filterContainerVisible == true)
			{
				AnimateX.fadeOut(filterLayout);
				if (showHideFilterTv != null)
				{
					showHideFilterTv.getBackground().setLevel(0);
					showHideFilterTv.setText(getString(R.string.waste_pickup_list_show_search_settings));
				}
				filterContainerVisible = false;
			}
		}

	private void initIntervalPicker()
	{
		List<KeyValuePickerItemModel> pickerIntervals = new ArrayList<>(3);
		KeyValuePickerItemModel entryAll = new KeyValuePickerItemModel(
			CmApiSlim.INFINITE, getString(R.string.waste_pickup_list_date_spinner_entry_all));
		KeyValuePickerItemModel entryWeek = new KeyValuePickerItemModel(
			CmApiSlim.WEEK, getString(R.string.waste_pickup_list_date_spinner_entry_week));
		KeyValuePickerItemModel entryMonth = new KeyValuePickerItemModel(
			CmApiSlim.MONTH, getString(R.string.waste_pickup_list_date_spinner_entry_month));

		pickerIntervals.add(entryAll);
		pickerIntervals.add(entryWeek);
		pickerIntervals.add(entryMonth);
		intervalExtendedPicker.setData(pickerIntervals);
		intervalExtendedPicker.setWrapSelectorWheel(false);
		// Preselects the entry whose value equals INTERVAL_VALUE_WEEK; days itself is not changed
		// here, so loading uses days until the user confirms a choice with the done button.
		intervalExtendedPicker.setItem((o -> ((KeyValuePickerItemModel) o).getValue() == INTERVAL_VALUE_WEEK));
		intervalExtendedPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}

	void filteringDone(View v)
	{

		closeFilterView();
		KeyValuePickerItemModel newInterval =
			(KeyValuePickerItemModel)intervalExtendedPicker.getItem();
		// Example: days is CmApiSlim.INFINITE and the user confirms the month entry, so days
		// becomes CmApiSlim.MONTH, differs from oldInterval, and a reload is queued; confirming
		// the same entry again leaves days equal and queues nothing. A null picker item keeps days
		// unchanged.
		int oldInterval = days;
		if(newInterval!=null)
		{
			days  = newInterval.getValue();
		}
		if(oldInterval!=days)
		{
			// Filter has changed, so load data again.
			triggerContentLoading();
		}

	}


	public void onEventMainThread(LoadingWastePickupsCompletedEvent event)
	{
		WrappedWastePickups wastePickups = (WrappedWastePickups)event.getPayload();
		List<WastePickup> list = wastePickups.getItems();
		// A null or empty result shows the empty message, but the list is still handed to the
		// adapter and loading is hidden as on success.
		if(list == null || list.size() == 0)
		{
			showEmptyView(R.string.waste_pickup_error_no_entries);
		}
		mAdapter.setData(list);
		hideLoading();
		restoreListViewScrollPosition();
	}

	public void onEventMainThread(WastePickupListLoadingFailedEvent event)
	{
		// Events without a throwable are ignored, so nothing changes on screen for them.
		if (event != null && event.getThrowable() != null)
		{
			handleSingleFailedEvent(event.getThrowable());
		}
	}





}
