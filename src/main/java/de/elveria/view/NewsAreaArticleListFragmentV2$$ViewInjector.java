/*
 * Connects the list fragment to its layout after the base injector has bound the shared list
 * views. It assigns the range slider field and routes clicks on both the map and the AR containers
 * to the same showOnMapOrAr method, which tells them apart by view id. Both click listeners
 * debounce rapid repeated taps. reset clears only the slider reference and leaves the base class
 * to clear its own bindings.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.RangeSlider;

public class NewsAreaArticleListFragmentV2$$ViewInjector<T extends NewsAreaArticleListFragmentV2> extends AbsListFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.newsareaarticle_list_distance_rangeslider, "field 'distanceRangeSlider'");
    target.distanceRangeSlider = (RangeSlider) finder.castView(view, R.id.newsareaarticle_list_distance_rangeslider, "field 'distanceRangeSlider'");
    view = finder.findRequiredView(source, R.id.newsareaarticle_list_show_on_map_container, "method 'showOnMapOrAr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOnMapOrAr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newsareaarticle_list_show_in_ar_container, "method 'showOnMapOrAr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showOnMapOrAr(p0);
      }
    });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.distanceRangeSlider = null;
  }
}
