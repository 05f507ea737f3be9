/*
 * Binds each view of the filter layout to the matching FilterFragmentV25 field by resource id, and
 * clears those fields again. inject runs the base injector first. Then, for every field, it looks
 * the view up with findRequiredView and casts it to the field's type with castView. The quoted
 * field name only feeds the error message raised when a view is missing or has the wrong type.
 * reset likewise lets the base class clear its own fields before it nulls every view bound here.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

/**
 * The type parameter lets this injector serve FilterFragmentV25 and its subclasses. Extending the
 * base fragment's injector means the fields declared in AbsBaseFragment are handled by the super
 * calls rather than here.
 */
public class FilterFragmentV25$$ViewInjector<T extends de.elveria.view.FilterFragmentV25> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base class binds its fields first, so the fragment's inherited views are already in
    // place before any of this class's fields are assigned.
    super.inject(finder, target, source);
    View view;
    // Each find/cast pair fails as soon as an id is absent from source or its view has an
    // unexpected type. Every id listed here must therefore exist in the layout the fragment
    // inflates, or injection stops at that field.
    view = finder.findRequiredView(source, R.id.filter_sv, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.filter_sv, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.filter_filter_objects_ctb, "field 'filterObjects'");
    target.filterObjects = finder.castView(view, R.id.filter_filter_objects_ctb, "field 'filterObjects'");
    view = finder.findRequiredView(source, R.id.filter_filter_overlays_ctb, "field 'filterOverlays'");
    target.filterOverlays = finder.castView(view, R.id.filter_filter_overlays_ctb, "field 'filterOverlays'");
    view = finder.findRequiredView(source, R.id.filter_filter_distance_slider, "field 'distanceSlider'");
    target.distanceSlider = finder.castView(view, R.id.filter_filter_distance_slider, "field 'distanceSlider'");
    view = finder.findRequiredView(source, R.id.filter_filter_distance_min_tv, "field 'distanceMinTv'");
    target.distanceMinTv = finder.castView(view, R.id.filter_filter_distance_min_tv, "field 'distanceMinTv'");
    view = finder.findRequiredView(source, R.id.filter_filter_distance_max_tv, "field 'distanceMaxTv'");
    target.distanceMaxTv = finder.castView(view, R.id.filter_filter_distance_max_tv, "field 'distanceMaxTv'");
    view = finder.findRequiredView(source, R.id.filter_cat_sel_container, "field 'catSelContainer'");
    target.catSelContainer = finder.castView(view, R.id.filter_cat_sel_container, "field 'catSelContainer'");
    view = finder.findRequiredView(source, R.id.filter_filter_opening_times_container, "field 'filterOpeningTimesContainer'");
    target.filterOpeningTimesContainer = finder.castView(view, R.id.filter_filter_opening_times_container, "field 'filterOpeningTimesContainer'");
    view = finder.findRequiredView(source, R.id.filter_weekday_container, "field 'weekdayContainer'");
    target.weekdayContainer = finder.castView(view, R.id.filter_weekday_container, "field 'weekdayContainer'");
    // The seven weekday toggles are bound by id here. The fragment also reaches the same toggles
    // by child position inside weekdayContainer, so both routes refer to the same views.
    view = finder.findRequiredView(source, R.id.filter_opening_times_mo, "field 'moOpeningTimesToggle'");
    target.moOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_mo, "field 'moOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_tu, "field 'tuOpeningTimesToggle'");
    target.tuOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_tu, "field 'tuOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_we, "field 'weOpeningTimesToggle'");
    target.weOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_we, "field 'weOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_th, "field 'thOpeningTimesToggle'");
    target.thOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_th, "field 'thOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_fr, "field 'frOpeningTimesToggle'");
    target.frOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_fr, "field 'frOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_sa, "field 'saOpeningTimesToggle'");
    target.saOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_sa, "field 'saOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_su, "field 'suOpeningTimesToggle'");
    target.suOpeningTimesToggle = finder.castView(view, R.id.filter_opening_times_su, "field 'suOpeningTimesToggle'");
    view = finder.findRequiredView(source, R.id.filter_opening_times_slider, "field 'openingTimesSlider'");
    target.openingTimesSlider = finder.castView(view, R.id.filter_opening_times_slider, "field 'openingTimesSlider'");
    view = finder.findRequiredView(source, R.id.filter_filter_opening_times_min_tv, "field 'openingTimesMinTv'");
    target.openingTimesMinTv = finder.castView(view, R.id.filter_filter_opening_times_min_tv, "field 'openingTimesMinTv'");
    view = finder.findRequiredView(source, R.id.filter_filter_opening_times_max_tv, "field 'openingTimesMaxTv'");
    target.openingTimesMaxTv = finder.castView(view, R.id.filter_filter_opening_times_max_tv, "field 'openingTimesMaxTv'");
    view = finder.findRequiredView(source, R.id.filter_filter_open_cb, "field 'openingTimesFilter'");
    target.openingTimesFilter = finder.castView(view, R.id.filter_filter_open_cb, "field 'openingTimesFilter'");
    view = finder.findRequiredView(source, R.id.filter_cancel_filter, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.filter_cancel_filter, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.filter_confirm_filter, "field 'confirmButton'");
    target.confirmButton = finder.castView(view, R.id.filter_confirm_filter, "field 'confirmButton'");
  }

  @Override public void reset(T target) {
    // Nulling every bound field after the base reset leaves the fragment holding none of these
    // views. Any code that touches them after reset would see null.
    super.reset(target);
    target.scrollView = null;
    target.filterObjects = null;
    target.filterOverlays = null;
    target.distanceSlider = null;
    target.distanceMinTv = null;
    target.distanceMaxTv = null;
    target.catSelContainer = null;
    target.filterOpeningTimesContainer = null;
    target.weekdayContainer = null;
    target.moOpeningTimesToggle = null;
    target.tuOpeningTimesToggle = null;
    target.weOpeningTimesToggle = null;
    target.thOpeningTimesToggle = null;
    target.frOpeningTimesToggle = null;
    target.saOpeningTimesToggle = null;
    target.suOpeningTimesToggle = null;
    target.openingTimesSlider = null;
    target.openingTimesMinTv = null;
    target.openingTimesMaxTv = null;
    target.openingTimesFilter = null;
    target.cancelButton = null;
    target.confirmButton = null;
  }
}
