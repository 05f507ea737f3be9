/*
 * Binds the title1 text view and the image1 view of a navigation drawer row into the holder's
 * fields, and clears both on reset.
 */
package de.elveria.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;

public class NavItemsListAdapter$ViewHolder$$ViewInjector<T extends NavItemsListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both lookups are required, so list_item_navdrawer must contain both ids. If either is
    // missing, injection fails with an error.
    view = finder.findRequiredView(source, R.id.title1, "field 'titleTextView'");
    target.titleTextView = (TextView) finder.castView(view, R.id.title1, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.image1, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.image1, "field 'imageView'");
  }

  /**
   * Clears both fields, so the holder no longer points at the old row's views.
   */
  @Override public void reset(T target) {
    target.titleTextView = null;
    target.imageView = null;
  }
}
