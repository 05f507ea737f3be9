/*
 * Shows one detailed article. triggerContentLoading queues a remote load job built from the
 * config's hpId, category id and article id, and the completed event handled by onEventMainThread
 * fills the bound views. That handler marks the article as read, sets the date, title and author
 * line, and then takes one of two paths. If the article has a content URL, the web view loads that
 * page at full height with zoom, DOM storage and JavaScript. Otherwise the handler renders the
 * article's text blocks as local HTML, builds a header image pager from its pictures with
 * fallbacks, and lists any file attachments.
 */
package de.elveria.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.entity.news.ArticleDetailed;
import de.elveria.entity.news.ArticleDetailedDuoPicture;
import de.elveria.entity.news.ArticleDetailedFile;
import de.elveria.entity.news.ArticleDetailedPicture;
import de.elveria.entity.news.ArticleDetailedText;
import de.elveria.event.loading.LoadingArticleDetailedCompletedEvent;
import de.elveria.job.LoadArticleDetailedRemoteJob;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.ColorHelper;
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.view.adapter.FileDownloadListAdapter;
import de.elveria.view.ui.DynamicHeightViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.ExtendedViewPagerAdapter.Item;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailedFragmentV25 extends AbsBaseFragment<ArticleDetailedConfig> implements ArticleDetailedFragment {
  private static final String TAG = ArticleDetailedFragmentV25.class.getSimpleName();

  /**
   * These fields are package-private because the generated injector in the same package assigns
   * them and resets them to null.
   */
  TextView dateTv;
  TextView titleTv;
  TextView subtitleTv;
  DynamicHeightViewPager headerImagePager;
  TabLayout headerImageTabLayout;
  WebView contentWv;
  Group fileDownloadsContainer;
  ListView fileDownloadsList;
  View crossReferenceContainerDivider;
  LinearLayout crossReferenceContainer;

  /**
   * default constructor
   */
  public ArticleDetailedFragmentV25() {
    setLayoutVersion(2);
  }

  public static ArticleDetailedFragmentV25 newInstance(ArticleDetailedConfig config) {
    ArticleDetailedFragmentV25 f = new ArticleDetailedFragmentV25();
    injectConfig(f, config);
    return f;
  }

  @Override
  protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(R.layout.fragment_article_detailed_v25, container, false);
  }

  @Override
  protected void triggerContentLoading() {
    // create the article content load job
    LoadArticleDetailedRemoteJob loadJob = new LoadArticleDetailedRemoteJob(getConfig().hpId(),
        getConfig().articleCategoryId(), getConfig().articleId());
    App.getInstance().getJobManager().addJob(loadJob);
  }

  /**
   * Handler for the load event (with results of the load job)
   *
   * @param event
   */
  public void onEventMainThread(LoadingArticleDetailedCompletedEvent event) {
    ArticleDetailed resultObj = event.getPayload();

    // A null payload returns before any view is touched, so neither path that hides the loading
    // indicator runs.
    if (resultObj == null) {
      return;
    }

    // The read state is stored as soon as a non-null payload arrives, before any view is filled.
    ArticleStatePrefs.storeArticleState(((ArticleDetailed) resultObj).getId(), PreferenceStates.READ);

    dateTv.setText(resultObj.getSaveDateFormatted());
    titleTv.setText(resultObj.getHeadline());
    // The author line prefers the config's first POI name and falls back to the article's user
    // name. For example, an empty POI name with user "Redaktion" yields the string resource
    // formatted with "Redaktion".
    String nmsArea = !TextUtils.isEmpty(getConfig().newsAreaFirstPoiName()) ? getConfig().newsAreaFirstPoiName() : resultObj.getUserName();
    subtitleTv.setText(
        getResources().getString(R.string.article_detailed_author, nmsArea));

    // A non-empty content URL selects the remote-page layout; all other articles use the local
    // HTML, images and downloads.
    if (TextX.notEmpty(resultObj.getContentUrl())) {
      populateUiUrl(resultObj);
    } else {
      populateUiDefault(resultObj);
    }

    // The cross-reference views become visible only for a non-null, non-empty related POI id list;
    // otherwise they keep the visibility the layout gives them.
    if (getConfig().newsAreaRelatedPoiIds() != null && !getConfig().newsAreaRelatedPoiIds().isEmpty()) {
      crossReferenceContainerDivider.setVisibility(View.VISIBLE);
      crossReferenceContainer.setVisibility(View.VISIBLE);
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void populateUiUrl(ArticleDetailed article) {
    // The URL path shows only the web page. The pager and downloads are hidden, and the web view
    // is stretched to MATCH_PARENT. requestLayout is needed because changing the height on the
    // existing params object does not trigger a new layout.
    headerImagePager.setVisibility(View.GONE);
    fileDownloadsContainer.setVisibility(View.GONE);
    contentWv.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
    contentWv.requestLayout();

    contentWv.getSettings().setSupportZoom(true);
    contentWv.getSettings().setBuiltInZoomControls(true);
    contentWv.getSettings().setDisplayZoomControls(true);
    contentWv.getSettings().setUseWideViewPort(true);
    contentWv.getSettings().setLoadWithOverviewMode(true);
    // With wide viewport and overview mode on, an initial scale of 1 starts the page at the
    // smallest zoom the WebView permits instead of the default scale.
    contentWv.setInitialScale(1);

    contentWv.getSettings().setDomStorageEnabled(true);
    contentWv.getSettings().setJavaScriptEnabled(true);

    contentWv.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // On this path, loading is hidden only when the page finishes; errors are just logged.
        hideLoading();
      }

      @Override
      public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        Log.w(TAG, "error: " + errorCode + ", " + description + " # URL: " + failingUrl);
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.i(TAG, "url overriding: " + url);
        // Logs the URL but returns the default decision, so navigation behaves as without this
        // override.
        return super.shouldOverrideUrlLoading(view, url);
      }
    });

    contentWv.loadUrl(article.getContentUrl());
  }

  private void populateUiDefault(ArticleDetailed article) {
    // The content is already in memory, so loading is hidden before anything is rendered.
    hideLoading();

    // texts ==> WebView
    if (!article.getTexts().isEmpty()) {
      StringBuilder contentHtmlBody = new StringBuilder();

      // Text blocks are joined in order with no separator, so each block's own HTML must provide
      // any spacing.
      for (ArticleDetailedText text : article.getTexts()) {
        contentHtmlBody.append(text.getText());
      }

      contentWv.getSettings().setJavaScriptEnabled(false);
      // TODO: DPI
      int fontSizePx = (int) (getResources().getDimension(R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
      contentWv.getSettings().setDefaultFontSize(fontSizePx);
      contentWv.getSettings().setDefaultTextEncodingName("utf-8");
      contentWv.setBackgroundColor(Color.TRANSPARENT);
      String textColorHex = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(),
          R.attr.cmTxtColorPrimary));
      String linkColorHex = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(),
          R.attr.cmTxtColorAccent));
      String html = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default),
          textColorHex, 0, 0,
          new String[] {AppearanceHelperV2.defaultLinkColorCss(linkColorHex)}, contentHtmlBody.toString());
      // The asset base URL lets relative references in the generated HTML resolve against the
      // app's assets folder.
      contentWv.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    // images ==> ViewPager
    List<Item> pagerItems = new ArrayList<>();

    // The teaser image is used only when both picture lists are empty and a teaser name exists; it
    // gets no caption.
    if (ListUtil.isEmpty(article.getPictures()) && ListUtil.isEmpty(article.getDuoPictures())
        && !TextUtils.isEmpty(article.getTeaserPictureName())) {
      // If there are no full sized images, take the teaser image
      pagerItems.add(imageNameToViewPagerItem(article.getTeaserPictureName(), null));
    }

    if (!article.getPictures().isEmpty()) {
      // Each single picture becomes one remote image item, with its description as the caption.
      pagerItems.addAll(ListUtil.transform(article.getPictures(), p -> imageNameToViewPagerItem(p.getPictureName(), p.getPictureDesc())));
    }

    if (!article.getDuoPictures().isEmpty()) {
      for (ArticleDetailedDuoPicture p : article.getDuoPictures()) {
        ArticleDetailedPicture left = p.getAsSinglePictureLeft();
        ArticleDetailedPicture right = p.getAsSinglePictureRight();

        // Each duo picture adds up to two items, left before right, and each side is added only
        // when its single-picture form is non-null. For example, a duo with only a left image adds
        // one item.
        if (left != null) {
          pagerItems.add(imageNameToViewPagerItem(p.getPictureNameLeft(), p.getPictureDescLeft()));
        }
        if (right != null) {
          pagerItems.add(imageNameToViewPagerItem(p.getPictureNameRight(), p.getPictureDescRight()));
        }
      }
    }

    // When no teaser or pictures produced an item, the article's app image is the fallback, so the
    // pager always has at least one page from here on.
    if (pagerItems.isEmpty()) {
      pagerItems.add(new Item(ImageRetriever.getAppImgUri(article.getAppImgName()), null));
    }

    if (pagerItems.isEmpty()) {
      pagerItems.add(new Item(ImageRetriever.getImageResUri(R.drawable.app_appimg_fallback), null));
    }

    if (ListUtil.notEmpty(pagerItems)) {
      int backgroundColor = ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmBgColorEvpImageBg);
      ExtendedViewPagerAdapter pagerAdapter = new ExtendedViewPagerAdapter(getContext(), true, backgroundColor,
          pagerItems, headerImagePager.getImageLoadingListener());
      // The tab layout is linked before the adapter is set. With auto-refresh set to true, it
      // rebuilds its tabs when the pager's adapter changes.
      headerImageTabLayout.setupWithViewPager(headerImagePager, true);
      headerImagePager.setAdapter(pagerAdapter);

      // A single image needs no page indicator, so the tabs are hidden.
      if (pagerItems.size() == 1) {
        headerImageTabLayout.setVisibility(View.GONE);
      }
    } else {
      headerImagePager.setVisibility(View.GONE);
      headerImageTabLayout.setVisibility(View.GONE);
    }

    // Download attachment files
    final List<ArticleDetailedFile> files = article.getFiles();
    if (files != null && !files.isEmpty()) {
      fileDownloadsContainer.setVisibility(View.VISIBLE);

      FileDownloadListAdapter listAdapter = new FileDownloadListAdapter(getContext(), null);
      listAdapter.setData(files);

      // Set a fixed height of the file list
      ViewGroup.LayoutParams layoutParams = fileDownloadsList.getLayoutParams();
      // Height is in raw pixels, 250 per file; for example, three files give 750px regardless of
      // screen density.
      layoutParams.height = files.size() * 250;
      fileDownloadsList.setLayoutParams(layoutParams);

      fileDownloadsList.setAdapter(listAdapter);

      // position indexes the same captured list that was passed to the adapter, so the tapped row
      // maps to its file. The file URL is handed to any app that handles ACTION_VIEW.
      fileDownloadsList.setOnItemClickListener((parent, view, position, id) -> {
        // Build the file URL
        String fileUrl = UrlBuilder.getFileUrl(0, files.get(position).getFileName());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(fileUrl));
        startActivity(intent);
      });
    }
  }

  /**
   * Turns an image name and an optional caption into a pager item pointing at a remote image URL;
   * the name must not be null.
   */
  private static Item imageNameToViewPagerItem(String imageName, String text) {
    Ensure.requireNotNull(imageName, "imageName is null");
    return new Item(UrlBuilder.getImageUrl(0, imageName, 600, -1), text);
  }

  @Override
  protected String getTrackingTitle() {
    // Prefixes the base tracking title with "Artikel/"; for example, a base title "News" becomes
    // "Artikel/News".
    return "Artikel" + "/" + super.getTrackingTitle();
  }
}
