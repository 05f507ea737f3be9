/*
 * List screen showing user contributions, loaded by a background job using the filters in its
 * config and shown newest first. Loading is restarted whenever a POI update completes; the first
 * loading failure posts a sync request instead of an error, and later failures show the error
 * text. Tapping an entry builds a detail config for that contribution and posts it as a sticky
 * selection event for the screen flow to open. Empty results show an empty view, and the retry
 * view shows only a message with no retry button.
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
import de.elveria.config.ContributionDetailedConfig;
import de.elveria.config.ContributionListConfig;
import de.elveria.config.OpeningTimesFilterConfig;
import de.elveria.event.PoiUpdateCompletedEvent;
import de.elveria.event.StartSyncEvent;
import de.elveria.event.loading.LoadingPoixsPmCompletedEvent;
import de.elveria.event.loading.failed.PoixsLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedContributionEvent;
import de.elveria.job.LoadPoixsPmLocalJob2;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.view.adapter.ContributionsListAdapter;
import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ContributionListFragment extends AbsListFragment<ContributionListConfig> {

    // static members


    public static final String TAG = "ContribListFmgt";

    // member variables

    // data adaptation and syncing
    private ContributionsListAdapter mAdapter;
    /**
     * Set to false after the first loading failure, so only that failure triggers a sync.
     */
    boolean firstStart = true;



    //
    // lifecycle methods
    //

    private Logger log;


    public ContributionListFragment() {
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(ContributionListFragment.class);
    }

    public static ContributionListFragment newInstance(ContributionListConfig config) {
        ContributionListFragment result = new ContributionListFragment();
        result.injectConfig(result, config);
        return result;
    }

    public void onEventMainThread(PoiUpdateCompletedEvent event) {
        // Any completed POI update reloads the list with the same config.
        triggerContentLoading();
    }


    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_default, container, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter starts without data and is kept so clicks and loading results can reach it.
        mAdapter = new ContributionsListAdapter(getContext(), null);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Chosen ids, sub categories, search term and user location from the config are passed to
        // the job; a null config loads nothing.
        if (getConfig()!=null) {
            // contributions
            App.getInstance().getJobManager().addJob(new LoadPoixsPmLocalJob2(3, getConfig().chosenContributionIds(), getConfig().chosenSubCategoryIds(), false, getConfig().searchTerm(), getConfig().userLocation(), -1, OpeningTimesFilterConfig.builder().build()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long idFromAdapter) {
        PoixPm poi = mAdapter.getItem(position);
        if (poi != null) {
            log.debug("clicked item: " + poi.name());
            ContributionDetailedConfig.Builder builder = ContributionDetailedConfig.builder()
                    .hpId(Flavor.HP_ID)
                    .mapRealmId(Flavor.MAP_REALM_ID)
                    .contributionId(poi.id())
                    .parentTitle(getConfig().parentTitle());
            // A calling sub category is set only when exactly one sub category was chosen, e.g. a
            // list of two ids sets none.
            if (getConfig().chosenSubCategoryIds()!=null && getConfig().chosenSubCategoryIds().size()==1) {
                builder.callingSubCategoryId(getConfig().chosenSubCategoryIds().get(0));
            }

            // build config
            ContributionDetailedConfig detailedConfig = builder.build();

            // send config to tell the calling view that content has
            // been selected
            EventBus.getDefault().postSticky(new SelectedContributionEvent(detailedConfig, 3));
        }
    }

    public void onEventMainThread(PoixsLoadingFailedEvent event) {
        if (firstStart) {
            // The sync request is sticky as well, so a later subscriber still sees it.
            EventBus.getDefault().postSticky(new StartSyncEvent());
            firstStart = false;
        } else {
            showNotice("error " + event.getThrowable().toString());
        }
    }

    public void onEventMainThread(LoadingPoixsPmCompletedEvent event) {
        // A null, missing or empty payload shows the empty view and stops before any sorting.
        if (event == null || event.getPayload() == null || event.getPayload().size() == 0) {
            showEmptyView(R.string.all_info_error_no_entries);
            return;
        }
        log.debug("poix completed!" + event.getPayload().get(0).name());
        List<PoixPm> dataSet = event.getPayload();
        // The payload list is sorted in place by save date descending, e.g. entries saved on day 2
        // and day 5 end up day 5 first.
        Collections.sort(dataSet, new Comparator<PoixPm>() {
            @Override
            public int compare(PoixPm lhs, PoixPm rhs) {
                return (rhs.saveDate().compareTo(lhs.saveDate()));
            }
        });

        if (ListUtil.notEmpty(dataSet)) {
            mAdapter.setData(dataSet);

            hideLoading();
            // The scroll position is restored only after the new data is in the adapter, so it
            // applies to the loaded rows.
            restoreListViewScrollPosition();
        }
    }

    @Override
    protected void showRetryView() {
        super.showRetryView();
        if (retryButton != null) {
            // The button is hidden and only the no-data text stays, so the user cannot trigger a
            // retry from here.
            retryButton.setVisibility(View.GONE);
        }
        if (retryText != null) {
            retryText.setVisibility(View.VISIBLE);
            retryText.setText(R.string.contribution_list_info_error_no_data);
        }
    }


}
