/*
 * Shows the detail screen for one overlay. triggerContentLoading queues a local job for the
 * configured overlay ID, and the resulting event stores the data and fills in the title,
 * description, contact data, picture gallery and media links. The same event queues a remote
 * elevation job, whose success or failure event later sets the altitude text. While filling the
 * views, the fragment requests location permission; the callback sets myLocation and the distance
 * text, and callNavigation later needs both myLocation and poiLocation. The click handlers wired
 * by the view injector open the dialer, mail, browser, navigation, or map and AR screens, using
 * the values shown.
 */
package de.elveria.view;

import android.Manifest;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.entity.geoxl.Elevation;
import de.elveria.entity.geoxl.RealmlessMediaId;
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
import de.elveria.util.AppearanceHelperV1;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.ui.CompleteLineWebView;
import de.elveria.view.ui.CrossReferenceView;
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

import org.slf4j.LoggerFactory;

public class OverlayDetailedFragmentV1 extends AbsBaseFragment<OverlayDetailedConfig> implements OverlayDetailedFragment {

	/**
	 * Log tag used by the elevation event handlers.
	 */
	public final String TAG = "OverlayDetFgmt";

	TextView titleTv;
	TextView subtitleTv;
	ExtendedViewPager extendedViewPager;
	CompleteLineWebView contentWv;
	Button expandContentButton;

	TextView distanceTv;
	TextView altitudeTv;

	RelativeLayout contactLayout;
	TextView contactAdress;
	TextView contactUrl;
	TextView contactPhoneLabel;
	TextView contactPhoneText;
	ImageView contactPhoneIv;
	TextView contactFaxLabel;
	TextView contactFaxText;
	ImageView contactFaxIv;
	TextView contactEmailLabel;
	TextView contactEmailText;
	ImageView contactEmailIv;

	RelativeLayout openingTimesLayout;
	RelativeLayout newsAreaContainer;

	CrossReferenceView showInArCrv;
	LinearLayout mediaLinkSection;

	/**
	 * Set only by the load-completed event; populateUi and loadMediaItems read it, so neither may
	 * run before that event.
	 */
	private OverlaxDetailedPm overlaxDetailedPm;
	/**
	 * Stays null until the permission callback runs with permission granted and LocationHelper
	 * returns a location; callNavigation refuses to route while it is null.
	 */
	private Location myLocation = null;
	/**
	 * Built from the first pin when the pin list is not empty, otherwise left null.
	 */
	private Location poiLocation = null;
	/**
	 * Tracks items already added to mediaLinkSection so a repeated load does not add a second view
	 * for an equal item; membership uses MediaItem's equals and hashCode.
	 */
	HashSet<MediaItem> displayedMediaItems = new HashSet<>();

	/**
	 * Attaches the config through injectConfig; getConfig later supplies the overlay ID for
	 * loading and for the map and AR requests.
	 */
	public static OverlayDetailedFragmentV1 newInstance(OverlayDetailedConfig config) {
		OverlayDetailedFragmentV1 fragment = new OverlayDetailedFragmentV1();
		injectConfig(fragment, config);
		return fragment;
	}

	public OverlayDetailedFragmentV1() {
		setLayoutVersion(1);
	}

	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_poi_detailed_v1, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The AR entry is hidden when AR overlays are disabled.
		if (!Check.arOverlays()) {
			showInArCrv.setVisibility(View.GONE);
		}
	}

	@Override
	protected void triggerContentLoading() {

		// Without a config there is no overlay ID, so nothing loads and no completion event
		// follows.
		if (getConfig() != null) {
			//load overlay data here
			App.getInstance().getJobManager().addJob(new LoadOverlaxDetailedPmLocalJob2(getConfig().overlayId()));
		}
	}

	/**
	 * The pin list is used as received. populateUi reads element 0 of it for the POI location
	 * when the list has one, otherwise the POI location stays unset. The elevation request is queued before
	 * rendering so it runs while the views are being filled.
	 */
	public void onEventMainThread(LoadingOverlaxDetailedPmCompletedEvent event) {
		LoggerFactory.getLogger(OverlayDetailedFragmentV1.class).debug("Overlay " + event.getPayload().name());
		//saving overlay data
		overlaxDetailedPm = event.getPayload();
		getElevationOfPOI(overlaxDetailedPm.overlaxPinList());
		populateUi();
	}

	private void populateUi() {
		hideLoading();

		titleTv.setText(TextX.safeString(overlaxDetailedPm.title()));

		// Only the first pin is used; for pins at (48.1, 11.5) and (48.2, 11.6), distance and
		// navigation both use (48.1, 11.5).
		if (ListUtil.notEmpty(overlaxDetailedPm.overlaxPinList())) {
			poiLocation = new Location("poi");
			poiLocation.setLatitude(overlaxDetailedPm.overlaxPinList().get(0).latitude());
			poiLocation.setLongitude(overlaxDetailedPm.overlaxPinList().get(0).longitude());
		}

		// The permission request needs an attached context; without one, the distance text is not
		// touched and myLocation stays null.
		if (getContext() != null) {
			PermissionRequest.newBuilder().fragment(this)
					.requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
					.rationale("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Fl\u00e4chen in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
					.denialMessage("Wir ben\u00f6tigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Fl\u00e4chen in Ihrer N\u00e4he anzeigen zu k\u00f6nnen")
					.callback(granted -> {
						if (granted) {
							myLocation = LocationHelper.INSTANCE.getLocation(1800, 86400);
						}

						String distance = "";

						// "--" marks an unknown own location; when a location is known but
						// distance info is disabled or there is no POI location, the text is
						// cleared to empty.
						if (myLocation == null) {
							distance = "--";
						} else {
							if (Check.distanceInformation()) {
								if (poiLocation != null) {

									// distanceTo returns metres, so 2500 m becomes 2.5 before it
									// is formatted with the km resource string.
									float distanceInKm = (myLocation.distanceTo(poiLocation)) / 1000;
									distance = getContext().getString(R.string.overlay_detailed_distance_km_format, distanceInKm);
								}
							}
						}
						distanceTv.setText(distance);
					}).build().submit();
		}

		// Without a description, the expand button is hidden and the web view is never loaded.
		if (TextX.isEmpty(overlaxDetailedPm.description())) {
			expandContentButton.setVisibility(View.GONE);
		} else {
			contentWv.getSettings().setJavaScriptEnabled(false);
			contentWv.getSettings().setDefaultTextEncodingName("utf-8");
			// The loader reports whether the rendered content is non-empty; empty content also
			// hides the button, and the null check covers a callback arriving after reset cleared
			// the field.
			contentWv.setContentLoader(contentNonEmpty -> {
				if (!contentNonEmpty) {
					if (expandContentButton != null) {
						expandContentButton.setVisibility(View.GONE);
					}
				}
			});
			// The asset base URL lets relative references in the built HTML resolve to files
			// bundled in the app's assets.
			contentWv.loadDataWithBaseURL("file:///android_asset/", AppearanceHelperV1.buildHtml(overlaxDetailedPm.description()), "text/html", "utf-8", null);
		}

		// The contact block is hidden only when both name and street are missing; otherwise the
		// address text is cleared and rebuilt on each call.
		if (!TextX.notEmpty(overlaxDetailedPm.name()) && !TextX.notEmpty(overlaxDetailedPm.street())) {
			contactLayout.setVisibility(View.GONE);
		} else {
			contactAdress.setVisibility(View.VISIBLE);
			contactAdress.setText("");
			if (TextX.notEmpty(overlaxDetailedPm.name())) {
				contactAdress.append(TextX.safeString(overlaxDetailedPm.name()) + "\n");
			}
			// Postfix, street, postcode and location name each go through TextX.ifSafeStringReturn
			// with the raw value and the text to append; a space is always appended after the
			// postcode part.
			contactAdress.append(TextX.ifSafeStringReturn(overlaxDetailedPm.namePostFix(), overlaxDetailedPm.namePostFix() + "\n"));
			contactAdress.append(TextX.ifSafeStringReturn(overlaxDetailedPm.street(), overlaxDetailedPm.street() + "\n"));
			contactAdress.append(TextX.ifSafeStringReturn(overlaxDetailedPm.postcode(), overlaxDetailedPm.postcode()) + " ");
			contactAdress.append(TextX.ifSafeStringReturn(overlaxDetailedPm.locationName(), overlaxDetailedPm.locationName()));
		}
		// The phone, fax, email and web rows are only ever switched to visible here; when a value
		// is missing, they keep the visibility the layout gives them.
		if (TextX.notEmpty(overlaxDetailedPm.telephone())) {
			contactPhoneLabel.setVisibility(View.VISIBLE);
			contactPhoneText.setVisibility(View.VISIBLE);
			contactPhoneIv.setVisibility(View.VISIBLE);
			contactPhoneText.setText(overlaxDetailedPm.telephone());
		}
		if (!TextUtils.isEmpty(overlaxDetailedPm.fax())) {
			contactFaxLabel.setVisibility(View.VISIBLE);
			contactFaxText.setVisibility(View.VISIBLE);
			contactFaxIv.setVisibility(View.VISIBLE);
			contactFaxText.setText(overlaxDetailedPm.fax());
		}
		if (TextX.notEmpty(overlaxDetailedPm.email())) {
			contactEmailLabel.setVisibility(View.VISIBLE);
			contactEmailText.setVisibility(View.VISIBLE);
			contactEmailIv.setVisibility(View.VISIBLE);
			contactEmailText.setText(overlaxDetailedPm.email());
		}
		if (TextX.notEmpty(overlaxDetailedPm.webadress())) {
			contactUrl.setVisibility(View.VISIBLE);
			contactUrl.setText(overlaxDetailedPm.webadress());
		}

		List<ExtendedViewPagerAdapter.Item> galleryItems = new ArrayList<>();
		galleryItems.addAll(ListUtil.transform(overlaxDetailedPm.pictureNameList(),
				value -> new ExtendedViewPagerAdapter.Item(UrlBuilder.getImageUrl(1, value, 600, -1), null)));

		// Caps the gallery at the flavor's configured limit: with a limit of 5 and 8 pictures,
		// only the first 5 are shown.
		galleryItems = galleryItems.subList(0, Math.min(Flavor.getInt(R.integer.cfg_overlay_detailed_image_limit), galleryItems
				.size()));
		// With no pictures, the pager keeps the visibility it has in the layout.
		if (ListUtil.notEmpty(galleryItems)) {

			ExtendedViewPagerAdapter ev = new ExtendedViewPagerAdapter(getContext(), false, galleryItems);

			extendedViewPager.setVisibility(View.VISIBLE);
			extendedViewPager.setAdapterAndUpdate(ev);
		}
		loadMediaItems(overlaxDetailedPm.id());

		// Opening times are hidden in every case.
		openingTimesLayout.setVisibility(View.GONE);
	}

	private void getElevationOfPOI(List<OverlaxPinPm> overlaxPinPmList) {

		// A request is queued only when the key string is exactly 39 characters long; otherwise no
		// elevation event arrives and altitudeTv keeps its current text.
		if (getString(R.string.google_elevation_key).length() != 39) {
			// no google elevation api key provided, wont perform any request in this case!
		} else {
			App.getInstance().getJobManager().addJob(new LoadElevationRemoteJob(overlaxPinPmList, getString(R.string
					.google_elevation_key)));
		}
	}

	public void onEventMainThread(LoadingElevationCompletedEvent event) {
		Log.d(TAG, "onEventMainThread: elevations completed");
		Log.d(TAG, "onEventMainThread: " + event);
		List<Elevation> elevations = event.getPayload().getresults();
		if (elevations.size() < 1) { //show a placeholder when no elevations were delivered
			altitudeTv.setText("-");
			return;
		}
		// Both bounds start from the first value, so one pass finds them: 320.4, 410.9 and 298.0
		// give min 298.0 and max 410.9, shown truncated as "298m - 410m".
		double max = elevations.get(0).getElevation();
		double min = elevations.get(0).getElevation();
		for (int i = 0; i < elevations.size(); i++) {
			Elevation currentElevation = elevations.get(i);
			if (currentElevation.getElevation() < min) {
				min = currentElevation.getElevation();
			} else if (currentElevation.getElevation() > max) {
				max = currentElevation.getElevation();
			}
		}
		Log.d(TAG, "loading completed: max: " + max + ", min: " + min);
		altitudeTv.setText((int) min + "m - " + (int) max + "m");
	}

	public void onEventMainThread(ElevationLoadingFailedEvent event) {
		Log.d(TAG, "onEventMainThread: elevations failed");
		// A failed request shows the same "-" as an empty result.
		altitudeTv.setText("-");
	}

	/**
	 * Queries the default Realm configuration inside a transaction; when there are no media IDs,
	 * the method returns before the section is made visible.
	 */
	private void loadMediaItems(int overlayId) {
		Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
		realm.executeTransaction(new Realm.Transaction() {
			@Override
			public void execute(Realm realm) {
				List<RealmlessMediaId> mediaIds = overlaxDetailedPm.mediaIds();
				if (mediaIds.isEmpty()) return;
				RealmQuery<MediaItem> mediaQuery = realm.where(MediaItem.class);
				int min = 0;
				for (RealmlessMediaId mediaId : mediaIds) {
					// The counter only marks the first ID, so IDs 4, 7 and 9 build the query id ==
					// 4 OR id == 7 OR id == 9.
					if (min++ > 0) mediaQuery = mediaQuery.or();
					mediaQuery = mediaQuery.equalTo("id", mediaId.getId());
				}
				RealmResults<MediaItem> mediaItems = mediaQuery.findAll();
				for (MediaItem item : mediaItems) {
					addMediaItem(item);
				}
				// The section is shown whenever IDs were given, even if the query matched no
				// items.
				mediaLinkSection.setVisibility(View.VISIBLE);
			}
		});
	}

	private void addMediaItem(MediaItem m) {
		if (!displayedMediaItems.contains(m)) {
			MediaItemView view = new MediaItemView(getContext(), m);
			mediaLinkSection.addView(view);
			displayedMediaItems.add(m);
		}
	}

	/**
	 * Map and AR share one config: no POIs or defects, only this overlay, and the user's selection
	 * is not respected. A view with any other ID posts nothing.
	 */
	public void showOnMap(View v) {

		MapAndArConfig mapAndArConfig = MapAndArConfig.builder()
				.respectSelection(false)
				.poiQty(0)
				.overlayQty(1)
				.defectQty(0)
				.chosenOverlayIds(Arrays.asList(getConfig().overlayId()))
				.crossReferences(13)
				.build();

		if (v.getId() == R.id.show_on_map_container) {
			EventBus.getDefault().post(new ShowMapEvent(mapAndArConfig, 0));
		} else if (v.getId() == R.id.show_in_ar_container) {
			EventBus.getDefault().post(new ShowArEvent(mapAndArConfig, 0));
		}
	}

	/**
	 * Three checks in turn give three different notices: navigation disabled, no own location, or
	 * no POI location.
	 */
	public void callNavigation() {
		if (Check.navigation()) {
			if (myLocation != null) {
				if (poiLocation != null) {

					try {
						// Targets the POI coordinates; any exception from building or starting the
						// intent, such as no app handling it, is printed and ignored.
						Intent navigationIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("google.navigation:q=" + poiLocation.getLatitude() + "," + poiLocation.getLongitude() +
										"&mode=w"));
						startActivity(navigationIntent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					showNotice(getString(R.string.all_error_route_impossible_poilocation_message));
				}

			} else {
				showNotice(getString(R.string.all_error_route_impossible_ownlocation_message));
			}
		} else {
			showNotice(getString(R.string.all_error_route_impossible_default_message));
		}
	}

	public void expandContent(View view) {
		// Toggles the web view's expansion and labels the button with the action the next click
		// will perform.
		boolean expand = !contentWv.isExpanded();
		contentWv.setExpanded(expand);
		if (expand) {
			expandContentButton.setText(R.string.overlay_detailed_show_less_content);
		} else {
			expandContentButton.setText(R.string.overlay_detailed_show_more_content);
		}
	}

	public void callPoi(View v) {

		// The number comes from the displayed text, so dialing works only after populateUi has set
		// a phone number; ACTION_DIAL opens the dialer without placing the call.
		String telephone = contactPhoneText.getText().toString();
		if (!TextUtils.isEmpty(telephone) && Check.telephone()) {
			Intent callDirect = new Intent(Intent.ACTION_DIAL);
			callDirect.setData(Uri.parse("tel:" + telephone));
			callDirect.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(callDirect);
		}
	}

	public void emailPoi(View v) {
		// The displayed address becomes the mailto recipient.
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
				"mailto", contactEmailText.getText().toString(), null));
		emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(emailIntent);
	}

	public void openPoiWebsite(View v) {
		Uri uri;
		Intent intent;
		uri = Uri.parse(contactUrl.getText().toString());
		if (uri.getScheme() == null) {
			uri = Uri.parse("http://" + contactUrl.getText().toString());
		}
		intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The web view can be null if injection never ran or reset has cleared it; its child views
		// are removed before destroy is called.
		if (contentWv != null) {
			contentWv.removeAllViews();
			contentWv.destroy();
		}
	}
}
