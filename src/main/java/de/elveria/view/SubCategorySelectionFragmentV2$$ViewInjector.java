/*
 * Binds SubCategorySelectionFragmentV2's range slider and list to its fields and wires its done
 * button, after the base fragment injector has bound the inherited views. findRequiredView throws
 * when an id is missing from the layout, and castView fills the field. reset clears both fields
 * again after the base reset.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class SubCategorySelectionFragmentV2$$ViewInjector<T extends de.elveria.view.SubCategorySelectionFragmentV2> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.subcat_selection_distance_rangeslider, "field 'distanceRangeSlider'");
    target.distanceRangeSlider = finder.castView(view, R.id.subcat_selection_distance_rangeslider, "field 'distanceRangeSlider'");
    view = finder.findRequiredView(source, R.id.subcat_selection_list, "field 'subCatListView'");
    target.subCatListView = finder.castView(view, R.id.subcat_selection_list, "field 'subCatListView'");
    // The done button gets a listener but no field; the debounced listener passes the clicked view
    // on to showPois.
    view = finder.findRequiredView(source, R.id.subcat_selection_done_button, "method 'showPois'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showPois(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.distanceRangeSlider = null;
    target.subCatListView = null;
  }
}
