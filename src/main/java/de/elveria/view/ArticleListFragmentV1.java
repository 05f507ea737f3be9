/*
 * Shows the articles of one category as a list. triggerContentLoading queues a remote job for the
 * configured hp id and category id. The result comes back on the main thread as a
 * LoadingArticlesCompletedEvent: results for other categories are dropped, the rest are sorted in
 * place by the configured SortType, and the list is handed to the adapter. Tapping a row builds a
 * detail config from the same ids plus the article's id and headline, then posts it as a sticky
 * SelectedArticleEvent. The click and completion handlers read getConfig() without a null check,
 * so the config must be injected through newInstance first.
 */
package de.elveria.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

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
import de.elveria.view.adapter.ArticlesListAdapterV1;
import de.greenrobot.event.EventBus;

import java.text.Collator;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.threeten.bp.LocalDate;

public class ArticleListFragmentV1 extends AbsListFragment<ArticleListConfig> implements ArticleListFragment {
    private ArticlesListAdapterV1 mAdapter;
    public final String TAG = "ArticleListFmgt";
    private Logger log;

    /**
     * Creates the fragment and attaches the config through the base class's injectConfig, where
     * the handlers below read it back with getConfig().
     */
    public static ArticleListFragmentV1 newInstance(ArticleListConfig config) {
        ArticleListFragmentV1 alf = new ArticleListFragmentV1();
        injectConfig(alf, config);

        return alf;
    }

    public ArticleListFragmentV1() {
        // Passes layout version 1 to the base class, where the V2 fragment passes 2.
        setLayoutVersion(1);
        log = LoggerFactory.getLogger(ArticleListFragmentV1.class);
    }
    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list_default, container, false);
    }

    @Override
    protected ListAdapter createAdapter() {
        // The adapter starts with no data and is filled when the completion event calls setData.
        // It is kept in mAdapter so that clicks and load results can reach the typed adapter.
        mAdapter = new ArticlesListAdapterV1(getContext(), null, getConfig());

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
        // The completion event is not tied to one list, so results for a different category id are
        // dropped here.
        if(getConfig().articleCategoryId() != ev.getArticleCatId()) return;

        List<Article> a = ((WrappedArticles) ev.getPayload()).getItems();
        // A null or empty list shows the empty-view message but still goes on to setData and
        // hideLoading below.
        if( a == null || a.size() == 0) showEmptyView(R.string.article_list_error_no_entries);
        // Sorting happens in place on the event's list before the adapter sees it. With no sort
        // type the received order is kept.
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
            // Newest first: returning -a.compareTo(b) reverses date order. If a is ten days after
            // b, compareTo is positive and the negated result is negative, so a comes first.
            // Articles with no parseable date go last.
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
                // or to the update date, depending on cfg_news_sort_from_create. If it falls back
                // to the save date, the key is simply the save date.
                if (Flavor.getBool(R.bool.cfg_news_sort_complex)) {
                    // use the later of save date and start date
                    LocalDate a = DateX.parseDateExceptionless(lhs.getDateFromSave());
                    LocalDate a2 = DateX.parseDateExceptionless(lhs.getDateFrom());
                    if (a2 == null) {
                        if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
                            a2 = DateX.parseDateExceptionless(lhs.getDateFromSave());
                        } else {
                            a2 = DateX.parseDateExceptionless(lhs.getDateUpdated());
                        }
                    }
                    // a2 also wins ties and replaces a missing save date. For example, a start
                    // date three days after the save date becomes the key.
                    if (a2 != null && (a == null || a2.compareTo(a) >= 0)) a = a2;
                    LocalDate b = DateX.parseDateExceptionless(rhs.getDateFromSave());
                    LocalDate b2 = DateX.parseDateExceptionless(rhs.getDateFrom());
                    if (b2 == null) {
                        if (Flavor.getBool(R.bool.cfg_news_sort_from_create)) {
                            b2 = DateX.parseDateExceptionless(rhs.getDateFromSave());
                        } else {
                            b2 = DateX.parseDateExceptionless(rhs.getDateUpdated());
                        }
                    }
                    if (b2 != null && (b == null || b2.compareTo(b) >= 0)) b = b2;
                    // Reference equality catches the case where both keys are null. Equal dates
                    // held in distinct objects fall through to compareTo, which returns 0.
                    if (a == b) return 0;
                    if (a == null)
                        return 1;
                    if (b == null)
                        return -1;
                    return -a.compareTo(b);
                }
                // Without the flag the key is the start date, falling back only to the update
                // date.
                LocalDate a = DateX.parseDateExceptionless(lhs.getDateFrom());
                if (a == null) {
                    a = DateX.parseDateExceptionless(lhs.getDateUpdated());
                }
                LocalDate b = DateX.parseDateExceptionless(rhs.getDateFrom());
                if (b == null) {
                    b = DateX.parseDateExceptionless(rhs.getDateUpdated());
                }
                if(a == b) return 0;
                if(a == null) return 1;
                if(b == null) return -1;
                return -a.compareTo(b);
            });
        }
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
