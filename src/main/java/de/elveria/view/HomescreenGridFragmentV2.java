/*
 * Shows the home screen: a header image, an optional horizontal strip of highlight articles, an
 * optional quicklinks section picked by configuration, a grid of groups, and extra layouts named
 * in resources inserted into the parent container. Loading is asynchronous: triggerContentLoading
 * queues jobs, and their results come back as EventBus events handled on the main thread, each
 * swapping in a fresh adapter. Clicks on articles, groups and quicklinks either post screen-flow
 * events or hand the group to GroupNavigationController. The scroll offset lives in static fields,
 * saved in onPause, restored in onResume and cleared by newInstance.
 */
package de.elveria.view;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.analytics.AnalyticManager;
import de.elveria.analytics.trackingdata.ScreenTrackingData;
import de.elveria.config.AllCategorySelectionConfig;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.HomescreenConfig;
import de.elveria.config.ViewConfig;
import de.elveria.entity.news.Article;
import de.elveria.entity.news.WrappedArticles;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingArticlesCompletedEvent;
import de.elveria.event.loading.LoadingGroupsCompletedEvent;
import de.elveria.event.loading.failed.ArticleListLoadingFailedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.ShowAllCategorySelectionEvent;
import de.elveria.job.LoadArticlesRemoteJob;
import de.elveria.job.LoadGroupsLocalJob;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.model.nav.TargetType;
import de.elveria.sales.SalesConfig;
import de.elveria.util.Flavor;
import de.elveria.util.GroupNavigationController;
import de.elveria.util.TextX;
import de.elveria.util.ViewHelper;
import de.elveria.view.adapter.ArticlesHomeAdapterV2;
import de.elveria.view.adapter.GroupsHomeAdapterV2;
import de.elveria.view.ui.GridSpacesItemDecoration;
import de.elveria.view.ui.HorizontalListSpacesItemDecoration;
import de.elveria.view.util.ItemClickSupport;
import de.elveria.view.viewholder.AbsHomescreenGridFragment;
import de.greenrobot.event.EventBus;

import java.util.Collections;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HomescreenGridFragmentV2 extends AbsHomescreenGridFragment
    implements HomescreenGridFragment {

  public final static String TAG = "HomescreenFgmt2";

  /**
   * Assigned by the generated injector from layout ids, which is why these fields are
   * package-visible rather than private.
   */
  ImageView headerContainer;
  NestedScrollView scrollingContainer;
  ViewGroup highlightsSection;
  RecyclerView highlightsRv;
  RecyclerView homeGroupsRv;
  ViewStub homescreenQuicklinksSectionVs;

  private GroupsHomeAdapterV2 homeGroupsAdapter;
  private ArticlesHomeAdapterV2 highlightsArticlesAdapter;
  /**
   * Values below 1 switch the highlights feature off: no list setup, no loading job, and
   * article-completed events are ignored.
   */
  private int highlightsNewsRealmId;
  private ViewTreeObserver viewTreeObserver;
  private Logger log;

  /**
   * Resets the shared scroll offset, so a newly created home screen starts at the top, while a
   * paused and resumed one gets its saved offset back.
   */
  public static HomescreenGridFragmentV2 newInstance(final HomescreenConfig config) {
    LoggerFactory.getLogger(HomescreenGridFragmentV2.class)
        .debug("newInstance() called with: " + "config = [" + config + "]");
    HomescreenGridFragmentV2 fragment = new HomescreenGridFragmentV2();
    injectConfig(fragment, config);
    // reset the stored scroll position
    scrollPositionX = 0;
    scrollPositionY = 0;
    return fragment;
  }

  /**
   * Static, so every instance shares one offset and it outlives the instance that saved it;
   * onPause writes it and onResume reads it.
   */
  private static int scrollPositionX;
  private static int scrollPositionY;

  public HomescreenGridFragmentV2() {
    setLayoutVersion(2);
    log = LoggerFactory.getLogger(HomescreenGridFragmentV2.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    highlightsNewsRealmId = Flavor.getInt(R.integer.cfg_api_news_realm_homescreen_highlights_id);
    if (highlightsNewsRealmId < 1 && highlightsSection != null) {
      highlightsSection.setVisibility(View.GONE);
    }
  }

  @Override protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_grid_home_v2, container, false);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View root = super.onCreateView(inflater, container, savedInstanceState);
    addCustomViews(inflater, root);
    return root;
  }

  /**
   * viewNames and viewIndices are parallel arrays: entry i inflates the layout resource named
   * viewNames[i] and inserts it at child position viewIndices[i] of the parent container. If the
   * lengths differ, an error is logged and nothing is added.
   */
  private void addCustomViews(LayoutInflater inflater, View root) {
    String[] viewNames = getResources().getStringArray(R.array.cfg_homescreen_custom_view_names);
    int[] viewIndices = getResources().getIntArray(R.array.cfg_homescreen_custom_view_indices);
    if(viewNames.length != viewIndices.length) {
      Log.e(TAG, "Number of custom views and the number of the related indices are not equal. Make sure that the length of " +
              "\"cfg_homescreen_custom_view_names\" is equal to the length of \"cfg_homescreen_custom_view_indices\"");
    } else {
      for (int i = 0; i < viewNames.length; i++) {
        String viewName = viewNames[i];
        int viewIndex = viewIndices[i];
        int identifier = getResources().getIdentifier(viewName, "layout", getContext().getPackageName());

        LinearLayout content = (LinearLayout) root.findViewById(R.id.homescreen_parent_container);
        View view = inflater.inflate(identifier, content, false);
        // Insertions happen in array order, and each one shifts later children, so an index refers
        // to the container as it stands at that moment. For example, with indices [0, 3], the
        // second view lands after four existing children have become five.
        content.addView(view, viewIndex);
      }
    }
  }

  /**
   * Adapters and click listeners are set up here, after the view fields are bound; the highlights
   * strip is wired only when its realm id is positive.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (highlightsNewsRealmId > 0) {
      initHighlightsArticles();
    }
    if (Flavor.getBool(R.bool.cfg_sales_adapt_navigation_bar_to_current_town_enabled)) {
      ImageLoader.getInstance().displayImage(SalesConfig.getInstance().getLogo(), headerContainer);
    }
    // The header include carries the same id as headerContainer; if its drawable is an animation
    // list, it is started so the logo animates.
    ImageView cityLogoAnim = (ImageView) scrollingContainer.findViewById(R.id.homescreen_scrolling_header_include);
    Drawable drawable1 = cityLogoAnim.getDrawable();
    if (drawable1 instanceof AnimationDrawable) {
      ((AnimationDrawable) drawable1).start();
    }

    initHomeScreenQuicklinksSection();
    initHomeGroups();
  }

  /**
   * Version 1 or 2 picks the quicklinks layout; any other value leaves the stub uninflated, and no
   * listeners are attached.
   */
  private void initHomeScreenQuicklinksSection() {
    int quicklinkSectionVersion = getHomescreenQuicklinkSectionVersion();
    View inflatedOrNull = setHomescreenQuicklinkSectionLayout(quicklinkSectionVersion);
    if (inflatedOrNull == null) {
      return;
    }
    // A ViewStub can be inflated only once, so this must run at most once per view hierarchy.
    addLicklistener(inflatedOrNull);
  }

  /**
   * Both containers share one listener; onQuicklinkClicked tells them apart by view id.
   */
  private void addLicklistener(View inflatedOrNull) {
    LinearLayout mapContainer = (LinearLayout) inflatedOrNull.findViewById(R.id.homescreen_quicklink_map_container);
    LinearLayout arContainer = (LinearLayout) inflatedOrNull.findViewById(R.id.homescreen_quicklink_ar_container);
    View.OnClickListener onClickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onQuicklinkClicked(view);
      }
    };
    mapContainer.setOnClickListener(onClickListener);
    arContainer.setOnClickListener(onClickListener);
  }

  private View setHomescreenQuicklinkSectionLayout(int quicklinkSectionVersion) {
    View inflatedOrNull = null;
    if(quicklinkSectionVersion == 1) {
      int resId = R.layout.view_homescreen_quicklinks_section_v1;
      homescreenQuicklinksSectionVs.setLayoutResource(resId);
      inflatedOrNull = homescreenQuicklinksSectionVs.inflate();
    } else if(quicklinkSectionVersion == 2) {
      int resId = R.layout.view_homescreen_quicklinks_section_v2;
      homescreenQuicklinksSectionVs.setLayoutResource(resId);
      inflatedOrNull = homescreenQuicklinksSectionVs.inflate();
    }
    return inflatedOrNull;
  }

  private int getHomescreenQuicklinkSectionVersion() {
    return Flavor.getInt(R.integer.cfg_homescreen_quicklinks_section_version);
  }

  @Override public void onPause() {
    super.onPause();
    // Saved here so onResume can restore it, including on a different instance, because the fields
    // are static.
    scrollPositionX = scrollingContainer.getScrollX();
    scrollPositionY = scrollingContainer.getScrollY();
  }

  @Override public void onResume() {
    super.onResume();
    // The scroll is reapplied on later global layouts until the content is tall enough to reach the
    // saved position, then the listener removes itself. The RecyclerViews may still grow after their
    // data arrives, so an early scroll could be cut short.
    if (scrollPositionX != 0 || scrollPositionY != 0) {
      viewTreeObserver = scrollingContainer.getViewTreeObserver();
      viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          if (scrollingContainer != null) {
            // Each pass scrolls again because the content may have grown since the previous
            // layout.
            scrollingContainer.smoothScrollTo(scrollPositionX, scrollPositionY);
            View child = scrollingContainer.getChildAt(0);
            // child height minus viewport height is the furthest the view can scroll. For example,
            // with a child of 2400 and a viewport of 800 the limit is 1600: a saved Y of 1200
            // removes the listener, while 2000 keeps it active. Only Y is checked.
            if (child != null && child.getHeight() - scrollingContainer.getHeight() >= scrollPositionY) {
              scrollingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
          }
        }
      });
    }
  }

  /**
   * The title comes from the SalesConfig name, styled with the homescreen color and size; a null
   * or empty name gives an empty, unstyled title.
   */
  @Override protected ToolbarParams provideToolbarParams(){
    ToolbarParams params = new ToolbarParams();
    SalesConfig config = SalesConfig.getInstance();

    if(config.getName()!=null && !config.getName().isEmpty()) {
      params.setTitle(config.getName());
      params.setTitleColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen));
      params.setTitleSize(getResources().getDimension(R.dimen.cfg_toolbar_title_size_homescreen));
    } else {
      params.setTitle("");
    }

    params.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.app_bar_with_bg));
    // The logo is looked up by resource name, and getIdentifier returns 0 when no such drawable
    // exists, so only flavors that ship one get a logo.
    int appBarLogoId = getContext().getResources().getIdentifier("app_bar_logo", "drawable", getContext().getPackageName());
    if(appBarLogoId != 0){
      params.setLogoDrawable(ContextCompat.getDrawable(getContext(), appBarLogoId));
    }
    params.setElementMenuIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen));
    params.setElementActionIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen_special));

    return params;
  }

  /**
   * Starts with an empty adapter that the articles-completed event replaces. Nested scrolling is
   * off so that the enclosing NestedScrollView does the vertical scrolling.
   */
  private void initHighlightsArticles() {
    highlightsRv.setNestedScrollingEnabled(false);
    highlightsArticlesAdapter = new ArticlesHomeAdapterV2(getContext(), Collections.<Article>emptyList());
    final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    highlightsRv.setLayoutManager(layoutManager);
    highlightsRv.addItemDecoration(new HorizontalListSpacesItemDecoration(getContext(),
        R.dimen.homescreen_highlights_grid_item_margin_horizontal, R.dimen.homescreen_highlights_grid_item_margin_vertical));
    highlightsRv.setAdapter(highlightsArticlesAdapter);
    // The listener is registered once on the RecyclerView and reads the highlightsArticlesAdapter
    // field on each click, so it follows the adapter swaps made by the event handler.
    ItemClickSupport.addTo(highlightsRv).
        setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
          @Override public void onItemClicked(RecyclerView recyclerView, int position, View v) {
            Article article = highlightsArticlesAdapter.getItem(position);
            log.debug("clicked article: " + article.getHeadline());
            if (article != null) {
              // The highlight realm id serves as the article category. postSticky keeps the event
              // for subscribers that register later.
              ArticleDetailedConfig config = ArticleDetailedConfig.builder().hpId(Flavor.HP_ID)
                  .articleCategoryId(highlightsNewsRealmId).articleId(article.getId()).parentTitle(article.getHeadline()).build();
              EventBus.getDefault()
                  .postSticky(new SelectedArticleEvent(config, 8));
            }
          }
        });
  }


  /**
   * The column count comes from flavor config; items start empty until the groups-completed event
   * supplies them.
   */
  private void initHomeGroups() {
    homeGroupsRv.setNestedScrollingEnabled(false);
    homeGroupsAdapter = new GroupsHomeAdapterV2(getContext(), Collections.<Group>emptyList());

    final RecyclerView.LayoutManager layoutManager;
    int numColumns;
    numColumns = Flavor.getInt(R.integer.cfg_homescreen_grid_columns);

    layoutManager = new GridLayoutManager(getContext(), numColumns);
    homeGroupsRv.setLayoutManager(layoutManager);
    homeGroupsRv.addItemDecoration(new GridSpacesItemDecoration(getContext(),
                                          R.dimen.cfg_homescreen_grid_item_margin_horizontal, R.dimen.cfg_homescreen_grid_item_margin_vertical));

    homeGroupsRv.setAdapter(homeGroupsAdapter);
    ItemClickSupport.addTo(homeGroupsRv)
        .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
          @Override public void onItemClicked(RecyclerView recyclerView, int position, View v) {

            final Group item = homeGroupsAdapter.getItem(position);
            log.debug(item.getName());
            if (item != null) {
              // Weather tiles are handled only when the clicked holder is a WeatherViewHolder.
              // Clickable arguments navigate; otherwise the tile's description is shown as a short
              // notice. The weather screen is tracked in both cases, and any other holder type
              // does nothing.
              if (item.getTargetType() == TargetType.WEATHER) {
                // special treatment for weather
                final RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(v);
                if (holder instanceof GroupsHomeAdapterV2.WeatherViewHolder) {
                  final GroupsHomeAdapterV2.WeatherViewHolder weatherHolder =
                      (GroupsHomeAdapterV2.WeatherViewHolder) holder;
                  if (item.getArguments() != null && item.getArguments().isClickable()) {
                    GroupNavigationController.handle(item);
                  } else {
                    String description = TextX.safeString(weatherHolder.weatherItemView.getDescription());
                    showNoticeShort(description);
                  }
                  AnalyticManager.track(0,
                      new ScreenTrackingData("Wetter//Android", "Wetter"));
                }
              } else {
                GroupNavigationController.handle(item);
              }
            }
          }
        });
  }

  /**
   * The groups job needs a config for its data resource id; the articles job runs only for a
   * positive realm id. Both report back through the onEventMainThread handlers.
   */
  @Override protected void triggerContentLoading() {
    log.debug("triggerContentLoading() called");
    if (getConfig() != null) {
      App.getInstance().getJobManager().addJob(new LoadGroupsLocalJob(getConfig().dataResId()));
    }
    if(highlightsNewsRealmId > 0) {
      App.getInstance().getJobManager().addJob(new LoadArticlesRemoteJob(Flavor.HP_ID, highlightsNewsRealmId));
    }
  }

  /**
   * A new adapter is built only when the payload has a non-null item list; otherwise the previous
   * adapter, initially the empty one, stays.
   */
  public void onEventMainThread(LoadingGroupsCompletedEvent mEvent) {
    log.debug("onEventMainThread() called with: " + "mEvent = [" + mEvent + "]");
    if (mEvent != null && mEvent.getPayload()!=null && mEvent.getPayload().getItems() != null) {
      homeGroupsAdapter = new GroupsHomeAdapterV2(getContext(),mEvent.getPayload().getItems());
    }
    // show empty view only if there are no results
    if (mEvent == null ||
        mEvent.getPayload() == null || mEvent.getPayload().getItems() == null ||
        mEvent.getPayload().getItems().size() == 0) {
      showEmptyView(R.string.home_grid_info_error_no_entries);
    }

    // Runs in every case, so the loading indicator is always hidden once groups loading reports
    // back.
    homeGroupsRv.setAdapter(homeGroupsAdapter);
    homeGroupsRv.setHasFixedSize(true);
    hideLoading();
  }

  /**
   * Does nothing when highlights are disabled or the payload or its item list is null. An empty
   * list hides the section; otherwise the configured visibility code is applied and the adapter is
   * replaced.
   */
  public void onEventMainThread(final LoadingArticlesCompletedEvent event) {
    if (highlightsNewsRealmId > 0) {
      if (event != null && event.getPayload() != null && event.getPayload().getItems() != null) {
        if (event.getPayload().getItems().isEmpty()) {
          highlightsSection.setVisibility(View.GONE);
        } else {
          final int conf = Flavor.getInt(R.integer.cfg_homescreen_highlights_section_visibility);
          final int visibility = ViewHelper.getCodeVisibility(conf);
          highlightsSection.setVisibility(visibility);
          highlightsArticlesAdapter = new ArticlesHomeAdapterV2(getContext(), event.getPayload().getItems());
          highlightsRv.setAdapter(highlightsArticlesAdapter);
          highlightsRv.setHasFixedSize(true);
        }
      }
    }
  }

  /**
   * A failed article list load hides the whole highlights section.
   */
  public void onEventMainThread(final ArticleListLoadingFailedEvent event) {
    highlightsSection.setVisibility(View.GONE);
  }

  /**
   * The AR container maps to target 2 and any other view, meaning the map container, to 1; unlike
   * article selection, this event is posted non-sticky.
   */
  public void onQuicklinkClicked(View view) {
    int target;
    if(view.getId() == R.id.homescreen_quicklink_ar_container) {
      target = 2;
    } else {
      // map clicked
      target = 1;
    }
    AllCategorySelectionConfig config = AllCategorySelectionConfig.builder()
            .target(target)
            .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_allcat_selection)))
            .build();
    EventBus.getDefault()
            .post(new ShowAllCategorySelectionEvent(config, 8));
  }

  /**
   * General loading failures are logged and their message is shown as a short notice.
   */
  @Override public void onEventMainThread(BaseLoadingFailedEvent event) {
    String message = event.getMessage();
    log.info(message);
    showNoticeShort(message);
  }

  @Override protected String getTrackingTitle() {
    return "Home";
  }
}
