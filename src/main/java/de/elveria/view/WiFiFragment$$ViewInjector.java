/*
 * Binds the WebView with id content_wv into the target's contentWv field after the parent's
 * bindings, and nulls that field on reset after the parent's reset.
 */
package de.elveria.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import de.elveria.R;

public class WiFiFragment$$ViewInjector<T extends WiFiFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    // The binding fails if the layout lacks content_wv, so WiFiFragment's layout must contain it.
    view = finder.findRequiredView(source, R.id.content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.content_wv, "field 'contentWv'");
  }

  @Override public void reset(T target) {
    super.reset(target);
    target.contentWv = null;
  }
}
