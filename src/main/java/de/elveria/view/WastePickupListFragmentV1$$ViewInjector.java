/*
 * Binds WastePickupListFragmentV1's filter toggle, filter panel, interval picker and no-district
 * panel to its fields after the list base injector has run, and wires three debounced click
 * listeners. Each lookup goes through findRequiredView, which throws when the id is missing from
 * the inflated layout, and castView fills the field. The settings and done buttons get no field
 * and only forward clicks to toSettings and filteringDone. reset nulls the four stored fields
 * after the base reset.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class WastePickupListFragmentV1$$ViewInjector<T extends de.elveria.view.WastePickupListFragmentV1> extends de.elveria.view.AbsListFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // One lookup serves both the field and the toggleFilterView listener, as the view is stored
    // and also clickable.
    view = finder.findRequiredView(source, R.id.wastepickup_list_show_hide_filter_tv, "field 'showHideFilterTv' and method 'toggleFilterView'");
    target.showHideFilterTv = finder.castView(view, R.id.wastepickup_list_show_hide_filter_tv, "field 'showHideFilterTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toggleFilterView();
        }
      });
    view = finder.findRequiredView(source, R.id.wastepickup_list_filter_layout, "field 'filterLayout'");
    target.filterLayout = finder.castView(view, R.id.wastepickup_list_filter_layout, "field 'filterLayout'");
    view = finder.findRequiredView(source, R.id.wastepickup_list_interval_extended_picker, "field 'intervalExtendedPicker'");
    target.intervalExtendedPicker = finder.castView(view, R.id.wastepickup_list_interval_extended_picker, "field 'intervalExtendedPicker'");
    view = finder.findRequiredView(source, R.id.wastepickup_list_no_district_layout, "field 'noDistrictLayout'");
    target.noDistrictLayout = finder.castView(view, R.id.wastepickup_list_no_district_layout, "field 'noDistrictLayout'");
    view = finder.findRequiredView(source, R.id.wastepickup_list_to_settings_button, "method 'toSettings'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toSettings();
        }
      });
    view = finder.findRequiredView(source, R.id.wastepickup_list_filter_done_button, "method 'filteringDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed on, unlike the two other listeners, which call methods
          // taking no arguments.
          target.filteringDone(p0);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.showHideFilterTv = null;
    target.filterLayout = null;
    target.intervalExtendedPicker = null;
    target.noDistrictLayout = null;
  }
}
