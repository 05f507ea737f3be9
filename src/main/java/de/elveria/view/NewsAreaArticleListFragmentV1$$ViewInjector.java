/*
 * Binds the article list fragment's distance slider and its map and AR containers by view id,
 * after the parent list bindings. Both containers' clicks are wired to showOnMapOrAr, and reset
 * clears the three fields.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.CrossReferenceView;
import de.elveria.view.ui.RangeSlider;

public class NewsAreaArticleListFragmentV1$$ViewInjector<T extends NewsAreaArticleListFragmentV1> extends AbsListFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    target.distanceRangeSlider = finder.castView((View) finder.findRequiredView(source, R.id.distance_rangeslider, "field 'distanceRangeSlider'"), R.id.distance_rangeslider, "field 'distanceRangeSlider'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.show_on_map_container, "field 'showOnMapContainer' and method 'showOnMapOrAr'");
    target.showOnMapContainer = finder.castView(view, R.id.show_on_map_container, "field 'showOnMapContainer'");
    // DebouncingOnClickListener ignores further clicks until its re-enable has run on the main
    // thread, so a fast double tap calls showOnMapOrAr once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showOnMapOrAr(view);
      }
    });
    // The same handler serves both containers. The view passed to it is the clicked container, and
    // its id decides between map and AR.
    view = (View) finder.findRequiredView(source, R.id.show_in_ar_container, "field 'showInArContainer' and method 'showOnMapOrAr'");
    target.showInArContainer = finder.castView(view, R.id.show_in_ar_container, "field 'showInArContainer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.showOnMapOrAr(view);
      }
    });
  }

  @Override public void reset(final T target) {
    super.reset(target);

    target.distanceRangeSlider = null;
    target.showOnMapContainer = null;
    target.showInArContainer = null;
  }
}
