/*
 * Converts between Location and LatLng after checking that latitude lies within -90..90 and
 * longitude within -180..180, both inclusive, and throws IllegalArgumentException otherwise. The
 * getLatitude and getLongitude helpers shift a coordinate by the offset between Flavor's current
 * map center and a reference center when the sales position flag is set, and return it unchanged
 * otherwise.
 */
package de.elveria.util;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import de.elveria.R;

/**
 * Util class for positions on the globe
 */
public final class GeoX {

    private static final double LATITUDE_MIN = -90.0;
    private static final double LATITUDE_MAX = 90.0;
    private static final double LONGITUDE_MIN = -180.0;
    private static final double LONGITUDE_MAX = 180.0;

    private GeoX() {
        throw new IllegalStateException("GeoX must not be instanciated. Use the static util methods instead.");
    }

    public static LatLng asLatLng(Location location) {
        if (location == null)
            throw new IllegalArgumentException("location must not be null");
        return createLatLngInternal(location.getLatitude(), location.getLongitude());
    }

    public static LatLng asLatLng(double lat, double lon) {
        return createLatLngInternal(lat, lon);
    }

    public static Location asLocation(LatLng latLng) {
        if (latLng == null)
            throw new IllegalArgumentException("latLng must not be null");
        // Altitude is not set here; only the three-argument asLocation sets it.
        return createLocationInternal(latLng.latitude, latLng.longitude, 0.0, false);
    }

    public static Location asLocation(double lat, double lon) {
        return createLocationInternal(lat, lon, 0.0, false);
    }

    public static Location asLocation(double lat, double lon, double alt) {
        return createLocationInternal(lat, lon, alt, true);
    }

    private static LatLng createLatLngInternal(double lat, double lon) {
        checkLatitude(lat);
        checkLongitude(lon);
        return new LatLng(lat, lon);
    }

    private static Location createLocationInternal(double lat, double lon, double alt, boolean withAlt) {
        checkLatitude(lat);
        checkLongitude(lon);

        // Every Location built here carries the provider name "GeoX".
        Location location = new Location("GeoX");
        location.setLatitude(lat);
        location.setLongitude(lon);
        // withAlt separates "no altitude given" from an altitude of 0.0, so the two-argument forms
        // leave altitude unset.
        if (withAlt)
            location.setAltitude(alt);
        return location;
    }

    private static double checkLatitude(double lat) {
        if (lat < LATITUDE_MIN || lat > LATITUDE_MAX)
            throw new IllegalArgumentException("latitude not valid: " + lat);
        return lat;
    }

    private static double checkLongitude(double lon) {
        if (lon < LONGITUDE_MIN || lon > LONGITUDE_MAX)
            throw new IllegalArgumentException("longitude not valid: " + lon);
        return lon;
    }

    public static double getLatitude(double latitude) {
        // Example: default center latitude 50.0, current center 51.2 and input 50.3 give 50.3 +
        // 1.2 = 51.5. The result is not range-checked.
        return (Flavor.getBool(R.bool.cfg_sales_adapt_position_to_current_town_enabled)) ? latitude + (Flavor.getMapCenter().latitude - Flavor.getFloat(R.integer.cfg_map_center_default_latitude)) : latitude;
    }

    public static double getLongitude(double longitude) {
        return (Flavor.getBool(R.bool.cfg_sales_adapt_position_to_current_town_enabled)) ? longitude + (Flavor.getMapCenter().longitude - Flavor.getFloat(R.integer.cfg_map_center_default_longitude)) : longitude;
    }

    public static double getLatitude(double latitude, double defaultLatitude) {
        // Same shift as above, but measured against the caller's reference latitude instead of the
        // configured default center.
        return (Flavor.getBool(R.bool.cfg_sales_adapt_position_to_current_town_enabled)) ? latitude + (Flavor.getMapCenter().latitude -  defaultLatitude) : latitude;
    }

    public static double getLongitude(double longitude, double defaultLongitude) {
        // Example: reference 8.0, current center 8.5 and input 7.9 give 7.9 + 0.5 = 8.4.
        return (Flavor.getBool(R.bool.cfg_sales_adapt_position_to_current_town_enabled)) ? longitude + (Flavor.getMapCenter().longitude - defaultLongitude) : longitude;
    }

}
