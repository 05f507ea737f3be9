/*
 * Shows the contribution area's groups as a grid and turns a tap into a screen change.
 * triggerContentLoading queues a LoadGroupsLocalJob for the config's raw data resource. When
 * LoadingGroupsCompletedEvent arrives, its groups fill the adapter made in createAdapter and the
 * loading view is hidden. onItemClick posts one screen-flow event chosen by the tapped group's
 * target type, with a config built from that group.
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
import de.elveria.config.ContributionCreationConfig;
import de.elveria.config.ContributionListConfig;
import de.elveria.config.ContributionLoginConfig;
import de.elveria.config.ContributionOverviewConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.event.loading.LoadingGroupsCompletedEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionCreationEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionListEvent;
import de.elveria.event.screenflow.SelectedContributionGroupContributionLoginEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadGroupsLocalJob;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.util.Flavor;
import de.elveria.view.adapter.GroupsDefaultAdapter;
import de.greenrobot.event.EventBus;

import java.util.Collections;

import org.slf4j.LoggerFactory;

public class ContributionOverviewGridFragment extends AbsGridFragment<ContributionOverviewConfig> {
	public final String TAG = "ContribOverviewFgmt";

	/**
	 * Set only in createAdapter and read by onItemClick and the completion handler, so
	 * createAdapter must run before either of them.
	 */
	private GroupsDefaultAdapter mAdapter;

	public ContributionOverviewGridFragment() {
		setLayoutVersion(0);
	}

	public static ContributionOverviewGridFragment newInstance(ContributionOverviewConfig config) {
		ContributionOverviewGridFragment f = new ContributionOverviewGridFragment();
		injectConfig(f, config);
		return f;
	}

	// =======================================================================================
	// View
	// =======================================================================================

	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_grid_default, container, false);
	}

	@Override
	protected ListAdapter createAdapter() {
		// The adapter starts with null data and only gets groups when the completion event
		// arrives.
		mAdapter = new GroupsDefaultAdapter(getContext(), null);
		return mAdapter;
	}

	@Override
	protected void triggerContentLoading() {
		// Without a config no job is queued, so no completion event follows and hideLoading is
		// never reached from here.
		if (getConfig() != null) {
			App.getInstance()
			   .getJobManager()
			   .addJob(new LoadGroupsLocalJob(getConfig().dataResId()));
		}
	}

	// =======================================================================================
	// Interaction
	// =======================================================================================

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// getItem may give null, and both checks below skip the logging and the navigation in that
		// case.
		Group g = mAdapter.getItem(position);

		if (g != null) {
			LoggerFactory.getLogger(ContributionOverviewGridFragment.class).debug(g.getName());
		}

		if (g != null) {
			// NEW passes this grid's view config to the creation screen. LIST and MAP both filter
			// on the configured contribution sub-category id, wrapped as a one-element list.
			// OPTIONS opens the login screen. Any other target type does nothing.
			switch (g.getTargetType()) {
				case CONTRIBUTION_NEW:
					EventBus.getDefault()
					        .post(new SelectedContributionGroupContributionCreationEvent(
							        ContributionCreationConfig.builder()
							                                 .parentTitle(g.getName())
							                                 .viewConfig(getConfig().viewConfig())
							                                 .build(),
							        6));
					break;
				case CONTRIBUTION_LIST:
					EventBus.getDefault()
					        .post(new SelectedContributionGroupContributionListEvent(
							        ContributionListConfig.builder()
							                              .chosenSubCategoryIds(Collections.singletonList(Flavor.getInt(R.integer.cfg_api_contribution_subcat_id)))
							                              .parentTitle(g.getName())
							                              .build(),
							        6));
					break;
				case CONTRIBUTION_MAP:
					// The map ignores the current selection and limits its results with the fixed
					// counts given in the builder.
					EventBus.getDefault()
					        .post(new ShowMapEvent(MapAndArConfig.builder()
					                                             .respectSelection(false)
					                                             .poiQty(3)
					                                             .overlayQty( 0 )
							        							 .chosenSubCategoryIds(Collections.singletonList(Flavor.getInt(R.integer.cfg_api_contribution_subcat_id)))
							                                     .build(),
							        6));
					break;
				case CONTRIBUTION_OPTIONS:
					EventBus.getDefault()
					        .post(new SelectedContributionGroupContributionLoginEvent(
							        ContributionLoginConfig.builder()
							                               .parentTitle(g.getName())
							                               .build(),
							        6));
					break;
				default:
					break;
			}
		}
	}

	// =======================================================================================
	// Result
	// =======================================================================================

	@SuppressWarnings("unused")
	public void onEventMainThread(LoadingGroupsCompletedEvent e) {
		// The payload is cast to WrappedGroups, so a payload of any other type throws here.
		// setData replaces whatever the adapter held before.
		mAdapter.setData(((WrappedGroups) e.getPayload()).getItems());
		hideLoading();
	}
}
