/*
 * Shows the article categories for the config's hpId. triggerContentLoading queues a remote load
 * job, and the completion event delivered on the main thread fills an adapter that starts out
 * empty. Clicking a row posts a sticky SelectedArticleCategoryEvent carrying an ArticleListConfig
 * with the category's id and name.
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
import de.elveria.config.ArticleCategoryListConfig;
import de.elveria.config.ArticleListConfig;
import de.elveria.entity.news.ArticleCategory;
import de.elveria.entity.news.WrappedArticleCategories;
import de.elveria.event.loading.LoadingArticleCategoriesCompletedEvent;
import de.elveria.event.screenflow.SelectedArticleCategoryEvent;
import de.elveria.job.LoadArticleCategoriesRemoteJob;
import de.elveria.view.adapter.ArticleCategoriesListAdapterV1;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.LoggerFactory;

/**
 * Fragment showing a list of article categories
 */
public class ArticleCategoryListFragment extends AbsListFragment<ArticleCategoryListConfig> {

    public static final String TAG = "ArticleCatListFmgt";

    private ArticleCategoriesListAdapterV1 mAdapter;

    public ArticleCategoryListFragment() {
        setLayoutVersion(0);
    }

    public static ArticleCategoryListFragment newInstance(ArticleCategoryListConfig config) {

        ArticleCategoryListFragment fragment = new ArticleCategoryListFragment();
        // Attaches the config that supplies the hpId for loading and for the click handler.
        injectConfig(fragment, config);
        return fragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_list_default, container, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        //initially with no data
        mAdapter = new ArticleCategoriesListAdapterV1(this.getContext(), null);
        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {

        // Without a config no job is queued, so no completion event fills the list.
        if(getConfig() != null){
            App.getInstance().getJobManager().addJob(new LoadArticleCategoriesRemoteJob(getConfig().hpId()));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, final long id) {

        // The position is used directly as the adapter index.
        ArticleCategory category = (ArticleCategory) mAdapter.getItem(position);

        if (category != null) {
            LoggerFactory.getLogger(ArticleCategoryListFragment.class).debug("clicked item: " + category.getName());
            ArticleListConfig listConfig = ArticleListConfig.builder()
                    .hpId(getConfig().hpId())
                    .articleCategoryId(category.getId())
                    .parentTitle(category.getName())
                    .build();

            // Posted sticky so a subscriber that registers after the post still receives it.
            EventBus.getDefault().postSticky(new SelectedArticleCategoryEvent(listConfig, 3));
        }
    }

    /*
     EVENT HANDLER
     */

    public void onEventMainThread(LoadingArticleCategoriesCompletedEvent event) {

        // Assumes the payload is a WrappedArticleCategories; any other type throws a
        // ClassCastException here.
        WrappedArticleCategories wrappedCategories = (WrappedArticleCategories) event.getPayload();
        List<ArticleCategory> categories = wrappedCategories.getItems();

        // A null or empty list shows the empty view, but setData, hideLoading and the scroll
        // restore still run.
        if (categories == null || categories.size() == 0) {
            showEmptyView(R.string.all_info_error_no_entries);
        }
        mAdapter.setData(categories);

        hideLoading();
        restoreListViewScrollPosition();
    }

}
