/*
 * Shows the detail screen for one overlay: a local job loads its data by the configured overlay
 * id, and the completion event fills the title, description web view, contact rows, image pager
 * and distance. The distance needs location permission, which is requested inside that handler; a
 * remote job also started there reports elevations through a success or failure event that fills
 * the altitude text. Click handlers bound by the view injector read state set during loading, so
 * navigation, calling and the map links depend on poiLocation, myLocation, the contact texts and
 * the config being set first.
 */
package de.elveria.view;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.entity.geoxl.Elevation;
import de.elveria.entity.geoxl.RealmlessMediaId;
import de.elveria.entity.geoxl.WrappedElevations;
import de.elveria.entity.geoxl.realm.MediaItem;
import de.elveria.event.loading.LoadingElevationCompletedEvent;
import de.elveria.event.loading.LoadingOverlaxDetailedPmCompletedEvent;
import de.elveria.event.loading.failed.ElevationLoadingFailedEvent;
import de.elveria.event.screenflow.ShowArEvent;
import de.elveria.event.screenflow.ShowMapEvent;
import de.elveria.job.LoadElevationRemoteJob;
import de.elveria.job.LoadOverlaxDetailedPmLocalJob2;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.OverlaxPinPm;
import de.elveria.util.AppearanceHelperV2;
import de.elveria.util.Check;
import de.elveria.util.ColorHelper;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.ui.CompleteLineWebView;
import de.elveria.view.ui.CompoundTextView;
import de.elveria.view.ui.ExtendedViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.MediaItemView;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.slf4j.LoggerFactory;

public class OverlayDetailedFragmentV2
    extends AbsBaseFragment<OverlayDetailedConfig>
    implements OverlayDetailedFragment {
  public final String TAG = "OverlayDetFgmt2";

  /**
   * injectConfig attaches the config that getConfig returns later, which supplies the overlay id
   * to triggerContentLoading and showOnMap.
   */
  public static OverlayDetailedFragmentV2 newInstance(final OverlayDetailedConfig config) {
    final OverlayDetailedFragmentV2 fragment = new OverlayDetailedFragmentV2();
    injectConfig(fragment, config);

    return fragment;
  }

  /**
   * Set by the load-completed handler; loadMediaItems reads mediaIds from it, so it only works
   * after loading has finished.
   */
  private OverlaxDetailedPm overlaxDetailedPm;
  /**
   * Stays null until the permission callback obtains a fix; both the distance text and
   * callNavigation treat null as an unknown position.
   */
  private Location myLocation = null;
  /**
   * Built from the first pin of the loaded overlay; while it is still null, callNavigation shows
   * its POI-location notice instead of navigating.
   */
  private Location poiLocation = null;

  /**
   * The view fields are package-private, not private, so the injector in the same package can
   * assign and clear them.
   */
  TextView titleTv;
  TextView subtitleTv;

  ExtendedViewPager extendedViewPager;
  ImageView imageView1;

  CompleteLineWebView contentWv;
  Button expandContentButton;

  TextView distanceTv;
  TextView altitudeTv;

  ViewGroup contactLayout;
  CompoundTextView contactNameCtv;
  CompoundTextView contactAdressCtv;
  CompoundTextView contactPhoneCtv;
  CompoundTextView contactMailCtv;
  CompoundTextView contactUrlCtv;

  CompoundTextView showInArCtv;

  ViewGroup openingTimesSection;

  LinearLayout mediaLinkSection;

  public OverlayDetailedFragmentV2() {
    setLayoutVersion(2);
  }

  @Override protected View inflateCustomLayout(
      final LayoutInflater inflater,
      final ViewGroup container,
      final Bundle savedInstanceState) {

    return inflater.inflate(R.layout.fragment_poi_detailed_v2, container, false);
  }

  /**
   * Needs showInArCtv to be bound already; hides the AR link whenever Check.arOverlays reports
   * that feature as off.
   */
  @Override public void onActivityCreated(final Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (!Check.arOverlays()) {
      showInArCtv.setVisibility(View.GONE);
    }
  }

  @Override protected void triggerContentLoading() {
    // Without a config there is no overlay id, so no loading job is queued.
    if (getConfig() != null) {
      App.getInstance()
          .getJobManager()
          .addJob(new LoadOverlaxDetailedPmLocalJob2(getConfig().overlayId()));
    }
  }

  /**
   * Result of the local loading job; EventBus delivers onEventMainThread methods on the main
   * thread, which is why views are changed directly here.
   */
  public void onEventMainThread(final LoadingOverlaxDetailedPmCompletedEvent event) {
    if (event != null) {
      LoggerFactory.getLogger(OverlayDetailedFragmentV2.class)
          .debug("Overlay loaded: " + event.getPayload().name());
      final OverlaxDetailedPm payload = event.getPayload();
      this.overlaxDetailedPm = event.getPayload();

      // The elevation lookup starts before the views are filled; its result arrives later through
      // one of the two elevation events below.
      getElevationOfPOI(this.overlaxDetailedPm.overlaxPinList());
      hideLoading();

      titleTv.setText(TextX.safeString(overlaxDetailedPm.title()));
      // Requires at least one pin: the first pin alone gives the point used for both the distance
      // and navigation.
      poiLocation = new Location("poi");
      poiLocation.setLatitude(overlaxDetailedPm.overlaxPinList().get(0).latitude());
      poiLocation.setLongitude(overlaxDetailedPm.overlaxPinList().get(0).longitude());
      if (getContext() != null) {
        // Skipped while the fragment has no context, which leaves distanceTv unchanged and
        // myLocation null.
        PermissionRequest.newBuilder().fragment(this)
            .requestedPermissions(new String[] { "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION" })
            .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, "
                + "um Ihnen Strecken und Flächen in Ihrer Nähe anzeigen zu können")
            .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, "
                + "um Ihnen Strecken und Flächen in Ihrer Nähe anzeigen zu können")
            .callback(granted -> {
              if (granted) {
                // Both time limits are converted to whole seconds, 1800 and 86400, before being
                // passed on.
                myLocation = LocationHelper.INSTANCE.getLocation(
                    (int) TimeUnit.MINUTES.toSeconds(30), (int) TimeUnit.DAYS.toSeconds(1));
              }
              final String distanceString;
              // Denied permission or no fix shows "--", while a fix with distance display switched
              // off shows an empty text.
              if (myLocation == null) {
                distanceString = "--";
              } else {
                if (Check.distanceInformation()) {
                  if (poiLocation != null) {
                    // distanceTo returns metres, so 2350 m is passed to the format string as 2.35.
                    distanceString = getContext().getString(R.string.overlay_detailed_distance_km_format,
                        ((float) myLocation.distanceTo(poiLocation) / 1000));
                  } else {
                    distanceString = "";
                  }
                } else {
                  distanceString = "";
                }
              }
              distanceTv.setText(distanceString);
            })
            .build()
            .submit();
      }

      // With no description the expand button is hidden and the web view never gets content.
      if (TextX.isEmpty(this.overlaxDetailedPm.description())) {
        expandContentButton.setVisibility(View.GONE);
      } else {
        contentWv.getSettings().setJavaScriptEnabled(false);
        contentWv.getSettings().setDefaultTextEncodingName("utf-8");
        contentWv.setBackgroundColor(0x00000000);
        // Dividing by density turns the pixel dimension back into the dp value the web view
        // expects: 42 px at density 3.0 gives 14.
        final int defaultFontSize = (int) (getResources().getDimension(
            R.dimen.text_size_webview_content) / getResources().getDisplayMetrics().density);
        contentWv.getSettings().setDefaultFontSize(defaultFontSize);

        final String primaryTextColor =
            ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(),
                R.attr.cmTxtColorPrimary));

        final String contentColor =
            ColorHelper.getColorRgbHexString(ColorHelper.getColorForCurrentTheme(getContext(),
                R.attr.cmTxtColorAccent));

        // If the content fails to load there is nothing to expand, so the button is hidden; the
        // null check covers a callback arriving after reset cleared the field.
        contentWv.setContentLoader(success -> {
          if (!success && expandContentButton != null) {
            expandContentButton.setVisibility(View.GONE);
          }
        });

        // The asset base URL lets the generated HTML refer to files in the app's assets, such as
        // the configured font; the primary colour styles the text and the accent colour styles
        // links.
        contentWv.loadDataWithBaseURL("file:///android_asset/",
            AppearanceHelperV2.buildHtmlForLocalContent(Flavor.getString(R.string.cfg_font_name_default),
                primaryTextColor, 0, 0,
                new String[] { AppearanceHelperV2.defaultLinkColorCss(contentColor) },
                this.overlaxDetailedPm.description()),
            "text/html",
            "utf-8",
            null);
      }

      ViewHelper.setTextOrHideIfEmpty(contactNameCtv, payload.name());

      // Joins street, postcode and place as "S\nP L"; an empty postcode also drops the space
      // ("S\nL"), and when all three are empty the row is hidden.
      final StringBuilder addressBuilder = new StringBuilder();
      if (!TextUtils.isEmpty(payload.street())) {
        addressBuilder.append(payload.street()).append("\n");
      }
      if (!TextUtils.isEmpty(payload.postcode())) {
        addressBuilder.append(payload.postcode());
      }
      if (!TextUtils.isEmpty(payload.locationName())) {
        if (!TextUtils.isEmpty(payload.postcode())) {
          addressBuilder.append(" ");
        }
        addressBuilder.append(payload.locationName());
      }
      ViewHelper.setTextOrHideIfEmpty(contactAdressCtv, addressBuilder.toString());

      ViewHelper.setTextOrHideIfEmpty(contactPhoneCtv, payload.telephone());
      ViewHelper.setTextOrHideIfEmpty(contactMailCtv, payload.email());
      ViewHelper.setTextOrHideIfEmpty(contactUrlCtv, payload.webadress());

      final List<ExtendedViewPagerAdapter.Item> items = new ArrayList<>();

      // Each picture name becomes one pager item pointing at a remote image URL.
      items.addAll(ListUtil.transform(this.overlaxDetailedPm.pictureNameList(),
          fileName -> new ExtendedViewPagerAdapter.Item(
              UrlBuilder.getImageUrl(1, fileName, 600, -1), null)));

      // Keeps at most the configured number of images: five pictures with a limit of three show
      // only the first three.
      final int limit = Flavor.getInt(R.integer.cfg_overlay_detailed_image_limit);
      final List<ExtendedViewPagerAdapter.Item> itemsSublist =
          items.subList(0, Math.min(limit, items.size()));
      // With no pictures, a single item with the app image is used instead; adding to the sublist
      // also writes into its backing list.
      if (itemsSublist.isEmpty()){
        String url = ImageRetriever.getAppImgUri(payload.appImgName());
        itemsSublist.add(new ExtendedViewPagerAdapter.Item(url, null));
      }

      if (ListUtil.notEmpty(itemsSublist)) {
        final ExtendedViewPagerAdapter adapter =
            new ExtendedViewPagerAdapter(getContext(), false, itemsSublist);
        extendedViewPager.setVisibility(View.VISIBLE);
        extendedViewPager.setAdapterAndUpdate(adapter);
      }

      // The opening-times section is hidden on every load of this screen.
      openingTimesSection.setVisibility(View.GONE);
    }
  }

  /**
   * Sends all pins of the overlay to the remote elevation job together with the configured key.
   */
  private void getElevationOfPOI(List<OverlaxPinPm> overlaxPinPms) {

    // elevations are only requested when a key of the expected length is configured
    if (getString(R.string.google_elevation_key).length() == 39) {
      App.getInstance()
          .getJobManager()
          .addJob(new LoadElevationRemoteJob(overlaxPinPms,getString(R.string.google_elevation_key)));
    }
  }

  /**
   * Called when loading of elevation data has completed.
   */
  public void onEventMainThread(LoadingElevationCompletedEvent event) {
    Log.d(TAG, "onEventMainThread: elevations completed");
    Log.d(TAG, "onEventMainThread: " + event);

    // The payload is expected to be a WrappedElevations; any other type makes this cast throw.
    List<Elevation> elevationsList = ((WrappedElevations) event.getPayload()).getresults();
    double minElevation, maxElevation;

    if (elevationsList.size() < 1) {
      altitudeTv.setText("-");
    } else {

      // Min and max start at the first value, and the loop scans every entry: 512.7, 498.2 and
      // 530.9 give min 498.2 and max 530.9, shown truncated as "498m - 530m".
      minElevation = elevationsList.get(0).getElevation();
      maxElevation = elevationsList.get(0).getElevation();

      // find min and max altitude
      for (int i = 0; i < elevationsList.size(); i++) {
        Elevation elev = elevationsList.get(i);
        if (elev.getElevation() < minElevation) {
          minElevation = elev.getElevation();
        } else {
          if (elev.getElevation() > maxElevation) { maxElevation = elev.getElevation(); }
        }
      }

      Log.d(TAG, "loading completed: max: " + maxElevation + ", min: " + minElevation);
      altitudeTv.setText(
          ((int) minElevation + "m - " + (int) maxElevation + "m"));
    }
  }

  public void onEventMainThread(ElevationLoadingFailedEvent event) {
    Log.d(TAG, "onEventMainThread: elevations failed");
    // A failed request shows the same dash as an empty result list.
    altitudeTv.setText("-");
  }

  /**
   * Builds one query matching any of the overlay's media ids, so ids 4, 7 and 9 become id==4 or
   * id==7 or id==9, then adds a view for each item found; runs inside a Realm transaction and
   * needs overlaxDetailedPm to be loaded.
   */
  private void loadMediaItems(int overlaxId) {
    Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
    realm.executeTransaction(new Realm.Transaction() {
      @Override public void execute(final Realm realm) {
        final List<RealmlessMediaId> mediaIds = overlaxDetailedPm.mediaIds();
        // An empty id list returns before any query is built, so the media section is not made
        // visible.
        if (mediaIds.isEmpty()) return;
        RealmQuery<MediaItem> mediaIdRealmQuery = realm.where(MediaItem.class);
        int index = 0;
        for (RealmlessMediaId mediaId : mediaIds) {
          // or() is inserted only between conditions, never before the first one.
          if (index++ > 0) mediaIdRealmQuery = mediaIdRealmQuery.or();
          mediaIdRealmQuery = mediaIdRealmQuery.equalTo("id", mediaId.getId());
        }
        final RealmResults<MediaItem> realmResults = mediaIdRealmQuery.findAll();
        for (MediaItem mediaItem : realmResults) {
          addMediaItem(mediaItem);
        }
        mediaLinkSection.setVisibility(View.VISIBLE);
      }
    });
  }

  /**
   * Media items already shown in mediaLinkSection; the lookup uses MediaItem equality, so a
   * repeated item does not get a second view.
   */
  HashSet<MediaItem> displayedMediaItems = new HashSet<>();

  private void addMediaItem(final MediaItem mediaItem) {
    if (!displayedMediaItems.contains(mediaItem)) {
      mediaLinkSection.addView(new MediaItemView(getContext(), mediaItem));
      displayedMediaItems.add(mediaItem);
    }
  }

  /**
   * The config asks for this single overlay and no POIs or defects; the clicked view's id chooses
   * between the map and AR events, and any other id posts nothing.
   */
  public void showOnMap(final View view) {
    MapAndArConfig mapAndArConfig = MapAndArConfig.builder().respectSelection(false)
        .poiQty(0)
        .overlayQty(1)
        .defectQty(0)
        .chosenOverlayIds(Arrays.asList(getConfig().overlayId()))
        .crossReferences(13)
        .build();

    final int mapScreen = 0;
    if (view.getId() == R.id.poi_detailed_cross_reference_map_ctv) {
      EventBus.getDefault().post(new ShowMapEvent(mapAndArConfig, mapScreen));
    } else if (view.getId() == R.id.poi_detailed_cross_reference_ar_ctv) {
      EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, mapScreen));
    }
  }

  @SuppressWarnings({ "unused" }) public void callNavigation() {
    // Needs the navigation feature switched on, a device fix and the POI position; each missing
    // piece gets its own notice.
    if (Check.navigation()) {
      if (myLocation == null) {
        showNotice(getString(R.string.all_error_route_impossible_ownlocation_message));
      } else if (poiLocation == null) {
        showNotice(getString(R.string.all_error_route_impossible_poilocation_message));
      } else {
        try {
          // The navigation URI is built from the POI's latitude and longitude with mode=w; any
          // failure while starting the activity is only printed.
          final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
              "google.navigation:q=" + poiLocation.getLatitude() + "," + poiLocation.getLongitude()
                  + "&mode=w"));
          startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } else {
      showNotice(getString(R.string.all_error_route_impossible_default_message));
    }
  }

  @SuppressWarnings({ "unused" }) public void expandContent(
      final View view) {
    // Flips the web view's expanded state and sets the button label to the opposite action, "show
    // less" once the text is expanded.
    final boolean expanded = contentWv.isExpanded();
    contentWv.setExpanded(!expanded);
    if (!expanded) {
      expandContentButton.setText(R.string.overlay_detailed_show_less_content);
    } else {
      expandContentButton.setText(R.string.overlay_detailed_show_more_content);
    }
  }

  @SuppressWarnings({ "unused" }) public void callPoi(
      final View view) {
    // The number comes from the row text set during loading, so it is empty when the payload had
    // none; dialling also requires the telephone feature.
    final String phoneNumber = contactPhoneCtv.getText().toString();

    if (!TextUtils.isEmpty(phoneNumber) && Check.telephone()) {
      final Intent intent = new Intent(Intent.ACTION_DIAL);
      intent.setData(Uri.parse("tel:" + phoneNumber));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }
  }

  @SuppressWarnings({ "unused" }) public void emailPoi(
      final View view) {
    // Opens a mail composer addressed to whatever email text the row currently shows.
    final Intent intent = new Intent(Intent.ACTION_SENDTO,
        Uri.fromParts("mailto", contactMailCtv.getText().toString(), null));
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  @SuppressWarnings({ "unused" }) public void openPoiWebsite(
      final View view) {
    final Uri uri = Uri.parse(contactUrlCtv.getText().toString());
    final Intent intent =
        new Intent(Intent.ACTION_VIEW, uri.getScheme() == null ? Uri.parse("http://" + uri) : uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      startActivity(intent);
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  @Override public void onDetach() {
    super.onDetach();
    // Clears the web view's content once the fragment detaches from its activity.
    ViewHelper.clearWebView(contentWv);
  }
}
