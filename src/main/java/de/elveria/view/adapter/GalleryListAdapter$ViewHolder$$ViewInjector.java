/*
 * Binds the gallery row holder's title text view and image view to their ids, failing with an
 * error naming the field when a view is missing. reset drops both references again.
 */
package de.elveria.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class GalleryListAdapter$ViewHolder$$ViewInjector<T extends GalleryListAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.headline_tv, "field 'titleTextView'"), R.id.headline_tv, "field 'titleTextView'");
    target.imageView1 = finder.castView((View) finder.findRequiredView(source, R.id.image1, "field 'imageView1'"), R.id.image1, "field 'imageView1'");
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.imageView1 = null;
  }
}
