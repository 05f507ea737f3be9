/*
 * Shows the details of one point of interest and fills its views as loading events arrive.
 * triggerContentLoading reads the config's poi id and starts a local poi load, plus remote jobs
 * for live opening times and news articles when those features are enabled. The three
 * onEventMainThread handlers then update the screen, and the poi handler does most of the work:
 * text, contact rows, HTML description, picture pager, opening-times grid, media items, and a
 * location-permission request that yields the distance. The poi, its location, the user's location
 * and the two URLs are kept in fields so the click handlers wired by the view injector can use
 * them later.
 */
package de.elveria.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.arasthel.asyncjob.AsyncJob;
import com.linearlistview.LinearListView;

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
import de.elveria.entity.geoxl.RealmlessSubCategoryId;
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
import de.elveria.util.AppearanceHelperV1;
import de.elveria.util.CalculateLiveOpeningTimesHelper;
import de.elveria.util.Check;
import de.elveria.util.ColorHelper;
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.adapter.NewsAreaArticlesByPoiListAdapterV1;
import de.elveria.view.ui.CompleteLineWebView;
import de.elveria.view.ui.ExtendedViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.MediaItemView;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Details of an Point-of-interest
 */
public class PoiDetailedFragmentV1 extends AbsBaseFragment<PoiDetailedConfig> implements LinearListView.OnItemClickListener, PoiDetailedFragment {

    /**
     * The view fields are package-visible because the view injector assigns them in inject and
     * sets them to null in reset. They are null before injection and after reset.
     */
    TextView titleTv;
    TextView subtitleTv;
    ExtendedViewPager extendedViewPager;
    CompleteLineWebView contentWv;
    Button expandContentButton;

    TextView distanceTv;
    TextView altitudeTv;

    RelativeLayout contactLayout;
    TextView contactAdress;
    TextView contactUrl;
    TextView contactPhoneLabel;
    TextView contactPhoneText;
    ImageView contactPhoneIv;
    TextView contactFaxLabel;
    TextView contactFaxText;
    ImageView contactFaxIv;
    TextView contactEmailLabel;
    TextView contactEmailText;
    ImageView contactEmailIv;

    ViewGroup liveLinkSection;
    TextView liveLinkTv;

    RelativeLayout openingTimesLayout;
    TextView liveOpeningTimesTv;
    GridLayout openingTimesGridLayout;

    RelativeLayout newsAreaContainer;
    LinearListView newsAreaArticleListView;
    /**
     * Created in createAdapter. onItemClick and the news event handler both read it, so it must
     * exist before either of them runs.
     */
    NewsAreaArticlesByPoiListAdapterV1 newsAreaArticlesAdapter;

    LinearLayout mediaLinkSection;

    Button liveLinkButton;

    public final String TAG = "PoiDetFgmt";

    /**
     * Set by the poi-loaded handler. showOnMap reads its sub-category ids, so a poi must have
     * arrived before that click.
     */
    private RealmlessPoi poi;
    /**
     * Starts empty, so getTrackingTitle yields "Poi/" before the poi arrives. onItemClick passes
     * the current value into the article config.
     */
    private String poiName = "";
    /**
     * Assigned only in the permission callback, and only when permission is granted.
     * callNavigation refuses to navigate while it is null.
     */
    private Location myLocation = null;
    /**
     * Stays null unless the poi has a latitude and a longitude that are both above zero.
     */
    private Location poiLocation = null;
    /**
     * Written in the permission callback and then shown in distanceTv on the main thread. It stays
     * empty when a user location exists but no distance is computed.
     */
    String distanceString = "";
    /**
     * Keeps mediaLinkSection from showing the same item twice, relying on MediaItem's equals and
     * hashCode.
     */
    HashSet<MediaItem> displayedMediaItems = new HashSet<>();

    /**
     * Holds the full web address including its scheme for openPoiWebsite, while contactUrl shows
     * the address without the scheme.
     */
    private String poiUrl = "";
    /**
     * Empty unless the poi has a live link; openPoiLivelink treats an empty value as a missing
     * URL.
     */
    private String liveLinkUrl = "";
    private Logger log;

    public PoiDetailedFragmentV1() {
        setLayoutVersion(1);
        log = LoggerFactory.getLogger(PoiDetailedFragmentV1.class);
    }

    /**
     * Creates the fragment and attaches its config through the base class. triggerContentLoading
     * and the handlers read the config back through getConfig.
     */
    public static PoiDetailedFragmentV1 newInstance(PoiDetailedConfig config) {
        PoiDetailedFragmentV1 instance = new PoiDetailedFragmentV1();
        injectConfig(instance, config);
        return instance;
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poi_detailed_v1, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after view creation, so newsAreaArticleListView is already bound. The adapter
        // starts without data until the news event supplies items.
        newsAreaArticleListView.setAdapter(createAdapter());
        newsAreaArticleListView.setOnItemClickListener(this);
    }

    private NewsAreaArticlesByPoiListAdapterV1 createAdapter() {
        newsAreaArticlesAdapter = new NewsAreaArticlesByPoiListAdapterV1(getContext(), null);
        return newsAreaArticlesAdapter;
    }

    @Override
    protected void triggerContentLoading() {
        // With a null config, no load or job is started here.
        PoiDetailedConfig config = getConfig();

        if (config != null) {
            new LoadPoiLocalSyncIob(config.poiId());

            if (Check.liveOpeningTimes()) {
                App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimeRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, config.poiId()));
            }

            if (Check.newsArea()) {
                // The news job needs a positive map realm id. A value of 0 or below throws here
                // instead of queuing the job, and the check runs only when the news area is
                // enabled.
                if (config.newsAreaMapRealmId() < 1) {
                    throw new IllegalStateException("newsAreaMapRealmId must not be " + config.newsAreaMapRealmId());
                }

                App.getInstance().getJobManager().addJob(new LoadNewsAreaArticlesByPoiRemoteJob(Flavor.HP_ID, config.newsAreaMapRealmId(), config.poiId()));
            }
        }
    }

    private static String realString(String str) {
        return realString(str, null);
    }

    /**
     * Returns "" for null or empty input, otherwise the input with preprend in front when preprend
     * is not null. For example, ("Main 1", "\n") gives a line break followed by "Main 1", so
     * missing address parts add no blank lines.
     */
    private static String realString(String str, String preprend) {
        if (!TextUtils.isEmpty(str)) {
            if (preprend == null) {
                return str;
            } else {
                return preprend + str;
            }
        } else {
            return "";
        }
    }

    @Override
    public void onItemClick(LinearListView listView, View clickedView, int position, long id) {
        // The position indexes the adapter's current data, and a null item is ignored.
        NewsAreaArticle article = newsAreaArticlesAdapter.getItem(position);

        if (article != null) {
            log.debug("clicked item: " + article.getHeadline());
            // The article config lists this poi's id as the only related poi and carries the poi
            // name loaded so far, which is still empty if the poi has not arrived. The trailing 3
            // is passed unchanged to SelectedArticleEvent.
            EventBus.getDefault().post(new SelectedArticleEvent(
                            ArticleDetailedConfig.builder()
                                    .hpId(getConfig().hpId())
                                    .articleCategoryId(article.getNewsHomepageId())
                                    .articleId(article.getId())
                                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                                    .newsAreaFirstPoiName(poiName)
                                    .newsAreaRelatedPoiIds(Arrays.asList(getConfig().poiId()))
                                    .parentTitle(article.getHeadline())
                                    .build(),
                    3
            ));
        }
    }

    public void onEventMainThread(LoadingNewsAreaArticlesByPoiCompletedEvent event) {
        // The payload is cast to WrappedNewsAreaArticles, so any other payload type throws a
        // ClassCastException.
        List<NewsAreaArticle> items = ((WrappedNewsAreaArticles) event.getPayload()).getItems();

        // A null or empty list leaves both the adapter and the container's visibility untouched.
        if (items != null && !items.isEmpty()) {
            newsAreaArticlesAdapter.setData(items);
            newsAreaContainer.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(LoadingLiveOpeningTimeCompletedEvent event) {
        // Events without a live opening time are ignored.
        if (event == null || event.getLiveOpeningTime() == null) {
            return;
        }

        // Only events for this fragment's poi id are applied. The subtitle and the opening-times
        // section then show the same status.
        if (event.getPoiId() == getConfig().poiId()) {
            LiveOpeningTime liveOpeningTime = event.getLiveOpeningTime();
            subtitleTv.setVisibility(View.VISIBLE);
            ViewHelper.setOpeningStatus(getContext(), subtitleTv, liveOpeningTime);
            liveOpeningTimesTv.setVisibility(View.VISIBLE);
            ViewHelper.setOpeningStatus(getContext(), liveOpeningTimesTv, liveOpeningTime);
        }
    }

    public void onEventMainThread(final LoadingPoiCompletedEvent event) {
        if (event == null) {
            return;
        }

        final RealmlessPoi poi = event.getPayload();

        this.poi = poi;

        poiName = poi.getName();

        // The loading indicator is hidden before the views are filled.
        hideLoading();

        titleTv.setText(poi.getName());

        altitudeTv.setText(getString(R.string.poi_detailed_altitude_m_format, poi.getAltitude()));

        // Both coordinates must be strictly positive. A poi at latitude 0 or with a negative
        // longitude gets no poiLocation, which leaves the distance uncomputed and makes navigation
        // show the poi-location notice.
        if (poi.getLatitude() > 0 && poi.getLongitude() > 0) {
            poiLocation = new Location("poi");
            poiLocation.setLatitude(poi.getLatitude());
            poiLocation.setLongitude(poi.getLongitude());
        }

        // Without a context no permission request is made, so distanceTv keeps its current text
        // and myLocation keeps its value.
        if (getContext() != null) {
            PermissionRequest.newBuilder()
                    .fragment(this)
                    .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Fl\u00e4chen in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                    .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Fl\u00e4chen in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
                    .callback(granted -> {
                        // When permission is denied, myLocation keeps its earlier value, which is
                        // null on the first load.
                        if (granted) {
                            myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
                        }

                        // There are three outcomes. No user location gives "-- km". A user
                        // location, with distance info enabled and a poi location, gives
                        // kilometres: for example, 2500 m / 1000 = 2.5, formatted by the resource.
                        // In every other case distanceString keeps its previous value.
                        if (myLocation == null) {
                            distanceString = "-- km";
                        } else if (Check.distanceInformation() && poiLocation != null) {
                            float distance = myLocation.distanceTo(poiLocation) / 1000;
                            distanceString = getContext().getString(R.string.poi_detailed_distance_km_format, distance);
                        }

                        // The text update is posted to the main thread through AsyncJob rather
                        // than set directly in the callback.
                        AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                            @Override
                            public void doInUIThread() {
                                try {
                                    distanceTv.setText(distanceString);
                                } catch (NullPointerException ex) {
                                    // the views may no longer be accessible, so do nothing here
                                }
                            }
                        });
                    })
                    .build()
                    .submit();
        }

        // With no description there is nothing to expand, so the button is hidden and the web view
        // is never loaded.
        if (TextUtils.isEmpty(poi.getDescription())) {
            expandContentButton.setVisibility(View.GONE);
        } else {
            WebSettings webSettings = contentWv.getSettings();
            webSettings.setJavaScriptEnabled(false);
            webSettings.setDefaultTextEncodingName("utf-8");

            contentWv.setBackgroundColor(Color.TRANSPARENT);
            // The dimension comes back in pixels, and dividing by the screen density converts it
            // to density-independent units. For example, 24 px at density 1.5 gives 16.
            int webContentSize = (int) (getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
            webSettings.setDefaultFontSize(webContentSize);
            String cssFontColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary));
            String cssLinkColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent));

            // When the loader reports progressVisible as false, the expand button is hidden. The
            // null check covers a callback that arrives after reset has cleared the field.
            contentWv.setContentLoader(progressVisible -> {
                if (!progressVisible && expandContentButton != null) {
                    expandContentButton.setVisibility(View.GONE);
                }
            });
            // The assets base URL lets relative references in the built HTML resolve against the
            // app's assets folder.
            contentWv.loadDataWithBaseURL("file:///android_asset/", AppearanceHelperV1.buildHtml(poi.getDescription()), "text/html", "utf-8", null);
        }

        // The contact block is hidden only when both the contact name and the street are empty.
        if (TextUtils.isEmpty(poi.getAxiName()) && TextUtils.isEmpty(poi.getAxiStreet())) {
            contactLayout.setVisibility(View.GONE);
        } else {
            // For example, name "Cafe", street "Main 1", postcode "12345" and location "Town"
            // produce "Cafe", "Main 1" and "12345 Town" on three lines. Without a contact name,
            // the poi's own name is used.
            contactAdress.setVisibility(View.VISIBLE);
            contactAdress.setText("");
            if (!TextUtils.isEmpty(poi.getAxiName())) {
                contactAdress.append(realString(poi.getAxiName()));
            } else if (!TextUtils.isEmpty(poi.getName())) {
                contactAdress.append(realString(poi.getName()));
            }
            contactAdress.append(realString(poi.getAxiStreet(), "\n"));
            contactAdress.append(realString(poi.getAxiPostcode(), "\n"));
            contactAdress.append(realString(poi.getAxiLocation(), " "));
        }
        // Phone, fax and email each show their label, text and icon only when a value exists.
        if (!TextUtils.isEmpty(poi.getAxiTelephone())) {
            contactPhoneLabel.setVisibility(View.VISIBLE);
            contactPhoneText.setVisibility(View.VISIBLE);
            contactPhoneIv.setVisibility(View.VISIBLE);
            contactPhoneText.setText(poi.getAxiTelephone());
        }
        if (!TextUtils.isEmpty(poi.getAxiFax())) {
            contactFaxLabel.setVisibility(View.VISIBLE);
            contactFaxText.setVisibility(View.VISIBLE);
            contactFaxIv.setVisibility(View.VISIBLE);
            contactFaxText.setText(poi.getAxiFax());
        }
        if (!TextUtils.isEmpty(poi.getAxiEmail())) {
            contactEmailLabel.setVisibility(View.VISIBLE);
            contactEmailText.setVisibility(View.VISIBLE);
            contactEmailIv.setVisibility(View.VISIBLE);
            contactEmailText.setText(poi.getAxiEmail());
        }
        if (!TextUtils.isEmpty(poi.getAxiWebadress())) {
            poiUrl = poi.getAxiWebadress();
            String webAdress = poiUrl.replaceFirst("https?://", "");
            contactUrl.setVisibility(View.VISIBLE);
            contactUrl.setText(webAdress);
        }

        // The live link button becomes visible only for a non-empty link, and the URL is stored
        // for openPoiLivelink.
        if (TextX.notEmpty(poi.getLiveLink01())) {
            liveLinkUrl = poi.getLiveLink01();
            liveLinkButton.setVisibility(View.VISIBLE);
        }

        // Picture slots 1 to 20 are read in order and empty slots are skipped, so the pager
        // follows slot order.
        List<ExtendedViewPagerAdapter.Item> items = new ArrayList<>();

        if (!TextUtils.isEmpty(poi.getPicture01())) {
            items.add(imageNameToViewPagerItem(poi.getPicture01()));
        }
        if (!TextUtils.isEmpty(poi.getPicture02())) {
            items.add(imageNameToViewPagerItem(poi.getPicture02()));
        }
        if (!TextUtils.isEmpty(poi.getPicture03())) {
            items.add(imageNameToViewPagerItem(poi.getPicture03()));
        }
        if (!TextUtils.isEmpty(poi.getPicture04())) {
            items.add(imageNameToViewPagerItem(poi.getPicture04()));
        }
        if (!TextUtils.isEmpty(poi.getPicture05())) {
            items.add(imageNameToViewPagerItem(poi.getPicture05()));
        }
        if (!TextUtils.isEmpty(poi.getPicture06())) {
            items.add(imageNameToViewPagerItem(poi.getPicture06()));
        }
        if (!TextUtils.isEmpty(poi.getPicture07())) {
            items.add(imageNameToViewPagerItem(poi.getPicture07()));
        }
        if (!TextUtils.isEmpty(poi.getPicture08())) {
            items.add(imageNameToViewPagerItem(poi.getPicture08()));
        }
        if (!TextUtils.isEmpty(poi.getPicture09())) {
            items.add(imageNameToViewPagerItem(poi.getPicture09()));
        }
        if (!TextUtils.isEmpty(poi.getPicture10())) {
            items.add(imageNameToViewPagerItem(poi.getPicture10()));
        }
        if (!TextUtils.isEmpty(poi.getPicture11())) {
            items.add(imageNameToViewPagerItem(poi.getPicture11()));
        }
        if (!TextUtils.isEmpty(poi.getPicture12())) {
            items.add(imageNameToViewPagerItem(poi.getPicture12()));
        }
        if (!TextUtils.isEmpty(poi.getPicture13())) {
            items.add(imageNameToViewPagerItem(poi.getPicture13()));
        }
        if (!TextUtils.isEmpty(poi.getPicture14())) {
            items.add(imageNameToViewPagerItem(poi.getPicture14()));
        }
        if (!TextUtils.isEmpty(poi.getPicture15())) {
            items.add(imageNameToViewPagerItem(poi.getPicture15()));
        }
        if (!TextUtils.isEmpty(poi.getPicture16())) {
            items.add(imageNameToViewPagerItem(poi.getPicture16()));
        }
        if (!TextUtils.isEmpty(poi.getPicture17())) {
            items.add(imageNameToViewPagerItem(poi.getPicture17()));
        }
        if (!TextUtils.isEmpty(poi.getPicture18())) {
            items.add(imageNameToViewPagerItem(poi.getPicture18()));
        }
        if (!TextUtils.isEmpty(poi.getPicture19())) {
            items.add(imageNameToViewPagerItem(poi.getPicture19()));
        }
        if (!TextUtils.isEmpty(poi.getPicture20())) {
            items.add(imageNameToViewPagerItem(poi.getPicture20()));
        }

        // trim down number of items
        List<ExtendedViewPagerAdapter.Item> itemSubList = items.subList(0, Math.min(Flavor.getInt(R.integer.cfg_poi_detailed_image_limit), items.size()));
        // The subList above keeps the first items up to the configured image limit; for example, 7
        // pictures with a limit of 5 keep the first 5. With no pictures, the pager's visibility is
        // left untouched.
        if (ListUtil.notEmpty(itemSubList)) {
            ExtendedViewPagerAdapter viewPagerAdapter = new ExtendedViewPagerAdapter(getContext(), false, itemSubList);
            extendedViewPager.setVisibility(View.VISIBLE);
            extendedViewPager.setAdapterAndUpdate(viewPagerAdapter);
        }

        List<RealmlessOpeningWeekday> openingWeekdays = poi.getOpeningWeekdays();

        // Opening times need both the feature check and at least one weekday; otherwise the whole
        // section is hidden.
        if (Check.openingTimes() && openingWeekdays != null && !openingWeekdays.isEmpty()) {
            handleOpeningTimes(openingWeekdays);
        } else {
            openingTimesLayout.setVisibility(View.GONE);
        }

        // Media items are loaded last, after every view above has been filled.
        loadMediaItems(poi);
    }

    /**
     * Opens a Realm on the default configuration and closes it in finally, even when the
     * transaction throws.
     */
    private void loadMediaItems(final RealmlessPoi poi) {
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                List<RealmlessMediaId> mediaIds = poi.getMediaIds();
                // With no media ids, no query runs and mediaLinkSection keeps its visibility.
                if (mediaIds.isEmpty()) {
                    return;
                }

                RealmQuery<MediaItem> query = realm.where(MediaItem.class);
                // Builds id == a OR id == b and so on by inserting or() before every term except
                // the first. For example, ids 4 and 9 give id == 4 OR id == 9.
                boolean first = true;
                for (RealmlessMediaId mediaIdValue : mediaIds) {
                    if (!first) {
                        query = query.or();
                    }
                    query = query.equalTo("id", mediaIdValue.getId());
                    first = false;
                }
                RealmResults<MediaItem> results = query.findAll();

                for (MediaItem item : results) {
                    addMediaItem(item);
                }

                // The section becomes visible whenever there were media ids, even if the query
                // matched no items.
                mediaLinkSection.setVisibility(View.VISIBLE);
            }
        });
        } finally {
            realm.close();
        }
    }

    private void addMediaItem(MediaItem result) {
        // Each new MediaItemView gets the screen margin as left and right padding and the section
        // margin as bottom padding.
        if (!displayedMediaItems.contains(result)) {
            MediaItemView mediaItemView = new MediaItemView(getContext(), result);
            mediaItemView.setPadding(
                    (int) getResources().getDimension(R.dimen.screen_horizontal_margin), 0,
                    (int) getResources().getDimension(R.dimen.screen_horizontal_margin), (int) getResources().getDimension(R.dimen.section_vertical_margin));
            mediaLinkSection.addView(mediaItemView);

            displayedMediaItems.add(result);
        }
    }

    /**
     * Turns a non-null image name into a pager item whose URL comes from UrlBuilder; the item's
     * second argument is null.
     */
    private ExtendedViewPagerAdapter.Item imageNameToViewPagerItem(String imageName) {
        Ensure.requireNotNull(imageName, "imageName is null");
        String url = UrlBuilder.getImageUrl(1, imageName, 600, -1);

        return new ExtendedViewPagerAdapter.Item(url, null);
    }

    private void handleOpeningTimes(List<RealmlessOpeningWeekday> openingWeekdays) {
        // ignore outdated date intervals
        List<RealmlessOpeningWeekday> filteredWeekdays = CalculateLiveOpeningTimesHelper.filterWeekdaysBySeason(openingWeekdays);

        // filterWeekdaysBySeason drops outdated date intervals. If none remain, the method returns
        // and the section keeps its current visibility.
        if (filteredWeekdays.isEmpty()) {
            return;
        }

        // The translated weekday array is indexed by the weekday number taken from the intervals,
        // so its order must match that numbering.
        String[] weekdays = getResources().getStringArray(R.array.poi_detailed_openingtime_weekdays_array); // translated weekdays
        Map<String, List<String>> openingsHoursMap = getOpeningHoursAsMap(filteredWeekdays, weekdays);
        layoutOpeningsHours(weekdays, openingsHoursMap);
    }

    private void layoutOpeningsHours(String[] weekdays, Map<String, List<String>> openingsHoursMap) {
        if (openingsHoursMap.size() > 0) {
            // Old cells are removed first, so a repeated poi event does not append a second grid.
            openingTimesGridLayout.removeAllViews(); // just to be sure
            LayoutInflater layoutInflater = LayoutInflater.from(getContext());

            int row = 0;

            // Rows follow the array order and skip days without hours, so rows stay contiguous.
            // For example, if only Monday and Wednesday have hours, Monday is row 0 and Wednesday
            // is row 1.
            for (String weekday : weekdays) {
                List<String> openingsHoursForWeekday = openingsHoursMap.get(weekday); // returns null if no opening hours are stored

                if (openingsHoursForWeekday == null) {
                    continue;
                }

                TextView weekdaysTextView = inflateTextViewWithText(layoutInflater, weekday);
                weekdaysTextView.setLayoutParams(getGridLayoutParams(row, 0));
                openingTimesGridLayout.addView(weekdaysTextView);
                int col = 0;

                for (String openingsTime : openingsHoursMap.get(weekday)) {
                    TextView openingsHoursTextView = inflateTextViewWithText(layoutInflater, openingsTime);
                    // Column 0 holds the day name and the times start at column 1, so a day with
                    // two intervals fills columns 1 and 2.
                    openingsHoursTextView.setLayoutParams(getGridLayoutParams(row, ++col));
                    openingTimesGridLayout.addView(openingsHoursTextView);
                }

                row++;
            }
        }
    }

    /**
     * Groups the formatted intervals by translated day name, relying on the input arriving in
     * ascending weekday order.
     */
    private Map<String, List<String>> getOpeningHoursAsMap(List<RealmlessOpeningWeekday> weekdays, String[] translatedWeekdays) {
        int lastAdded = -1;
        List<String> openingHours = null;
        Map<String, List<String>> openingHoursMap = new HashMap<>();

        for (int i = 0; i < weekdays.size(); i++) {
            RealmlessOpeningWeekday openingWeekday = weekdays.get(i);
            List<RealmlessOpeningInterval> intervals = openingWeekday.getOpeningIntervals();

            if (isOpeningIntervalValid(intervals)) {
                // A new list starts only when the first interval's weekday is greater than the
                // last one started; otherwise the intervals are appended to the most recent list.
                // For example, entries for weekdays 0, 0 and 2 put the first two under day 0 and
                // the third under day 2.
                if (intervals.get(0).getWeekday() > lastAdded) {
                    lastAdded = intervals.get(0).getWeekday();
                    openingHours = new ArrayList<>();
                    openingHoursMap.put(translatedWeekdays[lastAdded], openingHours);
                }

                for (RealmlessOpeningInterval interval : intervals) {
                    // substring(0, 5) keeps hours and minutes, so 08:00:00 becomes 08:00. Both
                    // times therefore need at least five characters.
                    String theTime = getString(R.string.poi_detailed_openingtime_interval_format, interval.getFromTime().substring(0, 5), interval.getUntilTime().substring(0, 5));
                    openingHours.add(theTime);
                }
            }
        }

        return openingHoursMap;
    }

    private TextView inflateTextViewWithText(LayoutInflater layoutInflater, String text) {
        // Inflating with a null root ignores the layout params from the XML; the caller sets
        // GridLayout params afterwards.
        TextView openingsTextView = (TextView) layoutInflater.inflate(R.layout.grid_item_simple_text, null);
        openingsTextView.setText(text);
        return openingsTextView;
    }

    private GridLayout.LayoutParams getGridLayoutParams(int row, int column) {
        GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
        // Weight 1 on both the row spec and the column spec lets the cells share extra space
        // evenly.
        layoutParams.rowSpec = GridLayout.spec(row, 1, 1f);
        layoutParams.columnSpec = GridLayout.spec(column, 1, 1f);
        return layoutParams;
    }

    private boolean isOpeningIntervalValid(List<RealmlessOpeningInterval> openingIntervals) {
        // Only the first interval is checked: the list must be non-empty and that interval must
        // have a from-time.
        return openingIntervals != null && !openingIntervals.isEmpty() && TextX.notEmpty(openingIntervals.get(0).getFromTime());
    }

    /**
     * Shared by the map and AR containers. The clicked view's id decides which event is posted,
     * and any other id posts nothing.
     */
    public void showOnMap(View clickedView) {
        List<Integer> chosenSubCategoryIds = new ArrayList<>();
        // Reads the loaded poi, so a poi must have arrived before this click.
        for (RealmlessSubCategoryId subCategoryId : poi.getSubCategoryIds()) {
            chosenSubCategoryIds.add(subCategoryId.getId());
        }

        // The config shows only this poi: one poi, no overlays or defects, selection not
        // respected, and the poi's own sub-categories.
        MapAndArConfig config = MapAndArConfig.builder()
                .respectSelection(false)
                .overlayQty(0)
                .poiQty(1)
                .defectQty(0)
                .chosenPoiIds(Arrays.asList(getConfig().poiId()))
                .chosenSubCategoryIds(chosenSubCategoryIds)
                .crossReferences(27)
                .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                .geoConfig(getConfig().geoConfig())
                .build();

        if (clickedView.getId() == R.id.show_on_map_container) {
            EventBus.getDefault().post(new ShowMapEvent(config, 0));
        } else if (clickedView.getId() == R.id.show_in_ar_container) {
            EventBus.getDefault().post(new ShowArEvent(config, 0));
        }
    }

    public void callNavigation() {
        // Each failed precondition shows its own notice: navigation disabled, no user location, or
        // no poi location.
        if (Check.navigation()) {
            if (myLocation != null) {
                if (poiLocation != null) {
                    try {
                        // Only the poi coordinates go into the navigation URI; the user's location
                        // serves only as a precondition.
                        String uri = "google.navigation:q=" + poiLocation.getLatitude() + "," + poiLocation.getLongitude() + "&mode=w";
                        startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri)));
                    } catch (Exception e) {
                        e.printStackTrace();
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

    public void expandContent(View clickedView) {
        // Toggles the web view's expanded state, after which the button names the opposite action.
        boolean isCurrentlyExpanded = contentWv.isExpanded();
        contentWv.setExpanded(!isCurrentlyExpanded);

        if (!isCurrentlyExpanded) {
            expandContentButton.setText(R.string.poi_detailed_show_less_content);
        } else {
            expandContentButton.setText(R.string.poi_detailed_show_more_content);
        }
    }

    public void callPoi(View clickedView) {
        // The number is read from the displayed text, so it is only available after the poi
        // handler has filled that view.
        String number = contactPhoneText.getText().toString();
        if (!TextUtils.isEmpty(number) && Check.telephone()) {
            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel:"+number));
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        }
    }

    public void emailPoi(View clickedView) {
        // The recipient address is taken from the email row's displayed text.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contactEmailText.getText().toString(), null));
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(emailIntent);
    }

    public void openPoiWebsite(View clickedView) {
        if (TextX.notEmpty(poiUrl)) {
            // Uses the stored full URL with its scheme, not the shortened display text.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(poiUrl));
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        }
    }

    public void openPoiLivelink(final Button clickedView) {
        if (TextX.isEmpty(liveLinkUrl)) {
            log.warn("openPoiLivelink: liveLinkUrl was null or empty");
            showNotice("url missing");
            return;
        }

        // The page opens with DOM storage and geolocation enabled, and the button's label becomes
        // the parent title.
        EventBus.getDefault().post(new ShowWebSiteEvent(
                WebSiteConfig.builder()
                        .url(liveLinkUrl)
                        .domStorageEnabled(true)
                        .geoLocationEnabled(true)
                        .parentTitle(clickedView.getText().toString())
                        .build(),
                0
        ));
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // contentWv is null if the views were never bound; otherwise its children are removed and
        // it is destroyed.
        if (contentWv != null) {
            contentWv.removeAllViews();
            contentWv.destroy();
        }
    }

    @Override
    protected String getTrackingTitle() {
        // Before the poi arrives, poiName is empty and this yields "Poi/".
        return "Poi/" + poiName;
    }
}
