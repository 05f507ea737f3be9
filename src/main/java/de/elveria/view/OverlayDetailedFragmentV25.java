/*
 * Shows the detail page of one overlay, identified by the overlayId in the injected
 * OverlayDetailedConfig. Once the view exists, triggerContentLoading queues a local loading job.
 * When the loaded OverlaxDetailedPm arrives through EventBus, the handler fills the title, the
 * description web view, the contact rows and the header images, asks for location permission to
 * show the distance, and queues a remote elevation job whose success or failure event sets the
 * altitude text. myLocation and poiLocation, set while handling the loaded overlay, are read later
 * by callNavigation, so navigation works only after that data and a location are present.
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
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import com.google.android.material.tabs.TabLayout;

import de.elveria.App;
import de.elveria.R;
import de.elveria.config.MapAndArConfig;
import de.elveria.config.OverlayDetailedConfig;
import de.elveria.entity.geoxl.Elevation;
import de.elveria.entity.geoxl.WrappedElevations;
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
import de.elveria.util.Ensure;
import de.elveria.util.Flavor;
import de.elveria.util.ImageRetriever;
import de.elveria.util.ListUtil;
import de.elveria.util.LocationHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;
import de.elveria.view.ui.CompleteLineWebView;
import de.elveria.view.ui.CompoundTextView;
import de.elveria.view.ui.DynamicHeightViewPager;
import de.elveria.view.ui.ExtendedViewPagerAdapter;
import de.elveria.view.ui.ExtendedViewPagerAdapter.Item;
import de.elveria.view.ui.FlipButton;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Aktuelle Implementierung der von {@link de.elveria.config.OverlayDetailedConfig} gestützten
 * Oberfläche.
 * Dies beinhaltet das Anzeigen von GeoXL-Overlays
 *
 */
public class OverlayDetailedFragmentV25 extends AbsBaseFragment<OverlayDetailedConfig>
		implements OverlayDetailedFragment {

	private static final String TAG = OverlayDetailedFragmentV25.class.getSimpleName();

	/**
	 * Bound by the ViewInjector in inject and set to null in its reset, so these views are usable
	 * only between those calls.
	 */
	DynamicHeightViewPager headerImagePager;
    TabLayout headerImageTabLayout;
    /**
     * Created in onViewCreated and refilled with header image items when the overlay loads.
     */
    private ExtendedViewPagerAdapter headerImageAdapter;

	TextView titleTv;

    CompoundTextView distanceCtv;

    CompoundTextView altitudeCtv;

	CompleteLineWebView descriptionWv;

    FlipButton toggleCompleteDescriptionCtv;

    CompoundTextView contactNameCtv;

    CompoundTextView contactAddressCtv;

    CompoundTextView contactPhoneCtv;

    CompoundTextView contactPhone2Ctv;

    CompoundTextView contactFaxCtv;

    CompoundTextView contactEmailCtv;

    CompoundTextView contactUrlCtv;

    CardView openingHoursCard;

    CompoundTextView showInArCtv;

    /**
     * Own position, fetched only in the permission callback when location access is granted. It
     * stays null otherwise, which blocks callNavigation.
     */
    private Location myLocation;
    /**
     * Position of the overlay's first pin, set when the overlay loads. It is the target of both
     * the distance and the navigation intent.
     */
    private Location poiLocation;

	/**
	 * Use this factory so the config gets injected; triggerContentLoading does nothing without
	 * one.
	 */
	public static OverlayDetailedFragmentV25 newInstance(OverlayDetailedConfig config) {
		OverlayDetailedFragmentV25 instance = new OverlayDetailedFragmentV25();
		injectConfig(instance, config);
		return instance;
	}

	public OverlayDetailedFragmentV25() {
		setLayoutVersion(2);
	}
	
	@Override
	protected View inflateCustomLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_poi_detailed_v25, container, false);
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // The pager's own image loading listener is handed to the adapter. The adapter starts
        // empty and gets its items in the load handler.
        headerImageAdapter =
                new ExtendedViewPagerAdapter(getContext(), false, null,
                        headerImagePager.getImageLoadingListener());
        headerImagePager.setAdapter(headerImageAdapter);
        // With autoRefresh true, the tab indicators follow later changes to the adapter's items.
        headerImageTabLayout.setupWithViewPager(headerImagePager, true);

        // The AR entry is hidden when AR overlays are switched off, so its click handler cannot be
        // reached.
        if(!Check.arOverlays()){
            showInArCtv.setVisibility(View.GONE);
        }
	}

    @Override
    protected void triggerContentLoading() {
        OverlayDetailedConfig config = getConfig();
        if(config != null) {
            // Only queues the job; the views are filled in the
            // LoadingOverlaxDetailedPmCompletedEvent handler. A missing config means nothing is
            // loaded.
            App.getInstance().getJobManager().addJob(new LoadOverlaxDetailedPmLocalJob2(getConfig().overlayId()));
        }
	}

    @Override
	public void onDetach() {
		super.onDetach();
		ViewHelper.clearWebView(this.descriptionWv);
	}
	
	/**
	 * EventBus calls methods named onEventMainThread on the main thread, so views are updated
	 * directly here.
	 */
	public void onEventMainThread(LoadingOverlaxDetailedPmCompletedEvent event) {
		if (event != null) {
			Log.d(TAG, "Overlay loaded: " + event.getPayload().name());
			// poi and payload are the same object, and both names are used below.
			final OverlaxDetailedPm poi = event.getPayload();
            final OverlaxDetailedPm payload = event.getPayload();

			hideLoading();

			titleTv.setText(TextX.safeString(payload.name()));

            altitudeCtv.setVisibility(View.VISIBLE);
            poiLocation = new Location("poi");
            // Requires at least one pin, since an empty overlaxPinList throws
            // IndexOutOfBoundsException here. Only the first pin's coordinates are used, while all
            // pins go to the elevation job.
            poiLocation.setLatitude(payload.overlaxPinList().get(0).latitude());
            poiLocation.setLongitude(payload.overlaxPinList().get(0).longitude());

            if (getContext() != null){
            // The callback runs once the permission result is known and reads the location only
            // when access was granted.
            PermissionRequest.Builder bHead = PermissionRequest.newBuilder()
                    .fragment(OverlayDetailedFragmentV25.this)
                    .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION})
                    .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Flächen in Ihrer Nähe anzeigen zu können")
                    .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Strecken und Flächen in Ihrer Nähe anzeigen zu können")
                    .callback(isGranted -> {
                        if (isGranted) {
                            myLocation = LocationHelper.INSTANCE.getLocation(30*60, 24*60*60);
                        }
                        String distanceString;
                        // There are three outcomes: no own location shows "--", enabled distance
                        // information shows kilometres, and otherwise the text is left empty.
                        if (myLocation == null) {
                            distanceString = "--";
                        } else if (Check.distanceInformation() && poiLocation != null) {
                            // distanceTo returns metres, so dividing by 1000 gives kilometres; for
                            // example, 2350 m becomes 2.35 before formatting.
                            float distanceKm = myLocation.distanceTo(poiLocation) / 1000;
                            distanceString = getContext().getString(R.string.overlay_detailed_distance_km_format, distanceKm);
                        } else {
                            distanceString = "";
                        }
                        this.distanceCtv.setText(distanceString);
                    });
                bHead.build().submit();
            }

            // Queued for every overlay load, whatever the permission result.
            getElevationOfPOI(payload.overlaxPinList());

			// HTML Description
			if (TextUtils.isEmpty(payload.description())) {
				this.descriptionWv.setVisibility(View.GONE);
				this.toggleCompleteDescriptionCtv.setVisibility(View.GONE);
			} else {
				// JavaScript stays off and the background is made transparent (colour 0), so the
				// HTML sits over the card in the theme's colours.
				descriptionWv.getSettings().setJavaScriptEnabled(false);
				descriptionWv.getSettings().setDefaultTextEncodingName("utf-8");
				descriptionWv.setBackgroundColor(0);
				float fontSizeRes = getResources().getDimension(R.dimen.text_size_webview_content);
				// getDimension returns pixels, and dividing by density gives the
				// density-independent size the WebView's font setting uses; for example, 42 px at
				// density 3.0 gives 14.
				float fontSizeDp = fontSizeRes / getResources().getDisplayMetrics().density;
				descriptionWv.getSettings().setDefaultFontSize((int) fontSizeDp);

				// Prepare color tags
				@ColorInt int defaultTxtColor =
						ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorPrimary);
				String defaultTxtColorHex = ColorHelper.getColorRgbHexString(defaultTxtColor);
				@ColorInt int linkTxtColor =
						ColorHelper.getColorForCurrentTheme(getContext(), R.attr.cmTxtColorAccent);
				String linkTxtColorHex = ColorHelper.getColorRgbHexString(linkTxtColor);

				// A false result hides the expand toggle. The null check covers a toggle already
				// cleared by the injector's reset.
				descriptionWv.setContentLoader((isLoaded) -> {
					if (!isLoaded && toggleCompleteDescriptionCtv != null) {
						toggleCompleteDescriptionCtv.setVisibility(View.GONE);
					}
				});

				// finally load the content
				descriptionWv.loadDataWithBaseURL("file:///android_asset/",
						AppearanceHelperV2.buildHtmlForLocalContent(
								Flavor.getString(R.string.cfg_font_name_default),
								defaultTxtColorHex, 0, 0,
								new String[] {AppearanceHelperV2.defaultLinkColorCss(linkTxtColorHex)},
								payload.description()), "text/html", "utf-8", null);
			}

            ViewHelper.setTextOrHideIfEmpty(this.contactNameCtv, poi.name());
            // The street is followed by a line break, while postcode and location name are
            // appended with no separator. For example, "Main 1", "12345" and "Town" give "Main
            // 1\n12345Town". An empty result is passed on like any other text.
            StringBuilder contactAddress = new StringBuilder();
            if (!TextUtils.isEmpty(poi.street())) {
                contactAddress.append(poi.street()).append("\n");
            }
            if (!TextUtils.isEmpty(poi.postcode())) {
                contactAddress.append(poi.postcode());
            }
            if (!TextUtils.isEmpty(poi.locationName())) {
                contactAddress.append(poi.locationName());
            }
            ViewHelper.setTextOrHideIfEmpty(this.contactAddressCtv, contactAddress.toString());
            ViewHelper.setTextOrHideIfEmpty(this.contactPhoneCtv, poi.telephone());
            ViewHelper.setTextOrHideIfEmpty(this.contactFaxCtv, poi.fax());
            // The second phone row is not used for overlays.
            this.contactPhone2Ctv.setVisibility(View.GONE);
            ViewHelper.setTextOrHideIfEmpty(this.contactEmailCtv, poi.email());
            ViewHelper.setTextOrHideIfEmpty(contactUrlCtv, poi.webadress());

            // images
            List<Item> itemList = new ArrayList<>(ListUtil.transform(payload.pictureNameList(),
                    image -> imageNameToViewPagerItem(image)));
            // At most cfg_overlay_detailed_image_limit images are shown; for example, 8 pictures
            // with a limit of 5 keep the first 5. Copying into an ArrayList makes this subList
            // view accept the add below.
            List<Item> subItemList =
                    itemList.subList(0, Math.min(Flavor.getInt(R.integer.cfg_overlay_detailed_image_limit),
                            itemList.size()));
            // With no pictures, the app image named by appImgName becomes the single header item.
            if (subItemList.isEmpty()) {
                String appImgUrl = ImageRetriever.getAppImgUri(poi.appImgName());
                subItemList.add(new Item(appImgUrl, null));
            }
            if (ListUtil.notEmpty(subItemList)) {
                headerImageAdapter.setItemList(subItemList);
                headerImagePager.setAdapter(headerImageAdapter);
                // A single image needs no page indicator, so the tab layout is hidden.
                if (subItemList.size() == 1) {
                    headerImageTabLayout.setVisibility(View.GONE);
                }
            }

            // Opening hours are not filled for overlays, so the card is hidden.
            openingHoursCard.setVisibility(View.GONE);
		}
	}

    /**
     * The API key comes from string resources, and the outcome is handled by the two elevation
     * event handlers below.
     */
    private void getElevationOfPOI(List<OverlaxPinPm> overlaxPinPmList) {
        App.getInstance().getJobManager()
                .addJob(new LoadElevationRemoteJob(overlaxPinPmList, getString(R.string.google_elevation_key)));
    }

    public void onEventMainThread(LoadingElevationCompletedEvent event) {
        Log.d(TAG, "onEventMainThread: elevations completed");
        WrappedElevations wrappedElevations = event.getPayload();
        // An empty result list shows "-"; otherwise the lowest and highest values are found in one
        // pass.
        List<Elevation> elevationList = wrappedElevations.getresults();
        if(elevationList.size() < 1) {
            this.altitudeCtv.setText("-");
        } else {
            double highPoint = elevationList.get(0).getElevation();
            double lowPoint = elevationList.get(0).getElevation();
            // Both bounds start at the first value, so the else-if cannot miss a value that would
            // need to update both.
            for (int i = 0; i < elevationList.size(); i++) {
                Elevation element = elevationList.get(i);
                if (element.getElevation() < lowPoint) {
                    lowPoint = element.getElevation();
                } else if (element.getElevation() > highPoint) {
                    highPoint = element.getElevation();
                }
            }
            Log.d(TAG, "loading completed: max: " + highPoint + ", min: " + lowPoint);
            // Casting truncates; for example, values 380.7, 412.2 and 510.9 show "380m - 510m".
            altitudeCtv.setText((int) lowPoint + "m - " + (int) highPoint + "m");
        }
    }

    public void onEventMainThread(ElevationLoadingFailedEvent event) {
        Log.d(TAG, "onEventMainThread: elevations failed");
        // A failed request shows the same "-" as an empty result.
        this.altitudeCtv.setText("-");
    }

	private Item imageNameToViewPagerItem(String imageName) {
		// A null entry in pictureNameList makes the image transform fail here.
		Ensure.requireNotNull(imageName, "imageName is null");
		String url = UrlBuilder.getImageUrl(1, imageName, 600, -1);
		return new ExtendedViewPagerAdapter.Item(url, null);
	}

    public void expandContent(View v){
        // Each click flips the expanded state and runs the toggle's flip animation, so the button
        // tracks the state.
        descriptionWv.setExpanded(!descriptionWv.isExpanded());
        toggleCompleteDescriptionCtv.flip(500);
    }

    /**
     * The config asks for exactly this one overlay, with no POIs or defects and respectSelection
     * off.
     */
    public void showOnMapOrAr(View v){
        MapAndArConfig config = MapAndArConfig.builder()
                .respectSelection(false)
                .poiQty(0)
                .overlayQty(1)
                .defectQty(0)
                .chosenOverlayIds(Collections.singletonList(getConfig().overlayId()))
                .crossReferences(13)
                .build();
        // The clicked view's id picks the screen, and a view with any other id posts nothing.
        if (v.getId() == R.id.poi_detailed_map_ctv) {
            EventBus.getDefault().post(new ShowMapEvent(config, 0));
        } else if (v.getId() == R.id.poi_detailed_ar_ctv) {
            EventBus.getDefault().post(new ShowArEvent(config, 0));
        }
    }

    /**
     * The checks run in order: navigation feature, own location, then overlay location. Each
     * failure shows its own notice.
     */
    public void callNavigation() {
        if(Check.navigation()){
            if(myLocation != null) {
                if(poiLocation != null) {
                    try {
                        // For example, a pin at 48.1, 11.5 gives the URI
                        // google.navigation:q=48.1,11.5&mode=w, which is handed to any app that
                        // handles it.
                        startActivity(new Intent(
                                android.content.Intent.ACTION_VIEW,
                                Uri.parse(
                                        "google.navigation:q="
                                                + poiLocation.getLatitude()
                                                + ","
                                                + poiLocation.getLongitude()
                                                + "&mode="
                                                + "w")));
                    } catch (Exception e) {
                        // Catching here keeps the fragment running when startActivity throws, for
                        // example ActivityNotFoundException when no app handles the URI. The
                        // failure is only printed.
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
}
