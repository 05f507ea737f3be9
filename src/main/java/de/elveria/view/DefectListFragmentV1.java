/*
 * Lists a city's defects and opens a defect's detail screen on tap. triggerContentLoading queues a
 * load job for the configured city. The completed event passes the items through filterEntries
 * into mAdapter. A tap turns the tapped defect into a detail config posted as a sticky event.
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
import de.elveria.view.adapter.DefectsListAdapterV1;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DefectListFragmentV1 extends AbsDefectListFragment implements DefectListFragment {

    public final String TAG = "DefectListFmgt";


    public static DefectListFragmentV1 newInstance(DefectListConfig config) {
        DefectListFragmentV1 fragment = new DefectListFragmentV1();
        injectConfig(fragment, config);
        return fragment;
    }

    public DefectListFragmentV1() {
        super();
        setLayoutVersion(1);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_list_default, container, false);
    }


    /**
     * Set by createAdapter; the event handler and onItemClick both read it and assume it has been
     * created.
     */
    private DefectsListAdapterV1 mAdapter;

    @Override
    protected ListAdapter createAdapter() {

        mAdapter = new DefectsListAdapterV1(getContext(), null);
        return mAdapter;
    }


    @Override
    protected void triggerContentLoading() {
        // Without a config nothing is requested, so no completed event follows.
        if (getConfig() == null) {
            return;
        }
        App.getInstance().getJobManager().addJob(new LoadDefectsRemoteJob(4, getConfig().cityId(), null));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Defect defect = mAdapter.getItem(position);
        Logger log = LoggerFactory.getLogger(DefectListFragmentV1.class);
        log.debug("clicked item: " + defect.getTitle());

        if (defect != null) {
            // The detail config carries this list's city, the defect's id, its title as the parent
            // title, and the list's own view config, so a demonstration setting reaches the detail
            // screen.
            DefectDetailedConfig config = DefectDetailedConfig.builder()
                    .cityId(getConfig().cityId())
                    .defectId(defect.getId())
                    .parentTitle(defect.getTitle())
                    .viewConfig(getConfig().viewConfig())
                    .build();
            // Posted sticky so a subscriber that registers after this post still receives the
            // selection.
            EventBus.getDefault().postSticky(new SelectedDefectEvent(config, 3));
        }
    }


    public void onEventMainThread(LoadingDefectsCompletedEvent event) {

        // After the empty view is shown, a null event, payload or item list returns early.
        // An empty list goes on to filtering and hideLoading; whether that
        // still leaves the empty view visible depends on the base class.
        if (event == null || event.getPayload() == null || ((WrappedDefects) event.getPayload()).getItems() == null
                || ((WrappedDefects) event.getPayload()).getItems().size() == 0) {
            showEmptyView(R.string.defect_list_error_no_entries);
            if (event == null || event.getPayload() == null || ((WrappedDefects) event.getPayload()).getItems() == null) {
                return;
            }
        }

        List<Defect> defects = ((WrappedDefects) event.getPayload()).getItems();
        // Filtering runs before setData, and the scroll position is restored last, once the
        // adapter holds the filtered list.
        defects = filterEntries(defects);
        mAdapter.setData(defects);
        hideLoading();
        restoreListViewScrollPosition();
    }

}
