/*
 * Wraps one stored pin with a position and a three-dimensional coordinate in a serializable value.
 * Lists of such records are turned into lists of these values in the same order.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import de.elveria.entity.geoxl.realm.OverlaxPinNewRo;
import de.elveria.util.GeoX;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class OverlaxPinNewPm implements Serializable {
	public static OverlaxPinNewPm create(OverlaxPinNewRo ro) {
		return new AutoValue_OverlaxPinNewPm(
				ro.getPosition(),
				ro.getLatitude(),
				ro.getLongitude(),
				ro.getAltitude()
		);
	}

	/**
	 * Builds a Location from the stored latitude, longitude and altitude on each call instead of
	 * keeping one.
	 */
	public Location location() {
		return GeoX.asLocation(latitude(), longitude(), altitude());
	}

	public static List<OverlaxPinNewPm> createList(List<OverlaxPinNewRo> roList) {
		List<OverlaxPinNewPm> pmList = new ArrayList<OverlaxPinNewPm>();
		if (!roList.isEmpty()) {
			for (OverlaxPinNewRo ro : roList) {
				pmList.add(create(ro));
			}
		}
		return pmList;
	}

	public abstract int position();

	public abstract double latitude();

	public abstract double longitude();

	public abstract double altitude();
}
