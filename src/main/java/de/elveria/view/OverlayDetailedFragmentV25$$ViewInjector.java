/*
 * Binds OverlayDetailedFragmentV25's view fields to the views of its layout and wires four click
 * targets to its handler methods, on top of the bindings the AbsBaseFragment injector makes.
 * inject runs the superclass binding first. Then, for each resource id, it looks the view up in
 * source, casts it into the matching field and, for clickable ids, attaches a debounced listener
 * that calls back into the same target. reset undoes only the field assignments after the
 * superclass reset and leaves the listeners on the views. The fragment's fields cannot be private,
 * because they are written directly from here.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class OverlayDetailedFragmentV25$$ViewInjector<T extends OverlayDetailedFragmentV25>
        extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
    /**
     * Each lookup uses findRequiredView, so a layout lacking any of these ids makes inject fail
     * with the quoted description in the error instead of leaving a field null. The final target
     * is captured by the listeners.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class views are bound before these so the fragment's inherited fields are ready
        // alongside its own.
        super.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.poi_detailed_header_image_vp, "field 'headerImagePager'");
        // castView converts the found View to the field's declared type, here
        // DynamicHeightViewPager, so a layout element of another type fails at this step.
        target.headerImagePager = finder.castView(view, R.id.poi_detailed_header_image_vp, "field 'headerImagePager'");
        view = finder.findRequiredView(source, R.id.poi_detailed_header_image_tl, "field 'headerImageTabLayout'");
        target.headerImageTabLayout = finder.castView(view, R.id.poi_detailed_header_image_tl, "field 'headerImageTabLayout'");
        view = finder.findRequiredView(source, R.id.poi_detailed_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.poi_detailed_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_distance_ctv, "field 'distanceCtv'");
        target.distanceCtv = finder.castView(view, R.id.poi_detailed_distance_ctv, "field 'distanceCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_altitude_ctv, "field 'altitudeCtv'");
        target.altitudeCtv = finder.castView(view, R.id.poi_detailed_altitude_ctv, "field 'altitudeCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_description_wv, "field 'descriptionWv'");
        target.descriptionWv = finder.castView(view, R.id.poi_detailed_description_wv, "field 'descriptionWv'");
        // The description names both the field and the click method because this one view serves
        // as toggleCompleteDescriptionCtv and as the trigger for expandContent.
        view = finder.findRequiredView(source, R.id.poi_detailed_expand_description_button, "field 'toggleCompleteDescriptionCtv' and method 'expandContent'");
        target.toggleCompleteDescriptionCtv = finder.castView(view, R.id.poi_detailed_expand_description_button, "field 'toggleCompleteDescriptionCtv'");
        // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so
        // a double tap reaches expandContent once.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.expandContent(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_name_ctv, "field 'contactNameCtv'");
        target.contactNameCtv = finder.castView(view, R.id.poi_detailed_contact_name_ctv, "field 'contactNameCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_adress_ctv, "field 'contactAddressCtv'");
        target.contactAddressCtv = finder.castView(view, R.id.poi_detailed_contact_adress_ctv, "field 'contactAddressCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_phone_ctv, "field 'contactPhoneCtv'");
        target.contactPhoneCtv = finder.castView(view, R.id.poi_detailed_contact_phone_ctv, "field 'contactPhoneCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_phone2_ctv, "field 'contactPhone2Ctv'");
        target.contactPhone2Ctv = finder.castView(view, R.id.poi_detailed_contact_phone2_ctv, "field 'contactPhone2Ctv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_fax_ctv, "field 'contactFaxCtv'");
        target.contactFaxCtv = finder.castView(view, R.id.poi_detailed_contact_fax_ctv, "field 'contactFaxCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_email_ctv, "field 'contactEmailCtv'");
        target.contactEmailCtv = finder.castView(view, R.id.poi_detailed_contact_email_ctv, "field 'contactEmailCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_contact_url_ctv, "field 'contactUrlCtv'");
        target.contactUrlCtv = finder.castView(view, R.id.poi_detailed_contact_url_ctv, "field 'contactUrlCtv'");
        view = finder.findRequiredView(source, R.id.poi_detailed_opening_times_card, "field 'openingHoursCard'");
        target.openingHoursCard = finder.castView(view, R.id.poi_detailed_opening_times_card, "field 'openingHoursCard'");
        // The AR view is both stored and wired to showOnMapOrAr, which tells map from AR by the
        // clicked view's id.
        view = finder.findRequiredView(source, R.id.poi_detailed_ar_ctv, "field 'showInArCtv' and method 'showOnMapOrAr'");
        target.showInArCtv = finder.castView(view, R.id.poi_detailed_ar_ctv, "field 'showInArCtv'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showOnMapOrAr(p0);
                    }
                });
        // The map and route views have no field, and only their listeners link them to the target,
        // so reset leaves them untouched.
        view = finder.findRequiredView(source, R.id.poi_detailed_map_ctv, "method 'showOnMapOrAr'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.showOnMapOrAr(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.poi_detailed_route_ctv, "method 'callNavigation'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.callNavigation();
                    }
                });
    }

    /**
     * Clears only the fields set in inject, after the superclass clears its own. The listeners
     * stay on the views and still refer to target.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        target.headerImagePager = null;
        target.headerImageTabLayout = null;
        target.titleTv = null;
        target.distanceCtv = null;
        target.altitudeCtv = null;
        target.descriptionWv = null;
        target.toggleCompleteDescriptionCtv = null;
        target.contactNameCtv = null;
        target.contactAddressCtv = null;
        target.contactPhoneCtv = null;
        target.contactPhone2Ctv = null;
        target.contactFaxCtv = null;
        target.contactEmailCtv = null;
        target.contactUrlCtv = null;
        target.openingHoursCard = null;
        target.showInArCtv = null;
    }
}
