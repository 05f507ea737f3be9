/*
 * Static helpers around Android system services: hiding the soft keyboard, reading app and OS
 * version info, and detecting whether mobile data or Wi-Fi is connected. Another helper injects a
 * fake GPS position through LocationManager test providers. The version and connectivity helpers
 * use App.getContext(), while the keyboard and mock-location helpers need the caller's Context.
 * The version and keyboard helpers log failures and return sentinel values such as null or -1
 * instead of throwing.
 */
package de.elveria.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;

import de.elveria.App;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.slf4j.LoggerFactory;

public class Util {
    public final static String TAG = Util.class.getSimpleName();


    /**
     * context must be an Activity with a focused view. Otherwise the cast fails or getCurrentFocus
     * returns null, and the resulting exception is caught and logged, so the call does nothing.
     */
    public static void hideKeyboard(Context context) {
        try {
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(((Activity) context).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            LoggerFactory.getLogger(Util.class).error("Cannot hide keyboard " + e.getMessage());
        }
    }

    /**
     * Returns null when the package lookup throws NameNotFoundException.
     */
    public static String getApplicationVersionName() {
        String appVersionName = null;
        try {
            appVersionName = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LoggerFactory.getLogger(Util.class).warn("version name could not be found");
            e.printStackTrace();
        }
        return appVersionName;
    }

    /**
     * -1 signals that the package lookup failed.
     */
    public static int getApplicationVersionCode() {
        int appVersionCode = -1;
        try {
            appVersionCode = App.getContext().getPackageManager().getPackageInfo(App.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LoggerFactory.getLogger(Util.class).warn("version code could not be found");
            e.printStackTrace();
        }
        return appVersionCode;
    }

    /**
     * RELEASE is the user-visible version string, while getOsVersionCode returns the numeric API
     * level.
     */
    public static String getOsVersionName(){
        return Build.VERSION.RELEASE;
    }

    public static int getOsVersionCode(){
        return Build.VERSION.SDK_INT;
    }


    /**
     * Returns TYPE_MOBILE or TYPE_WIFI, or -1 when neither is connected. Mobile takes precedence,
     * and Wi-Fi is checked when mobile is absent or not connected.
     */
    public static int getDataConnectionType() {
        int type = -1;

        // If the service is unavailable, the result stays -1.
        ConnectivityManager cm = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected())
                type = ConnectivityManager.TYPE_MOBILE;
            else if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected())
                type = ConnectivityManager.TYPE_WIFI;
        }

        return type;
    }

    /**
     * Registers "gps" as a test provider, enables it and marks it AVAILABLE. It then pushes one
     * fix with the current time and 500 m accuracy. Note that longitude comes before latitude in
     * the arguments. Android throws SecurityException from addTestProvider unless this app is
     * allowed to provide mock locations.
     */
    public static void setMockLocation(Context context, double lng, double lat) {
        // NOTE before setting mock locations please check if your device can handle the feature
        boolean isDriftShown = false;
        boolean requiresSatellite = false;
        boolean requiresNetwork = false;
        boolean supportsSpeed = false;

        boolean supportsBearing = false;
        boolean isAltitudeShown = false;

        int powerRequirement = Criteria.POWER_LOW;
        int accuracy = Criteria.ACCURACY_FINE;
        String providerName = "gps";

        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Every boolean passed is false, so by position the provider claims no requirement or
        // capability flag; only power LOW and accuracy FINE are set.
        locationManager.addTestProvider(providerName, isDriftShown, requiresSatellite, requiresNetwork, supportsSpeed, supportsBearing, isAltitudeShown, isAltitudeShown, powerRequirement, accuracy);
        Location location = new Location(providerName);
        location.setLongitude(lng);
        location.setLatitude(lat);
        location.setTime(new Date().getTime());
        float locationAccuracy = 500f;
        location.setAccuracy(locationAccuracy);
        int status = LocationProvider.AVAILABLE;
        locationManager.setTestProviderEnabled(providerName, true);
        locationManager.setTestProviderStatus(providerName, status, null, System.currentTimeMillis());
        // Newer Android versions reject incomplete locations in setTestProviderLocation;
        // makeComplete fills in the missing fields, such as elapsed realtime.
        Util.makeLocationObjectComplete(location);

        locationManager.setTestProviderLocation(providerName, location);
    }

    /**
     * If the method is missing or the invocation fails, the stack trace is printed and the
     * location stays as built, leaving setTestProviderLocation to accept or reject it.
     */
    private static void makeLocationObjectComplete(Location location) {
        Method makeCompleteMethod = null;
        try {
            // makeComplete is not public API, so it is looked up via reflection
            makeCompleteMethod = Location.class.getMethod("makeComplete");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        if (makeCompleteMethod != null) {
            try {
                makeCompleteMethod.invoke(location);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

}
