/*
 * Reads group definitions from the raw resource id in the config with a local job and shows them
 * in a grid. When the completion event arrives, the groups are put into the adapter. A tap maps
 * the group's target type to one of four navigation events. Every outgoing config takes the
 * livemessage city id and view config from this fragment's config, and three of them use the
 * tapped group's name as parent title. Events go out with a plain post, so only subscribers
 * registered at that moment receive them.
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
import de.elveria.config.DefectCreationConfig;
import de.elveria.config.DefectListConfig;
import de.elveria.config.DefectOverviewConfig;
import de.elveria.config.DefectSettingLoginConfig;
import de.elveria.config.LayoutV25FilterConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.event.loading.LoadingGroupsCompletedEvent;
import de.elveria.event.screenflow.SelectedDefectGroupCreateDefectEvent;
import de.elveria.event.screenflow.SelectedDefectGroupDefectListEvent;
import de.elveria.event.screenflow.SelectedDefectGroupSettingsEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadGroupsLocalJob;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.util.Flavor;
import de.elveria.view.adapter.GroupsDefaultAdapter;
import de.greenrobot.event.EventBus;

import org.slf4j.LoggerFactory;

/**
 * Grid of defect report groups; each group opens its target screen.
 */
public class DefectOverviewGridFragment extends AbsGridFragment<DefectOverviewConfig> {

    public final String TAG = "DefectOverviewFgmt";

    /**
     * Set in createAdapter and shared by the click handler and the load completion handler.
     */
    private GroupsDefaultAdapter mAdapter;

    // Factory
    // **********************************************************************************
    public static DefectOverviewGridFragment newInstance(DefectOverviewConfig config) {
        DefectOverviewGridFragment f = new DefectOverviewGridFragment();
        injectConfig(f, config);
        return f;
    }

    public DefectOverviewGridFragment() {
        setLayoutVersion(0);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_default, container, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new GroupsDefaultAdapter(getContext(), null);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        if (getConfig() != null) {

            // The local job is keyed only by the resource id; no city id is involved in loading
            // groups.
            LoadGroupsLocalJob j = new LoadGroupsLocalJob(this.getConfig().dataResId());
            App.getInstance().getJobManager().addJob(j);
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        Group item = mAdapter.getItem(position);
        LoggerFactory.getLogger(DefectOverviewGridFragment.class).debug(item.getName());

        if (item != null) {
            // Target types outside these four cases match no branch, so a tap on such a group
            // posts nothing.
            switch (item.getTargetType()) {

                case LIVEMESSAGE_NEW:
                    // The creation screen gets no geo config, whereas the list and map configs
                    // below do.
                    SelectedDefectGroupCreateDefectEvent evForCreateDefect = new SelectedDefectGroupCreateDefectEvent(
                            DefectCreationConfig.builder()
                                    .cityId(getConfig().livemessageCityId())
                                    .viewConfig(this.getConfig().viewConfig())
                                    .parentTitle(item.getName())
                                    .build(), 6);

                    EventBus.getDefault().post(evForCreateDefect);

                    break;

                case LIVEMESSAGE_LIST:
                    SelectedDefectGroupDefectListEvent evForDefectList = new SelectedDefectGroupDefectListEvent(
                            DefectListConfig.builder()
                                    .cityId(getConfig().livemessageCityId())
                                    .parentTitle(item.getName())
                                    .viewConfig(this.getConfig().viewConfig())
                                    .geoConfig(this.getConfig().geoConfig())

                                    .build(), 6);
                    EventBus.getDefault().post(evForDefectList);

                    break;

                case LIVEMESSAGE_MAP:
                    // Of the quantities, only the defect quantity (4) is non-zero. The defects
                    // come from the livemessage city, and respectSelection is false with the
                    // filter parent set to 0.
                    EventBus.getDefault().post(new ShowMapEvent(
                           MapAndArConfig.builder()
                                   .respectSelection(false)
                                   .poiQty(0)
                                   .overlayQty(0)
                                   .defectQty(4)
                                   .defectCityId(this.getConfig().livemessageCityId())
                                   .viewConfig(this.getConfig().viewConfig())
                                   .geoConfig(this.getConfig().geoConfig())
                                   .layout25FilterConfig(LayoutV25FilterConfig.builder().parent(0).build())
                                   .build(), 6));


                    break;

                case LIVEMESSAGE_OPTIONS:
                    // The login city is the fixed Flavor.PRIMARY_DEFECT_CITY_ID rather than a
                    // config value, while the livemessage city is passed separately, so the two
                    // can differ.
                    SelectedDefectGroupSettingsEvent evForOptions = new SelectedDefectGroupSettingsEvent(
                            DefectSettingLoginConfig.builder()
                                    .loginCityId(Flavor.PRIMARY_DEFECT_CITY_ID)
                                    .livemessageCityId(getConfig().livemessageCityId())
                                    .viewConfig(this.getConfig().viewConfig())
                                    .parentTitle(item.getName())
                                    .build(), 6);
                    // Broadcast the event
                    EventBus.getDefault().post(evForOptions);

                    break;
            }
        }
    }

    /**
     * Listen and deliver the result of {@link LoadingGroupsCompletedEvent}.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(final LoadingGroupsCompletedEvent event) {
        // The items replace the adapter data as they are, with no filtering, empty view or scroll
        // restore.
        mAdapter.setData(((WrappedGroups) event.getPayload()).getItems());
        hideLoading();
    }

}
