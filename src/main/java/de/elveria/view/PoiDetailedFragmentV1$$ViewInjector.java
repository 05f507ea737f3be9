/*
 * Binds the views of PoiDetailedFragmentV1's layout to its package-visible fields and wires click
 * handlers to its methods, using Butter Knife's Finder. inject first lets the parent injector bind
 * the base fragment's views. It then finds each view by resource id, casts it to the field's type
 * and stores it. After that it looks up the clickable views again and attaches debouncing
 * listeners that forward each click to the fragment. reset undoes the field binding, parent first,
 * by setting every field bound here to null. inject needs the fragment's view to exist, because
 * every lookup is required and fails when an id is absent.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

public class PoiDetailedFragmentV1$$ViewInjector<T extends de.elveria.view.PoiDetailedFragmentV1> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
    /**
     * Binds fields and listeners on target from views that finder locates in source. The
     * description string passed with each lookup names the field or method, so a missing view or a
     * wrong type produces an error that says what could not be bound.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent injector runs first so the inherited base-fragment fields are bound before
        // this class's own.
        super.inject(finder, target, source);

        // One scratch variable is reused for every lookup, and each assignment replaces the
        // previous view.
        View view;
        // findRequiredView fails when the id is absent from the layout, so every id listed here
        // must exist in the fragment's layout. castView then checks the found view against the
        // declared type of the field.
        view = finder.findRequiredView(source, de.elveria.R.id.title_text, "field 'titleTv'");
        target.titleTv = finder.castView(view, de.elveria.R.id.title_text, "field 'titleTv'");
        view = finder.findRequiredView(source, de.elveria.R.id.subtitle_text, "field 'subtitleTv'");
        target.subtitleTv = finder.castView(view, de.elveria.R.id.subtitle_text, "field 'subtitleTv'");
        view = finder.findRequiredView(source, de.elveria.R.id.extended_viewpager, "field 'extendedViewPager'");
        target.extendedViewPager = finder.castView(view, de.elveria.R.id.extended_viewpager, "field 'extendedViewPager'");
        view = finder.findRequiredView(source, de.elveria.R.id.content_wv, "field 'contentWv'");
        target.contentWv = finder.castView(view, de.elveria.R.id.content_wv, "field 'contentWv'");
        // The description names both the field and expandContent because the same view is looked
        // up again further down to attach that click handler.
        view = finder.findRequiredView(source, de.elveria.R.id.expand_content_button, "field 'expandContentButton' and method 'expandContent'");
        target.expandContentButton = finder.castView(view, de.elveria.R.id.expand_content_button, "field 'expandContentButton'");
        // The ids extra_data_text1 and extra_data_text2 are bound to distanceTv and altitudeTv, so
        // the field names and the id names differ.
        view = finder.findRequiredView(source, de.elveria.R.id.extra_data_text1, "field 'distanceTv'");
        target.distanceTv = finder.castView(view, de.elveria.R.id.extra_data_text1, "field 'distanceTv'");
        view = finder.findRequiredView(source, de.elveria.R.id.extra_data_text2, "field 'altitudeTv'");
        target.altitudeTv = finder.castView(view, de.elveria.R.id.extra_data_text2, "field 'altitudeTv'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_container, "field 'contactLayout'");
        target.contactLayout = finder.castView(view, de.elveria.R.id.contact_container, "field 'contactLayout'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_adress, "field 'contactAdress'");
        target.contactAdress = finder.castView(view, de.elveria.R.id.contact_adress, "field 'contactAdress'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_url, "field 'contactUrl' and method 'openPoiWebsite'");
        target.contactUrl = finder.castView(view, de.elveria.R.id.contact_url, "field 'contactUrl'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_phone_label, "field 'contactPhoneLabel'");
        target.contactPhoneLabel = finder.castView(view, de.elveria.R.id.contact_phone_label, "field 'contactPhoneLabel'");
        // Phone text and phone image both carry callPoi, and each gets its own listener below
        // calling the same fragment method. The email text and image do the same with emailPoi.
        view = finder.findRequiredView(source, de.elveria.R.id.contact_phone_text, "field 'contactPhoneText' and method 'callPoi'");
        target.contactPhoneText = finder.castView(view, de.elveria.R.id.contact_phone_text, "field 'contactPhoneText'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_phone_image, "field 'contactPhoneIv' and method 'callPoi'");
        target.contactPhoneIv = finder.castView(view, de.elveria.R.id.contact_phone_image, "field 'contactPhoneIv'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_fax_label, "field 'contactFaxLabel'");
        target.contactFaxLabel = finder.castView(view, de.elveria.R.id.contact_fax_label, "field 'contactFaxLabel'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_fax_text, "field 'contactFaxText'");
        target.contactFaxText = finder.castView(view, de.elveria.R.id.contact_fax_text, "field 'contactFaxText'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_fax_image, "field 'contactFaxIv'");
        target.contactFaxIv = finder.castView(view, de.elveria.R.id.contact_fax_image, "field 'contactFaxIv'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_email_label, "field 'contactEmailLabel'");
        target.contactEmailLabel = finder.castView(view, de.elveria.R.id.contact_email_label, "field 'contactEmailLabel'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_email_text, "field 'contactEmailText' and method 'emailPoi'");
        target.contactEmailText = finder.castView(view, de.elveria.R.id.contact_email_text, "field 'contactEmailText'");
        view = finder.findRequiredView(source, de.elveria.R.id.contact_email_image, "field 'contactEmailIv' and method 'emailPoi'");
        target.contactEmailIv = finder.castView(view, de.elveria.R.id.contact_email_image, "field 'contactEmailIv'");
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_livelink_section, "field 'liveLinkSection'");
        target.liveLinkSection = finder.castView(view, de.elveria.R.id.poi_detailed_livelink_section, "field 'liveLinkSection'");
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_livelink_tv, "field 'liveLinkTv'");
        target.liveLinkTv = finder.castView(view, de.elveria.R.id.poi_detailed_livelink_tv, "field 'liveLinkTv'");
        view = finder.findRequiredView(source, de.elveria.R.id.openingtimes_container, "field 'openingTimesLayout'");
        target.openingTimesLayout = finder.castView(view, de.elveria.R.id.openingtimes_container, "field 'openingTimesLayout'");
        view = finder.findRequiredView(source, de.elveria.R.id.liveopeningtimes_tv, "field 'liveOpeningTimesTv'");
        target.liveOpeningTimesTv = finder.castView(view, de.elveria.R.id.liveopeningtimes_tv, "field 'liveOpeningTimesTv'");
        view = finder.findRequiredView(source, de.elveria.R.id.openingtimes_gridlayout, "field 'openingTimesGridLayout'");
        target.openingTimesGridLayout = finder.castView(view, de.elveria.R.id.openingtimes_gridlayout, "field 'openingTimesGridLayout'");
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_newsarea_container, "field 'newsAreaContainer'");
        target.newsAreaContainer = finder.castView(view, de.elveria.R.id.poi_detailed_newsarea_container, "field 'newsAreaContainer'");
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_newsarea_article_list, "field 'newsAreaArticleListView'");
        target.newsAreaArticleListView = finder.castView(view, de.elveria.R.id.poi_detailed_newsarea_article_list, "field 'newsAreaArticleListView'");
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'");
        target.mediaLinkSection = finder.castView(view, de.elveria.R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'");
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_livelink_button, "field 'liveLinkButton' and method 'openPoiLivelink'");
        target.liveLinkButton = finder.castView(view, de.elveria.R.id.poi_detailed_livelink_button, "field 'liveLinkButton'");
        // Listener wiring starts here. Each clickable view is found again by id instead of being
        // read from the field, so the listeners do not depend on the field assignments above.
        view = finder.findRequiredView(source, de.elveria.R.id.expand_content_button, "method 'expandContent'");
        ((android.widget.Button) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                // DebouncingOnClickListener suppresses rapid repeated clicks and passes each
                // accepted click to doClick, which forwards the clicked view to the fragment.
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.expandContent(p0);
                }
            });
        // The cast to TextView checks the layout's view type. If contact_url were some other kind
        // of view, inject would throw a ClassCastException here.
        view = finder.findRequiredView(source, de.elveria.R.id.contact_url, "method 'openPoiWebsite'");
        ((android.widget.TextView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.openPoiWebsite(p0);
                }
            });
        view = finder.findRequiredView(source, de.elveria.R.id.contact_phone_text, "method 'callPoi'");
        ((android.widget.TextView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.callPoi(p0);
                }
            });
        view = finder.findRequiredView(source, de.elveria.R.id.contact_phone_image, "method 'callPoi'");
        ((android.widget.ImageView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.callPoi(p0);
                }
            });
        view = finder.findRequiredView(source, de.elveria.R.id.contact_email_text, "method 'emailPoi'");
        ((android.widget.TextView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.emailPoi(p0);
                }
            });
        view = finder.findRequiredView(source, de.elveria.R.id.contact_email_image, "method 'emailPoi'");
        ((android.widget.ImageView) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.emailPoi(p0);
                }
            });
        view = finder.findRequiredView(source, de.elveria.R.id.poi_detailed_livelink_button, "method 'openPoiLivelink'");
        ((android.widget.Button) view).setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    // openPoiLivelink takes a Button, so castParam converts the listener's View
                    // argument. If that cast fails, the error names doClick's first parameter and
                    // openPoiLivelink's first parameter.
                    target.openPoiLivelink(finder.<android.widget.Button>castParam(p0, "doClick", 0, "openPoiLivelink", 0));
                }
            });
        // The map container is not bound to a field and only receives a listener. No cast is
        // applied because setOnClickListener exists on every View.
        view = finder.findRequiredView(source, de.elveria.R.id.show_on_map_container, "method 'showOnMap'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.showOnMap(p0);
                }
            });
        // The AR container also calls showOnMap. That method reads the clicked view's id to choose
        // between a map event and an AR event, so p0 must be passed through unchanged.
        view = finder.findRequiredView(source, de.elveria.R.id.show_in_ar_container, "method 'showOnMap'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.showOnMap(p0);
                }
            });
        view = finder.findRequiredView(source, de.elveria.R.id.navigation_container, "method 'callNavigation'");
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    // callNavigation takes no arguments, so the clicked view is dropped here.
                    target.callNavigation();
                }
            });
    }

    /**
     * Clears the references bound in inject so the fragment does not keep views after they are
     * gone. Click listeners set on those views are not removed here.
     */
    @Override public void reset(T target) {
        // The parent reset runs first, in the same order as inject.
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
        target.liveLinkSection = null;
        target.liveLinkTv = null;
        target.openingTimesLayout = null;
        target.liveOpeningTimesTv = null;
        target.openingTimesGridLayout = null;
        target.newsAreaContainer = null;
        target.newsAreaArticleListView = null;
        target.mediaLinkSection = null;
        target.liveLinkButton = null;
    }
}
