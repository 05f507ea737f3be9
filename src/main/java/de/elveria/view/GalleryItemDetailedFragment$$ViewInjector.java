/*
 * Binds the detail fragment's six view fields to views in its layout and clears them again. inject
 * looks up each view by resource id and casts it to the field's type, and reset sets the same
 * fields back to null. Both call the base injector first, so the base fragment's own bindings are
 * handled before these.
 */
package de.elveria.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.elveria.R;
import de.elveria.view.ui.ExtendedViewPager;

public class GalleryItemDetailedFragment$$ViewInjector<T extends GalleryItemDetailedFragment>
    extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Each pair finds a required view and then casts it. The quoted text names the field, so a
    // missing or mistyped view can be reported against that field.
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.attribute1_person_tv, "field 'personAttributeTv'");
    target.personAttributeTv = finder.castView(view, R.id.attribute1_person_tv, "field 'personAttributeTv'");
    view = finder.findRequiredView(source, R.id.attribute2_time_tv, "field 'timeAttributeTv'");
    target.timeAttributeTv = finder.castView(view, R.id.attribute2_time_tv, "field 'timeAttributeTv'");
    view = finder.findRequiredView(source, R.id.attribute3_location_tv, "field 'locationAttributeTv'");
    target.locationAttributeTv = finder.castView(view, R.id.attribute3_location_tv, "field 'locationAttributeTv'");
    view = finder.findRequiredView(source, R.id.extended_viewpager, "field 'extendedViewPager'");
    target.extendedViewPager = finder.castView(view, R.id.extended_viewpager, "field 'extendedViewPager'");
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Dropping these references lets the views be released once the fragment's view is gone.
    target.titleTv = null;
    target.personAttributeTv = null;
    target.timeAttributeTv = null;
    target.locationAttributeTv = null;
    target.extendedViewPager = null;
    target.contentTv = null;
  }
}
