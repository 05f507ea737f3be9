/*
 * Lists the main categories and, on a tap, posts a sticky SelectedMainCategoryEvent whose config
 * names that category's sub-categories. The adapter is created without data. A
 * LoadingMainCategoriesCompletedEvent delivered on the main thread fills it, shows the empty view
 * for a null or empty result, hides the loading view and restores the list's scroll position.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.config.MainCategoryListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.event.loading.LoadingMainCategoriesCompletedEvent;
import de.elveria.event.screenflow.SelectedMainCategoryEvent;
import de.elveria.job.iob.LoadMainCategoriesLocalSyncIob;
import de.elveria.view.adapter.MainCategoriesListAdapterV1;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MainCategoryListFragment extends AbsListFragment<MainCategoryListConfig> {

    public final String TAG = "MainCatListFmgt";

    private MainCategoriesListAdapterV1 mAdapter;

    private Logger log;

    public static MainCategoryListFragment newInstance(MainCategoryListConfig config) {
        MainCategoryListFragment mainCatListFragment = new MainCategoryListFragment();
        AbsBaseFragment.injectConfig(mainCatListFragment, config);
        return mainCatListFragment;
    }

    public MainCategoryListFragment() {
        setLayoutVersion(0);
        log = LoggerFactory.getLogger(MainCategoryListFragment.class);
    }

    @Override
    protected View inflateCustomLayout(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_list_default, viewGroup, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        // Created with no data; rows appear only once onEventMainThread passes the loaded list to
        // setData.
        mAdapter = new MainCategoriesListAdapterV1(getContext(), null);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        if (getConfig() != null) {
            new LoadMainCategoriesLocalSyncIob();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter field is read here, so this depends on createAdapter having run before the
        // first click.
        RealmlessMainCategory mainCat = mAdapter.getItem(position);
        if (mainCat != null) {
            log.debug("clicked item: " + mainCat.getName());
            // The tapped category's id and name are passed on as subCategoryId and parentTitle.
            SubCategoryListConfig subConfig = SubCategoryListConfig.builder()
                    .subCategoryId(mainCat.getId())
                    .parentTitle(mainCat.getName())
                    .build();

            // postSticky keeps this event on the bus, so a subscriber that registers later for
            // sticky events still receives the latest selection.
            EventBus.getDefault().postSticky(new SelectedMainCategoryEvent(subConfig, 3));
        }
    }

    public void onEventMainThread(LoadingMainCategoriesCompletedEvent mEvent) {
        List<RealmlessMainCategory> mainCategories = mEvent.getPayload();

        // A null list is still handed to setData after the empty view is shown.
        if (mainCategories == null || mainCategories.size() == 0) {
            showEmptyView(R.string.main_cat_error_no_entries);
        }

        mAdapter.setData(mainCategories);

        hideLoading();

        restoreListViewScrollPosition();
    }
}
