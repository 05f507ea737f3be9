/*
 * Fills the rows of a point-of-interest list with a name, an opening subtitle, a distance line and
 * a thumbnail. The constructor asks the given fragment for location permission, and on grant it
 * stores a location in myLocation, which populateView then uses for the distance. setOpeningTimes
 * hands over the opening-time list that getLiveOpeningTime searches for each PoixPm row.
 * Thumbnails are tagged with the row id, so rebinding a view to the same id skips the reload.
 */
package de.elveria.view.adapter;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.job.iob.LoadPoiLocalSimpleIob;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.CalculateLiveOpeningTimesHelper;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;
import de.elveria.util.LocationHelper;
import de.elveria.util.RealmHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;

import io.realm.Realm;

import java.util.List;

public class PoisListAdapterV1 extends AbsPoiListAdapter implements PoisListAdapter {
	/**
	 * Stays null until setOpeningTimes is called. While it is null, populateView leaves the
	 * subtitle of PoixPm rows unchanged.
	 */
	private List<LiveOpeningTime>	liveOpeningTimeList	= null;
	/**
	 * Stays null when no fragment is passed, when permission is denied, or until the callback
	 * runs. While it is null, populateView shows no distance.
	 */
	private Location myLocation = null;

	public PoisListAdapterV1(Context context, Bundle bundler, Fragment fragment) {
		super(context, bundler);

		if (fragment != null) {
			// The request runs only with a fragment, so an adapter built without one never gets a
			// location.
			PermissionRequest
					.newBuilder()
					.fragment(fragment)
					.requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
					.rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können")
					.denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können.")
					.callback(granted -> {
						if (granted) {
							// The helper is called with 1800 and 14400 as arguments.
							myLocation = LocationHelper.INSTANCE.getLocation(30 * 60, 4 * 60 * 60);
						}
					})
					.build()
					.submit();
		}
	}

	@Override
	public void populateView(ViewHolder holder, PoiOrOverlaxPm poiData, BaseAdapterConfig config) {
		// title text view
		holder.titleTextView.setText(poiData.name());

		// subtitle text view
		if (poiData instanceof PoixPm) {
			if (liveOpeningTimeList != null) {
				// This branch is reached only after setOpeningTimes has supplied a list. When the
				// flag is false, the live status comes from that list. Otherwise the opening-hours
				// text is computed from the locally stored POI.
				if (!getContext().getResources().getBoolean(R.bool.cfg_show_opening_hours_in_poi_list)) {
					LiveOpeningTime liveOpeningTime = getLiveOpeningTime(poiData.id());
					if (liveOpeningTime != null) {
						ViewHelper.setOpeningStatus(
								getContext(),
								holder.subtitleTextView,
								liveOpeningTime
						);
						// A class code of -1 keeps whatever setOpeningStatus wrote. Any other code
						// replaces the subtitle with the entry's own text.
						if (liveOpeningTime.getClassCode() != -1){
				   			holder.subtitleTextView.setText(liveOpeningTime.getText());
						}
					}
				} else {
					// A Realm instance is opened for each bound row. The finally block closes it
					// even if loading or the description call throws.
					Realm rm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
					try {
						Poi poi = new LoadPoiLocalSimpleIob().loadPOI(rm, poiData.id());
						RealmlessPoi realmlessPoi = new RealmlessPoi(poi, poiListConfig.geoConfig());
						holder.subtitleTextView.setText(CalculateLiveOpeningTimesHelper.getOpeningHoursDescription(realmlessPoi, poiListConfig.openingTimesFilterConfig()));
					} finally {
						rm.close();
					}

				}

			}
		}
		else {
			holder.subtitleTextView.setText("");
			holder.subtitleTextView.setCompoundDrawables(null, null, null, null);
		}

		// All three conditions must hold. The division turns the distance into the kilometre
		// format, so 2500 becomes 2.5.
		if (Check.distanceInformation() && poiData.primaryLocation() != null && myLocation != null) {
			holder.infoTextView.setVisibility(View.VISIBLE);
			String distance = getContext().getString(R.string.poi_list_item_distance_km_format, poiData.primaryLocation().distanceTo(myLocation) / 1000);
			holder.infoTextView.setText(distance);
		} else {
			// INVISIBLE keeps the row's space for the info line, while GONE removes it from the
			// layout.
			if (!getContext().getResources().getBoolean(R.bool.cfg_show_opening_hours_in_poi_list)) {
				holder.infoTextView.setVisibility(View.INVISIBLE);
			} else {
				holder.infoTextView.setVisibility(View.GONE);
			}
		}

		// The tag holds the id of the POI whose image was last requested for this view. Setting it
		// after the load means a rebind with the same id does nothing, and a recycled view with
		// another id loads again.
		if (holder.imageView.getTag() == null || !holder.imageView.getTag().equals(poiData.id())) {
			if (TextX.notEmpty(poiData.pictureName())) {
				ImageLoader.getInstance().displayImage(
						UrlBuilder.getImageUrl(1, poiData.pictureName(), 100, 75),
						holder.imageView,
						Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
			}
			else {
				ImageLoader.getInstance().displayImage(
						ImageRetriever.getImageResUri(ImageRetriever.getListIconResId(poiData.firstSubCategoryIconName())),
						holder.imageView,
						Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
			}
			holder.imageView.setTag(poiData.id());
		}
	}

	@Override
	public void setOpeningTimes(List<LiveOpeningTime> openingTimeList) {
		liveOpeningTimeList = openingTimeList;
	}

	/**
	 * Scans the list in order and returns the first entry whose POI id matches. It returns null
	 * for a null or empty list or when nothing matches, and throws on a negative id.
	 */
	private LiveOpeningTime getLiveOpeningTime(int poiId) {
		if(poiId < 0) {
			throw new IllegalArgumentException("poiId must not be "+poiId);
		}

		LiveOpeningTime opTime = null;

		if (liveOpeningTimeList != null && !liveOpeningTimeList.isEmpty()){

			for (LiveOpeningTime liveOT : liveOpeningTimeList){
				if (liveOT.getPoiId() == poiId){
					opTime = liveOT;
					break;
				}
			}
		}

		return opTime;
	}
}
