/*
 * Shows the details of one point of interest and reacts to taps on its contact, map, navigation
 * and link entries. triggerContentLoading starts loading the POI and, when the matching feature
 * checks pass, queues remote jobs for live opening times and news articles. Results arrive as
 * EventBus events on the main thread and fill the fields bound by the view injector. Handling the
 * POI event also stores poiName, poiLocation, poiUrl and liveLinkUrl. The click handlers, the
 * tracking title and the article link read these values later, so those actions only have data
 * once the POI has been shown.
 */
package de.elveria.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.linearlistview.LinearListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.config.WebSiteConfig;
import de.elveria.entity.geoxl.RealmlessMediaId;
import de.elveria.entity.geoxl.RealmlessOpeningInterval;
import de.elveria.entity.geoxl.RealmlessOpeningWeekday;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.realm.MediaItem;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.entity.newsarea.WrappedNewsAreaArticles;
import de.elveria.event.loading.LoadingLiveOpeningTimeCompletedEvent;
import de.elveria.event.loading.LoadingNewsAreaArticlesByPoiCompletedEvent;
import de.elveria.event.loading.LoadingPoiCompletedEvent;
import de.elveria.event.screenflow.SelectedArticleEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.event.screenflow.ShowWebSiteEvent;
import de.elveria.job.LoadLiveOpeningTimeRemoteJob;
import de.elveria.job.LoadNewsAreaArticlesByPoiRemoteJob;
import de.elveria.job.iob.LoadPoiLocalSyncIob;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.CalculateLiveOpeningTimesHelper;
import de.elveria.util.Check;
import de.elveria.util.ColorHelper;
import de.elveria.util.Const;
import de.elveria.util.DisplayHelper;
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.adapter.NewsAreaArticlesByPoiListAdapterV2;
import de.elveria.view.ui.CompleteLineWebView;
import de.elveria.view.ui.CompoundTextView;
import de.elveria.view.ui.ExtendedViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.MediaItemView;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PoiDetailedFragmentV2 extends AbsBaseFragment<PoiDetailedConfig> implements LinearListView.OnItemClickListener, PoiDetailedFragment {

    public final String TAG = "PoiDetFgmt2";

    /**
     * The view fields below are package-private so the view injector can assign them. They are
     * null before binding and after reset.
     */
    TextView titleTv;

    TextView subtitleTv;

    ExtendedViewPager extendedViewPager;

    ImageView imageView1;

    CompoundTextView distanceCtv;

    CompoundTextView altitudeCtv;

    CompleteLineWebView contentWv;

    Button expandContentButton;

    TextView distanceTv;

    TextView altitudeTv;

    ViewGroup contactLayout;

    CompoundTextView contactNameCtv;

    CompoundTextView contactAdressCtv;

    CompoundTextView contactPhoneCtv;

    CompoundTextView contactMailCtv;

    CompoundTextView contactUrlCtv;

    ViewGroup liveLinkSection;

    TextView liveLinkTv;

    ViewGroup openingTimesLayout;

    TextView liveOpeningTimesTv;

    GridLayout openingTimesGridLayout;

    RelativeLayout newsAreaContainer;

    LinearListView newsAreaArticleListView;

    LinearLayout mediaLinkSection;

    /**
     * Created in onActivityCreated. The news event handler and onItemClick use it, so both assume
     * onActivityCreated has already run.
     */
    NewsAreaArticlesByPoiListAdapterV2 newsAreaArticlesAdapter;

    Button liveLinkButton;

    /**
     * Stays "" until the POI event arrives. It feeds the tracking title and the article
     * configuration built in onItemClick.
     */
    private String poiName = "";

    /**
     * Set only in the permission callback when location permission is granted. While it is null,
     * the distance shows "-- km" and navigation reports that the own location is missing.
     */
    private Location myLocation = null;

    /**
     * Set only when the POI has strictly positive latitude and longitude; otherwise it stays null.
     */
    private Location poiLocation = null;

    /**
     * Records which media items have already been added to mediaLinkSection, so a repeated load
     * does not add the same item twice.
     */
    HashSet<MediaItem> displayedMediaItems = new HashSet<>();

    private Logger log;

    /**
     * Keeps the web address with its scheme for the browser intent, while the contact row shows it
     * with the scheme removed.
     */
    private String poiUrl = "";

    private String liveLinkUrl = "";

    /**
     * The logger is created per instance here, so log is never null in the handlers below.
     */
    public PoiDetailedFragmentV2() {
        super();
        setLayoutVersion(2);
        log = LoggerFactory.getLogger(PoiDetailedFragmentV2.class);
    }

    /**
     * Attaches the config that every getConfig() call in this class reads.
     */
    public static PoiDetailedFragmentV2 newInstance(PoiDetailedConfig config) {
        final PoiDetailedFragmentV2 poiDetailedFragment = new PoiDetailedFragmentV2();
        injectConfig(poiDetailedFragment, config);
        return poiDetailedFragment;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poi_detailed_v2, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts without data. The news container is made visible only once articles
        // arrive.
        newsAreaArticleListView.setAdapter(createAdapter());
        newsAreaArticleListView.setOnItemClickListener(this);
    }

    private NewsAreaArticlesByPoiListAdapterV2 createAdapter() {
        newsAreaArticlesAdapter = new NewsAreaArticlesByPoiListAdapterV2(getContext(), null);
        return newsAreaArticlesAdapter;
    }

    /**
     * Without a config nothing is loaded. LoadPoiLocalSyncIob is constructed for the configured
     * POI id and not kept.
     */
    @Override
    protected void triggerContentLoading() {
        if (getConfig() != null) {
            new LoadPoiLocalSyncIob(getConfig().poiId());

            if (Check.liveOpeningTimes()) {
                App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimeRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, getConfig().poiId()));
            }
            if (Check.newsArea()) {
                // A news area needs a map realm id of at least 1. For example, an id of 0 throws
                // IllegalStateException with the message "newsAreaMapRealmId must not be 0".
                if (getConfig().newsAreaMapRealmId() < 1) {
                    throw new IllegalStateException("newsAreaMapRealmId must not be " + getConfig().newsAreaMapRealmId());
                }
                App.getInstance().getJobManager().addJob(new LoadNewsAreaArticlesByPoiRemoteJob(Flavor.HP_ID, getConfig().newsAreaMapRealmId(), getConfig().poiId()));
            }
        }
    }

    /**
     * Opens the tapped news article. The article configuration carries this POI's name and id as
     * the related POI, plus the article headline as the parent title.
     */
    @Override
    public void onItemClick(LinearListView l, View view, int index, long id) {
        NewsAreaArticle article = newsAreaArticlesAdapter.getItem(index);
        log.debug("clicked item: " + article.getHeadline());
        if (article != null) {
            ArticleDetailedConfig articleConfig = ArticleDetailedConfig.builder()
                .hpId(getConfig().hpId())
                .articleCategoryId(article.getNewsHomepageId())
                .articleId(article.getId())
                .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                .newsAreaFirstPoiName(poiName)
                .newsAreaRelatedPoiIds(Arrays.asList(new Integer[]{getConfig().poiId()}))
                .parentTitle(article.getHeadline())
                .build();
            EventBus.getDefault().post(new SelectedArticleEvent(articleConfig, 3));
        }
    }

    /**
     * The payload is cast to WrappedNewsAreaArticles. A null or empty item list leaves the adapter
     * and the container's visibility unchanged.
     */
    public void onEventMainThread(LoadingNewsAreaArticlesByPoiCompletedEvent event) {
        final List<NewsAreaArticle> items = ((WrappedNewsAreaArticles) event.getPayload()).getItems();
        if (items != null && !items.isEmpty()) {
            newsAreaArticlesAdapter.setData(items);
            newsAreaContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Events for another POI id are ignored. The same status is written to both the subtitle and
     * the opening-times line, and both are made visible.
     */
    public void onEventMainThread(LoadingLiveOpeningTimeCompletedEvent event) {
        if (event != null && event.getLiveOpeningTime() != null && event.getPoiId() == getConfig().poiId()) {
            LiveOpeningTime lot = event.getLiveOpeningTime();

            subtitleTv.setVisibility(View.VISIBLE);

            ViewHelper.setOpeningStatus(getContext(), subtitleTv, lot);

            liveOpeningTimesTv.setVisibility(View.VISIBLE);

            ViewHelper.setOpeningStatus(getContext(), liveOpeningTimesTv, lot);

        }
    }


    /**
     * Shows the POI details
     *
     * @param event Message sent by the processing thread as soon as the search for the POI completed
     */
    public void onEventMainThread(final LoadingPoiCompletedEvent event) {
        // A null event is ignored and leaves the loading state untouched.
        if (event == null) {
            return;
        }

        final RealmlessPoi poi = event.getPayload();
        // The name is stored before any view update, so tracking and article links get it even if
        // a later step fails.
        poiName = poi.getName();
        hideLoading();

        titleTv.setText(poi.getName());
        altitudeTv.setText(getString(R.string.poi_detailed_altitude_m_format, poi.getAltitude()));
        altitudeCtv.setText(getString(R.string.poi_detailed_altitude_m_format, poi.getAltitude()));

        // Without a context, the permission request and the distance text are skipped.
        if (getContext() != null) {
            PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Fl\u00e4chen in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Fl\u00e4chen in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                .callback((granted) -> {
                    // If permission is denied, myLocation keeps its previous value, which starts
                    // as null. poiLocation is assigned below this block, so a distance appears
                    // only if it is set by the time the callback runs. The metre distance is
                    // divided by 1000, so 2500 m is formatted as 2.5 km. With distance information
                    // switched off, the text is empty.
                    if (granted) {
                        myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
                    }
                    String distanceText;
                    if (myLocation == null) {
                        distanceText = "-- km";
                    } else if (Check.distanceInformation() && poiLocation != null) {
                        float distance = myLocation.distanceTo(poiLocation) / 1000f;
                        distanceText = getContext().getString(R.string.poi_detailed_distance_km_format, distance);
                    } else {
                        distanceText = "";
                    }
                    distanceTv.setText(distanceText);
                    distanceCtv.setText(distanceText);
                })
                .build().submit();

        }

        // Both coordinates must be greater than zero. A POI at a zero or negative coordinate gets
        // no location, so the distance and navigation fall back to their empty or notice cases.
        if (poi.getLatitude() > 0 && poi.getLongitude() > 0) {
            poiLocation = new Location("poi");
            poiLocation.setLatitude(poi.getLatitude());
            poiLocation.setLongitude(poi.getLongitude());
        }

        // With no description, the web view is never loaded and the expand button is hidden.
        if (TextUtils.isEmpty(poi.getDescription())) {
            expandContentButton.setVisibility(View.GONE);
        } else {
            contentWv.getSettings().setJavaScriptEnabled(false);
            contentWv.getSettings().setDefaultTextEncodingName("utf-8");
            contentWv.setBackgroundColor(Color.TRANSPARENT);
            // getDimension returns pixels, and dividing by density converts them back to
            // density-independent units. For example, 32 px at density 2 gives a default font size
            // of 16.
            int defaultFontSize = (int) (getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
            contentWv.getSettings().setDefaultFontSize(defaultFontSize);
            int textColor = ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary);
            String textColorString = ColorHelper.getColorRgbHexString(textColor);
            int linkColor = ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent);
            String linkColorString = ColorHelper.getColorRgbHexString(linkColor);
            // If the web view reports that its content did not load, the expand button is hidden.
            // The null check covers the case where the views have already been reset.
            contentWv.setContentLoader(contentLoaded -> {
                if (!contentLoaded && expandContentButton != null) {
                    expandContentButton.setVisibility(View.GONE);
                }
            });
            String htmlContentWithColoredLinks = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default), textColorString, 0, 0, new String[]{AppearanceHelperV2.defaultLinkColorCss(linkColorString)}, poi.getDescription());
            // The asset base URL lets the generated HTML refer to bundled asset files by relative
            // path.
            contentWv.loadDataWithBaseURL("file:///android_asset/", htmlContentWithColoredLinks, "text/html", "utf-8", null);
        }


        // The contact name prefers the axi name and falls back to the POI name. If both are empty,
        // "" is passed.
        String name = "";
        if (!TextUtils.isEmpty(poi.getAxiName())) {
            name = poi.getAxiName();
        } else if (!TextUtils.isEmpty(poi.getName())) {
            name = poi.getName();
        }
        ViewHelper.setTextOrHideIfEmpty(contactNameCtv, name);

        // Parts join as street, newline, postcode, space, location. Street S, postcode P and
        // location L give "S\nP L". Without a location, the text ends in a space.
        StringBuilder addressBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(poi.getAxiStreet())) {
            addressBuilder.append(poi.getAxiStreet());
            addressBuilder.append("\n");
        }
        if (!TextUtils.isEmpty(poi.getAxiPostcode())) {
            addressBuilder.append(poi.getAxiPostcode());
            addressBuilder.append(" ");
        }
        if (!TextUtils.isEmpty(poi.getAxiLocation())) {
            addressBuilder.append(poi.getAxiLocation());
        }
        ViewHelper.setTextOrHideIfEmpty(contactAdressCtv, addressBuilder.toString());

        ViewHelper.setTextOrHideIfEmpty(contactPhoneCtv, poi.getAxiTelephone());

        ViewHelper.setTextOrHideIfEmpty(contactMailCtv, poi.getAxiEmail());

        String url = null;
        if (!TextUtils.isEmpty(poi.getAxiWebadress())) {
            poiUrl = poi.getAxiWebadress();
            url = poiUrl.replaceFirst("https?://", "");
        }
        ViewHelper.setTextOrHideIfEmpty(contactUrlCtv, url);

        // The live link button is only ever made visible here; without a link, its layout
        // visibility is unchanged.
        if (TextX.notEmpty(poi.getLiveLink01())) {
            liveLinkUrl = poi.getLiveLink01();
            liveLinkButton.setVisibility(View.VISIBLE);
        }

        // The first picture is also shown as the small image in imageView1.
        if (!TextUtils.isEmpty(poi.getPicture01())) {
            final String thumbnailUrl = UrlBuilder.getImageUrl(1, poi.getPicture01(), 100, 75);
            ImageLoader.getInstance().displayImage(thumbnailUrl, imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        }

        // The twenty picture slots are read in order and empty ones are skipped, so the list is
        // compacted. For example, if only pictures 1 and 3 are set, the list has two items.
        final List<ExtendedViewPagerAdapter.Item> displayImages = new ArrayList<>();
        if (!TextUtils.isEmpty(poi.getPicture01())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture01()));
        }
        if (!TextUtils.isEmpty(poi.getPicture02())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture02()));
        }
        if (!TextUtils.isEmpty(poi.getPicture03())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture03()));
        }
        if (!TextUtils.isEmpty(poi.getPicture04())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture04()));
        }
        if (!TextUtils.isEmpty(poi.getPicture05())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture05()));
        }
        if (!TextUtils.isEmpty(poi.getPicture06())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture06()));
        }
        if (!TextUtils.isEmpty(poi.getPicture07())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture07()));
        }
        if (!TextUtils.isEmpty(poi.getPicture08())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture08()));
        }
        if (!TextUtils.isEmpty(poi.getPicture09())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture09()));
        }
        if (!TextUtils.isEmpty(poi.getPicture10())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture10()));
        }
        if (!TextUtils.isEmpty(poi.getPicture11())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture11()));
        }
        if (!TextUtils.isEmpty(poi.getPicture12())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture12()));
        }
        if (!TextUtils.isEmpty(poi.getPicture13())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture13()));
        }
        if (!TextUtils.isEmpty(poi.getPicture14())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture14()));
        }
        if (!TextUtils.isEmpty(poi.getPicture15())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture15()));
        }
        if (!TextUtils.isEmpty(poi.getPicture16())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture16()));
        }
        if (!TextUtils.isEmpty(poi.getPicture17())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture17()));
        }
        if (!TextUtils.isEmpty(poi.getPicture18())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture18()));
        }
        if (!TextUtils.isEmpty(poi.getPicture19())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture19()));
        }
        if (!TextUtils.isEmpty(poi.getPicture20())) {
            displayImages.add(imageNameToViewPagerItem(poi.getPicture20()));
        }

        int maxImageQty = Flavor.getInt(R.integer.cfg_poi_detailed_image_limit);
        // subList is a view of displayImages capped by the flavor limit. Seven images with a limit
        // of 5 keep the first 5.
        final List<ExtendedViewPagerAdapter.Item> subDisplayImages = displayImages.subList(0, Math.min(maxImageQty, displayImages.size()));

        // When there are no pictures, or the limit is 0, the first sub-category's app image is
        // used instead, so the pager always gets at least one item.
        if (subDisplayImages.isEmpty()) {
            subDisplayImages.add(new ExtendedViewPagerAdapter.Item(ImageRetriever.getAppImgUri(poi.getFirstSubCategoryAppImgName()), null));
        }

        if (ListUtil.notEmpty(subDisplayImages)) {
            ExtendedViewPagerAdapter extendedViewPagerAdapter = new ExtendedViewPagerAdapter(getContext(), false, subDisplayImages);
            extendedViewPagerAdapter.setDisplayImageOptions(Const.DISPLAY_IMAGE_OPTIONS_DETAIL_BIG_IMAGE);
            extendedViewPager.setVisibility(View.VISIBLE);
            extendedViewPager.setAdapterAndUpdate(extendedViewPagerAdapter);
        }

        final List<RealmlessOpeningWeekday> openingWeekdays = poi.getOpeningWeekdays();

        // Opening times appear only when the feature check passes and at least one weekday exists;
        // otherwise the section is hidden.
        if (Check.openingTimes() && openingWeekdays != null && !openingWeekdays.isEmpty()) {
            handleOpeningTimes(openingWeekdays);
        } else {
            openingTimesLayout.setVisibility(View.GONE);
        }

        loadMediaItems(poi);
    }

    /**
     * Opens a Realm and, inside a transaction, loads the media items whose ids match the POI's
     * media ids, adding a view for each new one. executeTransaction runs the block on the calling
     * thread, which lets it change views directly. An empty id list returns early, and the media
     * section keeps its current visibility.
     */
    private void loadMediaItems(final RealmlessPoi poi) {
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<RealmlessMediaId> mediaIds = poi.getMediaIds();
                if (mediaIds.isEmpty()) {
                    return;
                }
                RealmQuery<MediaItem> query = realm.where(MediaItem.class);
                int i = 0;
                for (RealmlessMediaId mediaId : mediaIds) {
                    // or() is inserted before every condition except the first. Ids 4 and 9
                    // therefore give "id == 4 OR id == 9".
                    if (i++ > 0) {
                        query = query.or();
                    }
                    query = query.equalTo("id", mediaId.getId());
                }
                RealmResults<MediaItem> mediaItems = query.findAll();
                for (MediaItem item : mediaItems) {
                    addMediaItem(item);
                }
                mediaLinkSection.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Items already in displayedMediaItems are skipped, so each one gets a single MediaItemView.
     */
    private void addMediaItem(MediaItem item) {
        if (!displayedMediaItems.contains(item)) {
            MediaItemView mediaItemView = new MediaItemView(getContext(), item);
            mediaLinkSection.addView(mediaItemView);
            displayedMediaItems.add(item);
        }
    }

    /**
     * Callers pass only non-empty names; the null check guards any other caller.
     */
    private ExtendedViewPagerAdapter.Item imageNameToViewPagerItem(String imageName) {
        Ensure.requireNotNull(imageName, "imageName is null");
        return new ExtendedViewPagerAdapter.Item(UrlBuilder.getImageUrl(1, imageName, 600, -1), null);
    }

    /**
     * Builds a flat list of cell texts that fills the grid row by row, columnCount cells per row.
     * Each valid day starts a row with its weekday label, followed by its intervals. When
     * intervals reach the end of a row, the next row's first cell is left blank. Each day is
     * padded to a full row. With 3 columns and 3 intervals, the cells are label, i1, i2, then "",
     * i3, "".
     */
    private void handleOpeningTimes(List<RealmlessOpeningWeekday> openingWeekdays) {
        final List<RealmlessOpeningWeekday> validWeekdays = CalculateLiveOpeningTimesHelper.filterWeekdaysBySeason(openingWeekdays);
        final String[] weekdaysString = getResources().getStringArray(R.array.poi_detailed_openingtime_weekdays_array);
        final int columnCount = openingTimesGridLayout.getColumnCount();

        int emptyCounter = 0;
        List<String> items = new ArrayList<>();
        for (int i = 0; i < validWeekdays.size(); i++) {
            final RealmlessOpeningWeekday day = validWeekdays.get(i);
            // A day whose first interval has no start time is skipped entirely, with no label and
            // no row.
            final List<RealmlessOpeningInterval> intervals = day.getOpeningIntervals();
            if (intervals != null && !intervals.isEmpty() && TextX.notEmpty(intervals.get(0).getFromTime())) {
                // Labels come from the weekday array by position in the season-filtered list.
                // Positions past the end of the array get a blank label.
                if (i < weekdaysString.length) {
                    // The last label of the array is preceded by one full blank row. Adding ""
                    // after a complete row leaves a remainder, and the loop then pads it to a
                    // whole row.
                    if (i == weekdaysString.length - 1) {
                        items.add("");
                        while (items.size() % columnCount != 0) {
                            items.add("");
                        }
                    }
                    items.add(weekdaysString[i]);
                } else {
                    items.add("");
                }

                int colCounter = 0;
                for (int c = 0; c < intervals.size(); c++) {
                    colCounter++;
                    if (colCounter % columnCount == 0) {
                        items.add("");
                        colCounter++;
                    }
                    final RealmlessOpeningInterval timeSpan = intervals.get(c);
                    if (timeSpan != null
                        && TextX.notEmpty(timeSpan.getFromTime())
                        && TextX.notEmpty(timeSpan.getUntilTime())) {
                        // Keeps the first five characters, so "08:30:00" becomes "08:30". Both
                        // times must be at least five characters long.
                        final String from = timeSpan.getFromTime().substring(0, 5);
                        final String till = timeSpan.getUntilTime().substring(0, 5);
                        items.add(getString(R.string.poi_detailed_openingtime_interval_format, from, till));
                        // Despite its name, this counts intervals that were actually written. If
                        // it is still zero, the grid is left untouched.
                        emptyCounter++;
                    }
                }
            }

            if (items.size() % columnCount != 0) {
                while (items.size() % columnCount != 0) {
                    items.add("");
                }
            }
        }

        if (emptyCounter != 0) {
            openingTimesGridLayout.removeAllViews();
            final LayoutInflater inflater = LayoutInflater.from(getContext());
            // Columns share the width equally through weight 1. Cells get 12 dp margins between
            // columns, none at the outer edges, and 4 dp below.
            for (int i = 0; i < items.size(); i++) {
                String item = items.get(i);
                final TextView txtItem = (TextView) inflater.inflate(R.layout.grid_item_simple_text, null);
                if (item == null) {
                    item = "";
                }
                txtItem.setText(item);

                final GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
                layoutParams.bottomMargin = DisplayHelper.dpToPx(4);

                float leftMarginDp = (i % columnCount == 0) ? 0 : 12;
                float rightMarginDp = (i % columnCount == columnCount - 1) ? 0 : 12;
                layoutParams.leftMargin = DisplayHelper.dpToPx(leftMarginDp);
                layoutParams.rightMargin = DisplayHelper.dpToPx(rightMarginDp);
                layoutParams.setGravity(Gravity.LEFT);
                txtItem.setLayoutParams(layoutParams);
                txtItem.setMaxWidth((DisplayHelper.widthPx - 24) / columnCount);  // -24 because of margins of 2x12

                openingTimesGridLayout.addView(txtItem);
            }
        }
    }

    /**
     * Builds a map and AR configuration showing only this POI, then posts a map or AR event
     * depending on the tapped view's ID. Any other ID posts nothing.
     */
    public void showOnMapOrAr(View view) {
        MapAndArConfig mapAndArConfig = MapAndArConfig.builder()
            .respectSelection(false)
            .poiQty(1)
            .overlayQty(0)
            .defectQty(0)
            .chosenPoiIds(Arrays.asList(new Integer[]{getConfig().poiId()}))
            .crossReferences(27)
            .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
            .geoConfig(getConfig().geoConfig())
            .build();

        if (view.getId() == R.id.show_on_map_container || view.getId() == R.id.poi_detailed_cross_reference_map_ctv) {
            EventBus.getDefault().post(new ShowMapEvent(mapAndArConfig, 0));
        } else if (view.getId() == R.id.show_in_ar_container || view.getId() == R.id.poi_detailed_cross_reference_ar_ctv) {
            EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, 0));
        }
    }


    /**
     * Navigation needs the feature check, the device location and the POI location. Each missing
     * one shows its own notice.
     */
    public void callNavigation() {
        if (Check.navigation()) {
            if (myLocation != null) {
                if (poiLocation != null) {
                    // Any failure to start the activity, such as no app handling the URI, is
                    // caught and only printed.
                    try {
                        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + poiLocation.getLatitude() + "," + poiLocation.getLongitude() + "&mode=w"));
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    showNotice(getString(R.string.all_error_route_impossible_poilocation_message));
                }
            } else {
                showNotice(getString(R.string.all_error_route_impossible_ownlocation_message));
            }
        } else {
            showNotice(getString(R.string.all_error_route_impossible_default_message));
        }
    }

    /**
     * Toggles the web view between expanded and collapsed and switches the button label to match.
     */
    public void expandContent(View view) {
        if (contentWv.isExpanded()) {
            contentWv.setExpanded(false);
            expandContentButton.setText(R.string.poi_detailed_show_more_content);
        } else {
            contentWv.setExpanded(true);
            expandContentButton.setText(R.string.poi_detailed_show_less_content);
        }
    }

    /**
     * The number is read back from the contact row text, so the shown text must be dialable.
     * ACTION_DIAL opens the dialer without placing the call.
     */
    public void callPoi(View view) {
        String phone = contactPhoneCtv.getText().toString();
        if (!TextUtils.isEmpty(phone) && Check.telephone()) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    public void emailPoi(View view) {
        // The address is taken from the contact row text, and there is no emptiness check before
        // sending the intent.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contactMailCtv.getText().toString(), null));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(emailIntent);
    }

    public void openPoiWebsite(View view) {
        // Uses the stored address with its scheme, not the shortened text shown in the row.
        if (TextX.notEmpty(poiUrl)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(poiUrl));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        }
    }

    /**
     * An empty link logs a warning and shows a notice. Otherwise the link opens in the in-app web
     * view, with DOM storage and geolocation enabled and the button label as the title.
     */
    public void openPoiLivelink(Button button) {
        if (TextX.isEmpty(liveLinkUrl)) {
            log.warn("openPoiLivelink: liveLinkUrl was null or empty");
            showNotice("url missing");
            return;
        }
        WebSiteConfig webSiteConfig = WebSiteConfig.builder()
            .url(liveLinkUrl)
            .domStorageEnabled(true)
            .geoLocationEnabled(true)
            .parentTitle(button.getText().toString())
            .build();
        EventBus.getDefault().post(new ShowWebSiteEvent(webSiteConfig, 0));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the description web view once the fragment is detached.
        ViewHelper.clearWebView(contentWv);
    }

    @Override
    protected String getTrackingTitle() {
        // Before the POI has loaded, this yields just "Poi/".
        return "Poi/" + poiName;
    }
}
