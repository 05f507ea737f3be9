/*
 * Looks up each view of the detailed overlay screen by resource id, casts it to the type of the
 * matching fragment field and stores it there, and attaches click listeners that forward to the
 * fragment's handler methods. inject has to run once the fragment's view hierarchy exists and
 * before any handler or field is used; reset clears the same fields again. Both methods call the
 * parent injector first, so fields declared in the base fragment are bound and cleared along with
 * these.
 */
package de.elveria.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import de.elveria.R;
import de.elveria.view.ui.CompleteLineWebView;
import de.elveria.view.ui.CompoundTextView;
import de.elveria.view.ui.ExtendedViewPager;

/**
 * Binds the fragment's views and click listeners.
 */
public class OverlayDetailedFragmentV2$$ViewInjector<T extends OverlayDetailedFragmentV2>
    extends AbsBaseFragment$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Lets the parent injector bind whatever the base fragment declares before this class assigns
    // its own fields.
    super.inject(finder, target, source);

    // Holder reused for the most recently found view; each listener block attaches to whatever it
    // holds at that moment, so every lookup has to come directly before its setOnClickListener
    // call.
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent, and castView throws
    // when the found view has the wrong type, so a mismatched layout fails here at binding time
    // rather than later as a null field.
    target.titleTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_title_tv, "field 'titleTv'"),
        R.id.poi_detailed_title_tv, "field 'titleTv'");
    target.subtitleTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_subtitle_tv, "field 'subtitleTv'"),
        R.id.poi_detailed_subtitle_tv, "field 'subtitleTv'");
    target.extendedViewPager = (ExtendedViewPager) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_evp, "field 'extendedViewPager'"),
        R.id.poi_detailed_evp, "field 'extendedViewPager'");
    target.imageView1 = (ImageView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_image1, "field 'imageView1'"),
        R.id.poi_detailed_image1, "field 'imageView1'");
    target.contentWv = (CompleteLineWebView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_description_wv, "field 'contentWv'"),
        R.id.poi_detailed_description_wv, "field 'contentWv'");
    // For a view that has both a field and a handler, the view is fetched once, cast into the
    // field and then given its listener; the description names both uses so a missing view reports
    // each of them.
    view = (View) finder.findRequiredView(source, R.id.poi_detailed_expand_description_button,
        "field 'expandContentButton' and method 'expandContent'");
    target.expandContentButton = (Button) finder.castView(view,
        R.id.poi_detailed_expand_description_button, "field 'expandContentButton'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap toggles the
    // description only once instead of expanding and collapsing it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.expandContent(clicked);
      }
    });
    target.distanceTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_distance_ctv, "field 'distanceTv'"),
        R.id.poi_detailed_distance_ctv, "field 'distanceTv'");
    target.altitudeTv = (TextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_altitude_ctv, "field 'altitudeTv'"),
        R.id.poi_detailed_altitude_ctv, "field 'altitudeTv'");
    target.contactLayout = (ViewGroup) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_contact_section, "field 'contactLayout'"),
        R.id.poi_detailed_contact_section, "field 'contactLayout'");
    target.contactNameCtv = (CompoundTextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_contact_name_ctv, "field 'contactNameCtv'"),
        R.id.poi_detailed_contact_name_ctv, "field 'contactNameCtv'");
    target.contactAdressCtv = (CompoundTextView) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_contact_adress_ctv, "field 'contactAdressCtv'"),
        R.id.poi_detailed_contact_adress_ctv, "field 'contactAdressCtv'");
    view = (View) finder.findRequiredView(source, R.id.poi_detailed_contact_phone_ctv,
        "field 'contactPhoneCtv' and method 'callPoi'");
    target.contactPhoneCtv = (CompoundTextView) finder.castView(view,
        R.id.poi_detailed_contact_phone_ctv, "field 'contactPhoneCtv'");
    // callPoi later reads the number back from this same view's text, so what the row displays is
    // exactly what gets dialled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.callPoi(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.poi_detailed_contact_email_ctv,
        "field 'contactMailCtv' and method 'emailPoi'");
    target.contactMailCtv = (CompoundTextView) finder.castView(view,
        R.id.poi_detailed_contact_email_ctv, "field 'contactMailCtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.emailPoi(clicked);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.poi_detailed_contact_url_ctv,
        "field 'contactUrlCtv' and method 'openPoiWebsite'");
    target.contactUrlCtv = (CompoundTextView) finder.castView(view,
        R.id.poi_detailed_contact_url_ctv, "field 'contactUrlCtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.openPoiWebsite(clicked);
      }
    });
    // The AR link and the map link bound further down both call showOnMap; the fragment tells them
    // apart only by the clicked view's id.
    view = (View) finder.findRequiredView(source, R.id.poi_detailed_cross_reference_ar_ctv,
        "field 'showInArCtv' and method 'showOnMap'");
    target.showInArCtv = (CompoundTextView) finder.castView(view,
        R.id.poi_detailed_cross_reference_ar_ctv, "field 'showInArCtv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.showOnMap(clicked);
      }
    });
    target.openingTimesSection = (ViewGroup) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_opening_times_section,
            "field 'openingTimesSection'"),
        R.id.poi_detailed_opening_times_section, "field 'openingTimesSection'");
    target.mediaLinkSection = (LinearLayout) finder.castView(
        view = (View) finder.findRequiredView(source, R.id.poi_detailed_media_links_section,
            "field 'mediaLinkSection'"),
        R.id.poi_detailed_media_links_section, "field 'mediaLinkSection'");
    // Bound for its click only: no field keeps this view, so reset has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.poi_detailed_cross_reference_map_ctv, "method 'showOnMap'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.showOnMap(clicked);
      }
    });
    // callNavigation takes no argument, so the clicked view is discarded here.
    view = (View) finder.findRequiredView(source, R.id.navigation_container, "method 'callNavigation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View clicked) {
        target.callNavigation();
      }
    });
  }

  @Override
  public void reset(T target) {
    // Clears the parent's fields first, then every field assigned in inject; the click listeners
    // are not removed here and stay on the views.
    super.reset(target);

    target.titleTv = null;
    target.subtitleTv = null;
    target.extendedViewPager = null;
    target.imageView1 = null;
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
    target.showInArCtv = null;
    target.openingTimesSection = null;
    target.mediaLinkSection = null;
  }
}
