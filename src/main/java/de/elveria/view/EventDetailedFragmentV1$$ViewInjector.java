/*
 * Binds the event detail fragment's title text view and content web view after the base bindings,
 * failing if either id is missing from the layout. reset nulls both, so the fragment holds no
 * stale view references.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class EventDetailedFragmentV1$$ViewInjector<T extends de.elveria.view.EventDetailedFragmentV1> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.event_detailed_content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.event_detailed_content_wv, "field 'contentWv'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.titleTv = null;
    target.contentWv = null;
  }
}
