/*
 * Binds the fragment's filter container view after the parent injector has bound its own views. On
 * reset it clears that field too, so the fragment holds no stale view. The lookup is required, so
 * a layout without that id fails at binding time.
 */
package de.elveria.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import de.elveria.R;

public class PoiListFragmentV25$$ViewInjector<T extends PoiListFragmentV25> extends AbsRecyclerFragment$$ViewInjector<T> {

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.poi_list_filter_container, "field 'filterContainer'");
    target.filterContainer = (FrameLayout) finder.castView(view, R.id.poi_list_filter_container, "field 'filterContainer'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.filterContainer = null;
  }
}
