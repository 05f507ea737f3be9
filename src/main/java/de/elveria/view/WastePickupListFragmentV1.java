/*
 * Shows waste pickups for the districts stored in the default shared preferences, with a
 * collapsible filter panel for the time interval. callTriggerContentLoading picks between the
 * no-district panel and a real load, and triggerContentLoading queues a remote job with the
 * config's ids, the loaded type and district ids and the current days value. Results come back as
 * events: completion fills the adapter and restores the scroll position, failure goes to the
 * shared failure handling. Pressing done reloads only when the chosen interval changed.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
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
import de.elveria.view.adapter.WastePickupListAdapterV1;
import de.elveria.view.ui.ExtendedPicker;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class WastePickupListFragmentV1 extends AbsWastePickupListFragment {

    public final String TAG = "WastePickupListFgmt";


    public static final int INTERVAL_VALUE_ALL = -3;
    /**
     * INTERVAL_VALUE_WEEK picks the interval picker's first selection in initIntervalPicker.
     */
    public static final int INTERVAL_VALUE_WEEK = -1;
    public static final int INTERVAL_VALUE_MONTH = -2;

    TextView showHideFilterTv;
    LinearLayout filterLayout;
    ExtendedPicker intervalExtendedPicker;
    ViewGroup noDistrictLayout;


    private WastePickupListAdapterV1 mAdapter;
    /**
     * Tracks whether the filter panel is open; openFilterView and closeFilterView check it, so a
     * repeated call does not run the animation again.
     */
    private boolean filterContainerVisible;
    /**
     * Starts at CmApiSlim.INFINITE, the value of the "all" entry, and only filteringDone changes
     * it.
     */
    private int days = CmApiSlim.INFINITE;

    public WastePickupListFragmentV1() {
        filterContainerVisible = false;
        setLayoutVersion(1);
    }

    public static WastePickupListFragmentV1 newInstance(WastePickupListConfig config) {
        WastePickupListFragmentV1 fragment = new WastePickupListFragmentV1();
        injectConfig(fragment, config);
        return fragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wastepickup_list_v1, container, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new WastePickupListAdapterV1(getContext(), null);
        return mAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initIntervalPicker();
    }

    @Override
    protected void callTriggerContentLoading() {
        Set<String> districtIds = PreferenceManager.getDefaultSharedPreferences(getContext()).getStringSet(getString(R.string.pref_key_wastereminder_multi_districts), null);
        // A missing or empty district set shows the no-district panel, hides the list and stops
        // the loading indicator without loading anything.
        if (districtIds == null || districtIds.size() == 0) {
            noDistrictLayout.setVisibility(View.VISIBLE);
            hideLoading();
            getListView().setVisibility(View.GONE);
            return;
        }

        // The check runs on every call, so a district set stored meanwhile shows the list again
        // and loads.
        noDistrictLayout.setVisibility(View.GONE);
        getListView().setVisibility(View.VISIBLE);
        triggerContentLoading();
    }

    @Override
    protected void triggerContentLoading() {
        if (getConfig() != null) {
            int[] wasteTypeIds = loadWasteTypeIds();
            int[] wasteDistrictIds = loadWasteDistrictIds();

            // The current days value goes into the job, so the chosen interval limits the request.
            App.getInstance().getJobManager().addJob(new LoadWastePickupsRemoteJob2(getConfig().hpId(), getConfig().wasteRealmId(), wasteTypeIds, wasteDistrictIds, days));
        }
    }


    void toSettings() {
        // Posts a request for the settings screen; the fragment does not navigate by itself.
        EventBus.getDefault().post(new ShowSettingsEvent(0, getString(R.string.title_settings)));
    }


    void toggleFilterView() {
        if (!filterContainerVisible) {
            openFilterView();
        } else {
            closeFilterView();
        }
    }


    private void openFilterView() {
        if (!filterContainerVisible) {
            AnimateX.fadeIn(filterLayout);
            if (showHideFilterTv != null) {
                // The background's drawable level is 1 while open and 0 while closed, so a
                // level-aware background can show the state, and the label swaps between the hide
                // and show texts.
                showHideFilterTv.getBackground().setLevel(1);
                showHideFilterTv.setText(getString(R.string.waste_pickup_list_hide_search_settings));
            }
            filterContainerVisible = true;
        }
    }

    private void closeFilterView() {
        if (filterContainerVisible) {
            AnimateX.fadeOut(filterLayout);
            if (showHideFilterTv != null) {
                showHideFilterTv.getBackground().setLevel(0);
                showHideFilterTv.setText(getString(R.string.waste_pickup_list_show_search_settings));
            }
            filterContainerVisible = false;
        }
    }


    private void initIntervalPicker() {
        // The entries go in the order all, week, month, each keyed by a CmApiSlim value.
        final List<KeyValuePickerItemModel> intervalPickerItems = new ArrayList<KeyValuePickerItemModel>(3);

        KeyValuePickerItemModel intervalPickerItemAll = new KeyValuePickerItemModel(CmApiSlim.INFINITE, getString(R.string.waste_pickup_list_date_spinner_entry_all));
        KeyValuePickerItemModel intervalPickerItemWeek = new KeyValuePickerItemModel(CmApiSlim.WEEK, getString(R.string.waste_pickup_list_date_spinner_entry_week));
        KeyValuePickerItemModel intervalPickerItemMonth = new KeyValuePickerItemModel(CmApiSlim.MONTH, getString(R.string.waste_pickup_list_date_spinner_entry_month));

        intervalPickerItems.add(intervalPickerItemAll);
        intervalPickerItems.add(intervalPickerItemWeek);
        intervalPickerItems.add(intervalPickerItemMonth);

        intervalExtendedPicker.setData(intervalPickerItems);

        // The wheel stops at its ends instead of wrapping around, and the first selection is the
        // entry whose value equals INTERVAL_VALUE_WEEK.
        intervalExtendedPicker.setWrapSelectorWheel(false);
        intervalExtendedPicker.setItem((KeyValuePickerItemModel modelToSearchFor) -> modelToSearchFor.getValue() == INTERVAL_VALUE_WEEK);

        intervalExtendedPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }


    void filteringDone(final View v) {
        // The panel closes first, whether or not a reload follows.
        closeFilterView();

        // Comparing with the earlier value avoids a reload when the interval is unchanged, and a
        // null item leaves days as it was. E.g. days INFINITE with week picked becomes
        // CmApiSlim.WEEK and starts a reload.
        int daysBefore = days;

        final KeyValuePickerItemModel itemModel = (KeyValuePickerItemModel) intervalExtendedPicker.getItem();
        if (itemModel != null) {
            days = itemModel.getValue();
        }
        if (daysBefore != days) {
            triggerContentLoading();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Item clicks do nothing in this list.
        return;
    }



    public void onEventMainThread(LoadingWastePickupsCompletedEvent event) {
        // The payload is cast to WrappedWastePickups; a null or empty list shows the empty view
        // but still reaches the adapter.
        List<WastePickup> itemList = ((WrappedWastePickups) event.getPayload()).getItems();
        if (itemList == null || itemList.size() == 0) {
            showEmptyView(R.string.waste_pickup_error_no_entries);
        }
        mAdapter.setData(itemList);
        hideLoading();

        // The scroll position is restored after setData, so it applies to the new rows.
        restoreListViewScrollPosition();
    }

    public void onEventMainThread(WastePickupListLoadingFailedEvent event) {
        // Events without a throwable are ignored and never reach handleSingleFailedEvent.
        if (event == null || event.getThrowable() == null) {
            return;
        }
        handleSingleFailedEvent(event.getThrowable());
    }
}
