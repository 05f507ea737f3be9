/*
 * Binds the fragment's view fields during inject by looking up each view id in the source and
 * casting it to the field's type, then attaches a debounced click on the done button that calls
 * forwardToTarget. reset sets the same six fields back to null. Both methods call the superclass
 * first, so the base fragment's fields are bound or cleared as well.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class AllCategorySelectionFragmentV2$$ViewInjector<T extends AllCategorySelectionFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails when the id is absent, and castView converts the view to the field's
    // type. Each assignment also stores the found view in `view`.
    target.distanceRangeSlider = finder.castView(view = finder.findRequiredView(source, R.id.allcat_selection_distance_rangeslider, "field 'distanceRangeSlider'"), R.id.allcat_selection_distance_rangeslider, "field 'distanceRangeSlider'");
    target.searchEt = finder.castView(view = finder.findRequiredView(source, R.id.allcat_selection_search_et, "field 'searchEt'"), R.id.allcat_selection_search_et, "field 'searchEt'");
    target.expandableListView = finder.castView(view = finder.findRequiredView(source, R.id.allcat_selection_explist, "field 'expandableListView'"), R.id.allcat_selection_explist, "field 'expandableListView'");
    target.onlyOpenSwitch = finder.castView(view = finder.findRequiredView(source, R.id.allcat_selection_only_open_switch, "field 'onlyOpenSwitch'"), R.id.allcat_selection_only_open_switch, "field 'onlyOpenSwitch'");
    target.progressbar = finder.castView(view = finder.findRequiredView(source, R.id.category_progress_bar_v2, "field 'progressbar'"), R.id.category_progress_bar_v2, "field 'progressbar'");
    target.doneButton = finder.castView(view = finder.findRequiredView(source, R.id.allcat_selection_done_button, "field 'doneButton' and method 'forwardToTarget'"), R.id.allcat_selection_done_button, "field 'doneButton'");
    // At this point `view` holds the done button only because its lookup is the last assignment
    // above, so reordering these lines would attach forwardToTarget to another view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.forwardToTarget(v);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // After reset, the fragment's background load callback sees null views through its null check
    // and skips updating the list.
    target.distanceRangeSlider = null;
    target.searchEt = null;
    target.expandableListView = null;
    target.onlyOpenSwitch = null;
    target.progressbar = null;
    target.doneButton = null;
  }
}
