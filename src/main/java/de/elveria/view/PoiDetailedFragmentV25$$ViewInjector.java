/*
 * Binds the views of the poi detail layout to the fields of a PoiDetailedFragmentV25, wires its
 * click handlers, and later clears those fields. inject looks up each view by resource id in
 * source, casts it to the field's type and stores it on target. Buttons get debouncing click
 * listeners that forward to methods on target. reset nulls the same fields. Both methods run the
 * base injector first, so the fields inherited from AbsBaseFragment are handled before this
 * class's own.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;

import de.elveria.R;

public class PoiDetailedFragmentV25$$ViewInjector<T extends de.elveria.view.PoiDetailedFragmentV25> extends de.elveria.view.AbsBaseFragment$$ViewInjector<T> {
  /**
   * Every lookup uses findRequiredView, so if the layout lacks any of these ids, inject throws
   * instead of leaving a field null. The quoted field and method names only feed that error
   * message. source is what the finder searches, and target is the fragment that receives the
   * references.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent injector runs first, so the views declared on AbsBaseFragment are bound before
    // the ones below.
    super.inject(finder, target, source);

    // castView checks the found view against the field's declared type, so changing a view's class
    // in the layout without changing the field's type fails here.
    target.headerImagePager = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_header_image_vp, "field \'headerImagePager\'"), R.id.poi_detailed_header_image_vp, "field \'headerImagePager\'");
    target.headerImageTabLayout = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_header_image_tl, "field \'headerImageTabLayout\'"), R.id.poi_detailed_header_image_tl, "field \'headerImageTabLayout\'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_title_tv, "field \'titleTv\'"), R.id.poi_detailed_title_tv, "field \'titleTv\'");
    target.openingTimesIndicatorCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_opening_times_indicator, "field \'openingTimesIndicatorCtv\'"), R.id.poi_detailed_opening_times_indicator, "field \'openingTimesIndicatorCtv\'");
    target.distanceCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_distance_ctv, "field \'distanceCtv\'"), R.id.poi_detailed_distance_ctv, "field \'distanceCtv\'");
    target.altitudeCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_altitude_ctv, "field \'altitudeCtv\'"), R.id.poi_detailed_altitude_ctv, "field \'altitudeCtv\'");
    target.descriptionWv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_description_wv, "field \'descriptionWv\'"), R.id.poi_detailed_description_wv, "field \'descriptionWv\'");
    View view;
    // One lookup serves both the toggleCompleteDescriptionCtv field and the expandContent click
    // handler, which is why the description names both.
    view = finder.findRequiredView(source, R.id.poi_detailed_expand_description_button, "field \'toggleCompleteDescriptionCtv\' and method \'expandContent\'");
    target.toggleCompleteDescriptionCtv = finder.castView(view, R.id.poi_detailed_expand_description_button, "field \'toggleCompleteDescriptionCtv\'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap expands or collapses the description only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.expandContent(p0);
      }
    });
    target.contactNameCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_name_ctv, "field \'contactNameCtv\'"), R.id.poi_detailed_contact_name_ctv, "field \'contactNameCtv\'");
    target.contactAddressCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_adress_ctv, "field \'contactAddressCtv\'"), R.id.poi_detailed_contact_adress_ctv, "field \'contactAddressCtv\'");
    target.contactPhoneCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_phone_ctv, "field \'contactPhoneCtv\'"), R.id.poi_detailed_contact_phone_ctv, "field \'contactPhoneCtv\'");
    target.contactPhone2Ctv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_phone2_ctv, "field \'contactPhone2Ctv\'"), R.id.poi_detailed_contact_phone2_ctv, "field \'contactPhone2Ctv\'");
    target.contactFaxCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_fax_ctv, "field \'contactFaxCtv\'"), R.id.poi_detailed_contact_fax_ctv, "field \'contactFaxCtv\'");
    target.contactEmailCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_email_ctv, "field \'contactEmailCtv\'"), R.id.poi_detailed_contact_email_ctv, "field \'contactEmailCtv\'");
    target.contactUrlCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_url_ctv, "field \'contactUrlCtv\'"), R.id.poi_detailed_contact_url_ctv, "field \'contactUrlCtv\'");
    target.openingHoursCard = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_opening_times_card, "field \'openingHoursCard\'"), R.id.poi_detailed_opening_times_card, "field \'openingHoursCard\'");
    target.newsAreaCard = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_newsarea_card, "field \'newsAreaCard\'"), R.id.poi_detailed_newsarea_card, "field \'newsAreaCard\'");
    target.newsAreaArticleListView = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_newsarea_article_list, "field \'newsAreaArticleListView\'"), R.id.poi_detailed_newsarea_article_list, "field \'newsAreaArticleListView\'");
    target.mediaLinkCard = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_media_links_card, "field \'mediaLinkCard\'"), R.id.poi_detailed_media_links_card, "field \'mediaLinkCard\'");
    target.mediaLinkSection = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_media_links_section, "field \'mediaLinkSection\'"), R.id.poi_detailed_media_links_section, "field \'mediaLinkSection\'");
    target.liveLinkCard = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_livelink_card, "field \'liveLinkCard\'"), R.id.poi_detailed_livelink_card, "field \'liveLinkCard\'");
    // No field is kept for the AR and map buttons. Both forward to the same showOnMapOrAr, which
    // tells them apart by the clicked view's id, so these ids must match the ones it checks.
    view = finder.findRequiredView(source, R.id.poi_detailed_ar_ctv, "method \'showOnMapOrAr\'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showOnMapOrAr(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.poi_detailed_map_ctv, "method \'showOnMapOrAr\'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.showOnMapOrAr(p0);
      }
    });
    // callNavigation takes no argument, so the clicked view is dropped here.
    view = finder.findRequiredView(source, R.id.poi_detailed_route_ctv, "method \'callNavigation\'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.callNavigation();
      }
    });
    view = finder.findRequiredView(source, R.id.poi_detailed_livelink_button, "method \'openPoiLivelink\'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        // castParam casts the clicked view to Button because openPoiLivelink reads the button's
        // text. Any other view type bound to this id makes the cast fail at click time.
        target.openPoiLivelink(
          finder.<android.widget.Button>castParam(p0, "doClick", 0, "openPoiLivelink", 0)
        );
      }
    });
    // The array order is Monday to Sunday, then the holiday row. The fragment indexes this array
    // by weekday number, 0 for Monday, and handleOpeningTimes sizes its buffer from the length of
    // the parallel value array, which is 8.
    target.openingHoursLabelTvs = ButterKnife.Finder.arrayOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_monday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_tuesday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_wednesday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_thursday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_friday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_saturday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_sunday, "field \'openingHoursLabelTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_label_holiday, "field \'openingHoursLabelTvs\'")
    );
    // This array must keep the same order and length as openingHoursLabelTvs, since both arrays
    // are bolded at the same index for the current day.
    target.openingHoursTvs = ButterKnife.Finder.arrayOf(
        finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_monday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_tuesday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_wednesday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_thursday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_friday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_saturday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_sunday, "field \'openingHoursTvs\'")
        , finder.<android.widget.TextView>findRequiredView(source, R.id.poi_detailed_opening_times_holiday, "field \'openingHoursTvs\'")
    );
  }

  /**
   * Nulls every field set in inject, so the fragment keeps no references into a destroyed view
   * hierarchy. Only fields are touched; the listeners attached in inject stay on the views.
   */
  @Override public void reset(T target) {
    // The parent reset runs first, mirroring the order used in inject.
    super.reset(target);

    target.headerImagePager = null;
    target.headerImageTabLayout = null;
    target.titleTv = null;
    target.openingTimesIndicatorCtv = null;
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
    target.newsAreaCard = null;
    target.newsAreaArticleListView = null;
    target.mediaLinkCard = null;
    target.mediaLinkSection = null;
    target.liveLinkCard = null;
    target.openingHoursLabelTvs = null;
    target.openingHoursTvs = null;
  }
}
