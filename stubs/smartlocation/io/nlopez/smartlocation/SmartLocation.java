/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: locations from Android's LocationManager and addresses from Android's Geocoder. Tracking and geocoding started through one SmartLocation can be stopped through another for the same app.
 */
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmartLocation {

    private static final List<LocationProvider> ACTIVE_PROVIDERS = new ArrayList<>();
    private static int geocodingGeneration;

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SmartLocation with(Context context) {
        return new Builder(context).build();
    }

    public LocationControl location() {
        return location(new LocationGooglePlayServicesWithFallbackProvider(context));
    }

    public LocationControl location(LocationProvider provider) {
        return new LocationControl(context, provider);
    }

    public GeocodingControl geocoding() {
        return new GeocodingControl(context);
    }

    public static class Builder {

        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The flag is ignored here, so this stub never logs anything; in Smart-Location-Library it
         * turns the library's own logging on or off.
         */
        public Builder logging(boolean enabled) {
            return this;
        }

        public SmartLocation build() {
            return new SmartLocation(context);
        }
    }

    public static class LocationControl {

        private final Context context;
        private final LocationProvider provider;
        private LocationParams params = LocationParams.NAVIGATION;
        private boolean oneFix;

        LocationControl(Context context, LocationProvider provider) {
            this.context = context;
            this.provider = provider;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public LocationControl oneFix() {
            oneFix = true;
            return this;
        }

        public void start(OnLocationUpdatedListener listener) {
            synchronized (ACTIVE_PROVIDERS) {
                ACTIVE_PROVIDERS.add(provider);
            }
            provider.start(listener, params, oneFix);
        }

        /** Stops every location tracking that was started. */
        public void stop() {
            synchronized (ACTIVE_PROVIDERS) {
                for (LocationProvider active : ACTIVE_PROVIDERS) {
                    active.stop();
                }
                ACTIVE_PROVIDERS.clear();
            }
        }

        public Location getLastLocation() {
            return provider.getLastLocation();
        }

        public LocationState state() {
            return new LocationState((LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        }
    }

    public static class LocationState {

        private final LocationManager locationManager;

        LocationState(LocationManager locationManager) {
            this.locationManager = locationManager;
        }

        public boolean locationServicesEnabled() {
            return locationManager.isLocationEnabled();
        }

        public boolean isAnyProviderAvailable() {
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    public static class GeocodingControl {

        private final Context context;

        GeocodingControl(Context context) {
            this.context = context;
        }

        /** Looks the addresses up on a background thread and hands them to the listener on the main thread. */
        public void reverse(Location location, OnReverseGeocodingListener listener) {
            final int generation;
            synchronized (SmartLocation.class) {
                generation = geocodingGeneration;
            }
            new Thread(() -> {
                List<Address> addresses;
                try {
                    addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 5);
                } catch (IOException | IllegalArgumentException e) {
                    addresses = null;
                }
                final List<Address> results = addresses != null ? addresses : Collections.emptyList();
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (SmartLocation.class) {
                        if (generation != geocodingGeneration) {
                            return;
                        }
                    }
                    listener.onAddressResolved(location, results);
                });
            }, "SmartLocation-geocoding").start();
        }

        /** Drops the results of every lookup still running. */
        public void stop() {
            synchronized (SmartLocation.class) {
                geocodingGeneration++;
            }
        }
    }
}
