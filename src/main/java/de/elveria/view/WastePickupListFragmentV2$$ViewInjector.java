/*
 * Binds the fragment's view fields and click handlers from an inflated layout, and clears those
 * fields again. inject lets the parent injector bind the inherited views first. It then looks up
 * each view by id, casts and stores four of them, and routes clicks on three views to fragment
 * methods. reset undoes the field assignments in the same order, parent first.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class WastePickupListFragmentV2$$ViewInjector<T extends de.elveria.view.WastePickupListFragmentV2> extends de.elveria.view.AbsListFragment$$ViewInjector<T>
 {
     @Override
     public void inject(final ButterKnife.Finder finder, final T target, Object source) {
         // Parent bindings come first so the inherited list fields are set before this subclass
         // adds its own.
         super.inject(finder, target, source);
         View view;
         // findRequiredView fails if the id is absent from source; the quoted description names
         // what needed the view, for the error message.
         view = finder.findRequiredView(source, de.elveria.R.id.wastepickup_list_show_hide_filter_tv, "field 'showHideFilterTv' and method 'toggleFilterView'");
         target.showHideFilterTv = (android.widget.TextView) finder.castView(view, de.elveria.R.id.wastepickup_list_show_hide_filter_tv, "field 'showHideFilterTv'");
         // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a
         // double tap toggles the filter only once.
         view.setOnClickListener(
                 new DebouncingOnClickListener() {
                     @Override
                     public void doClick(
                             android.view.View p0
                     ) {
                         target.toggleFilterView();
                     }
                 }
         );
         view = finder.findRequiredView(source, de.elveria.R.id.wastepickup_list_filter_layout, "field 'filterLayout'");
         target.filterLayout = (android.widget.LinearLayout) finder.castView(view, de.elveria.R.id.wastepickup_list_filter_layout, "field 'filterLayout'");
         view = finder.findRequiredView(source, de.elveria.R.id.wastepickup_list_interval_extended_picker, "field 'intervalExtendedPicker'");
         target.intervalExtendedPicker = (de.elveria.view.ui.ExtendedPicker) finder.castView(view, de.elveria.R.id.wastepickup_list_interval_extended_picker, "field 'intervalExtendedPicker'");
         view = finder.findRequiredView(source, de.elveria.R.id.wastepickup_list_no_district_layout, "field 'noDistrictLayout'");
         target.noDistrictLayout = (android.view.ViewGroup) finder.castView(view, de.elveria.R.id.wastepickup_list_no_district_layout, "field 'noDistrictLayout'");
         // The settings and done buttons are only wired to listeners; no field keeps them, so
         // reset has nothing to clear for them.
         view = finder.findRequiredView(source, de.elveria.R.id.wastepickup_list_to_settings_button, "method 'toSettings'");
         view.setOnClickListener(
                 new DebouncingOnClickListener() {
                     @Override
                     public void doClick(
                             android.view.View p0
                     ) {
                         target.toSettings();
                     }
                 }
         );
         view = finder.findRequiredView(source, de.elveria.R.id.wastepickup_list_filter_done_button, "method 'filteringDone'");
         view.setOnClickListener(
                 new DebouncingOnClickListener() {
                     @Override
                     public void doClick(
                             android.view.View p0
                     ) {
                         // Only this handler passes the clicked view on to the target method.
                         target.filteringDone(p0);
                     }
                 }
         );
     }

     @Override
     public void reset(T target) {
         super.reset(target);
         // The listeners set in inject stay attached to the views; only the field references are
         // dropped here.
         target.showHideFilterTv = null;
         target.filterLayout = null;
         target.intervalExtendedPicker = null;
         target.noDistrictLayout = null;
     }
 }
