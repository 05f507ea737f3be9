/*
 * Binds the defect detail fragment's layout views to its fields and connects two of its buttons to
 * the fragment's handlers, after the base fragment's binding has run. inject looks up each
 * required view by id and casts it into the matching field. For the comment and map buttons it
 * also attaches click listeners that forward to createComment or showDefectOnMap. reset runs the
 * base reset and then sets the same five fields back to null.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class DefectDetailedFragmentV1$$ViewInjector<T extends de.elveria.view.DefectDetailedFragmentV1> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its own fields first, so the fields shared through AbsBaseFragment are
    // set before this subclass's views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.content_wv, "field 'contentWv'");
    view = finder.findRequiredView(source, R.id.create_defect_comment_button, "field 'createCommentButton' and method 'createComment'");
    target.createCommentButton = finder.castView(view, R.id.create_defect_comment_button, "field 'createCommentButton'");
    // The listener goes on the view that was just looked up, which is the same object cast into
    // createCommentButton; DebouncingOnClickListener ignores repeated taps that come in quick
    // succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // The click is forwarded with the clicked view, matching the createComment(View)
          // overload rather than the String one.
          target.createComment(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.comment_list, "field 'commentListView'");
    target.commentListView = finder.castView(view, R.id.comment_list, "field 'commentListView'");
    view = finder.findRequiredView(source, R.id.map_button, "field 'mapButton' and method 'showDefectOnMap'");
    target.mapButton = finder.castView(view, R.id.map_button, "field 'mapButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.showDefectOnMap(clickedView);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.contentWv = null;
    target.createCommentButton = null;
    target.commentListView = null;
    target.mapButton = null;
  }
}
