/*
 * Binds the five view fields of an event row holder to their views by id. inject looks up each
 * view with findRequiredView, which fails with an error naming the field when the id is missing,
 * then casts the view to the field's type. reset sets every field back to null, so the holder
 * stops referencing the row's views.
 */
package de.elveria.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class EventsListAdapterV2$ViewHolder$$ViewInjector<T extends EventsListAdapterV2.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * The quoted field names are used only in the error raised for a missing or mistyped view.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.subheadingTextView = finder.castView((View) finder.findRequiredView(source, R.id.list_item_event_subheading_tv, "field 'subheadingTextView'"), R.id.list_item_event_subheading_tv, "field 'subheadingTextView'");
    target.titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.list_item_event_headline_tv, "field 'titleTextView'"), R.id.list_item_event_headline_tv, "field 'titleTextView'");
    target.organizerCtv = finder.castView((View) finder.findRequiredView(source, R.id.list_item_event_organizer_ctv, "field 'organizerCtv'"), R.id.list_item_event_organizer_ctv, "field 'organizerCtv'");
    target.locationCtv = finder.castView((View) finder.findRequiredView(source, R.id.list_item_event_location_ctv, "field 'locationCtv'"), R.id.list_item_event_location_ctv, "field 'locationCtv'");
    target.imageView1 = finder.castView((View) finder.findRequiredView(source, R.id.list_item_event_image1, "field 'imageView1'"), R.id.list_item_event_image1, "field 'imageView1'");
  }

  @Override public void reset(T target) {
    target.subheadingTextView = null;
    target.titleTextView = null;
    target.organizerCtv = null;
    target.locationCtv = null;
    target.imageView1 = null;
  }
}
