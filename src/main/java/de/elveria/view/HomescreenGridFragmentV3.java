/*
 * Builds a home screen out of a grid of group tiles, an optional horizontal list of highlight
 * articles and an optional quicklinks section. triggerContentLoading queues background jobs, and
 * their results come back through the onEventMainThread handlers: group results rebuild the grid
 * in initHomeGroups, and article results fill or hide the highlights list. Layout sizes, the
 * highlights news realm id and the quicklinks version all come from Flavor configuration. The
 * scroll offset is kept in static fields, so a later instance of the fragment can restore it.
 * onPause saves the offset and onResume scrolls back to it once layout has run.
 */
package de.elveria.view;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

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
import de.elveria.feature.weather.WeatherManager;
import de.elveria.job.LoadArticlesRemoteJob;
import de.elveria.job.LoadGroupsLocalJob;
import de.elveria.model.group.Group;
import de.elveria.model.group.WrappedGroups;
import de.elveria.model.nav.TargetType;
import de.elveria.sales.SalesConfig;
import de.elveria.util.Const;
import de.elveria.util.Flavor;
import de.elveria.util.GroupNavigationController;
import de.elveria.util.ImageRetriever;
import de.elveria.util.TextX;
import de.elveria.util.ViewHelper;
import de.elveria.view.adapter.ArticlesHomeAdapterV2;
import de.elveria.view.ui.HorizontalListSpacesItemDecoration;
import de.elveria.view.ui.WeatherGridItemView;
import de.elveria.view.util.ItemClickSupport;
import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;

public class HomescreenGridFragmentV3 extends AbsBaseFragment<HomescreenConfig> implements HomescreenGridFragment {

    public static final String TAG = "HomescreenFgmt2";

    @InjectView(R.id.homescreen_scrolling_container) NestedScrollView scrollingContainer;
    @InjectView(R.id.homescreen_highlights_section) ViewGroup highlightsSection;
    @InjectView(R.id.homescreen_highlights_articles_rv) RecyclerView highlightsRv;
    @InjectView(R.id.homescreen_home_groups_rv) GridLayout homeGroupsRv;
    @InjectView(R.id.home_screen_quicklins_section) ViewStub homescreenQuicklinksSectionVs;

    /**
     * Replaced by a new adapter on each successful article load; the item click listener reads
     * this field when a click happens, so it always uses the current adapter.
     */
    private ArticlesHomeAdapterV2 highlightsArticlesAdapter;

    /**
     * A value below 1 turns the highlights feature off: no list setup in onActivityCreated, no
     * article job in triggerContentLoading, and load results are ignored.
     */
    private int highlightsNewsRealmId;
    /**
     * Static, so the offset outlives a single fragment instance and is shared by every instance;
     * newInstance resets it to zero.
     */
    private static int scrollPositionX;
    private static int scrollPositionY;

    private ViewTreeObserver viewTreeObserver;

    /**
     * Created in the constructor from the configured default map centre; it fills every weather
     * tile the grid builds.
     */
    private WeatherManager weatherManager;

    public static HomescreenGridFragmentV3 newInstance(HomescreenConfig config) {
        Log.d(TAG, "newInstance() called with: " + "config = [" + config + "]");
        final HomescreenGridFragmentV3 fragment = new HomescreenGridFragmentV3();
        // The scroll reset below means a fragment made through newInstance starts at the top,
        // unlike a recreated instance, which keeps the saved offset.
        injectConfig(fragment, config);
        scrollPositionX = 0;
        scrollPositionY = 0;
        return fragment;
    }

    public HomescreenGridFragmentV3() {
        // Marks this fragment as using layout version 2 of the LayoutInfo constants.
        setLayoutVersion(LayoutInfo.VERSION_2);
        weatherManager = new WeatherManager(
                Flavor.getFloat(R.integer.cfg_map_center_default_latitude),
                Flavor.getFloat(R.integer.cfg_map_center_default_longitude));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        highlightsNewsRealmId = Flavor.getInt(R.integer.cfg_api_news_realm_homescreen_highlights_id);

        // Hides the highlights section when the feature is off and the section view is already
        // bound.
        if (highlightsNewsRealmId < 1 && highlightsSection != null) {
            highlightsSection.setVisibility(View.GONE);
        }
    }

    @Override protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_grid_home_v3, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Asks for a new layout pass so the grid is measured again when the activity is ready.
        if (homeGroupsRv != null) {
            homeGroupsRv.requestLayout();
        }
        if (highlightsNewsRealmId > 0) {
            initHighlightsArticles();
        }

        // Runs whatever the realm id is; the configured quicklinks version alone decides whether
        // anything is inflated.
        initHomeScreenQuicklinksSection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the current offset into the shared static fields, which onResume reads back.
        scrollPositionX = scrollingContainer.getScrollX();
        scrollPositionY = scrollingContainer.getScrollY();
    }

    @Override
    public void onResume() {
        super.onResume();

        // An offset of (0, 0) is the initial position, so no layout listener is registered for it.
        if (scrollPositionX != 0 || scrollPositionY != 0) {
            viewTreeObserver = scrollingContainer.getViewTreeObserver();
            // The scroll is applied after a layout pass, because scrolling earlier would be
            // clamped to content that has not been measured yet. The listener removes itself once
            // the content is tall enough to reach the saved position.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (scrollingContainer != null) {
                        scrollingContainer.smoothScrollTo(scrollPositionX, scrollPositionY);
                        View child = scrollingContainer.getChildAt(0);
                        // Example: a child 2000 px tall in an 800 px container can scroll at most
                        // 1200 px, so with a saved Y of 1500 the listener stays registered and
                        // tries again after the next layout.
                        if (child != null && child.getHeight() - scrollingContainer.getHeight() >= scrollPositionY) {
                            scrollingContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    }
                }
            });
        }

        if (homeGroupsRv != null) {
            homeGroupsRv.requestLayout();
        }
    }

    @Override protected String getTrackingTitle() {
        return "Home";
    }

    @Override
    protected ToolbarParams provideToolbarParams() {
        ToolbarParams toolbarParams = new ToolbarParams();

        final SalesConfig salesConfig = SalesConfig.getInstance();
        // The sales name becomes the title, with its own colour and size, only when it is
        // non-empty; otherwise the title is an empty string and the colour and size are not set.
        if (salesConfig.getName() != null && !salesConfig.getName().isEmpty()) {
            toolbarParams.setTitle(salesConfig.getName());
            toolbarParams.setTitleColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen));
            toolbarParams.setTitleSize(getResources().getDimension(R.dimen.cfg_toolbar_title_size_homescreen));
        } else {
            toolbarParams.setTitle("");
        }

        toolbarParams.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.app_bar_with_bg));

        // getIdentifier returns 0 when no drawable named app_bar_logo exists in the package, so
        // the logo is set only for builds that ship one.
        final int flavorAppLogo = getContext().getResources().getIdentifier("app_bar_logo", "drawable", getContext().getPackageName());
        if (flavorAppLogo != 0) {
            toolbarParams.setLogoDrawable(ContextCompat.getDrawable(getContext(), flavorAppLogo));
        }

        toolbarParams.setElementMenuIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen));
        toolbarParams.setElementActionIconColor(ContextCompat.getColor(getContext(), R.color.toolbar_elements_homescreen_special));

        return toolbarParams;
    }

    @Override protected void triggerContentLoading() {
        Log.d(TAG, "triggerContentLoading() called");

        // The groups job reads the data resource id from the config; its result arrives later as a
        // LoadingGroupsCompletedEvent.
        if (getConfig() != null)
            App.getInstance().getJobManager().addJob(new LoadGroupsLocalJob(getConfig().dataResId()));
        // Highlights are requested only when the realm id is positive; their result arrives as a
        // LoadingArticlesCompletedEvent or an ArticleListLoadingFailedEvent.
        if (highlightsNewsRealmId > 0)
            App.getInstance().getJobManager().addJob(new LoadArticlesRemoteJob(Flavor.HP_ID, highlightsNewsRealmId));
    }

    @Override
    public void onEventMainThread(BaseLoadingFailedEvent mEvent) {
        String message = mEvent.getMessage();
        Log.i("bus", message);
        showNoticeShort(message);
    }

    private void initHomeScreenQuicklinksSection() {
        final int homeScreenQuicklinksVersion = getHomescreenQuicklinkSectionVersion();
        final View homeScreenQuicklinkSectionRoot = setHomescreenQuicklinkSectionLayout(homeScreenQuicklinksVersion);
        // A null root means the configured version matched no layout, so the stub stays uninflated
        // and no click listeners are added.
        if (homeScreenQuicklinkSectionRoot == null) return;

        addLicklistener(homeScreenQuicklinkSectionRoot);

    }

    private void addLicklistener(View homeScreenQuicklinkSectionRoot) {
        // Both quicklink layouts must contain both container ids, because the lookups are used
        // without a null check.
        LinearLayout mapQuicklinkContainer = (LinearLayout) homeScreenQuicklinkSectionRoot.findViewById(R.id.homescreen_quicklink_map_container);
        LinearLayout arQuicklinkContainer = (LinearLayout) homeScreenQuicklinkSectionRoot.findViewById(R.id.homescreen_quicklink_ar_container);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                onQuicklinkClicked(v);
            }
        };

        // One shared listener serves both containers; onQuicklinkClicked tells them apart by the
        // clicked view's id.
        mapQuicklinkContainer.setOnClickListener(listener);
        arQuicklinkContainer.setOnClickListener(listener);
    }

    private View setHomescreenQuicklinkSectionLayout(int homeScreenQuicklinksVersion) {
        View homeScreenQuicklinkSectionRoot = null;
        // Only versions 1 and 2 choose a layout; any other value returns null. ViewStub.inflate
        // swaps the stub out of its parent, so it works only once per view hierarchy.
        if (homeScreenQuicklinksVersion == 1) {
            homescreenQuicklinksSectionVs.setLayoutResource(R.layout.view_homescreen_quicklinks_section_v1);
            homeScreenQuicklinkSectionRoot = homescreenQuicklinksSectionVs.inflate();
        } else if (homeScreenQuicklinksVersion == 2) {
            homescreenQuicklinksSectionVs.setLayoutResource(R.layout.view_homescreen_quicklinks_section_v2);
            homeScreenQuicklinkSectionRoot = homescreenQuicklinksSectionVs.inflate();
        }
        return homeScreenQuicklinkSectionRoot;
    }

    private int getHomescreenQuicklinkSectionVersion() {
        return Flavor.getInt(R.integer.cfg_homescreen_quicklinks_section_version);
    }

    public void onEventMainThread(ArticleListLoadingFailedEvent mEvent) {
        // A failed highlights load removes the whole section, not just the list.
        highlightsSection.setVisibility(View.GONE);
    }

    public void onQuicklinkClicked(View v) {
        // 2 opens the AR view, 1 the navigation
        int startIntent = v.getId() == R.id.homescreen_quicklink_ar_container
                ? 2
                : 1;

        // The event is posted without sticky, so only subscribers registered at this moment
        // receive it. Any clicked view other than the AR container falls through to the navigation
        // target.
        EventBus.getDefault().post(
                new ShowAllCategorySelectionEvent(
                        AllCategorySelectionConfig.builder()
                                .target(startIntent)
                                .viewConfig(ViewConfig.just(TextX.safeString(R.string.title_allcat_selection)))
                                .build(),
                        8
                )
        );
    }

    private void initHighlightsArticles() {
        // Nested scrolling is turned off so the horizontal list does not take vertical scroll
        // gestures from the surrounding NestedScrollView.
        highlightsRv.setNestedScrollingEnabled(false);
        // Starts with an empty list, which the article load handler later replaces with a new
        // adapter.
        highlightsArticlesAdapter = new ArticlesHomeAdapterV2(getContext(), Collections.<Article>emptyList());
        highlightsRv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        highlightsRv.addItemDecoration(new HorizontalListSpacesItemDecoration(getContext(),
                R.dimen.homescreen_highlights_grid_item_margin_horizontal,
                R.dimen.homescreen_highlights_grid_item_margin_vertical));
        highlightsRv.setAdapter(highlightsArticlesAdapter);

        // The position is looked up in the current field value; a null item ends the click with no
        // event.
        ItemClickSupport.addTo(highlightsRv).setOnItemClickListener(
                new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        Article article = highlightsArticlesAdapter.getItem(position);
                        if (article != null) {
                            Log.d(TAG, "clicked article: " + article.getHeadline());
                            final ArticleDetailedConfig viewConfig =
                                    ArticleDetailedConfig.builder()
                                            .hpId(Flavor.HP_ID)
                                            .articleCategoryId(highlightsNewsRealmId)
                                            .articleId(article.getId())
                                            .parentTitle(article.getHeadline())
                                            .build();

                            // Posted as sticky, so EventBus keeps the event and a subscriber that
                            // registers later still receives it.
                            EventBus.getDefault().postSticky(new SelectedArticleEvent(viewConfig, 8));
                        }
                    }
                });
    }

    public void onEventMainThread(LoadingArticlesCompletedEvent mEvent) {
        // Payloads with a null item list are ignored and leave the section as it is.
        if (highlightsNewsRealmId > 0 && mEvent != null && mEvent.getPayload() != null
                && ((WrappedArticles) mEvent.getPayload()).getItems() != null) {
            if (((WrappedArticles) mEvent.getPayload()).getItems().isEmpty()) {
                highlightsSection.setVisibility(View.GONE);
            } else {
                // The configured visibility code is turned into a View visibility by ViewHelper,
                // so even a non-empty load can leave the section hidden.
                final int visibilityValue = Flavor.getInt(R.integer.cfg_homescreen_highlights_section_visibility);
                final int visibility = ViewHelper.getCodeVisibility(visibilityValue);
                highlightsSection.setVisibility(visibility);

                // The adapter is swapped rather than updated; setHasFixedSize tells the
                // RecyclerView that item changes will not change its own size.
                highlightsArticlesAdapter = new ArticlesHomeAdapterV2(getContext(), ((WrappedArticles) mEvent.getPayload()).getItems());
                highlightsRv.setAdapter(highlightsArticlesAdapter);
                highlightsRv.setHasFixedSize(true);
            }
        }
    }

    private void initHomeGroups(final List<Group> groups) {
        final int cfgHomescreenColumns = getContext().getResources().getInteger(R.integer.cfg_homescreen_grid_columns);

        int marginLeft = (int) getContext().getResources().getDimension(R.dimen.cfg_homescreen_grid_item_margin_horizontal);
        int marginRight = (int) getContext().getResources().getDimension(R.dimen.cfg_homescreen_grid_item_margin_horizontal);

        int marginTop = (int) getContext().getResources().getDimension(R.dimen.cfg_homescreen_grid_item_margin_vertical);
        int marginBottom = (int) getContext().getResources().getDimension(R.dimen.cfg_homescreen_grid_item_margin_vertical);

        // Before the first layout pass the grid reports width 0, so its width is estimated as the
        // display width minus the configured left and right grid padding.
        int gridWidth = homeGroupsRv.getWidth();
        if (gridWidth == 0) {
            WindowManager mWm = getActivity().getWindowManager();
            if (mWm != null) {
                Display mDisplay = mWm.getDefaultDisplay();
                Point size = new Point();
                mDisplay.getSize(size);

                int paddingLeft = (int) getContext().getResources().getDimension(R.dimen.cfg_homescreen_grid_padding_left);
                int paddingRight = (int) getContext().getResources().getDimension(R.dimen.cfg_homescreen_grid_padding_right);
                gridWidth = size.x - paddingLeft - paddingRight;
            }
        }

        // Example: a 1000 px grid with 4 columns gives 250 px per column.
        final int widthPerColumn = gridWidth / cfgHomescreenColumns;
        final float heightRatio = Flavor.getFloat(R.integer.cfg_homescreen_grid_column_row_ratio);
        final int widthRatio = Flavor.getInt(R.integer.cfg_homescreen_grid_smallest_item_columnspan);

        final int homescreenCardRatio = Flavor.getInt(R.integer.cfg_homescreen_grid_columns);

        // The bracket is float arithmetic. Example: width 1000, ratio 1.0, smallest span 1 and 4
        // columns give 1000 * (1.0 * 1 / 4) = 250 px per row.
        int heightPerGridRow = (int) (gridWidth * (heightRatio * widthRatio / homescreenCardRatio));
        int marginVertical = marginBottom + marginTop;
        // row height without the vertical item margins
        int itemHeight = heightPerGridRow - marginVertical;

        homeGroupsRv.setRowCount(Flavor.getInt(R.integer.cfg_homescreen_grid_total_rows));

        // Container height is rows * itemHeight + rows * marginVertical * 2. Example: 3 rows,
        // itemHeight 234 and marginVertical 16 give 702 + 96 = 798 px.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Flavor.getInt(R.integer.cfg_homescreen_grid_total_rows) * itemHeight + Flavor.getInt(R.integer.cfg_homescreen_grid_total_rows) * marginVertical * 2);

        // The grid padding values are applied as outer margins of the grid container.
        mParams.setMargins(Flavor.getDimen(R.dimen.cfg_homescreen_grid_padding_left), Flavor.getDimen(R.dimen.cfg_homescreen_grid_padding_top),
                Flavor.getDimen(R.dimen.cfg_homescreen_grid_padding_right), Flavor.getDimen(R.dimen.cfg_homescreen_grid_padding_bottom));

        homeGroupsRv.setLayoutParams(mParams);

        // Each group's own grid config decides its cell and span; a new load replaces the tiles.
        homeGroupsRv.removeAllViews();
        // Each tile's click listener captures its own group, so each tile navigates with its own
        // data.
        for (final Group group : groups) {
            final View homeItemView = getHomeItemView(group);
            @SuppressLint("WrongConstant") GridLayout.Spec row =
                    GridLayout.spec(group.getGridConfig().getRow(), group.getGridConfig().getRowSpan(), GridLayout.FILL, 1f);
            @SuppressLint("WrongConstant") GridLayout.Spec col =
                    GridLayout.spec(group.getGridConfig().getColumn(), group.getGridConfig().getColumnSpan(), GridLayout.FILL, 1f);

            GridLayout.LayoutParams params = new GridLayout.LayoutParams(row, col);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            // Width covers every spanned column minus the tile's own side margins. Example: span 2
            // at 250 px with 8 px margins on each side gives 500 - 16 = 484 px.
            params.width = (widthPerColumn * group.getGridConfig().getColumnSpan() - (marginLeft + marginRight));
            // Height adds one vertical margin pair per spanned row. Example: span 2 with
            // itemHeight 234 and marginVertical 16 gives 468 + 32 = 500 px.
            params.height = itemHeight * group.getGridConfig().getRowSpan()
                    + group.getGridConfig().getRowSpan()*marginVertical;

            homeItemView.setLayoutParams(params);
            homeGroupsRv.addView(homeItemView, params);
            homeItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A weather tile navigates only when its arguments are clickable; otherwise it
                    // shows the tile's current description as a notice. The screen is tracked in
                    // both cases.
                    if (group.getTargetType() == TargetType.WEATHER) {
                        WeatherGridItemView weatherGridItemView = (WeatherGridItemView) v.findViewById(R.id.weather_item_view);
                        if (group.getArguments() != null && group.getArguments().isClickable())
                            GroupNavigationController.handle(group);
                        else showNoticeShort(TextX.safeString(weatherGridItemView.getDescription()));
                        AnalyticManager.track(0, new ScreenTrackingData(
                                "Wetter//Android", "Wetter"
                        ));
                    } else GroupNavigationController.handle(group);
                }
            });
        }

        // Asks for a new layout pass so the grid is measured with the tiles just added.
        homeGroupsRv.requestLayout();
    }

    public void onEventMainThread(LoadingGroupsCompletedEvent mEvent) {
        Log.d(TAG, "onEventMainThread() called with: " + "mEvent = [" + mEvent + "]");
        // An empty list still reaches initHomeGroups, which clears the previous tiles before the
        // empty view is shown.
        if (mEvent != null && mEvent.getPayload() != null && ((WrappedGroups) mEvent.getPayload()).getItems() != null)
            initHomeGroups(((WrappedGroups) mEvent.getPayload()).getItems());

        // A null event, payload or item list, or a list with no items, all lead to the same empty
        // view.
        if (mEvent == null || mEvent.getPayload() == null
                || ((WrappedGroups) mEvent.getPayload()).getItems() == null
                || ((WrappedGroups) mEvent.getPayload()).getItems().size() == 0)
            showEmptyView(R.string.home_grid_info_error_no_entries);

        // Runs whatever the outcome, so the loading indicator never stays on after a groups
        // result.
        hideLoading();
    }

    private View getHomeItemView(Group group) {
        View homegroupViewItem;

        switch (group.getTargetType()) {
            case WEATHER:
                // Inflated without a parent; initHomeGroups assigns the grid layout params
                // afterwards.
                homegroupViewItem = getLayoutInflater().inflate(R.layout.grid_item_weather, null, false);

                WeatherGridItemView weatherGridItemView = (WeatherGridItemView) homegroupViewItem.findViewById(R.id.weather_item_view);

                // The icon name is combined with the home_ prefix to find a drawable resource,
                // which is loaded through ImageLoader by its resource URI. Hidden groups get no
                // background image.
                if (!TextUtils.isEmpty(group.getIconName()) && !group.isHide()) {
                    int newsDrawable = ImageRetriever.getImageResIdByFilename("home_",
                            group.getIconName());
                    String imageUrl = ImageRetriever.getImageResUri(newsDrawable);
                    ImageLoader.getInstance().displayImage(imageUrl, weatherGridItemView.getBackgroundImageView(), Const.DISPLAY_IMAGE_OPTIONS_HOME);
                } else {
                    // A visible group with no icon name falls back to a fixed drawable URI.
                    if (!group.isHide()) {
                        ImageLoader.getInstance().displayImage("drawable://2131230966", weatherGridItemView.getBackgroundImageView(), Const.DISPLAY_IMAGE_OPTIONS_HOME);
                    }
                }

                // The tile first shows the loading text; weatherManager then fills it with weather
                // data.
                weatherManager.weatherInto(weatherGridItemView, getContext().getString(R.string.homescreen_weather_desc_loading), 2);

                int weatherConfigColor = ContextCompat.getColor(getContext(), R.color.cfg_homescreen_weather_grid_item_elements);
                // SRC_IN keeps the icon's shape and replaces its colours with the configured
                // colour.
                weatherGridItemView.getWeatherIconImageView().setColorFilter(weatherConfigColor, PorterDuff.Mode.SRC_IN);
                break;
            default:
                // Any target type other than weather uses the plain tile layout, with the same
                // image rules applied to image1.
                homegroupViewItem = getLayoutInflater().inflate(R.layout.grid_item_home_v3, null, false);
                ImageView image1 = (ImageView) homegroupViewItem.findViewById(R.id.image1);
                if (!TextUtils.isEmpty(group.getIconName()) && !group.isHide()) {
                    int newsDrawable = ImageRetriever.getImageResIdByFilename("home_",
                            group.getIconName());
                    String imageUrl = ImageRetriever.getImageResUri(newsDrawable);
                    ImageLoader.getInstance().displayImage(imageUrl, image1, Const.DISPLAY_IMAGE_OPTIONS_HOME);
                } else {
                    if (!group.isHide()) {
                        ImageLoader.getInstance().displayImage("drawable://2131230966", image1, Const.DISPLAY_IMAGE_OPTIONS_HOME);
                    }
                }
                break;
        }

        return homegroupViewItem;
    }
}
