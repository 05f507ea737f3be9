/*
 * Shows a panel page listing recent news articles for one group, with a remove-all button pinned
 * below the list. updateSelf queues a remote load job, and the job's completion event arrives in
 * onEventMainThread. That handler keeps only events for this group's news realm, drops articles
 * stored as REMOVED and hands the list to the adapter. Read and removed states are stored in
 * ArticleStatePrefs by article id. currentArticlePmList is shared by the click, remove and count
 * code, and the unread count is recomputed after every change to it.
 */
package de.elveria.view.panel.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.arasthel.asyncjob.AsyncJob;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.event.loading.LoadingRecentNewsArticlesCompletedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.feature.current.model.RecentNewsArticlePm;
import de.elveria.job.LoadRecentNewsArticlesRemoteJob;
import de.elveria.model.group.Group;
import de.elveria.util.ListUtil;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.util.preferences.TimePrefs;
import de.elveria.view.adapter.AbsSimplePanelSwipeListAdapter;
import de.elveria.view.adapter.RecentNewsPanelListAdapter;
import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentNewsPanelPage extends AbsPanelPage implements RecentNewsPanelListAdapter.RemoveListener {
    /**
     * Holds the articles of the last non-empty load, and stays an empty list until the first load
     * event supplies data.
     */
    private List<RecentNewsArticlePm> currentArticlePmList = Collections.emptyList();

    private static final String TAG = RecentNewsPanelPage.class.getSimpleName();
    private Logger log = LoggerFactory.getLogger(RecentNewsPanelPage.class);

    private RelativeLayout panelContainer;
    private ListView contentListView;

    public RecentNewsPanelPage(Context context, Group group) {
        super(context, group);

        panelContainer = new RelativeLayout(context);

        // The button is inflated into panelContainer first, so its id exists when the list's ABOVE
        // rule is added below.
        Button removeAll = initRemoveButton(context);

        contentListView = initContentListView(context);

        // The cast holds because initContentListView gives the list RelativeLayout params, and
        // placing the list above the button keeps the button visible under a full-height list.
        RelativeLayout.LayoutParams contentListLayoutParams = (RelativeLayout.LayoutParams) contentListView.getLayoutParams();
        contentListLayoutParams.addRule(RelativeLayout.ABOVE, removeAll.getId());

        panelContainer.addView(contentListView);

        setFallbackView(contentListView, context.getString(R.string.all_info_error_no_entries));

        // The adapter starts with no data, and its rows arrive later through setData once the load
        // event comes in.
        RecentNewsPanelListAdapter adapter = new RecentNewsPanelListAdapter(context, null, getGroup().getArguments().isShowNewsAuthor());
        adapter.setRemoveListener(this);
        adapter.setItemClickListener(new AbsSimplePanelSwipeListAdapter.ItemClickListener<RecentNewsArticlePm>() {
            @Override
            public void onItemClick(RecentNewsArticlePm item) {
                handleItemClick(adapter, item);
            }
        });

        contentListView.setAdapter(adapter);

        // Registration comes last, after the adapter is set, because onEventMainThread reaches the
        // adapter through setData.
        registerOnEventBus();
    }

    private ListView initContentListView(Context context) {
        ListView listView = new ListView(context);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listView.setLayoutParams(layoutParams);

        return listView;
    }

    /**
     * Marks the article READ before notifying the adapter and recounting, so both the row and the
     * unread count reflect the click, and then opens the article by posting a
     * SelectedArticleEvent. A null item does nothing.
     */
    private void handleItemClick(RecentNewsPanelListAdapter adapter, RecentNewsArticlePm item) {
        if (item != null) {
            ArticleStatePrefs.storeArticleState(item.articleId(), PreferenceStates.READ);
            adapter.notifyDataSetChanged();
            refreshUnreadCount();

            log.debug("clicked item: " + item.headline());

            ArticleDetailedConfig config = ArticleDetailedConfig.builder()
                    .hpId(item.hpId())
                    .articleCategoryId(item.callingNewsRealmId())
                    .articleId(item.articleId())
                    .parentTitle(item.headline())
                    .build();
            // Posting it sticky means a subscriber that registers after this call still receives
            // the selection.
            EventBus.getDefault().postSticky(new SelectedArticleEvent(config, 7));
        }
    }

    @Override
    public View provideContentView() {
        return panelContainer;
    }

    @Override
    public void updateSelf() {
        // Only enqueues a remote job off the main thread, and the result comes back later as a
        // LoadingRecentNewsArticlesCompletedEvent rather than being returned here.
        AsyncJob.doInBackground(new AsyncJob.OnBackgroundJob() {
            @Override
            public void doOnBackground() {
                App.getInstance().getJobManager().addJob(new LoadRecentNewsArticlesRemoteJob(getGroup().getArguments().getHpId(),
                        getGroup().getArguments().getNewsRealmId(),
                        getGroup().getArguments().getMaxAgeDays()));
            }
        });

    }

    @Override
    protected void refreshUnreadCount() {
        // Articles with no stored state default to UNREAD and so are counted. For example, three
        // articles with one stored as READ give 2.
        final int unreadCount = ListUtil.count(input -> ArticleStatePrefs.getArticleState(input.articleId(), PreferenceStates.UNREAD) == PreferenceStates.UNREAD, currentArticlePmList);
        updateUnreadCount(unreadCount);
    }

    /**
     * greenrobot EventBus calls this method on the main thread, which lets it update the adapter
     * directly.
     */
    public void onEventMainThread(LoadingRecentNewsArticlesCompletedEvent event) {
        if (event != null) {
            if (event.getNewsRealmId() == getGroup().getArguments().getNewsRealmId()) {
                // An empty or null payload keeps the previous list rather than clearing the page,
                // though the count and the adapter are still refreshed.
                if (ListUtil.notEmpty(event.getPayload())) {
                    currentArticlePmList = event.getPayload();
                    // Passing false filters out removed articles instead of resetting their state.
                    filterCurrentArticlePmList(false);
                } else {
                    log.warn("payload was null or empty");
                }

                refreshUnreadCount();

                // Makes sure the adapter gets an empty list rather than null.
                if (currentArticlePmList != null && currentArticlePmList.size() > 0) {
                    setData(currentArticlePmList);
                } else {
                    setData(Collections.<RecentNewsArticlePm>emptyList());
                }
            } else {
                log.info("not responsible for newsRealmId " + event.getNewsRealmId());
            }
        } else {
            log.warn("event was null");
        }
    }

    private void setData(List<RecentNewsArticlePm> articleList) {
        RecentNewsPanelListAdapter adapter = (RecentNewsPanelListAdapter) contentListView.getAdapter();
        adapter.setData(articleList);
    }

    /**
     * Returns true once at least one day has passed since the time stored under key -101. With
     * nothing stored the default is now, which gives 0 elapsed and false. For example, a time
     * stored 25 hours ago gives 90,000,000 ms, which is at least 86,400,000, so the result is
     * true.
     */
    private boolean createFilterCondition() {
        final long now = System.currentTimeMillis();
        final long lastReset = TimePrefs.getTime(-101, now);
        return  now - lastReset >= TimeUnit.DAYS.toMillis(1);
    }

    /**
     * With true it restores REMOVED articles to EXISTS and stores the reset time that
     * createFilterCondition reads, and with false it only drops removed articles.
     */
    private void filterCurrentArticlePmList(final boolean clearData) {
        if (clearData) {
            resetArticleExistsState();
            TimePrefs.storeTime(-101, System.currentTimeMillis());
        } else {
            // do the filter
            filterRemovedArticles();
        }
    }

    private void filterRemovedArticles() {
        // Articles with no stored state default to EXISTS, so only articles explicitly stored as
        // REMOVED match the predicate.
        ListUtil.remove(input -> {
                    PreferenceStates existsState = ArticleStatePrefs.getArticleState(input.articleId(), PreferenceStates.EXISTS);
                    return existsState == PreferenceStates.REMOVED;
        }, currentArticlePmList);
    }

    private void resetArticleExistsState() {
        ListUtil.forEach(input -> {
            final PreferenceStates existsState = ArticleStatePrefs.getArticleState(input.articleId(), PreferenceStates.EXISTS);
            if (existsState == PreferenceStates.REMOVED) {
                ArticleStatePrefs.storeArticleState(input.articleId(), PreferenceStates.EXISTS);
            }

        }, currentArticlePmList);
    }

    private Button initRemoveButton(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Passing panelContainer as the root attaches the inflated layout to it, so root is the
        // container and the button is looked up inside it.
        View root = inflater.inflate(R.layout.recent_news_panel_delete_all, panelContainer);
        Button deleteButton = (Button) root.findViewById(R.id.recent_news_panel_delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // States are stored before clear(), because clearing first would leave nothing to
                // mark. The REMOVED marks make later loads filter these articles out.
                for (RecentNewsArticlePm pm : currentArticlePmList) {
                    ArticleStatePrefs.storeArticleState(pm.articleId(), PreferenceStates.REMOVED);
                }

                currentArticlePmList.clear();

                setData(currentArticlePmList);
                refreshUnreadCount();
            }
        });

        return deleteButton;
    }

    @Override
    public void onRemove(RecentNewsArticlePm item) {
        // Called by the adapter for a single removed row. Storing REMOVED keeps the article out of
        // future loads, and only the count is refreshed here.
        currentArticlePmList.remove(item);
        ArticleStatePrefs.storeArticleState(item.articleId(), PreferenceStates.REMOVED);
        refreshUnreadCount();
    }
}
