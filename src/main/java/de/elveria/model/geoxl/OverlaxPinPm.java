/*
 * Wraps one stored pin with a position, latitude and longitude in a serializable value. Lists of
 * records are converted one by one, and their order is kept.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import de.elveria.entity.geoxl.realm.OverlaxPinRo;
import de.elveria.util.GeoX;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class OverlaxPinPm implements Serializable {
	public static OverlaxPinPm create(OverlaxPinRo ro) {
		return new AutoValue_OverlaxPinPm(
				ro.getPosition(),
				ro.getLatitude(),
				ro.getLongitude()
		);
	}

	/**
	 * Unlike the pin type with altitude, this Location is built from latitude and longitude only,
	 * and it is built fresh on each call.
	 */
	public Location location() {
		return GeoX.asLocation(latitude(), longitude());
	}

	public static List<OverlaxPinPm> createList(List<OverlaxPinRo> roList) {
		List<OverlaxPinPm> pmList = new ArrayList<OverlaxPinPm>();
		if (!roList.isEmpty()) {
			for (OverlaxPinRo ro : roList) {
				pmList.add(create(ro));
			}
		}
		return pmList;
	}

	public abstract int position();

	public abstract double latitude();

	public abstract double longitude();
}
