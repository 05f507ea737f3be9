/*
 * Shows the articles of one category as a list, styled for layout version 2 with no row dividers
 * and a fixed background colour. triggerContentLoading queues a remote job for the configured ids.
 * The LoadingArticlesCompletedEvent that comes back on the main thread is filtered by category,
 * sorted in place by the configured SortType, and handed to the adapter. Tapping a row posts a
 * sticky SelectedArticleEvent carrying a detail config built from the list's ids and the article's
 * id and headline. The click and completion handlers read getConfig() without a null check, so the
 * config must be injected through newInstance first.
 */
package de.elveria.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.ArticleListConfig;
import de.elveria.entity.news.Article;
import de.elveria.entity.news.WrappedArticles;
import de.elveria.event.loading.LoadingArticlesCompletedEvent;
import de.elveria.event.loading.failed.ArticleListLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.job.LoadArticlesRemoteJob;
import de.elveria.model.SortType;
import de.elveria.util.DateX;
import de.elveria.util.Flavor;
import de.elveria.view.adapter.ArticlesListAdapterV2;
import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.LocalDate;

public class ArticleListFragmentV2 extends AbsListFragment<ArticleListConfig> implements ArticleListFragment {
    private ArticlesListAdapterV2 mAdapter;
    public final String TAG = "ArticleListFmgt2";
    private Logger log;

    public static ArticleListFragmentV2 newInstance(ArticleListConfig config) {
        ArticleListFragmentV2 alf = new ArticleListFragmentV2();
        // Attaches the config through the base class's injectConfig, where the handlers read it
        // back with getConfig().
        injectConfig(alf, config);

        return alf;
    }

    public ArticleListFragmentV2() {
        // Passes layout version 2 to the base class.
        setLayoutVersion(2);
        log = LoggerFactory.getLogger(ArticleListFragmentV2.class);
    }
    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list_default, container, false);
        // Reuses the default list layout and restyles its android.R.id.list ListView: no dividers
        // and the layout25 background colour.
        ListView lv = (ListView) v.findViewById(android.R.id.list);
        lv.setDividerHeight(0);
        lv.setBackgroundResource(R.color.layout25_default_Background);
        return v;
    }

    @Override
    protected ListAdapter createAdapter() {
        // This adapter gets no config. Its data arrives later through setData from the completion
        // handler.
        mAdapter = new ArticlesListAdapterV2(getContext(), null);

        return mAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // Without a config there are no ids to request, so no job is queued.
        if(getConfig() != null) {
            App.getInstance().getJobManager().addJob(
                    new LoadArticlesRemoteJob(getConfig().hpId(), getConfig().articleCategoryId())
            );

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Article a = mAdapter.getItem(position);
        log.debug("clicked item: " + (a != null ? a.getHeadline() : null));
        if(a != null) {
            ArticleDetailedConfig config = ArticleDetailedConfig.builder()
                .hpId(getConfig().hpId())
                .articleCategoryId(getConfig().articleCategoryId())
                .articleId(a.getId())
                .parentTitle(a.getHeadline())
                .build();

            // A sticky post keeps the event on the bus, so a subscriber that registers after this
            // call still receives it.
            EventBus.getDefault().postSticky(new SelectedArticleEvent(config, 3));
        }
    }

    /**
     *
     * Receives Articles for this List
     * @param ev LoadingArticlesCompletedEvent
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(LoadingArticlesCompletedEvent ev){
        // Results for any other category id are dropped, because the completion event is not tied
        // to one list.
        if(getConfig().articleCategoryId() != ev.getArticleCatId()) return;

        List<Article> a = ((WrappedArticles) ev.getPayload()).getItems();
        // A null or empty list shows the empty-view message but still reaches setData and
        // hideLoading below.
        if( a == null || a.size() == 0) showEmptyView(R.string.article_list_error_no_entries);
        // The event's list is sorted in place before the adapter sees it; with no sort type the
        // received order is kept.
        if(a != null && getConfig().sortType() != null){
            sortArticleItems(a);
        }
        mAdapter.setData(a);
        hideLoading();

        // Restoring the scroll position after setData lets it apply to the newly set rows.
        restoreListViewScrollPosition();
    }

    private void sortArticleItems(List<Article> items) {
        Log.i(TAG, "sortType " + getConfig().sortType());
        // Only these two sort types are handled; any other value leaves the received order
        // unchanged.
        if (getConfig().sortType() == SortType.ALPHABETICAL_ASC) {
            // A German collator orders umlauts with their base letters, so "Äpfel" sorts next to
            // "Apfel" rather than after "Z".
            final Collator collator = Collator.getInstance(Locale.GERMANY);
            Collections.sort(items, (lhs, rhs) -> {
                // In both comparators, null articles sort to the end.
                if (lhs == rhs) {
                    return 0;
                }
                if (lhs == null) {
                    return 1;
                }
                if (rhs == null) {
                    return -1;
                }
                return collator.compare(lhs.getHeadline(), rhs.getHeadline());
            });
        } else if (getConfig().sortType() == SortType.DATEFROM_DESC) {
            // Newest key first: -a.compareTo(b) reverses date order, so an article ten days newer
            // gets a negative result and comes first. Articles with no parseable date go last.
            Collections.sort(items, (lhs, rhs) -> {
                if (lhs == rhs) {
                    return 0;
                }
                if (lhs == null) {
                    return 1;
                }
                if (rhs == null) {
                    return -1;
                }
                // When this flavor flag is set, a missing start date falls back to the save date
                // or to the update date, depending on cfg_news_sort_from_create.
                if (Flavor.getBool(R.bool.cfg_news_sort_complex)) {
                    // use the earlier of save date and start date
                    LocalDate a = DateX.parseDateExceptionless(lhs.getDateFromSave());
                    LocalDate a2 = DateX.parseDateExceptionless(lhs.getDateFrom());
                    if (a2 == null) {
                        if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
                            a2 = DateX.parseDateExceptionless(lhs.getDateFromSave());
                        } else {
                            a2 = DateX.parseDateExceptionless(lhs.getDateUpdated());
                        }
                    }
                    // a2 replaces the save date when it is earlier or equal, or when the save date
                    // is missing. For example, a start date three days before the save date
                    // becomes the key. The final order is still newest key first.
                    if (a2 != null && (a == null || a2.compareTo(a) <= 0)) a = a2;
                    LocalDate b = DateX.parseDateExceptionless(rhs.getDateFromSave());
                    LocalDate b2 = DateX.parseDateExceptionless(rhs.getDateFrom());
                    if (b2 == null) {
                        if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
                            b2 = DateX.parseDateExceptionless(rhs.getDateFromSave());
                        } else {
                            b2 = DateX.parseDateExceptionless(rhs.getDateUpdated());
                        }
                    }
                    if (b2 != null && (b == null || b2.compareTo(b) <= 0)) b = b2;
                    // Reference equality catches the case where both keys are null. Equal dates in
                    // distinct objects reach compareTo, which returns 0.
                    if (a == b) return 0;
                    if (a == null)
                        return 1;
                    if (b == null)
                        return -1;
                    return -a.compareTo(b);
                }
                // Without the flag the key is the start date, with the same
                // cfg_news_sort_from_create fallback to the save date or the update date.
                LocalDate a = DateX.parseDateExceptionless(lhs.getDateFrom());
                if (a == null) {
                    if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
                        a = DateX.parseDateExceptionless(lhs.getDateFromSave());
                    } else {
                        a = DateX.parseDateExceptionless(lhs.getDateUpdated());
                    }
                }
                LocalDate b = DateX.parseDateExceptionless(rhs.getDateFrom());
                if (b == null) {
                    if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
                        b = DateX.parseDateExceptionless(rhs.getDateFromSave());
                    } else {
                        b = DateX.parseDateExceptionless(rhs.getDateUpdated());
                    }
                }
                if (a == b) return 0;
                if (a == null) return 1;
                if (b == null) return -1;
                return -a.compareTo(b);
            });
        }
        // This is reached only with a non-null list, so it shows the empty view when that list has
        // no entries.
        if( items == null || items.size() == 0) showEmptyView(R.string.article_list_error_no_entries);
    }

    /**
     * failed Event
     * @param ev ArticleListLoadingFailedEvent
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ArticleListLoadingFailedEvent ev){
        // Only failures that carry a throwable reach the base class's handler; other failures are
        // ignored.
        if(ev == null) return;
        if(ev.getThrowable() != null){
            handleSingleFailedEvent(ev.getThrowable());
        }

    }

}
