/*
 * Binds the event list fragment's views and click handlers from a layout source, and clears those
 * bindings again on reset. inject first lets the parent injector bind its own fields. It then
 * looks up each view by resource id, casts it to the field's type and stores it on the target. The
 * toggle text view and the done button also get click listeners that call back into the fragment.
 */
package de.elveria.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

import org.angmarch.views.NiceSpinner;

public class EventListFragmentV1$$ViewInjector<T extends de.elveria.view.EventListFragmentV1> extends de.elveria.view.AbsSectionedListFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Parent fields are bound before this class's own, so the target is fully bound once this
    // method returns.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.event_list_header_stub, "field 'headerStub'");
    target.headerStub = (ViewStub) finder.castView(view, R.id.event_list_header_stub, "field 'headerStub'");
    view = finder.findRequiredView(source, R.id.event_list_show_hide_filter_tv, "field 'showHideFilterTv' and method 'toggleFilterView'");
    target.showHideFilterTv = (TextView) finder.castView(view, R.id.event_list_show_hide_filter_tv, "field 'showHideFilterTv'");
    // The header toggle is both a stored field and a click target; the debouncing listener
    // suppresses rapid repeated clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.toggleFilterView();
        }
      });
    view = finder.findRequiredView(source, R.id.event_list_filter_layout, "field 'filterLayout'");
    target.filterLayout = (LinearLayout) finder.castView(view, R.id.event_list_filter_layout, "field 'filterLayout'");
    view = finder.findRequiredView(source, R.id.event_list_month_spinner, "field 'monthSpinner'");
    target.monthSpinner = (NiceSpinner) finder.castView(view, R.id.event_list_month_spinner, "field 'monthSpinner'");
    view = finder.findRequiredView(source, R.id.event_list_category_spinner, "field 'categorySpinner'");
    target.categorySpinner = (NiceSpinner) finder.castView(view, R.id.event_list_category_spinner, "field 'categorySpinner'");
    // The done button only gets a click handler and is never stored on the target, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.event_list_filter_done_button, "method 'filteringDone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.filteringDone(clicked);
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Nulls each field set in inject so the target stops holding these views after reset.
    target.headerStub = null;
    target.showHideFilterTv = null;
    target.filterLayout = null;
    target.monthSpinner = null;
    target.categorySpinner = null;
  }
}
