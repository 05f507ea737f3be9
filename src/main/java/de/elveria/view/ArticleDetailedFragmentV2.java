/*
 * Shows one detailed article: it is created with a config, queues a remote load job using the
 * config's ids when content loading is triggered, and fills its views when a
 * LoadingArticleDetailedCompletedEvent arrives on the main thread. An article with a content URL
 * is shown as a full-height, zoomable web page; otherwise its texts become themed local HTML, its
 * pictures feed a swipeable pager and its files become tappable download rows. The config is read
 * by every step, and the view fields are the ones set by the injector. Two cross-reference rows
 * post bus events that open the first related POI or show all related POIs on a map.
 */
package de.elveria.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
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
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.ColorHelper;
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.view.ui.CrossReferenceView;
import de.elveria.view.ui.ExtendedViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.ExtendedViewPagerAdapter.Item;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Article Detailed View.
 */
public class ArticleDetailedFragmentV2 extends AbsBaseFragment<ArticleDetailedConfig> implements ArticleDetailedFragment
{

    public final String TAG = "ArticleDetFgmtV2";

    /**
     * Package-private like the other view fields, so the injector in the same package can assign
     * and reset them.
     */
    TextView titleTv;

    TextView subtitleTv;

    ExtendedViewPager extendedViewPager;

    WebView contentWv;

    LinearLayout fileDownloadsContainer;

    View crossReferenceContainerDivider;

    LinearLayout crossReferenceContainer;

    CrossReferenceView showOnMapContainer;

    CrossReferenceView showPoiDetailsContainer;
    
    LinearLayout fileDownloadsList;

    private Logger log = LoggerFactory.getLogger(ArticleDetailedFragmentV2.class);

    /**
     * Creates new instance of the fragment.
     */
    public static ArticleDetailedFragmentV2 newInstance(ArticleDetailedConfig articleDetailedConfig)
    {
        ArticleDetailedFragmentV2 fragment = new ArticleDetailedFragmentV2();
        // The config goes in through injectConfig so triggerContentLoading and the event handler
        // can later read it through getConfig.
        injectConfig(fragment, articleDetailedConfig);
        return fragment;
    }

    /**
     * Constructor.
     */
    public ArticleDetailedFragmentV2()
    {
        log.debug("ArticleDetailedFragmentV2() called");
        setLayoutVersion(2);
    }

    @Override
    protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing false returns the inflated tree without adding it to container; container only
        // supplies layout parameters.
        return inflater.inflate(R.layout.fragment_article_detailed_v2, container, false);
    }

    @Override
    protected void triggerContentLoading()
    {
        // Without a config there are no ids to load, so no job is queued.
        if (getConfig() != null)
        {
            App.getInstance().getJobManager().addJob(
                    new LoadArticleDetailedRemoteJob(getConfig().hpId(), getConfig().articleCategoryId(),
                            getConfig().articleId()));
        }
    }

    /**
     * Called when a LoadingArticleDetailedCompletedEvent is posted.
     */
    public void onEventMainThread(LoadingArticleDetailedCompletedEvent event)
    {
        // EventBus delivers to this method on the main thread by its naming convention, so the
        // views are updated directly.
        ArticleDetailed article = event.getPayload();

        // A null payload leaves the screen unchanged and the article is not marked read.
        if (article == null)
        {
            return;
        }

        // The article is marked read as soon as the payload arrives, before any content is shown.
        ArticleStatePrefs.storeArticleState(article.getId(), PreferenceStates.READ);

        titleTv.setText(article.getHeadline());

        // A POI name from the config wins over the author; for example, with newsAreaFirstPoiName
        // "Town Hall" the subtitle reads that, and with null or an empty name it falls back to
        // getUserName.
        if (!TextUtils.isEmpty(getConfig().newsAreaFirstPoiName()))
        {
            subtitleTv.setText(getConfig().newsAreaFirstPoiName());
        }
        else
        {
            subtitleTv.setText(article.getUserName());
        }
        
        // A non-empty content URL takes precedence: texts, pictures and files of the article are
        // then not shown at all.
        if (TextX.notEmpty(article.getContentUrl()))
        {
            populateUiUrl(article);
        }
        else
        {
            populateUiDefault(article);
        }

        // Check for relation to POIs to enable CrossReferenceContainer
        if (getConfig().newsAreaRelatedPoiIds() != null && !getConfig().newsAreaRelatedPoiIds().isEmpty())
        {
            // Nothing in this class hides these again; without related POI ids they keep the
            // visibility the layout gives them.
            crossReferenceContainerDivider.setVisibility(View.VISIBLE);
            crossReferenceContainer.setVisibility(View.VISIBLE);
        }
    }

    private void populateUiUrl(ArticleDetailed article)
    {
        // URL mode shows only the web page, so the picture pager and the download area are hidden.
        extendedViewPager.setVisibility(View.GONE);
        fileDownloadsContainer.setVisibility(View.GONE);

        // Changing the height in place needs requestLayout for the new MATCH_PARENT height to take
        // effect.
        contentWv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentWv.requestLayout();

        contentWv.getSettings().setSupportZoom(true);
        contentWv.getSettings().setBuiltInZoomControls(true);
        contentWv.getSettings().setDisplayZoomControls(true);
        // A wide viewport with overview mode and an initial scale of 1 makes the page start zoomed
        // out to its full width, while the zoom controls let the reader enlarge it.
        contentWv.getSettings().setUseWideViewPort(true);
        contentWv.getSettings().setLoadWithOverviewMode(true);
        contentWv.setInitialScale(1);

        contentWv.getSettings().setDomStorageEnabled(true);
        // Remote pages get JavaScript and DOM storage; populateUiDefault switches JavaScript off
        // again for local HTML.
        contentWv.getSettings().setJavaScriptEnabled(true);
        contentWv.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
                // The loading indicator stays until the page has finished, unlike local content,
                // where it is hidden at once.
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
            {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Errors are only logged; no fallback content is shown.
                log.error("error: " + errorCode + ", " + description + " # URL: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                log.info("url overriding: " + url);
                // Returning the default result keeps link navigation inside this WebView; the
                // override only adds logging.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        contentWv.loadUrl(article.getContentUrl());
    }

    private void populateUiDefault(ArticleDetailed article)
    {
        // Local content has no network wait, so the loading indicator is hidden immediately.
        hideLoading();

        // Build HTML
        if (!article.getTexts().isEmpty())
        {
            // Text blocks are joined in list order with no separator, so any spacing between them
            // has to come from their own markup.
            StringBuilder sb = new StringBuilder();
            for (ArticleDetailedText text : article.getTexts())
            {
                sb.append(text.getText());
            }

            contentWv.getSettings().setJavaScriptEnabled(false);

            // getDimension returns pixels, and dividing by density gives density-independent
            // units; for example, 32 px on a density-2 screen yields a default font size of 16,
            // with any fraction truncated.
            int fontSizeSp = (int) (this.getResources().getDimension(R.dimen.text_size_webview_content) / this
                    .getResources().getDisplayMetrics().density);
            contentWv.getSettings().setDefaultFontSize(fontSizeSp);
            contentWv.getSettings().setDefaultTextEncodingName("utf-8");
            // A transparent background lets the fragment's themed background show behind the text.
            contentWv.setBackgroundColor(Color.TRANSPARENT);

            // Text and link colours are taken from the current theme, so the HTML matches the rest
            // of the screen.
            String fgColorHex = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(),
                    R.attr.cmTxtColorPrimary));
            String linkColorHex = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(),
                    R.attr.cmTxtColorAccent));
            String content = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default),
                    fgColorHex, (int) 0, (int) 0, new String[]
                    {
                        AppearanceHelperV2.defaultLinkColorCss(linkColorHex)
                    }, sb.toString());
            // The assets base URL makes relative references inside the HTML resolve against the
            // app's bundled assets.
            contentWv.loadDataWithBaseURL("file:///android_asset/", content, "text/html", "utf-8", null);
        }

        // Build pictures view
        List<Item> items = new ArrayList<Item>();

        // The teaser picture is used only when the article has neither single nor duo pictures.
        if (ListUtil.isEmpty(article.getPictures()) && ListUtil.isEmpty(article.getDuoPictures())
                && !TextUtils.isEmpty(article.getTeaserPictureName()))
        {
            items.add(imageNameToViewPagerItem(article.getTeaserPictureName(), null));
        }

        // Pager order is single pictures first, then duo pictures, each keeping its list order.
        if (!article.getPictures().isEmpty())
        {
            items.addAll(ListUtil.transform(article.getPictures(),
                    (ArticleDetailedPicture articleDetailedPicture) -> imageNameToViewPagerItem(
                            articleDetailedPicture.getPictureName(), articleDetailedPicture.getPictureDesc())));
        }

        if (!article.getDuoPictures().isEmpty())
        {
            for (ArticleDetailedDuoPicture duoPicture : article.getDuoPictures())
            {
                ArticleDetailedPicture left = duoPicture.getAsSinglePictureLeft();
                ArticleDetailedPicture right = duoPicture.getAsSinglePictureRight();

                // A half whose single-picture form is null is skipped; a duo with both halves
                // yields two pager items, left before right.
                if (left != null)
                {
                    items.add(imageNameToViewPagerItem(duoPicture.getPictureNameLeft(), duoPicture.getPictureDescLeft()));
                }

                if (right != null)
                {
                    items
                            .add(imageNameToViewPagerItem(duoPicture.getPictureNameRight(),
                                    duoPicture.getPictureDescRight()));
                }
            }
        }

        // With no pictures at all, the article's app image fills the pager instead.
        if (items.isEmpty())
        {
            items.add(new Item(ImageRetriever.getAppImgUri(article.getAppImgName()), null));
        }

        if (items.isEmpty())
        {
            items.add(new Item(ImageRetriever.getImageResUri(R.drawable.app_appimg_fallback), null));
        }

        if (ListUtil.notEmpty(items))
        {
            // The pager background comes from the theme, and the pager is made visible only here.
            int bgColor = ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmBgColorEvpImageBg);
            ExtendedViewPagerAdapter adapter = new ExtendedViewPagerAdapter(getContext(), true, bgColor, items, null);
            extendedViewPager.setVisibility(View.VISIBLE);
            extendedViewPager.setAdapterAndUpdate(adapter);
        }

        // check for downloadable files
        final List<ArticleDetailedFile> files = article.getFiles();
        // A null or empty file list leaves the download area as the layout has it.
        if (articleFilesExist(files))
        {
            addFileDownloadViews(files);
        }
    }
    
    boolean articleFilesExist(List<ArticleDetailedFile> files)
    {
        // True only for a non-null list with at least one entry.
        return files != null && !files.isEmpty();
    }

    private void addFileDownloadViews(final List<ArticleDetailedFile> files)
    {
        fileDownloadsContainer.setVisibility(View.VISIBLE);
        final LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Old rows are removed first, so a repeated completion event does not duplicate the
        // download list.
        fileDownloadsList.removeAllViews();

        for (int i = 0; i < files.size(); ++i)
        {
            // The same index is passed twice: i picks the label now, and j is captured by the
            // click listener to pick the file name later.
            final View currentFileDownloadView = createFileDownloadView(files, inflater, i, i);
            fileDownloadsList.addView(currentFileDownloadView, i);
        }
    }

    private View createFileDownloadView(final List<ArticleDetailedFile> files,
                                        final LayoutInflater inflater, int i,
                                        final int j)
    {
        // Build the file download view
        View itemView = inflater.inflate(R.layout.view_filedownload, fileDownloadsList, false);
        TextView nameTV = (TextView) itemView.findViewById(R.id.file_name_text);
        nameTV.setText(files.get(i).getFileDesc());

        // Add the onclick listener to the view so that the file is opened on click
        itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The file URL is built at click time, and ACTION_VIEW hands it to whichever
                // installed app handles such URLs.
                String urlString = UrlBuilder.getFileUrl(0, files.get(j).getFileName());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                startActivity(intent);
            }
        });
        return itemView;
    }

    private Item imageNameToViewPagerItem(String imageName, String desc)
    {
        // Fails fast on a null name instead of building a URL from it.
        Ensure.requireNotNull(imageName, "imageName is null");
        return new Item(UrlBuilder.getImageUrl(0, imageName, 1024, -1), desc);
    }

    @SuppressWarnings("unused")
    public void callPoiDetails(View v)
    {
        // Only the first related POI id is opened; when there are none, the click does nothing.
        if (!getConfig().newsAreaRelatedPoiIds().isEmpty())
        {
            // Posted sticky, so a subscriber that registers after this post still receives the
            // selection.
            EventBus.getDefault().postSticky(
                    new SelectedPoiEvent(PoiDetailedConfig.builder()
                            .poiId(getConfig().newsAreaRelatedPoiIds().get(0)).hpId(getConfig().hpId())
                            .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                            .parentTitle(getConfig().newsAreaFirstPoiName()).build(), 0));
        }
    }

    @SuppressWarnings("unused")
    public void callPoiOnMap(View v)
    {
        if (!getConfig().newsAreaRelatedPoiIds().isEmpty())
        {
            // Unlike the details event, this one is not sticky, so only subscribers registered at
            // that moment get it; all related POI ids are passed as the map's chosen POIs.
            EventBus.getDefault().post(
                    new ShowMapEvent(MapAndArConfig.builder().respectSelection(false).poiQty(2)
                            .overlayQty(0).defectQty(0).chosenPoiIds(getConfig().newsAreaRelatedPoiIds())
                            .newsAreaMapRealmId(getConfig().newsAreaMapRealmId())
                            .newsAreaNewsRealmId(getConfig().articleCategoryId()).comingFromNewsArea(true)
                            .crossReferences(27).build(), 0));
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after super, so the base class's view teardown comes first; onDetach repeats the
        // same clearing.
        ViewHelper.clearWebView(this.contentWv);
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        ViewHelper.clearWebView(this.contentWv);
    }

    @Override
    protected String getTrackingTitle()
    {
        // Prefixes the base tracking title; for example, a base title "Sport" becomes
        // "Artikel/Sport".
        return "Artikel/" + super.getTrackingTitle();
    }
}
