/*
 * Wires the event detail layout's views into an EventDetailedFragmentV2. inject first lets the
 * base injector bind its own fields, then looks up each view by id in the given source and casts
 * it into the matching field. reset nulls the same fields, so the fragment stops holding views
 * once they are gone.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class EventDetailedFragmentV2$$ViewInjector<T extends de.elveria.view.EventDetailedFragmentV2> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so the parent fragment's fields are set before these ones.
    super.inject(finder, target, source);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so each of
    // these six views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.event_detailed_big_image, "field 'bigImage'");
    target.bigImage = finder.<android.widget.ImageView>castView(view, R.id.event_detailed_big_image, "field 'bigImage'");
    view = finder.findRequiredView(source, R.id.event_detailed_attribute_organizer_ctv, "field 'organizerCtv'");
    target.organizerCtv = finder.<de.elveria.view.ui.CompoundTextView>castView(view, R.id.event_detailed_attribute_organizer_ctv, "field 'organizerCtv'");
    view = finder.findRequiredView(source, R.id.event_detailed_attribute_location_ctv, "field 'locationCtv'");
    target.locationCtv = finder.<de.elveria.view.ui.CompoundTextView>castView(view, R.id.event_detailed_attribute_location_ctv, "field 'locationCtv'");
    view = finder.findRequiredView(source, R.id.event_detailed_attribute_time_ctv, "field 'timeCtv'");
    target.timeCtv = finder.<de.elveria.view.ui.CompoundTextView>castView(view, R.id.event_detailed_attribute_time_ctv, "field 'timeCtv'");
    view = finder.findRequiredView(source, R.id.event_detailed_title_tv, "field 'titleTv'");
    target.titleTv = finder.<android.widget.TextView>castView(view, R.id.event_detailed_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.event_detailed_content_wv, "field 'contentWv'");
    target.contentWv = finder.<android.webkit.WebView>castView(view, R.id.event_detailed_content_wv, "field 'contentWv'");
  }

  @Override public void reset(T target) {
    // Clears the parent's fields as well; the six nulls below mirror the six assignments in
    // inject.
    super.reset(target);
    target.bigImage = null;
    target.organizerCtv = null;
    target.locationCtv = null;
    target.timeCtv = null;
    target.titleTv = null;
    target.contentWv = null;
  }
}
