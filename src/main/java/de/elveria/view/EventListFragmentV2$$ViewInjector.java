/*
 * Binds the event list fragment's view fields and click handlers to views in its inflated layout,
 * and clears them again. `inject` first runs the inherited binding, then looks up each required
 * view by id through the `Finder`, casts it to the field's type and assigns it. Three of these
 * views get debouncing click listeners that forward to `togglePeriodFilter`,
 * `toggleCategoryFilter` and `toggleSearch` on the target. `reset` nulls the same fields after the
 * inherited reset, so the fragment may only use these fields between `inject` and `reset`.
 */
package de.elveria.view;

import android.view.View;
import android.view.ViewStub;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class EventListFragmentV2$$ViewInjector<T extends EventListFragmentV2> extends AbsSectionedListFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The superclass binds the fields declared in `AbsSectionedListFragment` first, so the
        // subclass fields are added on top of an already bound base.
        super.inject(finder, target, source);

        // The description string passed with each lookup names the field and method being bound;
        // `ButterKnife` uses it in the error it reports when a required view is missing from the
        // layout.
        target.constraintLayout = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.frame_container_layout, "field 'constraintLayout'"), R.id.frame_container_layout, "field 'constraintLayout'");
        target.headerStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.event_list_header_stub, "field 'headerStub'"), R.id.event_list_header_stub, "field 'headerStub'");

        // This view is both stored in a field and wired for clicks, so a single lookup serves both
        // bindings.
        View view =  finder.findRequiredView(source, R.id.event_list_period_filter_view, "field 'periodButton' and method 'togglePeriodFilter'");
        target.periodButton = view;
        // `DebouncingOnClickListener` ignores clicks that arrive right after another handled
        // click, so a quick double tap does not open and immediately close the panel.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.togglePeriodFilter(clicked);
            }
        });

        view =  finder.findRequiredView(source, R.id.event_list_category_filter_view, "field 'categoryButton' and method 'toggleCategoryFilter'");
        target.categoryButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.toggleCategoryFilter(clicked);
            }
        });

        // Each cast target must match the widget type declared in the layout for that id,
        // otherwise the cast in `castView` fails at bind time.
        target.filterCalendar = (CalendarView) finder.castView((View) finder.findRequiredView(source, R.id.event_list_period_filter_calendarview, "field 'filterCalendar'"), R.id.event_list_period_filter_calendarview, "field 'filterCalendar'");
        target.selectedPeriodTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_list_period_value_tv, "field 'selectedPeriodTitle'"), R.id.event_list_period_value_tv, "field 'selectedPeriodTitle'");
        target.selectedCategoryTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.event_list_category_value_tv, "field 'selectedCategoryTitle'"), R.id.event_list_category_value_tv, "field 'selectedCategoryTitle'");
        target.categoryFilterList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.event_list_category_filter_rv, "field 'categoryFilterList'"), R.id.event_list_category_filter_rv, "field 'categoryFilterList'");
        target.periodFilterList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.event_list_period_filter_rv, "field 'periodFilterList'"), R.id.event_list_period_filter_rv, "field 'periodFilterList'");
        target.periodFilterGroup = (Group) finder.castView((View) finder.findRequiredView(source, R.id.event_list_period_filter, "field 'periodFilterGroup'"), R.id.event_list_period_filter, "field 'periodFilterGroup'");
        target.categoryFilterGroup = (Group) finder.castView((View) finder.findRequiredView(source, R.id.event_list_category_filter, "field 'categoryFilterGroup'"), R.id.event_list_category_filter, "field 'categoryFilterGroup'");
        target.searchGroup = (Group) finder.castView((View) finder.findRequiredView(source, R.id.event_list_search, "field 'searchGroup'"), R.id.event_list_search, "field 'searchGroup'");

        // The search icon is looked up only to attach its click handler and is not kept in a
        // field, which is why `reset` has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.event_list_search_icon_iv, "method 'toggleSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clicked) {
                target.toggleSearch(clicked);
            }
        });
    }

    @Override public void reset(T target) {
        // The inherited fields are cleared first, then every field assigned in `inject`, so no
        // view reference outlives the layout.
        super.reset(target);

        target.constraintLayout = null;
        target.headerStub = null;
        target.periodButton = null;
        target.categoryButton = null;
        target.filterCalendar = null;
        target.selectedPeriodTitle = null;
        target.selectedCategoryTitle = null;
        target.categoryFilterList = null;
        target.periodFilterList = null;
        target.periodFilterGroup = null;
        target.categoryFilterGroup = null;
        target.searchGroup = null;
    }
}
