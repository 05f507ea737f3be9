/*
 * Shows the detail screen for one point of interest: header images, title, distance, altitude, an
 * HTML description, contact data, weekly opening hours, live opening status, related news, media
 * links and a live link. triggerContentLoading starts a local poi load plus optional remote jobs,
 * and their results return as events handled on the main thread by the onEventMainThread
 * overloads, which fill the bound views. The views must be bound and the header adapter created in
 * onViewCreated before the poi event is handled. Click handlers post screen-flow events on the
 * EventBus or start navigation. A Realm opened for media items is held until onDetach.
 */
package de.elveria.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;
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
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.CalculateLiveOpeningTimesHelper;
import de.elveria.util.Check;
import de.elveria.util.ColorHelper;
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
import de.elveria.view.ui.DynamicHeightViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.FlipButton;
import de.elveria.view.ui.MediaItemView;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.slf4j.LoggerFactory;
import org.threeten.bp.LocalDate;

public class PoiDetailedFragmentV25 extends AbsBaseFragment<PoiDetailedConfig> implements PoiDetailedFragment {

    public static final String TAG = PoiDetailedFragmentV25.class.getSimpleName();

    /**
     * Set only when the poi-loaded event arrives. getTrackingTitle falls back to an empty name
     * while it is null.
     */
    private RealmlessPoi poi;
    // Views bound by PoiDetailedFragmentV25$$ViewInjector
    DynamicHeightViewPager headerImagePager;
    TabLayout headerImageTabLayout;
    TextView titleTv;
    CompoundTextView openingTimesIndicatorCtv;
    CompoundTextView distanceCtv;
    CompoundTextView altitudeCtv;
    CompleteLineWebView descriptionWv;
    FlipButton toggleCompleteDescriptionCtv;
    CompoundTextView contactNameCtv;
    CompoundTextView contactAddressCtv;
    CompoundTextView contactPhoneCtv;
    CompoundTextView contactPhone2Ctv;
    CompoundTextView contactFaxCtv;
    CompoundTextView contactEmailCtv;
    CompoundTextView contactUrlCtv;
    CardView openingHoursCard;
    CardView newsAreaCard;
    LinearListView newsAreaArticleListView;
    CardView mediaLinkCard;
    LinearLayout mediaLinkSection;
    CardView liveLinkCard;

    /**
     * Eight labels, Monday to Sunday then holiday, in the order bound by the injector. They are
     * indexed in parallel with openingHoursTvs.
     */
    TextView[] openingHoursLabelTvs;

    TextView[] openingHoursTvs;
    private ExtendedViewPagerAdapter headerImageAdapter;

    /**
     * Device location, fetched only after the location permission is granted. It stays null
     * otherwise, and both the distance text and callNavigation check for that.
     */
    private Location myLocation;
    /**
     * Set only when the poi has a positive latitude and a positive longitude. While null, no
     * distance is computed and navigation shows a notice instead.
     */
    private Location poiLocation;

    /**
     * Opened lazily by loadMediaItems and closed and nulled in onDetach.
     */
    private Realm realm;

    NewsAreaArticlesByPoiListAdapterV2 newsAreaArticlesAdapter;
    /**
     * Media items already added to mediaLinkSection, used to skip repeats if loadMediaItems runs
     * again for a later poi event.
     */
    HashSet<MediaItem> displayedMediaItems = new HashSet<>();

    /**
     * Starts empty rather than null, so the emptiness check in openPoiLivelink also covers a poi
     * without a live link.
     */
    private String liveLinkUrl = "";

    public PoiDetailedFragmentV25() {
        setLayoutVersion(2);
    }

    /**
     * Creates the fragment with its config attached through AbsBaseFragment.injectConfig. Every
     * getConfig() call below reads that config.
     */
    public static PoiDetailedFragmentV25 newInstance(PoiDetailedConfig config) {
        PoiDetailedFragmentV25 f = new PoiDetailedFragmentV25();
        AbsBaseFragment.injectConfig(f, config);
        return f;
    }

    @Override protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_poi_detailed_v25, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts without data. The news-articles event handler fills it later.
        newsAreaArticlesAdapter = new NewsAreaArticlesByPoiListAdapterV2(getContext(), null);
        newsAreaArticleListView.setAdapter(newsAreaArticlesAdapter);

        newsAreaArticleListView.setOnItemClickListener((parent, view, position, id) -> {
            NewsAreaArticle articleItem = newsAreaArticlesAdapter.getItem(position);
            Log.d(TAG, "clicked item: " + articleItem.getHeadline());
            // Opens the article with the title view's current text as the first poi name and this
            // poi as the only related poi.
            EventBus.getDefault().post(new SelectedArticleEvent(
                    ArticleDetailedConfig.builder()
                            .hpId(getConfig().hpId())
                            .articleCategoryId(articleItem.getNewsHomepageId())
                            .articleId(articleItem.getId())
                            .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                            .newsAreaFirstPoiName(titleTv.getText().toString())
                            .newsAreaRelatedPoiIds(Collections.singletonList(getConfig().poiId()))
                            .parentTitle(articleItem.getHeadline())
                            .build(),
                    3));
        });
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is created empty here and filled once the poi arrives. The pager supplies
        // its own image loading listener.
        headerImageAdapter = new ExtendedViewPagerAdapter(getContext(),
                false,
                null, headerImagePager.getImageLoadingListener());

        headerImagePager.setAdapter(headerImageAdapter);
        // Passing true makes the tab indicator follow later changes to the adapter's items.
        headerImageTabLayout.setupWithViewPager(headerImagePager, true);
    }

    /**
     * Does nothing when no config has been injected.
     */
    @Override protected void triggerContentLoading() {
        PoiDetailedConfig config = getConfig();
        if (config != null) {
            // Only the constructor is called and the instance is not kept. The poi arrives through
            // the LoadingPoiCompletedEvent handler below.
            new LoadPoiLocalSyncIob(config.poiId());

            // Live opening times and news articles are fetched only when their feature checks
            // pass, each as a job whose completion comes back as an event.
            if (Check.liveOpeningTimes()) {
                App.getInstance().getJobManager().addJob(new LoadLiveOpeningTimeRemoteJob(Flavor.HP_ID, Flavor.MAP_REALM_ID, config.poiId()));
            }

            if (Check.newsArea()) {
                // With the news area enabled, a news area map id below 1 is rejected at once. For
                // example, 0 throws IllegalStateException before any job is queued.
                if (config.newsAreaMapRealmId() < 1) {
                    throw new IllegalStateException("newsAreaMapRealmId must not be " + config.newsAreaMapRealmId());
                }

                App.getInstance().getJobManager().addJob(new LoadNewsAreaArticlesByPoiRemoteJob(
                        Flavor.HP_ID, config.newsAreaMapRealmId(), config.poiId()));
            }

        }
    }

    /**
     * Clean up WebView handling on fragment detach.
     */
    @Override
    public void onDetach() {
        // Clearing the WebView and closing the Realm here pairs with loadMediaItems opening it.
        // Resetting the field to null lets a later load open a fresh instance.
        super.onDetach();
        ViewHelper.clearWebView(descriptionWv);
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override protected String getTrackingTitle() {
        return "Poi/" + (poi != null ? poi.getName() : "");
    }

    public void onEventMainThread(LoadingNewsAreaArticlesByPoiCompletedEvent event) {
        // The payload must be a WrappedNewsAreaArticles for this cast to succeed. A null or empty
        // list leaves the news card in its layout visibility.
        List<NewsAreaArticle> items = ((WrappedNewsAreaArticles) event.getPayload()).getItems();
        if (items != null && !items.isEmpty()) {
            newsAreaArticlesAdapter.setData(items);
            newsAreaCard.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(LoadingLiveOpeningTimeCompletedEvent event) {
        // Events whose poi id differs from the configured one are ignored.
        if (event != null && event.getPoiId() == getConfig().poiId()) {
            LiveOpeningTime liveOpeningTime = event.getLiveOpeningTime();

            // Show opening times indicator and remove the title's bottom padding
            openingTimesIndicatorCtv.setVisibility(View.VISIBLE);
            // Only the bottom padding changes. The other three values are read back so they stay
            // as they were.
            titleTv.setPadding(titleTv.getPaddingLeft(), titleTv.getPaddingTop(), titleTv.getPaddingRight(), 0);

            ViewHelper.setOpeningStatus(getContext(), openingTimesIndicatorCtv, liveOpeningTime);
        }
    }

    public void onEventMainThread(LoadingPoiCompletedEvent loadingPoiEvent) {
        // A null event is ignored.
        if (loadingPoiEvent == null) return;

        poi = loadingPoiEvent.getPayload();
        LoggerFactory.getLogger(PoiDetailedFragmentV25.class).info(poi.toString());
        hideLoading();

        titleTv.setText(poi.getName());
        altitudeCtv.setText(getString(R.string.poi_detailed_altitude_m_format, poi.getAltitude()));

        // Both coordinates must be greater than zero. Otherwise poiLocation keeps its previous
        // value, which is null on the first load.
        if (poi.getLatitude() > 0 && poi.getLongitude() > 0) {
            poiLocation = new Location("poi");
            poiLocation.setLatitude(poi.getLatitude());
            poiLocation.setLongitude(poi.getLongitude());
        }

        // The distance text is computed in the permission callback, so it is only filled after the
        // request is answered. The rationale and denial texts are passed as given.
        PermissionRequest.newBuilder()
                .fragment(this)
                .requestedPermissions(new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                })
                .rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen die Entfernung zum POI anzeigen zu k\u00f6nnen")
                .denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen die Entfernung zum POI anzeigen zu k\u00f6nnen")
                .callback(allAreGranted -> {
                            if (allAreGranted) {
                                // The two limits are 30*60 = 1800 and 24*60*60 = 86400, passed to
                                // LocationHelper as they stand.
                                myLocation = LocationHelper.INSTANCE.getLocation(
                                        30 * 60,
                                        24 * 60 * 60
                                );
                            }

                            String distance;
                            // Order matters here. A missing device location shows the "-- km"
                            // placeholder even when distance information is disabled. Only with a
                            // location does the feature check blank the field, and a missing poi
                            // location also leaves it blank.
                            if (myLocation == null) {
                                distance = "-- km";
                            } else if (!Check.distanceInformation()) {
                                distance = "";
                            } else if (poiLocation != null) {
                                // distanceTo returns metres, so dividing by 1000 gives kilometres.
                                // For example, 2500 m gives 2.5, which the string resource then
                                // formats.
                                float distanceInKm = (myLocation.distanceTo(poiLocation) / 1000.0F);
                                distance = getContext().getString(R.string.poi_detailed_distance_km_format, distanceInKm);
                            } else {
                                distance = "";
                            }

                            distanceCtv.setText(distance);
                        }
                ).build().submit();

        // Without a description, both the WebView and its expand toggle are hidden.
        if (TextUtils.isEmpty(poi.getDescription())) {
            descriptionWv.setVisibility(View.GONE);
            toggleCompleteDescriptionCtv.setVisibility(View.GONE);
        } else {
            WebSettings settings = descriptionWv.getSettings();
            // JavaScript stays off, so the description is rendered as static HTML.
            settings.setJavaScriptEnabled(false);
            settings.setDefaultTextEncodingName("utf-8");
            descriptionWv.setBackgroundColor(0x00000000);   // transparent background

            // Convert text size from pixels to density-independent units
            final float textSizePx = getResources().getDimension(R.dimen.text_size_webview_content);
            // Dividing the pixel size by the screen density gives density-independent units for
            // setDefaultFontSize. For example, 32 px at density 2.0 gives 16; the int cast
            // truncates any fraction.
            int textSizePt = (int) (textSizePx / getResources().getDisplayMetrics().density);
            settings.setDefaultFontSize(textSizePt);

            // Theme colors are turned into RGB hex strings so they can be placed into the HTML's
            // CSS.
            String textColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary));
            String linkColor = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent));
            // If the content fails to load, the expand toggle is hidden. The null check covers a
            // callback that arrives after reset has cleared the field.
            descriptionWv.setContentLoader(contentLoaded -> {
                if (!contentLoaded) {
                    if (toggleCompleteDescriptionCtv != null) {
                        toggleCompleteDescriptionCtv.setVisibility(View.GONE);
                    }
                }
            });
            // The asset folder is the base URL, so relative references in the built HTML resolve
            // against the app's assets.
            descriptionWv.loadDataWithBaseURL(
                    "file:///android_asset/",
                    AppearanceHelperV2.buildHtmlForLocalContent(
                            Flavor.getString(R.string.cfg_font_name_default),
                            textColor,
                            0,
                            0,
                            new String[]{ AppearanceHelperV2.defaultLinkColorCss(linkColor) },
                            poi.getDescription()),
                    "text/html", "utf-8",
                    null);
        }

        // The contact name falls back from the axi name to the poi name, then to empty, and an
        // empty value hides the row.
        String axiName = "";
        if (!TextUtils.isEmpty(poi.getAxiName())) {
            axiName = poi.getAxiName();
        } else if (!TextUtils.isEmpty(poi.getName())) {
            axiName = poi.getName();
        }
        ViewHelper.setTextOrHideIfEmpty(contactNameCtv, axiName);

        // Street, postcode and location S, P and L give "S\nP L". Missing parts are left out, and
        // an all-empty result hides the row.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(poi.getAxiStreet())) {
            sb.append(poi.getAxiStreet());
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(poi.getAxiPostcode())) {
            sb.append(poi.getAxiPostcode());
            sb.append(" ");
        }
        if (!TextUtils.isEmpty(poi.getAxiLocation())) {
            sb.append(poi.getAxiLocation());
        }
        String fullAddress = sb.toString();
        ViewHelper.setTextOrHideIfEmpty(contactAddressCtv, fullAddress);

        ViewHelper.setTextOrHideIfEmpty(contactPhoneCtv, poi.getAxiTelephone());
        ViewHelper.setTextOrHideIfEmpty(contactPhone2Ctv, poi.getAxiTelephone2());
        ViewHelper.setTextOrHideIfEmpty(contactFaxCtv, poi.getAxiFax());
        ViewHelper.setTextOrHideIfEmpty(contactEmailCtv, poi.getAxiEmail());

        // replaceFirst removes only the first match of http or https followed by "://". A missing
        // web address gives null, which hides the row.
        String strippedUrl = (!TextUtils.isEmpty(poi.getAxiWebadress())) ?
                poi.getAxiWebadress().replaceFirst("https?://", "") : null;
        ViewHelper.setTextOrHideIfEmpty(contactUrlCtv, strippedUrl);

        // The card appears only for a non-empty live link, and the URL is kept for
        // openPoiLivelink.
        if (TextX.notEmpty(poi.getLiveLink01())) {
            this.liveLinkUrl = poi.getLiveLink01();
            liveLinkCard.setVisibility(View.VISIBLE);
        }

        // Picture slots 1 to 20 are checked in order, and each non-empty name becomes one pager
        // item.
        List<ExtendedViewPagerAdapter.Item> images = new ArrayList<>();

        if (!TextUtils.isEmpty(poi.getPicture01())) images.add(imageNameToViewPagerItem(poi.getPicture01()));
        if (!TextUtils.isEmpty(poi.getPicture02())) images.add(imageNameToViewPagerItem(poi.getPicture02()));
        if (!TextUtils.isEmpty(poi.getPicture03())) images.add(imageNameToViewPagerItem(poi.getPicture03()));
        if (!TextUtils.isEmpty(poi.getPicture04())) images.add(imageNameToViewPagerItem(poi.getPicture04()));
        if (!TextUtils.isEmpty(poi.getPicture05())) images.add(imageNameToViewPagerItem(poi.getPicture05()));
        if (!TextUtils.isEmpty(poi.getPicture06())) images.add(imageNameToViewPagerItem(poi.getPicture06()));
        if (!TextUtils.isEmpty(poi.getPicture07())) images.add(imageNameToViewPagerItem(poi.getPicture07()));
        if (!TextUtils.isEmpty(poi.getPicture08())) images.add(imageNameToViewPagerItem(poi.getPicture08()));
        if (!TextUtils.isEmpty(poi.getPicture09())) images.add(imageNameToViewPagerItem(poi.getPicture09()));
        if (!TextUtils.isEmpty(poi.getPicture10())) images.add(imageNameToViewPagerItem(poi.getPicture10()));
        if (!TextUtils.isEmpty(poi.getPicture11())) images.add(imageNameToViewPagerItem(poi.getPicture11()));
        if (!TextUtils.isEmpty(poi.getPicture12())) images.add(imageNameToViewPagerItem(poi.getPicture12()));
        if (!TextUtils.isEmpty(poi.getPicture13())) images.add(imageNameToViewPagerItem(poi.getPicture13()));
        if (!TextUtils.isEmpty(poi.getPicture14())) images.add(imageNameToViewPagerItem(poi.getPicture14()));
        if (!TextUtils.isEmpty(poi.getPicture15())) images.add(imageNameToViewPagerItem(poi.getPicture15()));
        if (!TextUtils.isEmpty(poi.getPicture16())) images.add(imageNameToViewPagerItem(poi.getPicture16()));
        if (!TextUtils.isEmpty(poi.getPicture17())) images.add(imageNameToViewPagerItem(poi.getPicture17()));
        if (!TextUtils.isEmpty(poi.getPicture18())) images.add(imageNameToViewPagerItem(poi.getPicture18()));
        if (!TextUtils.isEmpty(poi.getPicture19())) images.add(imageNameToViewPagerItem(poi.getPicture19()));
        if (!TextUtils.isEmpty(poi.getPicture20())) images.add(imageNameToViewPagerItem(poi.getPicture20()));

        // At most the flavor's configured limit of images is shown; a limit of 5 with 8 images
        // keeps the first 5. displayImages is a view of images, so adding the fallback below also
        // writes it into images.
        List<ExtendedViewPagerAdapter.Item> displayImages = images.subList(0, Math.min(Flavor.getInt(R.integer.cfg_poi_detailed_image_limit), images.size()));
        // With no pictures, the first subcategory's app image is used instead, so the list
        // reaching the adapter is never empty.
        if (displayImages.isEmpty()) {
            String url = ImageRetriever.getAppImgUri(poi.getFirstSubCategoryAppImgName());
            displayImages.add(new ExtendedViewPagerAdapter.Item(url, null));
        }

        if (ListUtil.notEmpty(displayImages)) {
            headerImageAdapter.setItemList(displayImages);
            headerImagePager.setAdapter(headerImageAdapter);

            // A single image needs no page indicator, so the tab layout is hidden.
            if (displayImages.size() == 1) {
                headerImageTabLayout.setVisibility(View.GONE);
            }
        }

        List<RealmlessOpeningWeekday> weekdays = poi.getOpeningWeekdays();
        // The card is hidden when the opening-times feature is off or the poi has no weekday
        // entries.
        if (Check.openingTimes() && ListUtil.notEmpty(weekdays)) {
            handleOpeningTimes(weekdays);
        } else {
            openingHoursCard.setVisibility(View.GONE);
        }

        // Media items are loaded last, after the views above are filled.
        loadMediaItems(poi);
    }

    private void handleOpeningTimes(List<RealmlessOpeningWeekday> weekdays) {

        // Only weekdays that CalculateLiveOpeningTimesHelper keeps for the current season are
        // used.
        final List<RealmlessOpeningWeekday> filteredWeekdays = CalculateLiveOpeningTimesHelper.filterWeekdaysBySeason(weekdays);

        // One buffer per row, sized from the bound value views (8, holiday last). A null entry
        // means no interval was seen for that row.
        StringBuilder times[] = new StringBuilder[openingHoursTvs.length];

        for (RealmlessOpeningWeekday d : filteredWeekdays) {

            List<RealmlessOpeningInterval> intervals = d.getOpeningIntervals();
            // Intervals are visited per weekday entry. Their times, such as 09:00:00, are cut to
            // 09:00 by substring(0, 5), which needs at least five characters.
            for (RealmlessOpeningInterval interval : intervals) {

                // skip intervals without from or until time
                if (TextX.isEmpty(interval.getFromTime()) || TextX.isEmpty(interval.getUntilTime())) {
                    continue;
                }

                // use substring() to cut off seconds
                String formatted = getString(
                        R.string.poi_detailed_openingtime_interval_format,
                        interval.getFromTime().substring(0, 5),
                        interval.getUntilTime().substring(0, 5));

                // The interval's own weekday picks the row, not the enclosing entry. It is used
                // directly as an index into times, so it must lie in 0 to 7.
                int weekdayIndex = interval.getWeekday();

                // handle multiple intervals for the same day of week
                if (times[weekdayIndex] == null) {
                    // Intervals 09:00–12:00 and 14:00–18:00 on row 0 append the first formatted
                    // text, then ", " and the second, so Monday shows both on one line.
                    times[weekdayIndex] = new StringBuilder();
                } else {
                    times[weekdayIndex].append(", ");
                }

                times[weekdayIndex].append(formatted);
            }
        }

        for (int i = 0; i < openingHoursTvs.length; i++) {
            if (times[i] == null) {
                // Rows without any interval show the closed text.
                openingHoursTvs[i].setText(R.string.poi_detailed_openingtime_closed);
            } else {
                openingHoursTvs[i].setText(times[i].toString());
            }
        }

        // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so subtracting 1 gives
        // rows 0 to 6. The holiday row, 7, is never bolded.
        int todayIndex = LocalDate.now().getDayOfWeek().getValue() - 1;
        openingHoursTvs[todayIndex].setTypeface(openingHoursTvs[todayIndex].getTypeface(), Typeface.BOLD);
        openingHoursLabelTvs[todayIndex].setTypeface(openingHoursLabelTvs[todayIndex].getTypeface(), Typeface.BOLD);
    }

    private static ExtendedViewPagerAdapter.Item imageNameToViewPagerItem(String imageName) {
        // A null name is rejected. The caller passes only names that are not empty.
        Ensure.requireNotNull(imageName, "imageName is null");

        // The fixed arguments are passed to UrlBuilder as they stand.
        String url = UrlBuilder.getImageUrl(1, imageName, 600, -1);
        return new ExtendedViewPagerAdapter.Item(url, null);
    }

    /**
     * Toggles the WebView between collapsed and expanded and flips the button over 500 ms to
     * match.
     */
    public void expandContent(View button) {
        descriptionWv.setExpanded(!descriptionWv.isExpanded());
        toggleCompleteDescriptionCtv.flip(500L);
    }

    public void showOnMapOrAr(View button) {
        // Reads poi without a null check and collects its subcategory ids for the config.
        List<RealmlessSubCategoryId> subCatIds = poi.getSubCategoryIds();
        List<Integer> ids = new ArrayList<>();
        for (RealmlessSubCategoryId subCatId : subCatIds) {
            ids.add(subCatId.getId());
        }
        // The config selects only this poi, with zero overlays and defects. The map id and geo
        // config come from this fragment's config.
        MapAndArConfig config = MapAndArConfig.builder()
                .respectSelection(false)
                .poiQty(1)
                .overlayQty(0)
                .defectQty(0)
                .chosenPoiIds(Collections.singletonList(getConfig().poiId()))
                .chosenSubCategoryIds(ids)
                .crossReferences(27)
                .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                .geoConfig(getConfig().geoConfig())
                .build();

        // The same config goes to the map or to AR depending on which bound button was clicked.
        // Any other view posts nothing.
        if (button.getId() == R.id.poi_detailed_map_ctv) {
            EventBus.getDefault().post(new ShowMapEvent(config, 0));
        } else if (button.getId() == R.id.poi_detailed_ar_ctv) {
            EventBus.getDefault().post(new ShowArEvent(config, 0));
        }
    }

    public void callNavigation() {
        // Checks run in order: feature disabled, then no device location, then no poi location,
        // each with its own notice.
        if (!Check.navigation()) {
            showNotice(getString(R.string.all_error_route_impossible_default_message));
        } else if (myLocation == null) {
            showNotice(getString(R.string.all_error_route_impossible_ownlocation_message));
        } else if (poiLocation == null) {
            showNotice(getString(R.string.all_error_route_impossible_poilocation_message));
        } else {
            try {
                // Starts an external navigation view intent to the poi's coordinates. If no app
                // handles it, startActivity throws and the exception is only printed.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q=" + poiLocation.getLatitude() + "," + poiLocation.getLongitude() + "&mode=w"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadMediaItems(RealmlessPoi poi) {
        // The Realm instance stays open while the fragment is attached, so the shown media items
        // stay valid, and is closed in onDetach.
        if (realm == null) {
            realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        }

        // The media lookup runs inside a transaction on the fragment's Realm, and the views are
        // updated from within it.
        realm.executeTransaction(r -> {
            List<RealmlessMediaId> mediaIds = poi.getMediaIds();

            // Returning early when there are no ids matters, because a query with no conditions
            // would match every MediaItem. The card also stays hidden in that case.
            if (mediaIds.isEmpty()) {
                return;
            }

            RealmQuery<MediaItem> mediaQuery = r.where(MediaItem.class);

            // Chains one equalTo per id joined by or(), so ids 4 and 9 give id == 4 OR id == 9.
            // or() is added before every condition except the first.
            int i = 0;
            for (RealmlessMediaId mediaId : mediaIds) {
                if (i++ > 0) {
                    mediaQuery = mediaQuery.or();
                }
                mediaQuery = mediaQuery.equalTo("id", mediaId.getId());
            }

            RealmResults<MediaItem> mediaItems = mediaQuery.findAll();

            for (MediaItem mediaItem : mediaItems) {
                addMediaItem(mediaItem);
            }

            // The card is shown whenever there was at least one id, even if no stored MediaItem
            // matched.
            mediaLinkCard.setVisibility(View.VISIBLE);
        });
    }

    private void addMediaItem(MediaItem mediaItem) {
        // Membership uses MediaItem's equality and hash, so a repeated item gets no second view.
        if (!displayedMediaItems.contains(mediaItem)) {
            mediaLinkSection.addView(new MediaItemView(getContext(), mediaItem));
            displayedMediaItems.add(mediaItem);
        }
    }

    public void openPoiLivelink(Button button) {
        // Also covers the initial empty value. The notice text is shown as given.
        if (TextX.isEmpty(this.liveLinkUrl)) {
            Log.w(TAG, "openPoiLivelink: liveLinkUrl was null or empty");
            showNotice("url missing");
            return;
        }

        // Opens the live link through the screen flow with DOM storage and geolocation enabled,
        // titled with the clicked button's text.
        EventBus.getDefault().post(
                new ShowWebSiteEvent(
                        WebSiteConfig.builder()
                                .url(liveLinkUrl)
                                .domStorageEnabled(true)
                                .geoLocationEnabled(true)
                                .parentTitle(button.getText().toString())
                                .build(),
                        0
                )
        );
    }
}
