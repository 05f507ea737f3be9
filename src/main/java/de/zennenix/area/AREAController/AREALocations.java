/*
 * Registers this listener with every enabled location provider except the passive one, and seeds
 * it with the newest last known fix. On each fix it updates the shared AREAVariables before
 * notifying the OnLocationUpdateListener. setUpSurroundingPointsOfInterest works on the same
 * shared state: it sets the location, lets AREAVariables compute each POI's 3D position and
 * distance, then filters and sorts. start needs the location permission, and stop must be called
 * to unregister.
 */
package de.zennenix.area.AREAController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestStore;
import de.zennenix.area.AREASettings.AREAVariables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Follows the user's location from the GPS and network providers, makes it the current one of
 * AREAVariables and places the stored points of interest around it.
 */
public class AREALocations implements LocationListener {

	private final LocationManager locationManager;
	private final AREAPointOfInterestStore poiStore;
	private final OnLocationUpdateListener listener;

	public AREALocations(Context context, AREAPointOfInterestStore poiStore, OnLocationUpdateListener listener) {
		this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		this.poiStore = poiStore;
		this.listener = listener;
	}

	/**
	 * Starts with the last known location, if any. Needs the location permission.
	 */
	@SuppressLint("MissingPermission")
	public void start() {
		Location lastKnown = null;
		// getProviders(true) returns only the enabled providers.
		for (String provider : locationManager.getProviders(true)) {
			// The passive provider is skipped because it only relays fixes that other requests
			// produce.
			if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
				// Asks for a fix at most every 1000 ms and only after a move of at least 1 m.
				locationManager.requestLocationUpdates(provider, 1000, 1, this);
				Location location = locationManager.getLastKnownLocation(provider);
				// Keeps the fix with the latest time, so a network fix 10 s old wins over a GPS
				// fix 5 minutes old.
				if (location != null && (lastKnown == null || location.getTime() > lastKnown.getTime())) {
					lastKnown = location;
				}
			}
		}
		if (lastKnown != null) {
			onLocationChanged(lastKnown);
		}
	}

	public void stop() {
		locationManager.removeUpdates(this);
	}

	@Override
	public void onLocationChanged(Location location) {
		// The first altitude a provider knows becomes the base the altitude slider adds to
		if (!AREAVariables.defaultAltitudeSet && location.hasAltitude()) {
			AREAVariables.defaultAltitude = (int) location.getAltitude();
			AREAVariables.defaultAltitudeSet = true;
		}
		// Stores a copy, so later changes to the provider's object do not reach the shared current
		// location.
		AREAVariables.setCurrentLocation(new Location(location));
		listener.didUpdateLocation(AREAVariables.currentLocation);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	/**
	 * Places every stored point of interest relative to the given location and returns those whose
	 * horizontal distance is at most the radius [m], nearest first
	 */
	public List<AREAPointOfInterest> setUpSurroundingPointsOfInterest(Location location, double radius) {
		// Unlike onLocationChanged, this stores the given object itself and does not notify the
		// listener.
		AREAVariables.setCurrentLocation(location);
		List<AREAPointOfInterest> surrounding = new ArrayList<AREAPointOfInterest>();
		// Iterates over a snapshot of the store's list rather than the list itself.
		for (AREAPointOfInterest poi : new ArrayList<AREAPointOfInterest>(poiStore.getStore())) {
			AREAVariables.determine3DPosition(poi);
			// The distance is set by determine3DPosition on the line above, so that call must come
			// first; a POI exactly at the radius is kept.
			if (poi.getDistance() <= radius) {
				surrounding.add(poi);
			}
		}
		Collections.sort(surrounding, (poi1, poi2) -> Double.compare(poi1.getDistance(), poi2.getDistance()));
		return surrounding;
	}

	public interface OnLocationUpdateListener {
		void didUpdateLocation(Location location);
	}
}
