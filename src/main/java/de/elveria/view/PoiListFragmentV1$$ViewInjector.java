/*
 * Binds the views specific to PoiListFragmentV1 after the base injector has bound the shared ones.
 * It looks up the required show_cat_selection_container view, stores it in showCatSelectionView
 * and sends its clicks to callShowCatSelection.
 */
package de.elveria.view;

import android.view.View;

import de.elveria.R;

public class PoiListFragmentV1$$ViewInjector<T extends de.elveria.view.PoiListFragmentV1> extends de.elveria.view.PoiListFragmentAbs$$ViewInjector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.show_cat_selection_container, "field 'showCatSelectionView' and method 'callShowCatSelection'");
    target.showCatSelectionView = finder.castView(view, R.id.show_cat_selection_container, "field 'showCatSelectionView'");
    // The debouncing listener routes a click through doClick only when it is not a rapid repeat of
    // a click just handled.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.callShowCatSelection(p0);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared after the base reset so the fragment holds no reference to the old button once its
    // views are released.
    target.showCatSelectionView = null;
  }
}
