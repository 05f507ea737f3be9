/*
 * Shows a configured set of groups as a grid inside a scroll container, with optional header and
 * footer layouts taken from stub resource ids in the config. onActivityCreated sets the grid up
 * with an empty adapter. triggerContentLoading queues a job for the config's data resource, and
 * the matching completion event swaps in an adapter holding the loaded groups and hides the
 * loading view. Clicks look up the group in whichever adapter is current and hand it to
 * GroupNavigationController. The scroll offset lives in static fields shared by every instance:
 * newInstance zeroes it, onPause saves it and onResume scrolls back to it.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.LevelGridConfig;
import de.elveria.event.loading.LoadingGroupsCompletedEvent;
import de.elveria.job.LoadGroupsLocalJob;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.util.DisplayHelper;
import de.elveria.util.GroupNavigationController;
import de.elveria.view.adapter.GroupsHomeAdapterV2;
import de.elveria.view.ui.GridSpacesItemDecoration;
import de.elveria.view.util.ItemClickSupport;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LevelGridFragment extends AbsBaseFragment<LevelGridConfig> {

    public static final String TAG = "LevelGridFgmt";

    private GroupsHomeAdapterV2 groupsAdapter;

    NestedScrollView scrollingContainer;
    ViewStub headerStub;
    ViewStub footerStub;
    RecyclerView groupsRv;

    private ViewTreeObserver viewTreeObserver;
    private static int scrollPositionX;
    private static int scrollPositionY;

    private Logger log;

    @SuppressWarnings("unchecked")
    public static LevelGridFragment newInstance(LevelGridConfig config) {
        LoggerFactory.getLogger(LevelGridFragment.class).debug("newInstance() called with: config = [" + config + "]");
        LevelGridFragment lvlGridFragment = new LevelGridFragment();
        AbsBaseFragment.injectConfig(lvlGridFragment, config);
        // Zeroed here so a newly created grid opens at the top instead of at an offset saved by
        // another instance. The no-argument constructor alone leaves the saved offset in place, so
        // a fragment the system recreates still restores it.
        scrollPositionX = 0;
        scrollPositionY = 0;
        return lvlGridFragment;
    }

    public LevelGridFragment() {
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(LevelGridFragment.class);
    }

    @Override
    protected View inflateCustomLayout(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_grid_level, viewGroup, false);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initGroupsRv();

        // A resource id of zero or less means no header; the stub then stays uninflated and takes
        // no space.
        if(getViewConfig().headerLayoutResId() > 0) {
            headerStub.setLayoutResource(getViewConfig().headerLayoutResId());
            headerStub.inflate();
        }

        if(getViewConfig().footerLayoutResId() > 0) {
            footerStub.setLayoutResource(getViewConfig().footerLayoutResId());
            footerStub.inflate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Read while the view still exists; onResume restores only when at least one of these is
        // nonzero.
        scrollPositionX = scrollingContainer.getScrollX();
        scrollPositionY = scrollingContainer.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();

        //restore the saved scrolling position
        if (scrollPositionX != 0 || scrollPositionY != 0) {

            viewTreeObserver = scrollingContainer.getViewTreeObserver();
            // The listener scrolls back to the saved position on each global layout pass until the
            // content is tall enough to reach it, then removes itself. It is added again on each
            // resume with a nonzero position.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (scrollingContainer != null) {
                        scrollingContainer.smoothScrollTo(scrollPositionX, scrollPositionY);
                        View child = scrollingContainer.getChildAt(0);
                        // Child height minus container height is the furthest the container can
                        // scroll. For example, 2000 px of content in an 800 px container reaches
                        // 1200, so a saved Y of 1500 keeps the listener until the content grows to
                        // at least 2300.
                        if (child != null && child.getHeight() - scrollingContainer.getHeight() >= scrollPositionY) {
                            scrollingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }
    }

    private void initGroupsRv() {
        // Lets the outer NestedScrollView do all the scrolling, so the grid moves together with
        // the header and footer.
        groupsRv.setNestedScrollingEnabled(false);

        // Starts empty so the grid has an adapter before any data arrives; the load-completed
        // event replaces it.
        groupsAdapter = new GroupsHomeAdapterV2(getContext(), Collections.<Group>emptyList());

        int spanCount = getViewConfig().columnCount();
        groupsRv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));

        float padding_hor = getResources().getDimension(R.dimen.view_padding_default) / getResources().getDisplayMetrics().density;
        float padding_vert = getResources().getDimension(R.dimen.view_padding_default) / getResources().getDisplayMetrics().density;
        // Config padding wins only when both directions are positive, so horizontal 8 with
        // vertical 0 keeps both defaults. A default of 24 px at density 3.0 gives 8 dp here.
        if (getViewConfig().horizontalPadding() > 0 && getViewConfig().verticalPadding() > 0) {
            padding_hor = getViewConfig().horizontalPadding();
            padding_vert = getViewConfig().verticalPadding();
        }
        // getDimension returns pixels, so the defaults are converted to dp above and then passed
        // through dpToPx just like the config values, which are in dp.
        int padding_hor_px = DisplayHelper.dpToPx(padding_hor);
        int padding_vert_px = DisplayHelper.dpToPx(padding_vert);
        groupsRv.setPadding(padding_hor_px, padding_vert_px, padding_hor_px, padding_vert_px);

        float spacing_hor = getResources().getDimension(R.dimen.cfg_homescreen_grid_padding_left) / getResources().getDisplayMetrics().density;
        float spacing_vert = getResources().getDimension(R.dimen.cfg_homescreen_grid_padding_top) / getResources().getDisplayMetrics().density;
        // Same rule as for padding: both config spacings must be positive, or else both dimension
        // defaults are used.
        if (getViewConfig().horizontalSpacing() > 0 && getViewConfig().verticalSpacing() > 0) {
            spacing_hor = getViewConfig().horizontalSpacing();
            spacing_vert = getViewConfig().verticalSpacing();
        }
        int spacing_hor_px = DisplayHelper.dpToPx(spacing_hor);
        int spacing_vert_px = DisplayHelper.dpToPx(spacing_vert);
        groupsRv.addItemDecoration(new GridSpacesItemDecoration(spacing_hor_px, spacing_vert_px));
        groupsRv.setAdapter(groupsAdapter);

        final ItemClickSupport ics = ItemClickSupport.addTo(groupsRv);
        ics.setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {

            @Override
            public void onItemClicked(final RecyclerView recyclerView, final int position, final View v) {
                // Reads the field at click time, so after a load the group comes from the adapter
                // set in onEventMainThread.
                final Group group = groupsAdapter.getItem(position);
                if (group != null) {
                    log.debug(group.getName());
                    GroupNavigationController.handle(group);
                }
            }
        });
    }


    @Override
    protected void triggerContentLoading() {
        log.debug("triggerContentLoading() called");
        if (getConfig() != null) {
            // Results come back through onEventMainThread as a LoadingGroupsCompletedEvent.
            // Without a config, no job is queued.
            App.getInstance().getJobManager().addJob(new LoadGroupsLocalJob(getConfig().dataResId()));
        }
    }

    public void onEventMainThread(LoadingGroupsCompletedEvent mEvent) {
        log.debug("onEventMainThread() called with: mEvent = [" + mEvent + "]");

        // A new adapter is built only when items exist. With a null event, payload or item list,
        // the previous adapter (at first the empty one) is set again.
        if (mEvent != null && mEvent.getPayload() != null && mEvent.getPayload().getItems() != null) {
            groupsAdapter = new GroupsHomeAdapterV2(getContext(), mEvent.getPayload().getItems());
        }

        // An empty list still gets its own adapter above. That case and the null cases all show
        // the empty view.
        if (mEvent == null || mEvent.getPayload() == null || mEvent.getPayload().getItems() == null || mEvent.getPayload().getItems().size() == 0) {
            showEmptyView(R.string.level_grid_info_error_no_entries);
        }

        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        groupsRv.setAdapter(groupsAdapter);
        groupsRv.setHasFixedSize(true);

        //hide the loading view
        hideLoading();
    }

}
