/*
 * Shows the home screen as a grid of groups, loaded by a local job from the resource id in the
 * config, under a toolbar styled from the sales configuration. The completion event fills the
 * adapter or shows the empty view, and a failure event is shown as a short notice. Tapping a tile
 * hands the group to the navigation controller. Weather tiles navigate only when their arguments
 * mark them clickable; otherwise they show the weather description, and weather taps are also
 * tracked.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import de.elveria.App;
import de.elveria.R;
import de.elveria.analytics.AnalyticManager;
import de.elveria.analytics.trackingdata.ScreenTrackingData;
import de.elveria.config.HomescreenConfig;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingGroupsCompletedEvent;
import de.elveria.job.LoadGroupsLocalJob;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.model.nav.TargetType;
import de.elveria.sales.SalesConfig;
import de.elveria.util.GroupNavigationController;
import de.elveria.util.TextX;
import de.elveria.view.adapter.GroupsHomeAdapterV1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomescreenGridFragmentV1 extends AbsGridFragment<HomescreenConfig> implements HomescreenGridFragment {

    public final String TAG = "HomescreenFgmt";

    private GroupsHomeAdapterV1 mAdapter;

    /**
     * The logger is created in the constructor, so every handler can use it.
     */
    private Logger log;

    public static HomescreenGridFragmentV1 newInstance(HomescreenConfig config){
        HomescreenGridFragmentV1 f = new HomescreenGridFragmentV1();
        injectConfig(f, config);
        return f;
    }

    public HomescreenGridFragmentV1() {
        setLayoutVersion(1);
        log = LoggerFactory.getLogger(HomescreenGridFragmentV1.class);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_home_v1, container, false);
    }

    @Override
    protected ToolbarParams provideToolbarParams(){

        ToolbarParams params = new ToolbarParams();

        SalesConfig mConfig = SalesConfig.getInstance();

        // A non-empty configured name becomes the styled title. A null or empty name gives an
        // empty title and leaves the title colour and size unset.
        if(mConfig.getName() != null && !mConfig.getName().isEmpty()){

            params.setTitle(mConfig.getName());
            params.setTitleColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen));
            params.setTitleSize(getResources().getDimension(R.dimen.cfg_toolbar_title_size_homescreen));

        } else {
            params.setTitle("");
        }

        params.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.app_bar_with_bg));

        // The logo is looked up by name at run time. getIdentifier returns 0 when no drawable
        // named app_bar_logo exists, and in that case no logo is set.
        int app_bar_logo_id = getContext().getResources().getIdentifier("app_bar_logo", "drawable", getContext().getPackageName());
        if (app_bar_logo_id != 0){
            params.setLogoDrawable(ContextCompat.getDrawable(getContext(), app_bar_logo_id));
        }

        // Menu icons take the homescreen element colour, while action icons take the separate
        // special colour.
        params.setElementMenuIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen));
        params.setElementActionIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen_special));

        return params;
    }

    @Override
    protected ListAdapter createAdapter() {
        mAdapter = new GroupsHomeAdapterV1(getContext(),null);
        return mAdapter;
    }


    @Override
    protected void triggerContentLoading() {
        if (getConfig()==null) return;
        // Queues a job that loads the groups from the config's resource id. With no config,
        // nothing is loaded.
        App.getInstance().getJobManager().addJob(new LoadGroupsLocalJob(getConfig().dataResId()));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Group item = mAdapter.getItem(position);
        log.debug(item.getName());

        if (item != null) {
            if (item.getTargetType() == TargetType.WEATHER) {
                // A weather tap is handled only when the clicked view's tag is a
                // WeatherViewHolder, because the fallback notice reads its description from that
                // holder's weather view. Otherwise the tap does nothing.
                if(view != null && view.getTag() != null && view.getTag() instanceof GroupsHomeAdapterV1.WeatherViewHolder) {
                    GroupsHomeAdapterV1.WeatherViewHolder holder = (GroupsHomeAdapterV1.WeatherViewHolder) view.getTag();
                    if (holder != null){
                        if (item.getArguments() != null && item.getArguments().isClickable()){
                            GroupNavigationController.handle(item);
                        } else {
                            showNoticeShort(TextX.safeString(holder.weatherItemView.getDescription()));
                        }

                        // Tracking runs for both clickable and non-clickable weather taps, but not
                        // when the holder check above fails.
                        AnalyticManager.track(0, new ScreenTrackingData("Wetter//Android", "Wetter"));

                    }
                }
            } else {
                GroupNavigationController.handle(item);
            }
        }
    }


    public void onEventMainThread(LoadingGroupsCompletedEvent mEvent) {

        // Shows the empty view for a missing or empty payload; a null event or payload
        // leaves the adapter with no data.
        if(mEvent == null || mEvent.getPayload() == null || mEvent.getPayload().getItems() == null || mEvent.getPayload().getItems().size() == 0){
            showEmptyView(R.string.home_grid_info_error_no_entries);
        }
        // A null event or payload passes null to the adapter. Otherwise the item list is passed,
        // even when it is empty.
        mAdapter.setData(mEvent != null && mEvent.getPayload() != null ? mEvent.getPayload().getItems() : null);
        hideLoading();
    }

    @Override
    public void onEventMainThread(BaseLoadingFailedEvent mEvent) {
        // The failure's message is logged at info level and also shown as a short notice.
        String msg = mEvent.getMessage();
        log.info(msg);

        showNoticeShort(msg);
    }

    @Override
    protected String getTrackingTitle() {
        // The fixed title reported for this screen's tracking.
        return "Home";
    }

}
