/*
 * Binds the view fields of OverlayDetailedFragmentV1 to views found by resource ID in the given
 * source, and attaches click handlers that forward to the fragment's methods. inject lets the base
 * injector bind its fields first. It then looks up each required view, casts it to the field's
 * type and stores it. Views that also have a handler get a DebouncingOnClickListener. reset undoes
 * the binding by nulling every field set here, after the base reset, so the fragment keeps no
 * views from a discarded layout.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

/**
 * Typed on T extending the fragment, so the same binder serves the fragment or any subclass
 * through the AbsBaseFragment$$ViewInjector chain.
 */
public class OverlayDetailedFragmentV1$$ViewInjector<T extends de.elveria.view.OverlayDetailedFragmentV1> extends AbsBaseFragment$$ViewInjector<T> {
	/**
	 * Every lookup uses findRequiredView, so a layout missing any of these IDs makes injection
	 * fail with the quoted description rather than leave a null field. The fields are
	 * package-private in the fragment, which is why they can be assigned directly here.
	 */
	@Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// Runs before this class's own lookups; a failure there stops injection before any field
		// below is set.
		super.inject(finder, target, source);

		// One local is reused for every lookup; each listener is attached to the value just looked
		// up.
		View view;
		view = finder.findRequiredView(source, R.id.title_text, "field 'titleTv'");
		target.titleTv = finder.castView(view, R.id.title_text, "field 'titleTv'");
		view = finder.findRequiredView(source, R.id.subtitle_text, "field 'subtitleTv'");
		target.subtitleTv = finder.castView(view, R.id.subtitle_text, "field 'subtitleTv'");
		view = finder.findRequiredView(source, R.id.extended_viewpager, "field 'extendedViewPager'");
		target.extendedViewPager = finder.castView(view, R.id.extended_viewpager, "field 'extendedViewPager'");
		view = finder.findRequiredView(source, R.id.content_wv, "field 'contentWv'");
		target.contentWv = finder.castView(view, R.id.content_wv, "field 'contentWv'");
		// The description names both a field and a handler because this one view serves both
		// roles; the listener below goes on this same instance.
		view = finder.findRequiredView(source, R.id.expand_content_button, "field 'expandContentButton' and method 'expandContent'");
		target.expandContentButton = finder.castView(view, R.id.expand_content_button, "field 'expandContentButton'");
		// The debouncing listener filters rapid repeat clicks before forwarding the clicked view
		// to expandContent.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.expandContent(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.extra_data_text1, "field 'distanceTv'");
		target.distanceTv = finder.castView(view, R.id.extra_data_text1, "field 'distanceTv'");
		view = finder.findRequiredView(source, R.id.extra_data_text2, "field 'altitudeTv'");
		target.altitudeTv = finder.castView(view, R.id.extra_data_text2, "field 'altitudeTv'");
		view = finder.findRequiredView(source, R.id.contact_container, "field 'contactLayout'");
		target.contactLayout = finder.castView(view, R.id.contact_container, "field 'contactLayout'");
		view = finder.findRequiredView(source, R.id.contact_adress, "field 'contactAdress'");
		target.contactAdress = finder.castView(view, R.id.contact_adress, "field 'contactAdress'");
		view = finder.findRequiredView(source, R.id.contact_url, "field 'contactUrl' and method 'openPoiWebsite'");
		target.contactUrl = finder.castView(view, R.id.contact_url, "field 'contactUrl'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.openPoiWebsite(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.contact_phone_label, "field 'contactPhoneLabel'");
		target.contactPhoneLabel = finder.castView(view, R.id.contact_phone_label, "field 'contactPhoneLabel'");
		// The phone text and the phone icon below both forward to callPoi, which reads the number
		// from contactPhoneText rather than from the clicked view.
		view = finder.findRequiredView(source, R.id.contact_phone_text, "field 'contactPhoneText' and method 'callPoi'");
		target.contactPhoneText = finder.castView(view, R.id.contact_phone_text, "field 'contactPhoneText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.callPoi(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.contact_phone_image, "field 'contactPhoneIv' and method 'callPoi'");
		target.contactPhoneIv = finder.castView(view, R.id.contact_phone_image, "field 'contactPhoneIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.callPoi(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.contact_fax_label, "field 'contactFaxLabel'");
		target.contactFaxLabel = finder.castView(view, R.id.contact_fax_label, "field 'contactFaxLabel'");
		// The fax text and icon get no click handler, unlike the phone and email rows.
		view = finder.findRequiredView(source, R.id.contact_fax_text, "field 'contactFaxText'");
		target.contactFaxText = finder.castView(view, R.id.contact_fax_text, "field 'contactFaxText'");
		view = finder.findRequiredView(source, R.id.contact_fax_image, "field 'contactFaxIv'");
		target.contactFaxIv = finder.castView(view, R.id.contact_fax_image, "field 'contactFaxIv'");
		view = finder.findRequiredView(source, R.id.contact_email_label, "field 'contactEmailLabel'");
		target.contactEmailLabel = finder.castView(view, R.id.contact_email_label, "field 'contactEmailLabel'");
		// The email text and the icon below both forward to emailPoi, which reads the address from
		// contactEmailText.
		view = finder.findRequiredView(source, R.id.contact_email_text, "field 'contactEmailText' and method 'emailPoi'");
		target.contactEmailText = finder.castView(view, R.id.contact_email_text, "field 'contactEmailText'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.emailPoi(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.contact_email_image, "field 'contactEmailIv' and method 'emailPoi'");
		target.contactEmailIv = finder.castView(view, R.id.contact_email_image, "field 'contactEmailIv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.emailPoi(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.openingtimes_container, "field 'openingTimesLayout'");
		target.openingTimesLayout = finder.castView(view, R.id.openingtimes_container, "field 'openingTimesLayout'");
		view = finder.findRequiredView(source, R.id.poi_detailed_newsarea_container, "field 'newsAreaContainer'");
		target.newsAreaContainer = finder.castView(view, R.id.poi_detailed_newsarea_container, "field 'newsAreaContainer'");
		// This AR container and the map container below share showOnMap, which tells them apart by
		// the clicked view's ID.
		view = finder.findRequiredView(source, R.id.show_in_ar_container, "field 'showInArCrv' and method 'showOnMap'");
		target.showInArCrv = finder.castView(view, R.id.show_in_ar_container, "field 'showInArCrv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.showOnMap(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'");
		target.mediaLinkSection = finder.castView(view, R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'");
		// Looked up only for its click handler; no field receives this view.
		view = finder.findRequiredView(source, R.id.show_on_map_container, "method 'showOnMap'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.showOnMap(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.navigation_container, "method 'callNavigation'");
		// The clicked view is not passed on, because callNavigation takes no arguments.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick( View p0) {
				target.callNavigation();
			}
		});
	}

	/**
	 * Nulls every field that inject assigned. The click listeners stay on the views themselves.
	 */
	@Override public void reset(T target) {
		super.reset(target);

		target.titleTv = null;
		target.subtitleTv = null;
		target.extendedViewPager = null;
		target.contentWv = null;
		target.expandContentButton = null;
		target.distanceTv = null;
		target.altitudeTv = null;
		target.contactLayout = null;
		target.contactAdress = null;
		target.contactUrl = null;
		target.contactPhoneLabel = null;
		target.contactPhoneText = null;
		target.contactPhoneIv = null;
		target.contactFaxLabel = null;
		target.contactFaxText = null;
		target.contactFaxIv = null;
		target.contactEmailLabel = null;
		target.contactEmailText = null;
		target.contactEmailIv = null;
		target.openingTimesLayout = null;
		target.newsAreaContainer = null;
		target.showInArCrv = null;
		target.mediaLinkSection = null;
	}
}
