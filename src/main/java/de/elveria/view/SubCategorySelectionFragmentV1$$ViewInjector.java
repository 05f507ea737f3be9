/*
 * Binds the sub-category fragment's text, slider, list, switch and weekday-toggle widgets to its
 * package-private fields, and routes the done button's clicks to showPois. It uses ButterKnife's
 * Finder to look up each view by resource id from the source. inject must run after the fragment's
 * layout exists and before any code reads these fields. reset is its counterpart and drops the
 * widget references again. Both methods call the base injector first, so fields declared on
 * AbsBaseFragment are handled in the same pass.
 */
package de.elveria.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
 * Refer to {@link SubCategorySelectionFragmentV1}.
 */
@SuppressWarnings("ALL")
public class SubCategorySelectionFragmentV1$$ViewInjector<T extends SubCategorySelectionFragmentV1> extends AbsBaseFragment$$ViewInjector<T> {

    /**
     * Each widget is looked up and then cast in two steps. The quoted description is the text
     * ButterKnife puts into the error it raises when an id is absent or the view has the wrong
     * type, so it should be kept in step with the field name when a field is renamed.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Binds the fields AbsBaseFragment declares for the same target and source before the ones
        // declared on the fragment itself.
        super.inject(finder, target, source);

        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
      view = finder.findRequiredView(source, R.id.headline_tv, "field 'titleTv'");
      target.titleTv = (TextView) finder.castView(view, R.id.headline_tv, "field 'titleTv'");
      view = finder.findRequiredView(source, R.id.distance_rangeslider, "field 'distanceRangeSlider'");
      target.distanceRangeSlider = (RangeSlider) finder.castView(view, R.id.distance_rangeslider, "field 'distanceRangeSlider'");
      view = finder.findRequiredView(source, R.id.subcat_list, "field 'subCatListView'");
      target.subCatListView = (ListView) finder.castView(view, R.id.subcat_list, "field 'subCatListView'");
        // All seven weekday toggles are looked up as required views. A layout missing any of them
        // therefore fails here, at binding time, rather than later inside getOpeningTimesConfig,
        // which reads every button.
        view = finder.findRequiredView(source, R.id.show_only_open_pois_switch, "field 'onlyOpenSwitch'");
        target.onlyOpenSwitch = (SwitchCompat) finder.castView(view, R.id.show_only_open_pois_switch, "field 'onlyOpenSwitch'");
        view = finder.findRequiredView(source, R.id.weekdayLayout, "field 'weekdayLayout'");
        target.weekdayLayout = (LinearLayout) finder.castView(view, R.id.weekdayLayout, "field 'weekdayLayout'");
        view = finder.findRequiredView(source, R.id.category_opening_times_mo, "field 'buttonMonday'");
        target.buttonMonday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_mo, "field 'buttonMonday'");
        view = finder.findRequiredView(source, R.id.category_opening_times_tu, "field 'buttonTuesday'");
        target.buttonTuesday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_tu, "field 'buttonTuesday'");
        view = finder.findRequiredView(source, R.id.category_opening_times_we, "field 'buttonWednesday'");
        target.buttonWednesday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_we, "field 'buttonWednesday'");
        view = finder.findRequiredView(source, R.id.category_opening_times_th, "field 'buttonThursday'");
        target.buttonThursday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_th, "field 'buttonThursday'");
        view = finder.findRequiredView(source, R.id.category_opening_times_fr, "field 'buttonFriday'");
        target.buttonFriday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_fr, "field 'buttonFriday'");
        view = finder.findRequiredView(source, R.id.category_opening_times_sa, "field 'buttonSaturday'");
        target.buttonSaturday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_sa, "field 'buttonSaturday'");
        view = finder.findRequiredView(source, R.id.category_opening_times_su, "field 'buttonSunday'");
        target.buttonSunday = (CompoundToggleButton) finder.castView(view, R.id.category_opening_times_su, "field 'buttonSunday'");
        // The opening-times slider and its label views are bound even when the opening-times
        // feature is off, because onActivityCreated still sets their visibility.
        view = finder.findRequiredView(source, R.id.category_openingtimes_filter_distance_slider, "field 'openingtimesSlider'");
        target.openingtimesSlider = (MultiSlider) finder.castView(view, R.id.category_openingtimes_filter_distance_slider, "field 'openingtimesSlider'");
        view = finder.findRequiredView(source, R.id.headline_openingtimes_tv, "field 'headlineOpeningTimes'");
        target.headlineOpeningTimes = (TextView) finder.castView(view, R.id.headline_openingtimes_tv, "field 'headlineOpeningTimes'");
        view = finder.findRequiredView(source, R.id.multislider_tvlayout, "field 'multisliderTVLayout'");
        target.multisliderTVLayout = (RelativeLayout) finder.castView(view, R.id.multislider_tvlayout, "field 'multisliderTVLayout'");
        view = finder.findRequiredView(source, R.id.multislider_min_tv, "field 'multisliderMinTv'");
        target.multisliderMinTv = (TextView) finder.castView(view, R.id.multislider_min_tv, "field 'multisliderMinTv'");
        view = finder.findRequiredView(source, R.id.multislider_max_tv, "field 'multisliderMaxTv'");
        target.multisliderMaxTv = (TextView) finder.castView(view, R.id.multislider_max_tv, "field 'multisliderMaxTv'");
        // The done button is not stored in a field, only its click is routed; the description
        // names the target method instead of a field.
        view = finder.findRequiredView(source, R.id.done_button, "method 'showPois'");
        // ButterKnife's debouncing listener drops clicks that follow too closely on one another,
        // so a quick double tap does not run showPois twice.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        // The clicked view is passed through, though showPois does not read it; it
                        // takes its state from the adapter and the fragment's fields.
                        target.showPois(p0);
                    }
                }
                );
    }

    /**
     * Clears every field set in inject, so the fragment stops referring to the widgets once reset
     * runs. The done button's listener stays on the view itself.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

      // Fields are nulled in the same order they are bound above, which makes it easy to check
      // that a newly added binding is also cleared here.
      target.titleTv = null;
      target.distanceRangeSlider = null;
      target.subCatListView = null;
      target.onlyOpenSwitch = null;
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
