/*
 * Lists the subcategories for the configured subcategory id and turns a tap into a POI list
 * request. triggerContentLoading starts a local load. Its completion event fills the adapter,
 * shows an empty view when nothing came back, hides the loading state and restores the scroll
 * position. A tap posts a sticky SelectedSubCategoryEvent carrying a PoiListConfig for the tapped
 * subcategory.
 */
package de.elveria.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import de.elveria.R;
import de.elveria.config.PoiListConfig;
import de.elveria.config.SubCategoryListConfig;
import de.elveria.entity.geoxl.RealmlessSubCategory;
import de.elveria.event.loading.LoadingSubCategoriesCompletedEvent;
import de.elveria.event.screenflow.SelectedSubCategoryEvent;
import de.elveria.job.iob.LoadSubCategoriesLocalSyncIob;
import de.elveria.view.adapter.SubCategoriesListAdapterV1;
import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.List;

import org.slf4j.LoggerFactory;

public class SubCategoryListFragment
        extends AbsListFragment<SubCategoryListConfig>
{
    private SubCategoriesListAdapterV1 mAdapter;

    public final String TAG = "SubCatListFmgt";

    public SubCategoryListFragment() {
        super();
        // Layout version 0 is set before any lifecycle callback runs.
        setLayoutVersion(0);
    }

    public static SubCategoryListFragment newInstance(SubCategoryListConfig config) {
        SubCategoryListFragment frag = new SubCategoryListFragment();
        injectConfig(frag, config);
        return frag;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_default, container, false);
        return rootView;
    }

    @Override
    protected ListAdapter createAdapter() {
        this.mAdapter = new SubCategoriesListAdapterV1(getContext(), null);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config no loader is constructed, and the list stays in its loading state.
        if(getConfig() != null)
            new LoadSubCategoriesLocalSyncIob(getConfig().subCategoryId());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item can be null, so a tap without an item is ignored.
        RealmlessSubCategory content = mAdapter.getItem(position);
        if (content != null) {
            LoggerFactory.getLogger(SubCategoryListFragment.class).debug(
                    "clicked item: " + content.getName());
            // The new config holds only the tapped subcategory id and uses its name as
            // parentTitle.
            PoiListConfig config = PoiListConfig
                    .builder()
                    .chosenSubCategoryIds(Arrays.asList(content.getId()))
                    .parentTitle(content.getName())
                    .build();

            // 3: list view type
            EventBus.getDefault().postSticky(
                    new SelectedSubCategoryEvent(config, 3));
        }
    }

    public void onEventMainThread(LoadingSubCategoriesCompletedEvent e) {
        // The payload is cast without a check; a payload of another type fails when the list is
        // used.
        List<RealmlessSubCategory> subCategories = (List<RealmlessSubCategory>) e.getPayload();
        // An empty or null result shows the empty view, but setData still runs with that list.
        if(subCategories == null || subCategories.size() == 0) {
            showEmptyView(R.string.sub_category_error_no_entries);
        }
        mAdapter.setData(subCategories);
        hideLoading();

        // The scroll position is restored after the data is set, so the saved position refers to
        // existing rows.
        restoreListViewScrollPosition();
    }

}
