/*
 * Binds the article fragment's view fields to views in its inflated layout, and clears them again
 * on reset. inject first lets the superclass injector bind the base-class fields. Then, for each
 * field, findRequiredView looks the view up by resource id and castView converts it to the field's
 * declared type; the quoted field name describes the field in any failure. reset runs the
 * superclass reset first and then sets the same ten fields to null, so the fragment keeps no view
 * references after teardown.
 */
package de.elveria.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import de.elveria.R;
import de.elveria.view.ui.DynamicHeightViewPager;

public class ArticleDetailedFragmentV25$$ViewInjector<T extends ArticleDetailedFragmentV25> extends AbsBaseFragment$$ViewInjector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    // One local variable is reused for every lookup; each lookup result is assigned before it is
    // cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.article_detailed_date_tv, "field 'dateTv'");
    target.dateTv = finder.castView(view, R.id.article_detailed_date_tv, "field 'dateTv'");
    view = finder.findRequiredView(source, R.id.article_detailed_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.article_detailed_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.article_detailed_subtitle_tv, "field 'subtitleTv'");
    target.subtitleTv = finder.castView(view, R.id.article_detailed_subtitle_tv, "field 'subtitleTv'");
    view =
        finder.findRequiredView(source, R.id.article_detailed_header_image_vp, "field 'headerImagePager'");
    target.headerImagePager =
        finder.castView(view, R.id.article_detailed_header_image_vp, "field 'headerImagePager'");
    view = finder.findRequiredView(source, R.id.article_detailed_header_image_tl,
        "field 'headerImageTabLayout'");
    target.headerImageTabLayout =
        finder.castView(view, R.id.article_detailed_header_image_tl, "field 'headerImageTabLayout'");
    view = finder.findRequiredView(source, R.id.article_detailed_content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.article_detailed_content_wv, "field 'contentWv'");
    view = finder.findRequiredView(source, R.id.article_detailed_filedownloads,
        "field 'fileDownloadsContainer'");
    target.fileDownloadsContainer = finder.castView(view, R.id.article_detailed_filedownloads,
        "field 'fileDownloadsContainer'");
    view = finder.findRequiredView(source, R.id.article_detailed_filedownloads_listview, "field 'fileDownloadsList'");
    target.fileDownloadsList =
        finder.castView(view, R.id.article_detailed_filedownloads_listview, "field 'fileDownloadsList'");
    // The divider is declared as a plain View, so the found view is stored directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.cross_references_container_divider, "field 'crossReferenceContainerDivider'");
    target.crossReferenceContainerDivider = view;
    view = finder.findRequiredView(source, R.id.cross_references_container, "field 'crossReferenceContainer'");
    target.crossReferenceContainer =
        finder.castView(view, R.id.cross_references_container, "field 'crossReferenceContainer'");
  }

  @Override
  public void reset(T target) {
    super.reset(target);

    // Every field bound in inject is cleared here; a field added to inject must also be cleared
    // here, or the fragment keeps a stale view.
    target.dateTv = null;
    target.titleTv = null;
    target.subtitleTv = null;
    target.headerImagePager = null;
    target.headerImageTabLayout = null;
    target.contentWv = null;
    target.fileDownloadsContainer = null;
    target.fileDownloadsList = null;
    target.crossReferenceContainerDivider = null;
    target.crossReferenceContainer = null;
  }
}
