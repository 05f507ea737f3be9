/*
 * Fetches one article through the REST API and shows it in a material dialog. The constructor
 * stores the context, config and builder and starts the request immediately; a null config means
 * nothing is requested. The callback shows either the first returned article or an error dialog.
 * The article dialog has the headline as its title and the texts rendered in a new WebView.
 * Responses that arrive after the hosting activity is finishing or destroyed are dropped. Both
 * outcomes configure and show the same stored builder.
 */
package de.elveria.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.webkit.WebView;

import com.afollestad.materialdialogs.MaterialDialog;

import de.elveria.App;
import de.elveria.R;
import de.elveria.api.CmApi3;
import de.elveria.config.ArticleDetailedConfig;
import de.elveria.entity.news.ArticleDetailed;
import de.elveria.entity.news.ArticleDetailedText;
import de.elveria.entity.news.WrappedArticleDetailed;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.ColorHelper;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Bundles the functionality necessary to create a {@link MaterialDialog} with the detailed content of article
 */
public class ArticleDetailedMaterialDialog {

  private final Context context;
  private final ArticleDetailedConfig config;
  private MaterialDialog.Builder materialDialogBuilder;

  /**
   * The request starts from the constructor, so the dialog appears later, only when the callback
   * runs.
   */
  protected ArticleDetailedMaterialDialog(Context ctxt, ArticleDetailedConfig conf, MaterialDialog.Builder builder) {
    context = ctxt;
    config = conf;
    this.materialDialogBuilder = builder;

    loadArticleAndCreateDialog();
  }

  private void loadArticleAndCreateDialog() {

    if (config == null)
      return;


    CmApi3 cmApi3 = OkHelper.getInstance().getDefaultRestAdapter().create(CmApi3.class);
    cmApi3.getArticleDetailed(config.hpId(), config.articleCategoryId(),
        config.articleId(), new Callback<WrappedArticleDetailed>() {
          @Override
          public void success(WrappedArticleDetailed wrappedArticleDetailed, Response response) {
            if (isWindowGone())
              return;
            ArticleDetailed article = null;
            // Only the first item is used. A null wrapper, a null item list or an empty item list
            // leads to the error dialog.
            if (wrappedArticleDetailed != null && wrappedArticleDetailed.getItems() != null && wrappedArticleDetailed.getItems().size() > 0)
              article = wrappedArticleDetailed.getItems().get(0);

            if (article != null) {
              createArticleDialog(article);
            } else {
              createErrorDialog("Fehler, bitte versuchen Sie es erneut.");

            }
          }

          @Override
          public void failure(RetrofitError error) {
            // A network or conversion failure shows a fixed German error message unless the window
            // is already gone.
            if (isWindowGone())
              return;
            createErrorDialog("Fehler - bitte versuchen Sie es erneut.");
          }
        }
    );
  }

  private boolean isWindowGone() {
    // Only an Activity context can report finishing or destruction, so any other context counts as
    // still present.
    if (!(context instanceof Activity))
      return false;
    Activity activity = (Activity) context;
    return activity.isFinishing() || activity.isDestroyed();
  }

  private void createErrorDialog(String msg) {

    materialDialogBuilder.title("Fehler").content(msg).build();
    materialDialogBuilder.show();
  }


  private void createArticleDialog(ArticleDetailed article) {

    materialDialogBuilder.title(article.getHeadline())
        .customView(getContentWebView(article), false)
        .build();
    materialDialogBuilder.show();
  }

  private WebView getContentWebView(ArticleDetailed article) {

    // The WebView uses the constructor's context, while the theme colors below are read from the
    // application context.
    final WebView webView = new WebView(context);

    // texts ==> WebView
    if (!article.getTexts().isEmpty()) {
      StringBuilder contentHtmlBody = new StringBuilder();

      for (ArticleDetailedText text : article.getTexts()) {
        contentHtmlBody.append(text.getText());
      }

      webView.getSettings().setJavaScriptEnabled(false);

      // The font size uses the same pixel-to-density conversion as the fragment, truncated to an
      // int.
      int fontSizePx = (int) (context.getResources().getDimension(R.dimen.text_size_webview_content) / context.getResources().getDisplayMetrics().density);
      webView.getSettings().setDefaultFontSize(fontSizePx);
      webView.getSettings().setDefaultTextEncodingName("utf-8");
      webView.setBackgroundColor(Color.TRANSPARENT);

      String textColorHex = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(App.getContext(),
          R.attr.cmTxtColorPrimary));
      String linkColorHex = ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(App.getContext(),
          R.attr.cmTxtColorAccent));

      String html = AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default),
          textColorHex, 2, 2,
          new String[]{AppearanceHelperV2.defaultLinkColorCss(linkColorHex)}, contentHtmlBody.toString());

      webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
    }

    return webView;
  }
}
