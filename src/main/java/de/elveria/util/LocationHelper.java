package de.elveria.util;

import android.location.Location;

import de.elveria.App;
import de.elveria.util.preferences.Prefs;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.SmartLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Single-instance holder for the last location lookup; its fields are overwritten on every private
 * getLocation call.
 */
public enum LocationHelper {

    INSTANCE;


    public static final String TAG = "LocationHelper";

    boolean locationUpToDate = false;
    Location location = null;
    Location cachedLocation = null;
    Location lastKnownLocation = null;
    Location gottenLocation = null;

    /**
     * -1 means no timestamp seen yet. Despite the names, these hold Location.getTime values, which
     * are epoch milliseconds.
     */
    long cachedLocationEpochSeconds = -1;
    long lastKnownLocationEpochSeconds = -1;
    long gottenLocationEpochSeconds = -1;

    /**
     * nulls all fields, re-init
     */
    private void nullFields() {
        locationUpToDate = false;
        location = null;
        cachedLocation = null;
        lastKnownLocation = null;
        gottenLocation = null;

        cachedLocationEpochSeconds = -1;
        lastKnownLocationEpochSeconds = -1;
        gottenLocationEpochSeconds = -1;
    }


    /**
     * Get's our location!
     * Will first try to get cached location, then last known location, and otherwise
     * will request a new location fix
     * (helper method which calls the one getting location with params by
     * themselves)
     *
     * @return the location last fetched
     */
    public Location getLocation() {
        // 29 seconds counts as fresh and 30 seconds as the limit, so a location between those ages
        // is still accepted.
        return getLocation(29, 30);
    }

    /**
     * Get's our location!
     * Will first try to get cached location, then last known location, and otherwise
     * will request a new location fix
     * (helper method)
     *
     * @param oldButOkAgeSeconds time, of which the location is considered old,
     *                           but not too old to be usable
     *                           generally <= maxAgeSeconds
     * @param maxAgeSeconds      time, of the location is considered too old to be usable
     *                           generally >= oldButOkAgeSeconds
     * @return the location last fetched
     */
    public Location getLocation(int oldButOkAgeSeconds, int maxAgeSeconds) {

        if (oldButOkAgeSeconds < 0) {
            throw new IllegalArgumentException("oldAge must be positive");
        }
        if (maxAgeSeconds < 0) {
            throw new IllegalArgumentException("maxAge must be positive");
        }
        if (maxAgeSeconds < oldButOkAgeSeconds) {
            throw new IllegalArgumentException("oldAge must be lower than maxAge");
        }

        long now = System.currentTimeMillis();
        // The int product is computed before widening to long, so ages above about 2,147,483
        // seconds overflow. Example: 29 seconds gives now - 29000.
        long oldButOkEpochMs = now - (oldButOkAgeSeconds * 1000);
        long tooOldEpochMs = now - (maxAgeSeconds * 1000);

        final Logger log = LoggerFactory.getLogger(LocationHelper.class);
        log.debug("now: " + now);
        log.debug("oldAgeEpochMs: " + oldButOkEpochMs);
        log.debug("maxAgeEpochMs: " + tooOldEpochMs);

        return getLocation(oldButOkEpochMs, tooOldEpochMs);
    }


    /**
     * Get's our location!
     * Will first try to get cached location, then last known location, and otherwise
     * will request a new location fix
     *
     * @return the location last fetched
     */
    private Location getLocation(long oldButOkEpochMs, long tooOldEpochMs) {

        // All state is reset first, so a result from an earlier call never leaks into this one.
        nullFields();

        final Logger log = LoggerFactory.getLogger(LocationHelper.class);

        boolean locationServicesEnabled = SmartLocation.with(App.getContext()).location().state().locationServicesEnabled();
        log.debug("LocationServices enabled? " + locationServicesEnabled);
        boolean isLocationProviderAvail = SmartLocation.with(App.getContext()).location().state().isAnyProviderAvailable();
        log.debug("LocationProvider available? " + isLocationProviderAvail);
        // get location

        cachedLocation = Prefs.INSTANCE.getLocation("location", null);
        if (cachedLocation != null) {

            cachedLocationEpochSeconds = cachedLocation.getTime();
            // A cached fix newer than the "old but ok" cutoff is returned at once, skipping the
            // system last-known lookup and the new fix request.
            if (cachedLocationEpochSeconds > oldButOkEpochMs) {
                location = cachedLocation;
                log.info("Location from cache is up to date (newer than wishUpdateAfter) and used:\nLocation: " + location.toString());
                locationUpToDate = true;
                return location;
            } else if (cachedLocationEpochSeconds > tooOldEpochMs) {
                location = cachedLocation;
                log.info("Location from cache is up to date (old, but newer than forceUpdateAfter) and used:\nLocation: " + location.toString());
                locationUpToDate = true;
            }
            // Even a too-old cached location is kept as a fallback that newer candidates below can
            // replace.
            location = cachedLocation;
        }

        lastKnownLocation = SmartLocation.with(App.getContext()).location().getLastLocation();
        if (lastKnownLocation != null) {
            lastKnownLocationEpochSeconds = lastKnownLocation.getTime();
            if (lastKnownLocationEpochSeconds > oldButOkEpochMs) {
                location = lastKnownLocation;
                log.info("Location (last known) is up to date (newer than wishUpdateAfter) and used:\nLocation: " + location.toString());
                locationUpToDate = true;
                Prefs.INSTANCE.putLocation("location", location);
                return location;
            } else if (lastKnownLocationEpochSeconds > tooOldEpochMs) {
                location = lastKnownLocation;
                log.info("Location (last known) is up to date (old, but newer than forceUpdateAfter) and used:\nLocation: " + location.toString());
                locationUpToDate = true;
                Prefs.INSTANCE.putLocation("location", location);
            } else if (location != null && lastKnownLocationEpochSeconds > location.getTime()) {
                location = lastKnownLocation;
                Prefs.INSTANCE.putLocation("location", location);
                log.info("Location (last known) too old, but replaced even older\nLocation: " + location.toString());
            } else if (location == null) { // just use location, still too old
                location = lastKnownLocation;
            }
        }


        // The fix arrives asynchronously, usually after this method has returned. It only updates
        // the fields and the preference, so the next call can pick it up from the cache.
        SmartLocation.with(App.getContext()).location().oneFix().start(new OnLocationUpdatedListener() {
            @Override
            public void onLocationUpdated(Location newLocation) {
                if (newLocation != null) {
                    gottenLocationEpochSeconds = newLocation.getTime();
                    if (gottenLocationEpochSeconds > oldButOkEpochMs) {
                        location = newLocation;
                        Prefs.INSTANCE.putLocation("location", location);
                        log.info("Location (new gotten) is up to date - used:\nLocation: " + location.toString());
                        locationUpToDate = true;
                    } else if (gottenLocationEpochSeconds > tooOldEpochMs) {
                        location = newLocation;
                        Prefs.INSTANCE.putLocation("location", location);
                        log.info("Location (new gotten) is old but OK - used:\nLocation: " + location.toString());
                        locationUpToDate = true;
                    } else if (location != null && gottenLocationEpochSeconds > location.getTime()) {
                        location = newLocation;
                        Prefs.INSTANCE.putLocation("location", location);
                        log.info("Location (gotten by SmartLocation) too old, but replaced even older\nLocation: " + location.toString());
                    }
                }
            }
        });

        // only an up to date location is returned, otherwise null
        if (locationUpToDate) {
            return location;
        } else {
            return null;
        }
    }
}
