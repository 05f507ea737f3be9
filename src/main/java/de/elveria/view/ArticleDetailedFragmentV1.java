/*
 * Shows one news article. triggerContentLoading queues a remote job with the configured ids, and
 * its completion event comes back to onEventMainThread. That method marks the article read, sets
 * the title and subtitle, and then either loads an external content URL into the WebView or
 * renders the text, a picture gallery and file downloads. The injector fills the view fields, and
 * the config passed to newInstance supplies the ids and the news-area POI data. The two
 * cross-reference click handlers post that data on EventBus. The WebView is destroyed when the
 * view is torn down or the fragment detaches.
 */
package de.elveria.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.PoiDetailedConfig;
import de.elveria.entity.news.ArticleDetailed;
import de.elveria.entity.news.ArticleDetailedDuoPicture;
import de.elveria.entity.news.ArticleDetailedFile;
import de.elveria.entity.news.ArticleDetailedPicture;
import de.elveria.entity.news.ArticleDetailedText;
import de.elveria.event.loading.LoadingArticleDetailedCompletedEvent;
import de.elveria.event.screenflow.SelectedPoiEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadArticleDetailedRemoteJob;
import de.elveria.util.AppearanceHelperV1;
import de.elveria.util.Ensure;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.view.adapter.FileDownloadListAdapter;
import de.elveria.view.ui.CrossReferenceView;
import de.elveria.view.ui.ExtendedViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArticleDetailedFragmentV1
    extends AbsBaseFragment<ArticleDetailedConfig>
    implements ArticleDetailedFragment
{
    @SuppressWarnings("unused")
    public final String TAG = "ArticleDetFgmtV1";

    private Logger log = LoggerFactory.getLogger(ArticleDetailedFragmentV1.class);

    /**
     * The config is attached through injectConfig, not constructor arguments, because Android
     * recreates fragments through the no-argument constructor.
     */
    public static ArticleDetailedFragmentV1 newInstance(ArticleDetailedConfig config)
    {
        ArticleDetailedFragmentV1 fgmt = new ArticleDetailedFragmentV1();
        injectConfig(fgmt, config);
        return fgmt;
    }

    public ArticleDetailedFragmentV1() {
        log.debug("ArticleDetailedFragmentV1() called");
        setLayoutVersion(1);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_article_detailed_v1, container, false);
    }

    /**
     * These fields are package-private so the view injector in the same package can assign and
     * clear them.
     */
    TextView titleTv;
    TextView subtitleTv;
    ExtendedViewPager extendedViewPager;
    WebView contentWv;

    @Override
    protected void triggerContentLoading()
    {
        // With no config, no job is queued and the screen receives no article.
        if(getConfig() != null) {
            App.getInstance().getJobManager().addJob(new LoadArticleDetailedRemoteJob(
                getConfig().hpId(), getConfig().articleCategoryId(),
                getConfig().articleId()
            ));
        }
    }

    LinearLayout fileDownloadsContainer;
    LinearLayout crossReferenceContainer;
    CrossReferenceView showOnMapContainer;
    CrossReferenceView showPoiDetailsContainer;
    ListView fileDownloadsList;

    private FileDownloadListAdapter fileDownloadListAdapter;

    @SuppressWarnings("unused")
    public void onEventMainThread(LoadingArticleDetailedCompletedEvent ev)
    {
        ArticleDetailed article = ev.getPayload();
        // A null payload leaves the screen as it is and does not mark anything as read.
        if(article == null) { return; }

        // remember this article as already read
        ArticleStatePrefs.storeArticleState(article.getId(), PreferenceStates.READ);

        // semi-static elements
        titleTv.setText(article.getHeadline());
        // The name of the first related POI takes priority over the author name; both null and ""
        // fall through to the user name.
        if(!TextUtils.isEmpty(getConfig().newsAreaFirstPoiName())) {
            subtitleTv.setText(getConfig().newsAreaFirstPoiName());
        } else {
            subtitleTv.setText(article.getUserName());
        }

        // body
        if(TextX.notEmpty(article.getContentUrl())) {
            populateUiUrl(article);
        } else {
            populateUiDefault(article);
        }

        // This code only ever shows the container, never hides it. It needs a non-null, non-empty
        // list of related POI ids, which the click handlers then use.
        if(getConfig().newsAreaRelatedPoiIds() != null
            && !getConfig().newsAreaRelatedPoiIds().isEmpty())
        {
            crossReferenceContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the gallery and downloads, stretches the WebView to its parent's height, and keeps the
     * loading indicator until onPageFinished.
     */
    private void populateUiUrl(ArticleDetailed article)
    {
        extendedViewPager.setVisibility(View.GONE);
        fileDownloadsContainer.setVisibility(View.GONE);

        // make content full screen
        contentWv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentWv.requestLayout();

        // zoom feature
        contentWv.getSettings().setSupportZoom(true);
        contentWv.getSettings().setBuiltInZoomControls(true);
        contentWv.getSettings().setDisplayZoomControls(true);
        contentWv.getSettings().setUseWideViewPort(true);
        contentWv.getSettings().setLoadWithOverviewMode(true);
        // An initial scale of 1 percent is raised to the smallest allowed scale. Together with the
        // wide viewport and overview mode, the page opens zoomed out to its full width.
        contentWv.setInitialScale(1);

        // browser
        contentWv.getSettings().setDomStorageEnabled(true);
        // JavaScript is switched on only for remote pages; populateUiDefault switches it off
        // before rendering local HTML.
        contentWv.getSettings().setJavaScriptEnabled(true);
        contentWv.setWebViewClient(
            new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // the loading indicator stays until the page has finished loading
                    hideLoading();
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    log.warn("error: " + errorCode + ", " + description + " # URL: " + failingUrl);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    log.info("url overriding: " + url);
                    // The default client returns false, so links open inside this WebView instead
                    // of an external browser; they are only logged.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        );
        contentWv.loadUrl(article.getContentUrl());
    }

    private void populateUiDefault(ArticleDetailed article)
    {
        // at this point we have nothing else to wait for
        hideLoading();

        // Text blocks are joined in list order with no separator and wrapped by buildHtml. The
        // asset base URL lets relative references in that HTML resolve to files bundled with the
        // app.
        if(!article.getTexts().isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for(ArticleDetailedText text : article.getTexts()) {
                sb.append(text.getText());
            }
            contentWv.getSettings().setJavaScriptEnabled(false);
            contentWv.getSettings().setDefaultTextEncodingName("utf-8");
            contentWv.loadDataWithBaseURL("file:///android_asset/",
                AppearanceHelperV1.buildHtml(sb.toString()),
                "text/html", "utf-8", null
            );
        }

        /* Images & Gallery - ExtendedViewPager */

        List<ExtendedViewPagerAdapter.Item> items = new ArrayList<>();
        // The teaser picture is a fallback only: it is used when there are neither single nor duo
        // pictures.
        if(ListUtil.isEmpty(article.getPictures())
            && ListUtil.isEmpty(article.getDuoPictures())
            && !TextUtils.isEmpty(article.getTeaserPictureName()))
        {
            items.add(imageNameToViewPagerItem(article.getTeaserPictureName(), null));
        }
        if(!article.getPictures().isEmpty()) {
            // Each caption is HTML, so Html.fromHtml(...).toString() turns it into plain text for
            // the gallery title.
            items.addAll(ListUtil.transform(
                article.getPictures(),
                pic -> imageNameToViewPagerItem(pic.getPictureName(), Html.fromHtml(pic.getPictureDesc()).toString())
            ));
        }
        if(!article.getDuoPictures().isEmpty()) {
            for(ArticleDetailedDuoPicture p : article.getDuoPictures()) {
                ArticleDetailedPicture left = p.getAsSinglePictureLeft();
                ArticleDetailedPicture right = p.getAsSinglePictureRight();
                // getAsSinglePicture decides whether a side exists, but the item is built from the
                // duo's own name and description fields. A duo with only a right picture yields
                // one item.
                if(left != null) {
                    items.add(
                        imageNameToViewPagerItem(p.getPictureNameLeft(), Html.fromHtml(p.getPictureDescLeft()).toString())
                    );
                }
                if(right != null) {
                    items.add(
                        imageNameToViewPagerItem(p.getPictureNameRight(), Html.fromHtml(p.getPictureDescRight()).toString())
                    );
                }
            }
        }
        // With no items the gallery is not shown, and the pager gets no adapter.
        if(ListUtil.notEmpty(items)) {
            ExtendedViewPagerAdapter adapter = new ExtendedViewPagerAdapter(
                getContext(),
                true,
                items
            );
            extendedViewPager.setVisibility(View.VISIBLE);
            extendedViewPager.setAdapterAndUpdate(adapter);
        }

        /* File downloads */

        final List<ArticleDetailedFile> downloads = article.getFiles();
        if(downloads != null && !downloads.isEmpty()) {

            fileDownloadsContainer.setVisibility(View.VISIBLE);
            // The adapter and the click listener share the same list, so a row position indexes
            // downloads directly.
            fileDownloadListAdapter = new FileDownloadListAdapter(getContext(), null);
            fileDownloadListAdapter.setData(downloads);

            {
                // Hack: The ListView is in a parent ScrollView; ListView will become scrollable
                // only when it has its own predefined height
                final ViewGroup.LayoutParams params = fileDownloadsList.getLayoutParams();
                final int dip = 250;
                // The list is given an explicit height of 250 per file, so three downloads give a
                // height of 750.
                params.height = downloads.size() * dip;
                fileDownloadsList.setLayoutParams(params);
            }

            fileDownloadsList.setAdapter(fileDownloadListAdapter);
            fileDownloadsList.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View optionalView, int position, long id) {
                        // The file URL is built from the clicked entry's file name and opened with
                        // an ACTION_VIEW intent. If no installed app can handle it, startActivity
                        // throws ActivityNotFoundException.
                        String fullUrl = UrlBuilder.getFileUrl(0, downloads.get(position).getFileName());
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(fullUrl));
                        startActivity(i);
                    }
                }
            );
        }
    }

    private ExtendedViewPagerAdapter.Item imageNameToViewPagerItem(String imgName, String title)
    {
        // The image URL is built from the name with the fixed arguments 0, 600 and -1.
        Ensure.requireNotNull(imgName, "imageName is null");
        return new ExtendedViewPagerAdapter.Item(
            UrlBuilder.getImageUrl(0, imgName, 600, -1),
            title
        );
    }

    public void callPoiDetails(View view)
    {
        // Only the first related POI id is used. postSticky keeps the event, so a subscriber that
        // registers after the screen change still receives it.
        if(!getConfig().newsAreaRelatedPoiIds().isEmpty()) {
            EventBus.getDefault().postSticky(new SelectedPoiEvent(
                PoiDetailedConfig.builder()
                    .poiId(getConfig().newsAreaRelatedPoiIds().get(0))
                    .hpId(getConfig().hpId())
                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                    .parentTitle(getConfig().newsAreaFirstPoiName())
                    .build(),
                0
            ));
        }
    }

    public void callPoiOnMap(View view)
    {
        // Unlike callPoiDetails, this sends the whole list of related POI ids, and posts without
        // stickiness, so only subscribers already registered receive it.
        if(!getConfig().newsAreaRelatedPoiIds().isEmpty()) {
            EventBus.getDefault().post(new ShowMapEvent(
                MapAndArConfig.builder()
                    .respectSelection(false)
                    .poiQty(2)
                    .overlayQty(0)
                    .defectQty(0)
                    .chosenPoiIds(getConfig().newsAreaRelatedPoiIds())
                    .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                    .newsAreaNewsRealmId(getConfig().articleCategoryId())
                    .comingFromNewsArea(true)
                    .crossReferences(27)
                    .build(),
                0
            ));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Child views are removed before destroy. The same teardown runs again in onDetach, in
        // case the view is still held there.
        if(contentWv != null) {
            contentWv.removeAllViews();
            contentWv.destroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if(contentWv != null) {
            contentWv.removeAllViews();
            contentWv.destroy();
        }
    }

    @Override
    protected String getTrackingTitle() {
        // The tracking title is the base title with "Artikel/" in front.
        return "Artikel/" + super.getTrackingTitle();
    }
}
