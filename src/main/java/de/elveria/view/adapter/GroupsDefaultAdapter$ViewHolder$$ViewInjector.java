/*
 * Looks up the view with id image1 in a GroupsDefaultAdapter cell and stores it in the holder's
 * imageView field. reset clears that field again so the holder no longer points at the old view.
 */
package de.elveria.view.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import de.elveria.R;

public class GroupsDefaultAdapter$ViewHolder$$ViewInjector<T extends GroupsDefaultAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error when the cell layout has no image1 view, so that id
    // must stay in the layout.
    view = finder.findRequiredView(source, R.id.image1, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image1, "field 'imageView'");
  }

  @Override public void reset(T target) {
    target.imageView = null;
  }
}
