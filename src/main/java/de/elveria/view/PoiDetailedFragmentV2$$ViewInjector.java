/*
 * Binds the POI detail fragment's view fields to views looked up by ID in its layout and wires
 * click handlers on some of those views to the fragment's public methods. inject runs after the
 * base class's bindings and stores each view into the matching field. Some views receive only a
 * field, some only a listener, and some both. reset runs after the base reset and nulls the same
 * fields, so the fragment holds no view references between bindings.
 */
package de.elveria.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;

public class PoiDetailedFragmentV2$$ViewInjector<T extends PoiDetailedFragmentV2> extends AbsBaseFragment$$ViewInjector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any listed ID fails here with a
   * message built from the quoted description. It does not fail later as a null field. The base
   * injection runs first so fields the base fragment declares are set before these.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    // Holds the view between lookup, cast and listener registration for each entry that needs both
    // a field and a click handler.
    View view;
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_title_tv, "field 'titleTv'"), R.id.poi_detailed_title_tv, "field 'titleTv'");
    target.subtitleTv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_subtitle_tv, "field 'subtitleTv'"), R.id.poi_detailed_subtitle_tv, "field 'subtitleTv'");
    target.extendedViewPager = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_evp, "field 'extendedViewPager'"), R.id.poi_detailed_evp, "field 'extendedViewPager'");
    target.imageView1 = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_image1, "field 'imageView1'"), R.id.poi_detailed_image1, "field 'imageView1'");
    target.distanceCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_distance_ctv, "field 'distanceCtv'"), R.id.poi_detailed_distance_ctv, "field 'distanceCtv'");
    target.altitudeCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_altitude_ctv, "field 'altitudeCtv'"), R.id.poi_detailed_altitude_ctv, "field 'altitudeCtv'");
    target.contentWv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_description_wv, "field 'contentWv'"), R.id.poi_detailed_description_wv, "field 'contentWv'");
    // The description names both the field and the method, so a missing view reports both uses in
    // one error.
    view = finder.findRequiredView(source, R.id.poi_detailed_expand_description_button, "field 'expandContentButton' and method 'expandContent'");
    target.expandContentButton = finder.castView(view, R.id.poi_detailed_expand_description_button, "field 'expandContentButton'");
    // ButterKnife's debouncing listener drops a rapid repeat click before forwarding. Each handler
    // here passes the clicked view straight to the fragment method.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.expandContent(p0);
        }
      });
    target.distanceTv = finder.castView(finder.findRequiredView(source, R.id.extra_data_text1, "field 'distanceTv'"), R.id.extra_data_text1, "field 'distanceTv'");
    target.altitudeTv = finder.castView(finder.findRequiredView(source, R.id.extra_data_text2, "field 'altitudeTv'"), R.id.extra_data_text2, "field 'altitudeTv'");
    target.contactLayout = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_section, "field 'contactLayout'"), R.id.poi_detailed_contact_section, "field 'contactLayout'");
    target.contactNameCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_name_ctv, "field 'contactNameCtv'"), R.id.poi_detailed_contact_name_ctv, "field 'contactNameCtv'");
    target.contactAdressCtv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_contact_adress_ctv, "field 'contactAdressCtv'"), R.id.poi_detailed_contact_adress_ctv, "field 'contactAdressCtv'");
    // The phone, mail and URL rows are bound the same way as the expand button: one view is stored
    // in a field and also receives the click handler.
    view = finder.findRequiredView(source, R.id.poi_detailed_contact_phone_ctv, "field 'contactPhoneCtv' and method 'callPoi'");
    target.contactPhoneCtv = finder.castView(view, R.id.poi_detailed_contact_phone_ctv, "field 'contactPhoneCtv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callPoi(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.poi_detailed_contact_email_ctv, "field 'contactMailCtv' and method 'emailPoi'");
    target.contactMailCtv = finder.castView(view, R.id.poi_detailed_contact_email_ctv, "field 'contactMailCtv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.emailPoi(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.poi_detailed_contact_url_ctv, "field 'contactUrlCtv' and method 'openPoiWebsite'");
    target.contactUrlCtv = finder.castView(view, R.id.poi_detailed_contact_url_ctv, "field 'contactUrlCtv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.openPoiWebsite(p0);
        }
      });
    // These sections and lists only get fields; the fragment shows, hides or fills them once data
    // has loaded.
    target.liveLinkSection = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_livelink_section, "field 'liveLinkSection'"), R.id.poi_detailed_livelink_section, "field 'liveLinkSection'");
    target.liveLinkTv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_livelink_tv, "field 'liveLinkTv'"), R.id.poi_detailed_livelink_tv, "field 'liveLinkTv'");
    target.openingTimesLayout = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_opening_times_section, "field 'openingTimesLayout'"), R.id.poi_detailed_opening_times_section, "field 'openingTimesLayout'");
    target.liveOpeningTimesTv = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_opening_times_liveopeningtimes_tv, "field 'liveOpeningTimesTv'"), R.id.poi_detailed_opening_times_liveopeningtimes_tv, "field 'liveOpeningTimesTv'");
    target.openingTimesGridLayout = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_opening_times_content_gridlayout, "field 'openingTimesGridLayout'"), R.id.poi_detailed_opening_times_content_gridlayout, "field 'openingTimesGridLayout'");
    target.newsAreaContainer = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_newsarea_container, "field 'newsAreaContainer'"), R.id.poi_detailed_newsarea_container, "field 'newsAreaContainer'");
    target.newsAreaArticleListView = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_newsarea_article_list, "field 'newsAreaArticleListView'"), R.id.poi_detailed_newsarea_article_list, "field 'newsAreaArticleListView'");
    target.mediaLinkSection = finder.castView(finder.findRequiredView(source, R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'"), R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'");
    view = finder.findRequiredView(source, R.id.poi_detailed_livelink_button, "field 'liveLinkButton' and method 'openPoiLivelink'");
    target.liveLinkButton = finder.castView(view, R.id.poi_detailed_livelink_button, "field 'liveLinkButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
            // openPoiLivelink takes a Button, so castParam casts the clicked View first. If the
            // type does not match, the failure names the doClick and openPoiLivelink parameters.
            target.openPoiLivelink(
              finder.<android.widget.Button>castParam(p0, "doClick", 0, "openPoiLivelink", 0)
            );
        }
      });
    // No field is kept for the map and AR entries. Both call the same method, which tells them
    // apart by the ID of the view passed in, so p0 must be forwarded unchanged.
    view = finder.findRequiredView(source, R.id.poi_detailed_cross_reference_map_ctv, "method 'showOnMapOrAr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showOnMapOrAr(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.poi_detailed_cross_reference_ar_ctv, "method 'showOnMapOrAr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showOnMapOrAr(p0);
        }
      });
    // Both the navigation container and the route entry start navigation. callNavigation takes no
    // argument, so the clicked view is dropped.
    view = finder.findRequiredView(source, R.id.navigation_container, "method 'callNavigation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callNavigation();
        }
      });
    view = finder.findRequiredView(source, R.id.poi_detailed_cross_reference_route_ctv, "method 'callNavigation'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.callNavigation();
        }
      });
  }

  /**
   * Nulls every field assigned in inject, after the base reset. Listener-only views have no field
   * and need nothing here. Listeners set on the views themselves are not removed; only the
   * fragment's references are dropped.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.titleTv = null;
    target.subtitleTv = null;
    target.extendedViewPager = null;
    target.imageView1 = null;
    target.distanceCtv = null;
    target.altitudeCtv = null;
    target.contentWv = null;
    target.expandContentButton = null;
    target.distanceTv = null;
    target.altitudeTv = null;
    target.contactLayout = null;
    target.contactNameCtv = null;
    target.contactAdressCtv = null;
    target.contactPhoneCtv = null;
    target.contactMailCtv = null;
    target.contactUrlCtv = null;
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
