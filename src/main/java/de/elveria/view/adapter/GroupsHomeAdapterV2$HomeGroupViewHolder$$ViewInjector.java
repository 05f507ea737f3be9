/*
 * Binds the image1 view of a V2 home group cell into the holder's imageView field, and sets the
 * field back to null on reset.
 */
package de.elveria.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import de.elveria.R;

public class GroupsHomeAdapterV2$HomeGroupViewHolder$$ViewInjector<T extends GroupsHomeAdapterV2.HomeGroupViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The required lookup fails when the cell layout has no image1, so grid_item_home_v2 must keep
    // that id.
    view = finder.findRequiredView(source, R.id.image1, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image1, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
