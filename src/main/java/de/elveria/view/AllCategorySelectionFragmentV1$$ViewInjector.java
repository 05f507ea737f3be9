/*
 * Binds the views of AllCategorySelectionFragmentV1 to its package-private fields and clears them
 * again, using ButterKnife's Finder. inject first lets the AbsBaseFragment injector bind the base
 * fields. It then looks up each required view by resource id, casts it to the field's declared
 * type and assigns it. For the done button it also wires a click listener to forwardToTarget.
 * reset calls the base reset and then nulls the same fields, so the pair must be called in that
 * order over a fragment's view lifecycle.
 */
package de.elveria.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.CompoundToggleButton;
import de.elveria.view.ui.MultiSlider;
import de.elveria.view.ui.RangeSlider;

/**
 * The generic bound lets the one generated injector serve AllCategorySelectionFragmentV1 and its
 * subclasses while reusing the base fragment's injector through super.
 */
public class AllCategorySelectionFragmentV1$$ViewInjector<T extends AllCategorySelectionFragmentV1> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * source is the inflated view or the object the finder searches; the description strings passed
   * below name the target field in the exception thrown when a required id is missing or the view
   * has the wrong type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each binding is a lookup-then-cast pair, so a layout without this id, or with a view of
    // another class under it, fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.headline_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.headline_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.distance_rangeslider, "field 'distanceRangeSlider'");
    target.distanceRangeSlider = finder.castView(view, R.id.distance_rangeslider, "field 'distanceRangeSlider'");
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchEt'");
    target.searchEt = finder.castView(view, R.id.search_et, "field 'searchEt'");
    view = finder.findRequiredView(source, R.id.x_list, "field 'expandableListView'");
    target.expandableListView = finder.castView(view, R.id.x_list, "field 'expandableListView'");
    view = finder.findRequiredView(source, R.id.show_only_open_pois_switch, "field 'onlyOpenSwitch'");
    target.onlyOpenSwitch = finder.castView(view, R.id.show_only_open_pois_switch, "field 'onlyOpenSwitch'");
    view = finder.findRequiredView(source, R.id.category_progress_bar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.category_progress_bar, "field 'progressbar'");
    // The description names both the field and the method because this one view feeds two
    // bindings; a missing id breaks both.
    view = finder.findRequiredView(source, R.id.done_button, "field 'doneButton' and method 'forwardToTarget'");
    target.doneButton = finder.castView(view, R.id.done_button, "field 'doneButton'");
    // DebouncingOnClickListener collapses rapid repeated clicks into one doClick call, so a double
    // tap does not post two navigation events.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          // The clicked view is passed through unchanged; forwardToTarget ignores its argument, so
          // the IME search action can call it with null.
          target.forwardToTarget(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.weekdayLayout, "field 'weekdayLayout'");
    target.weekdayLayout = finder.castView(view, R.id.weekdayLayout, "field 'weekdayLayout'");
    // The seven weekday toggles are bound in Monday-to-Sunday order, matching the weekday indices
    // 0 to 6 that the fragment builds from them.
    view = finder.findRequiredView(source, R.id.category_opening_times_mo, "field 'buttonMonday'");
    target.buttonMonday = finder.castView(view, R.id.category_opening_times_mo, "field 'buttonMonday'");
    view = finder.findRequiredView(source, R.id.category_opening_times_tu, "field 'buttonTuesday'");
    target.buttonTuesday = finder.castView(view, R.id.category_opening_times_tu, "field 'buttonTuesday'");
    view = finder.findRequiredView(source, R.id.category_opening_times_we, "field 'buttonWednesday'");
    target.buttonWednesday = finder.castView(view, R.id.category_opening_times_we, "field 'buttonWednesday'");
    view = finder.findRequiredView(source, R.id.category_opening_times_th, "field 'buttonThursday'");
    target.buttonThursday = finder.castView(view, R.id.category_opening_times_th, "field 'buttonThursday'");
    view = finder.findRequiredView(source, R.id.category_opening_times_fr, "field 'buttonFriday'");
    target.buttonFriday = finder.castView(view, R.id.category_opening_times_fr, "field 'buttonFriday'");
    view = finder.findRequiredView(source, R.id.category_opening_times_sa, "field 'buttonSaturday'");
    target.buttonSaturday = finder.castView(view, R.id.category_opening_times_sa, "field 'buttonSaturday'");
    view = finder.findRequiredView(source, R.id.category_opening_times_su, "field 'buttonSunday'");
    target.buttonSunday = finder.castView(view, R.id.category_opening_times_su, "field 'buttonSunday'");
    // The field name and the id differ in meaning (an opening-times slider under a distance-slider
    // id), but only the id has to match the layout.
    view = finder.findRequiredView(source, R.id.category_openingtimes_filter_distance_slider, "field 'openingtimesSlider'");
    target.openingtimesSlider = finder.castView(view, R.id.category_openingtimes_filter_distance_slider, "field 'openingtimesSlider'");
    view = finder.findRequiredView(source, R.id.headline_openingtimes_tv, "field 'headlineOpeningTimes'");
    target.headlineOpeningTimes = finder.castView(view, R.id.headline_openingtimes_tv, "field 'headlineOpeningTimes'");
    // The container and both labels are bound even when the opening-times filter is off, so the
    // layout must still contain them.
    view = finder.findRequiredView(source, R.id.multislider_tvlayout, "field 'multisliderTVLayout'");
    target.multisliderTVLayout = finder.castView(view, R.id.multislider_tvlayout, "field 'multisliderTVLayout'");
    view = finder.findRequiredView(source, R.id.multislider_min_tv, "field 'multisliderMinTv'");
    target.multisliderMinTv = finder.castView(view, R.id.multislider_min_tv, "field 'multisliderMinTv'");
    view = finder.findRequiredView(source, R.id.multislider_max_tv, "field 'multisliderMaxTv'");
    target.multisliderMaxTv = finder.castView(view, R.id.multislider_max_tv, "field 'multisliderMaxTv'");
  }

  /**
   * Called from the fragment's onDestroyView through ButterKnife.reset, so the fragment does not
   * keep references to a destroyed view tree.
   */
  @Override public void reset(T target) {
    super.reset(target);

    // Every field set in inject is nulled here; a field added to inject but not here would keep
    // its old view after the view is destroyed.
    target.titleTv = null;
    target.distanceRangeSlider = null;
    target.searchEt = null;
    target.expandableListView = null;
    target.onlyOpenSwitch = null;
    target.progressbar = null;
    target.doneButton = null;
    target.weekdayLayout = null;
    target.buttonMonday = null;
    target.buttonTuesday = null;
    target.buttonWednesday = null;
    target.buttonThursday = null;
    target.buttonFriday = null;
    target.buttonSaturday = null;
    target.buttonSunday = null;
    target.openingtimesSlider = null;
    target.headlineOpeningTimes = null;
    target.multisliderTVLayout = null;
    target.multisliderMinTv = null;
    target.multisliderMaxTv = null;
  }
}
