/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: without Google Play services it always falls back to Android's LocationManager.
 */
package io.nlopez.smartlocation.location.providers;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.LocationProvider;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;

/**
 * Picks GPS only for HIGH accuracy while GPS is enabled, otherwise the network provider if
 * enabled, else the passive one, and registers a listener on the main looper. start first drops
 * any earlier listener, and with singleUpdate the first fix unregisters it.
 */
public class LocationGooglePlayServicesWithFallbackProvider implements LocationProvider {

    private final LocationManager locationManager;
    private LocationListener locationListener;

    public LocationGooglePlayServicesWithFallbackProvider(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public void start(OnLocationUpdatedListener listener, LocationParams params, boolean singleUpdate) {
        stop();
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationUpdated(location);
                if (singleUpdate) {
                    stop();
                }
            }
        };
        String provider = params.getAccuracy() == LocationAccuracy.HIGH && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER
                : locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.PASSIVE_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(), locationListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            locationListener = null;
        }
    }

    @Override
    public void stop() {
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /** The newest last known location of all providers, or null. */
    @Override
    public Location getLastLocation() {
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission for this provider
            }
        }
        return newest;
    }
}
