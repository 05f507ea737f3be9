/*
 * Binds PoiListFragmentV2's own view on top of the base bindings. The required
 * show_cat_selection_container view is cast and stored in showCatSelectionView, and no click
 * handler is attached.
 */
package de.elveria.view;

import android.view.View;

import de.elveria.R;
import de.elveria.view.ui.CrossReferenceView;

public class PoiListFragmentV2$$ViewInjector<T extends de.elveria.view.PoiListFragmentV2> extends de.elveria.view.PoiListFragmentAbs$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    CrossReferenceView view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.show_cat_selection_container, "field 'showCatSelectionView'"), R.id.show_cat_selection_container, "field 'showCatSelectionView'");
    target.showCatSelectionView = view;
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared after the base reset, mirroring inject.
    target.showCatSelectionView = null;
  }
}
