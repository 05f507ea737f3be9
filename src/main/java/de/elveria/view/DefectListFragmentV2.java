/*
 * Shows the defects of the configured city as a list. triggerContentLoading queues a remote load
 * job, and its LoadingDefectsCompletedEvent arrives on the main thread, where the items are
 * filtered and handed to the adapter. A tap on a row posts a sticky SelectedDefectEvent carrying a
 * detail config built from the row and this fragment's config. Both handlers read mAdapter, so
 * they rely on createAdapter having run first.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.DefectDetailedConfig;
import de.elveria.config.DefectListConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.defect.WrappedDefects;
import de.elveria.event.loading.LoadingDefectsCompletedEvent;
import de.elveria.event.screenflow.SelectedDefectEvent;
import de.elveria.job.LoadDefectsRemoteJob;
import de.elveria.view.adapter.DefectsListAdapterV2;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.LoggerFactory;

public class DefectListFragmentV2 extends AbsDefectListFragment implements DefectListFragment {

    public final String TAG = "DefectListFmgt2";

    /**
     * Assigned only in createAdapter; the same instance is returned to the base class and used by
     * the click and load handlers.
     */
    private DefectsListAdapterV2 mAdapter;

    // Factory
    // **********************************************************************************
    public static DefectListFragmentV2 newInstance(DefectListConfig config) {
        DefectListFragmentV2 f = new DefectListFragmentV2();
        injectConfig(f, config);
        return f;
    }

    public DefectListFragmentV2() {
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_default, container, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        // Starts with no data; rows appear only once the load handler calls setData.
        mAdapter = new DefectsListAdapterV2(getContext(), null);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config no job is queued, so no completion event is requested by this fragment.
        if (getConfig() != null) {
            LoadDefectsRemoteJob j = new LoadDefectsRemoteJob(4, this.getConfig().cityId(), null);
            App.getInstance().getJobManager().addJob(j);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Defect defect = mAdapter.getItem(position);
        LoggerFactory.getLogger(DefectListFragmentV2.class).debug("clicked item: " + defect.getTitle());
        if (defect != null) {
            DefectDetailedConfig defectDetailedConfig = DefectDetailedConfig.builder()
                    .cityId(this.getConfig().cityId())
                    .defectId(defect.getId())
                    .parentTitle(defect.getTitle())
                    .viewConfig(this.getConfig().viewConfig())
                    .build();

            SelectedDefectEvent event = new SelectedDefectEvent(defectDetailedConfig, 3);
            // A sticky post is kept by EventBus, so a subscriber that registers after this call
            // still receives the most recent selection.
            EventBus.getDefault().postSticky(event);
        }
    }

    /**
     * Delivers the loaded defects, filtered, to the list.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final LoadingDefectsCompletedEvent event) {
        // The empty view appears for a null or empty items list, but only null stops the handler;
        // an empty list (size 0) still goes on to setData, which clears the rows and hides
        // loading.
        if (event == null || event.getPayload() == null || ((WrappedDefects) event.getPayload()).getItems() == null || ((WrappedDefects) event.getPayload()).getItems().size() == 0) showEmptyView(R.string.defect_list_error_no_entries);
        if (event == null || event.getPayload() == null || ((WrappedDefects) event.getPayload()).getItems() == null) return;

        final List<Defect> filteredItems = filterEntries(((WrappedDefects) event.getPayload()).getItems());
        mAdapter.setData(filteredItems);
        hideLoading();

        // Runs after setData so the restored position applies to the new rows.
        restoreListViewScrollPosition();

    }

}
