/*
 * Generated ButterKnife binder that fills a ContributionDetailedFragment's view fields from its
 * inflated layout and wires three click targets to its action methods. inject runs the base class
 * binding first, then looks up each view by id and casts it into the matching field. The map and
 * AR controls both call showOnMapOrAr, which tells them apart by the clicked view's id, while the
 * route control calls callNavigation. reset undoes the field binding by nulling each view
 * reference after the base class has reset its own fields.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class ContributionDetailedFragment$$ViewInjector<T extends ContributionDetailedFragment> extends AbsBaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Binding the base fragment's views first keeps inherited fields filled before this class adds
    // its own.
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.contribution_detailed_big_image, "field 'bigImage'");
    target.bigImage = finder.castView(view, R.id.contribution_detailed_big_image, "field 'bigImage'");
    view = finder.findRequiredView(source, R.id.contribution_detailed_small_image, "field 'smallImage'");
    target.smallImage = finder.castView(view, R.id.contribution_detailed_small_image, "field 'smallImage'");
    view = finder.findRequiredView(source, R.id.contribution_detailed_attribute_organizer_ctv, "field 'organizerCtv'");
    target.organizerCtv = finder.castView(view, R.id.contribution_detailed_attribute_organizer_ctv, "field 'organizerCtv'");
    view = finder.findRequiredView(source, R.id.contribution_detailed_attribute_location_ctv, "field 'locationCtv'");
    target.locationCtv = finder.castView(view, R.id.contribution_detailed_attribute_location_ctv, "field 'locationCtv'");
    view = finder.findRequiredView(source, R.id.contribution_detailed_attribute_time_ctv, "field 'timeCtv'");
    target.timeCtv = finder.castView(view, R.id.contribution_detailed_attribute_time_ctv, "field 'timeCtv'");
    view = finder.findRequiredView(source, R.id.contribution_detailed_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.contribution_detailed_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.contribution_detailed_content_wv, "field 'contentWv'");
    target.contentWv = finder.castView(view, R.id.contribution_detailed_content_wv, "field 'contentWv'");
    // The clicked view is passed on so showOnMapOrAr can tell this control from the AR control
    // below by id.
    view = finder.findRequiredView(source, R.id.contribution_detailed_cross_reference_map_ctv, "method 'showOnMapOrAr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showOnMapOrAr(p0);
        }
      });
    // Same handler as the map control; only the view id differs.
    view = finder.findRequiredView(source, R.id.contribution_detailed_cross_reference_ar_ctv, "method 'showOnMapOrAr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showOnMapOrAr(p0);
        }
      });
    // callNavigation takes no view, so the click argument is dropped.
    view = finder.findRequiredView(source, R.id.contribution_detailed_cross_reference_route_ctv, "method 'callNavigation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.callNavigation();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Only the seven field references are nulled; the click listeners live on the views themselves
    // and hold no field to clear.
    target.bigImage = null;
    target.smallImage = null;
    target.organizerCtv = null;
    target.locationCtv = null;
    target.timeCtv = null;
    target.titleTv = null;
    target.contentWv = null;
  }
}
