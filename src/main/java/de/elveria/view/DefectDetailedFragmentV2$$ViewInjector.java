/*
 * Binds the defect detail screen's views to the fragment's fields, wires its two buttons to
 * fragment methods, and later clears those fields. inject lets the base injector bind the shared
 * views first, then looks up each id in source and casts it to the field's type. reset mirrors
 * this in the same two-level order. The fragment's fields must exist with matching types, and
 * target is final because the click listeners keep using it after inject returns.
 */
package de.elveria.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.inthecheesefactory.thecheeselibrary.widget.AdjustableImageView;
import com.linearlistview.LinearListView;

import de.elveria.R;
import de.elveria.view.ui.CompoundTextView;
import de.elveria.view.ui.RatioFrameLayout;

public class DefectDetailedFragmentV2$$ViewInjector<T extends DefectDetailedFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * Each required lookup fails with an error naming the field when the inflated layout lacks the
   * id. A layout change that drops or renames an id therefore breaks binding here, not later as a
   * null field. The description string passed to findRequiredView and castView only feeds those
   * error messages.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Base-class views are bound first; this class only adds the detail-screen fields on top of
    // them.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.defect_detailed_big_image, "field 'bigImage'");
    target.bigImage = (AdjustableImageView) finder.castView(view, R.id.defect_detailed_big_image, "field 'bigImage'");
    view = finder.findRequiredView(source, R.id.defect_detailed_big_image_ratio_container, "field 'bigImageRatioContainer'");
    target.bigImageRatioContainer = (RatioFrameLayout) finder.castView(view, R.id.defect_detailed_big_image_ratio_container, "field 'bigImageRatioContainer'");
    view = finder.findRequiredView(source, R.id.defect_detailed_title_tv, "field 'titleTv'");
    target.titleTv = (TextView) finder.castView(view, R.id.defect_detailed_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_attribute_time_ctv, "field 'attributeTimeCtv'");
    target.attributeTimeCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_attribute_time_ctv, "field 'attributeTimeCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_attribute_location_ctv, "field 'attributeLocationCtv'");
    target.attributeLocationCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_attribute_location_ctv, "field 'attributeLocationCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_attribute_author_ctv, "field 'attributeAuthorCtv'");
    target.attributeAuthorCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_attribute_author_ctv, "field 'attributeAuthorCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_description_tv, "field 'descriptionTv'");
    target.descriptionTv = (TextView) finder.castView(view, R.id.defect_detailed_description_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_status_new_inactive_ctv, "field 'statusNewInactiveCtv'");
    target.statusNewInactiveCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_status_new_inactive_ctv, "field 'statusNewInactiveCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_status_new_active_ctv, "field 'statusNewActiveCtv'");
    target.statusNewActiveCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_status_new_active_ctv, "field 'statusNewActiveCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_status_open_inactive_ctv, "field 'statusOpenInactiveCtv'");
    target.statusOpenInactiveCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_status_open_inactive_ctv, "field 'statusOpenInactiveCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_status_open_active_ctv, "field 'statusOpenActiveCtv'");
    target.statusOpenActiveCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_status_open_active_ctv, "field 'statusOpenActiveCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_status_done_inactive_ctv, "field 'statusDoneInactiveCtv'");
    target.statusDoneInactiveCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_status_done_inactive_ctv, "field 'statusDoneInactiveCtv'");
    view = finder.findRequiredView(source, R.id.defect_detailed_status_done_active_ctv, "field 'statusDoneActiveCtv'");
    target.statusDoneActiveCtv = (CompoundTextView) finder.castView(view, R.id.defect_detailed_status_done_active_ctv, "field 'statusDoneActiveCtv'");
    // The message names both the field and the click method because this one view is bound to
    // both.
    view = finder.findRequiredView(source, R.id.defect_detailed_show_on_map_button, "field 'showOnMapButton' and method 'showDefectOnMap'");
    target.showOnMapButton = (Button) finder.castView(view, R.id.defect_detailed_show_on_map_button, "field 'showOnMapButton'");
    // ButterKnife's debouncing listener drops a click that arrives while an earlier one is still
    // being handled, so a fast double tap triggers showDefectOnMap only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through unchanged; showDefectOnMap does not use it and only
          // acts once detail data has loaded.
          target.showDefectOnMap(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.defect_detailed_create_defect_comment_button, "field 'createDefectCommentButton' and method 'createComment'");
    target.createDefectCommentButton = (Button) finder.castView(view, R.id.defect_detailed_create_defect_comment_button, "field 'createDefectCommentButton'");
    // Same debouncing as the map button, which keeps a double tap from opening two comment
    // dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.createComment(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.defect_detailed_defect_comments_section, "field 'defectCommentsSection'");
    target.defectCommentsSection = (LinearLayout) finder.castView(view, R.id.defect_detailed_defect_comments_section, "field 'defectCommentsSection'");
    view = finder.findRequiredView(source, R.id.defect_detailed_defect_comment_list, "field 'defectCommentListView'");
    target.defectCommentListView = (LinearListView) finder.castView(view, R.id.defect_detailed_defect_comment_list, "field 'defectCommentListView'");
  }

  /**
   * Nulls every field that inject set, after the base reset, so the fragment keeps no references
   * to views of a destroyed layout. Code that touches these fields after reset sees null.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.bigImage = null;
    target.bigImageRatioContainer = null;
    target.titleTv = null;
    target.attributeTimeCtv = null;
    target.attributeLocationCtv = null;
    target.attributeAuthorCtv = null;
    target.descriptionTv = null;
    target.statusNewInactiveCtv = null;
    target.statusNewActiveCtv = null;
    target.statusOpenInactiveCtv = null;
    target.statusOpenActiveCtv = null;
    target.statusDoneInactiveCtv = null;
    target.statusDoneActiveCtv = null;
    target.showOnMapButton = null;
    target.createDefectCommentButton = null;
    target.defectCommentsSection = null;
    target.defectCommentListView = null;
  }
}
