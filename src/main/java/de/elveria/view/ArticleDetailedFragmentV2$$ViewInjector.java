/*
 * Binds the article fragment's view fields to views looked up by id in a source, and wires two
 * click handlers, so the fragment can use its widgets after inject and let go of them after reset.
 * inject first lets the parent injector bind its own fields, then looks up each view as required
 * and casts it to the field's type; a missing id makes findRequiredView fail, naming the field in
 * the message. The two cross-reference rows also get click listeners that forward to callPoiOnMap
 * and callPoiDetails. reset nulls the same ten fields that inject set.
 */
package de.elveria.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.CrossReferenceView;
import de.elveria.view.ui.ExtendedViewPager;

public class ArticleDetailedFragmentV2$$ViewInjector<T extends ArticleDetailedFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * Every lookup here is required, so the layout holding all these ids must already exist in
   * source when this runs.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.titleTv = finder.castView((View) finder.findRequiredView(source, R.id.article_detailed_title_tv, "field 'titleTv'"), R.id.article_detailed_title_tv, "field 'titleTv'");
    target.subtitleTv = finder.castView((View) finder.findRequiredView(source, R.id.article_detailed_subtitle_tv, "field 'subtitleTv'"), R.id.article_detailed_subtitle_tv, "field 'subtitleTv'");
    target.extendedViewPager = finder.castView((View) finder.findRequiredView(source, R.id.article_detailed_evp, "field 'extendedViewPager'"), R.id.article_detailed_evp, "field 'extendedViewPager'");
    target.contentWv = finder.castView((View) finder.findRequiredView(source, R.id.article_detailed_content_wv, "field 'contentWv'"), R.id.article_detailed_content_wv, "field 'contentWv'");
    target.fileDownloadsContainer = finder.castView((View) finder.findRequiredView(source, R.id.article_detailed_filedownloads_container, "field 'fileDownloadsContainer'"), R.id.article_detailed_filedownloads_container, "field 'fileDownloadsContainer'");
    // The divider is stored as a plain View, so unlike the other fields it needs no cast.
    target.crossReferenceContainerDivider = (View) finder.findRequiredView(source, R.id.cross_references_container_divider, "field 'crossReferenceContainerDivider'");
    target.crossReferenceContainer = finder.castView((View) finder.findRequiredView(source, R.id.cross_references_container, "field 'crossReferenceContainer'"), R.id.cross_references_container, "field 'crossReferenceContainer'");
    View view;
    // One lookup serves both the field and the click listener, and the description names both, so
    // a failure tells which two bindings were lost.
    view = (View) finder.findRequiredView(source, R.id.show_on_map_container, "field 'showOnMapContainer' and method 'callPoiOnMap'");
    target.showOnMapContainer = finder.castView(view, R.id.show_on_map_container, "field 'showOnMapContainer'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // reaches callPoiOnMap only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.callPoiOnMap(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.show_poi_details_container, "field 'showPoiDetailsContainer' and method 'callPoiDetails'");
    target.showPoiDetailsContainer = finder.castView(view, R.id.show_poi_details_container, "field 'showPoiDetailsContainer'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.callPoiDetails(p0);
        }
      });
    target.fileDownloadsList = finder.castView((View) finder.findRequiredView(source, R.id.filedownloads_view, "field 'fileDownloadsList'"), R.id.filedownloads_view, "field 'fileDownloadsList'");
  }

  /**
   * After this the fragment holds no references to the views of a destroyed layout; the parent
   * clears its own fields first.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.subtitleTv = null;
    target.extendedViewPager = null;
    target.contentWv = null;
    target.fileDownloadsContainer = null;
    target.crossReferenceContainerDivider = null;
    target.crossReferenceContainer = null;
    target.showOnMapContainer = null;
    target.showPoiDetailsContainer = null;
    target.fileDownloadsList = null;
  }
}
