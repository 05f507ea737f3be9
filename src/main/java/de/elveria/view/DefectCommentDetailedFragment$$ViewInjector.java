/*
 * Binds the three text views of the comment detail screen with ButterKnife after the base injector
 * has run, and fails with the field name if any id is missing from the layout. reset nulls them
 * again so the fragment keeps no views after teardown.
 */
package de.elveria.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;

public class DefectCommentDetailedFragment$$ViewInjector<T extends DefectCommentDetailedFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.subtitle_text, "field 'subtitleTv'");
    target.subtitleTv = finder.castView(view, R.id.subtitle_text, "field 'subtitleTv'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.subtitleTv = null;
    target.contentTv = null;
  }
}
