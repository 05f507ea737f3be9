package de.elveria.view.panel.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.event.loading.LoadingDistancePushArticlesCompletedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.feature.current.model.DistancePushArticlePm;
import de.elveria.job.LoadDistancePushArticlesRemoteJob;
import de.elveria.model.group.Group;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.util.preferences.TimePrefs;
import de.elveria.view.adapter.AbsSimplePanelSwipeListAdapter;
import de.elveria.view.adapter.DistancePushArticlesPanelListAdapter;
import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel listing news-area articles for one map realm, fed by
 * LoadingDistancePushArticlesCompletedEvent and filtered by per-article state stored in
 * preferences.
 */
public class NewsAreaPanelPage extends AbsPanelPage implements DistancePushArticlesPanelListAdapter.RemoveListener {
    private static final String TAG = "NewsAreaPanelPage";
    private ListView contentListView;
    private RelativeLayout panelContainer;
    /**
     * Starts as an immutable empty list, so clear or remove on it throws until a non-empty payload
     * has replaced it.
     */
    private List<DistancePushArticlePm> currentNewsAreaArticlePmList = Collections.emptyList();
    private Logger log = LoggerFactory.getLogger(NewsAreaPanelPage.class);

    public NewsAreaPanelPage(Context context, Group group) {
        super(context, group);

        panelContainer = new RelativeLayout(context);

        // The remove button is inflated into panelContainer first so its id exists when the list
        // is laid out above it.
        Button newsAreaPanelPageRemoveButton = initRemoveButton(context);

        contentListView = initContentListView(context);

        RelativeLayout.LayoutParams contentListViewLayoutParams = (RelativeLayout.LayoutParams) contentListView.getLayoutParams();
        // The list's layout params are the RelativeLayout params set in initContentListView, so
        // the cast holds and the list ends above the button.
        contentListViewLayoutParams.addRule(RelativeLayout.ABOVE, newsAreaPanelPageRemoveButton.getId());

        panelContainer.addView(contentListView);

        // Called after the list is added, because setFallbackView reads the list's parent.
        setFallbackView(contentListView, context.getString(R.string.all_info_error_no_entries));

        // set adapter
        DistancePushArticlesPanelListAdapter adapter = new DistancePushArticlesPanelListAdapter(context, null);
        adapter.setRemoveListener(this);
        adapter.setItemClickListener(new AbsSimplePanelSwipeListAdapter.ItemClickListener<DistancePushArticlePm>() {
            @Override
            public void onItemClick(DistancePushArticlePm item) {
                if (adapter != null) {
                    if (item != null) {
                        // Marking the article read changes its unread state, so the adapter is
                        // redrawn and the count recomputed right after.
                        log.debug("clicked item: " + item.headline());
                        ArticleStatePrefs.storeArticleState(item.articleId(), PreferenceStates.READ);
                        adapter.notifyDataSetChanged();
                        refreshUnreadCount();

                        // Only articles with a positive newsRealmId open a detail screen; zero or
                        // negative ids are logged and ignored.
                        if (item.newsRealmId() > 0) {
                            EventBus.getDefault().post(new SelectedArticleEvent(
                                    ArticleDetailedConfig.builder()
                                            .hpId(item.hpId())
                                            .articleCategoryId(item.newsRealmId())
                                            .articleId(item.articleId())
                                            .newsAreaMapRealmId(item.mapRealmId())
                                            .newsAreaFirstPoiName(item.objectName())
                                            .newsAreaRelatedPoiIds(item.relatedPoiIdList())
                                            .parentTitle(item.headline())
                                            .build(),
                                    7));

                        } else {
                            log.warn("doing nothing. newsRealmId was " + item.newsRealmId());
                        }
                    }
                } else {
                    log.info("adapter was null");
                }
            }
        });
        contentListView.setAdapter(adapter);
        // Registered last so no event can reach the page before its adapter is in place.
        registerOnEventBus();
    }

    @Override
    public View provideContentView() {
        return panelContainer;
    }

    @Override
    public void updateSelf() {
        // Loading runs as a background job; results come back through onEventMainThread, not from
        // this call.
        App.getInstance().getJobManager().addJob(new LoadDistancePushArticlesRemoteJob(
                getGroup().getArguments().getHpId(),
                getGroup().getArguments().getMapRealmId(),
                getGroup().getArguments().getNewsRealmId(),
                Flavor.getMapCenter(),
                Flavor.NEWSAREA_MAX_RADIUS_KM_API,
                -1));
    }

    @Override
    protected void refreshUnreadCount() {
        // An article counts as unread when its stored state is UNREAD, and one with no stored
        // state defaults to UNREAD too.
        updateUnreadCount(ListUtil.count(article -> ArticleStatePrefs.getArticleState(article.articleId(), PreferenceStates.UNREAD)
                == PreferenceStates.UNREAD, currentNewsAreaArticlePmList));
    }

    /**
     * Called on the main thread by EventBus, so list and adapter updates here are on the UI
     * thread.
     */
    public void onEventMainThread(LoadingDistancePushArticlesCompletedEvent event) {
        if (event != null) {
            // A non-positive newsRealmId in the event is treated as matching any group, so only
            // the map realm must match then.
            boolean newsRealmOk = (event.getNewsRealmId() <= 0 || event.getNewsRealmId() == getGroup().getArguments().getNewsRealmId());
            if (event.getMapRealmId() == getGroup().getArguments().getMapRealmId() && newsRealmOk) {
                if (ListUtil.notEmpty(event.getPayload())) {
                    // The payload list is kept and then filtered in place, so removed articles are
                    // dropped from the same list that is shown.
                    currentNewsAreaArticlePmList = event.getPayload();
                    filterCurrentArticlePmList(false);
                    setData(currentNewsAreaArticlePmList);
                } else {
                    log.warn("payload was null or empty");
                    // An empty payload clears the list but leaves currentNewsAreaArticlePmList as
                    // it was, so the unread count still reflects the previous list.
                    setData(Collections.emptyList());
                }
            } else {
                log.info("not responsible for mapRealmId " + event.getMapRealmId() + " and newsRealmId " + event.getNewsRealmId());
            }
        } else {
            log.warn("event was null");
        }
    }

    private void setData(List<DistancePushArticlePm> newsAreaArticlePmList) {
        ((DistancePushArticlesPanelListAdapter) contentListView.getAdapter()).setData(newsAreaArticlePmList);
        refreshUnreadCount();
    }

    /**
     * With true, articles marked REMOVED are restored to EXISTS and the reset time is stored; with
     * false, REMOVED articles are taken out of the current list.
     */
    private void filterCurrentArticlePmList(boolean resetRemovedItemsExistance) {
        if (resetRemovedItemsExistance) {
            // if time reset filter ArticlePmList by resetting removed conditions and so exists again
            resetArticleExistsState();
            TimePrefs.storeTime(-101, System.currentTimeMillis());
        } else {
            // else filter only removed
            filterRemovedArticles();
        }
    }

    private void filterRemovedArticles() {
        // Articles with no stored existence state default to EXISTS and stay in the list.
        ListUtil.remove(article -> ArticleStatePrefs.getArticleState(article.articleId(), PreferenceStates.EXISTS)
                == PreferenceStates.REMOVED, currentNewsAreaArticlePmList);
    }

    private void resetArticleExistsState() {
        ListUtil.forEach(article -> {
            if (ArticleStatePrefs.getArticleState(article.articleId(), PreferenceStates.EXISTS) == PreferenceStates.REMOVED) {
                ArticleStatePrefs.storeArticleState(article.articleId(), PreferenceStates.EXISTS);
            }
        }, currentNewsAreaArticlePmList);
    }

    //init of the removeButton
    private Button initRemoveButton(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View panelContainer = inflater.inflate(R.layout.news_area_list_panel_delete_all, this.panelContainer);

        Button removeButton = (Button) panelContainer.findViewById(R.id.news_area_list_panel_delete_button);

        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each article is marked REMOVED before the list is cleared so the next load
                // filters them out again.
                for (DistancePushArticlePm article : currentNewsAreaArticlePmList) {
                    ArticleStatePrefs.storeArticleState(article.articleId(), PreferenceStates.REMOVED);
                }
                // Throws if the list is still the initial immutable empty list.
                currentNewsAreaArticlePmList.clear();
                setData(currentNewsAreaArticlePmList);
                refreshUnreadCount();
            }
        });
        return removeButton;
    }

    private ListView initContentListView(Context context) {
        contentListView = new ListView(context);

        RelativeLayout.LayoutParams layoutParameters = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentListView.setLayoutParams(layoutParameters);

        return contentListView;
    }

    @Override
    public void onRemove(DistancePushArticlePm item) {
        // The item is dropped from the list before the count is refreshed so the new count
        // excludes it.
        currentNewsAreaArticlePmList.remove(item);
        ArticleStatePrefs.storeArticleState(item.articleId(), PreferenceStates.REMOVED);
        refreshUnreadCount();
    }
}
