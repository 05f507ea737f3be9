/*
 * Binds the list fragment's map, AR and category-selection containers and its sort spinner by
 * resource id, after the parent injector has bound the shared list views, and nulls those four
 * fields again on reset. The fragment must not touch these fields before inject runs, since they
 * stay unset until then.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.CrossReferenceView;

import org.angmarch.views.NiceSpinner;

public class PoiListFragmentAbs$$ViewInjector<T extends PoiListFragmentAbs> extends AbsListFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.show_on_map_container, "field 'showOnMapView' and method 'showOnMapOrAr'");
    target.showOnMapView = finder.castView(view, R.id.show_on_map_container, "field 'showOnMapView'");
    // Both the map and the AR container call showOnMapOrAr, which tells them apart by the clicked
    // view's id. The debouncing listener drops rapid repeat taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showOnMapOrAr(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_in_ar_container, "field 'showInArView' and method 'showOnMapOrAr'");
    target.showInArView = finder.castView(view, R.id.show_in_ar_container, "field 'showInArView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showOnMapOrAr(p0);
        }
      });
    // The category-selection container and the spinner get no click binding here. The fragment
    // sets the spinner's listener itself in initSortFilterSpinner.
    view = finder.findRequiredView(source, R.id.show_cat_selection_container, "field 'showCatSelectionView'");
    target.showCatSelectionView = finder.castView(view, R.id.show_cat_selection_container, "field 'showCatSelectionView'");
    view = finder.findRequiredView(source, R.id.poi_list_sort_filter_spinner, "field 'sortFilterSpinner'");
    target.sortFilterSpinner = finder.castView(view, R.id.poi_list_sort_filter_spinner, "field 'sortFilterSpinner'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Cleared after the parent reset so no view reference outlives the injected layout.
    target.showOnMapView = null;
    target.showInArView = null;
    target.showCatSelectionView = null;
    target.sortFilterSpinner = null;
  }
}
