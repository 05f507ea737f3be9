/*
 * Binds point-of-interest rows that carry a background picture, a thumbnail, a description, an
 * opening status and a distance. As in the constructor's permission callback, a granted location
 * is stored in myLocation, which populateView reads for the distance line. setOpeningTimes
 * supplies the list that getLiveOpeningTime searches by POI id. Each image view keeps its own tag
 * with the last bound id, so the background and the thumbnail are each reloaded only when the
 * row's id changes.
 */
package de.elveria.view.adapter;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;
import de.elveria.util.LocationHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;

import java.util.List;

public class PoisListAdapterV2 extends AbsSimpleListAdapterV2<PoiOrOverlaxPm> implements PoisListAdapter {

	Context context;
	
	/**
	 * Null until setOpeningTimes is called. The subtitle of PoixPm rows then stays empty.
	 */
	private List<LiveOpeningTime>	liveOpeningTimeList	= null;

	/**
	 * Null until the permission callback gets a grant. populateView checks it first.
	 */
	private Location myLocation = null;

	public PoisListAdapterV2(Context context, Bundle bundler, Fragment fragment){
		super(context, bundler);

		if (fragment != null) {
			PermissionRequest
					.newBuilder()
					.fragment(fragment)
					.requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
					.rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können")
					.denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können.")
					.callback(granted -> {
						if (granted) {
							// Called with 1800 and 14400 as arguments.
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
			// The subtitle is cleared first and only filled once opening times exist and a matching
			// entry is found.
			holder.subtitleTextView.setText("");
			holder.subtitleTextView.setCompoundDrawables(null, null, null, null);
			if (liveOpeningTimeList != null) {
					LiveOpeningTime liveOpeningTime = getLiveOpeningTime(poiData.id());
					if (liveOpeningTime != null) {
						// Gravity is set only when a matching entry is found.
						holder.subtitleTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
						ViewHelper.setOpeningStatus(
								getContext(),
								holder.subtitleTextView,
								liveOpeningTime
						);
					}

			}
		}
		else {
			holder.subtitleTextView.setText("");
			holder.subtitleTextView.setCompoundDrawables(null, null, null, null);
		}

		// Without a location, a fixed text is written but the view is made invisible, so the row
		// keeps the info line's space without showing it.
		if (myLocation == null) {
			holder.infoTextView.setText("64,1 km entfernt");
			holder.infoTextView.setVisibility(View.INVISIBLE);
		} else if (Check.distanceInformation() && poiData.primaryLocation() != null) {
			holder.infoTextView.setVisibility(View.VISIBLE);
			String distance = getContext().getString(R.string.poi_list_item_distance_km_format, poiData.primaryLocation().distanceTo(myLocation) / 1000);
			holder.infoTextView.setText(distance);
		} else {
			holder.infoTextView.setVisibility(View.INVISIBLE);
		}

		// The background and the thumbnail are tagged separately, so each one skips reloading on
		// its own when the bound id is unchanged.
		if (holder.bgImageView.getTag() == null || !holder.bgImageView.getTag().equals(poiData.id())) {
			//initPictures
			if (TextX.notEmpty(poiData.appImgName())) {
				ImageLoader.getInstance().displayImage(
						ImageRetriever.getAppImgUri(poiData.appImgName()),
						holder.bgImageView,
						Const.DISPLAY_IMAGE_OPTIONS_LISTBACKGROUND);
			}
			else {
				// Rows without an app image name get a fixed drawable URI as their background.
				ImageLoader.getInstance().displayImage(
						"drawable://2131230815",
						holder.bgImageView,
						Const.DISPLAY_IMAGE_OPTIONS_LISTBACKGROUND);
			}
			holder.bgImageView.setTag(poiData.id());

		}

		// The thumbnail is loaded from the picture name when there is one, and from the first
		// sub-category's list icon otherwise.
		if (holder.imageView1.getTag() == null || !holder.imageView1.getTag().equals(poiData.id())) {

			if (TextX.notEmpty(poiData.pictureName())) {
				ImageLoader.getInstance().displayImage(
						UrlBuilder.getImageUrl(1, poiData.pictureName(), 100, 75),
						holder.imageView1,
						Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
			}
			else {
				ImageLoader.getInstance().displayImage(
						ImageRetriever.getImageResUri(ImageRetriever.getListIconResId(poiData.firstSubCategoryIconName())),
						holder.imageView1,
						Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
			}
			holder.imageView1.setTag(poiData.id());
		}

		// Set on every bind, unlike the images, so recycled rows always show the current
		// description.
		holder.extraDataTextView.setText(poiData.description());
	}


	@Override
	public void setOpeningTimes(List<LiveOpeningTime> openingTimeList) {
		liveOpeningTimeList = openingTimeList;
	}
	
	
	/**
	 * Linear search that returns the first entry with the given POI id. It returns null if the
	 * list is null, empty or has no match, and throws for a negative id.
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
