/*
 * Answers feature and platform questions for the app from three sources: flavor flags through
 * Flavor.getBool, hardware features through the package manager, and runtime state such as
 * location providers, Wi-Fi and the active network through system services of App.getContext().
 * Private helpers feed the public checks. Simple checks return booleans, while the AR and Wi-Fi
 * access checks return an Outcome carrying the first failing reason in a fixed order. isOnline
 * probes a URL over HTTP on a background thread and reports through IsOnlineCallback. All members
 * are static and hold no state.
 */
package de.elveria.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import de.elveria.App;
import de.elveria.R;

import io.nlopez.smartlocation.SmartLocation;

import java.net.HttpURLConnection;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Check {


    // Feature Stuff

    private static boolean hasTelephoneFeature() {
        // Reports whether a SIM is ready rather than whether telephony hardware exists; a missing
        // telephony service gives false.
        TelephonyManager telephonyManager = (TelephonyManager) App.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    private static boolean hasCameraFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA);
    }

    private static boolean hasGyroscopeFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE);
    }

    private static boolean hasLocationFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION);
    }

    private static boolean hasLocationGpsFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_GPS);
    }

    private static boolean hasLocationNetworkFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK);
    }

    private static boolean hasWifiFeature() {
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
    }


    // Enabled Stuff

    private static boolean isLocationGpsEnabled() {
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Reflects whether the user has switched this provider on, not whether the hardware
        // exists.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private static boolean isLocationNetworkEnabled() {
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    private static boolean isLocationPassiveEnabled() {
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER);
    }

    private static boolean isAnyLocationEnabled() {
        // Requires location services switched on and at least one provider available, both as
        // reported by the SmartLocation library.
        return SmartLocation.with(App.getContext()).location().state().locationServicesEnabled()
                && SmartLocation.with(App.getContext()).location().state().isAnyProviderAvailable();
    }

    private static boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager)App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.isWifiEnabled();
    }


    // Connection Stuff

    private static boolean isConnected() {
        ConnectivityManager connManager = (ConnectivityManager) App.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        return activeNetwork !=  null && activeNetwork.isConnected(); // either WIFI or Cellular is connected
    }

    /**
     * Wi-Fi being switched on is not enough: a network id of -1 means the device is not associated
     * with any network. Mobile data is not considered.
     */
    public static boolean isWifiConnected() {
        boolean connected = false;

        WifiManager wifiManager = (WifiManager) App.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && wifiInfo.getNetworkId() != -1) {
                // WiFi is enabled and connected to an access point
                connected = true;
            }
        }

        return connected;
    }


    /**
     * An empty URL throws on the caller's thread before any work starts, while a null callback
     * skips the probe without notice.
     */
    public static void isOnline(final String urlString, final int timeoutMillis, final IsOnlineCallback callback) {

        if (urlString == null || urlString.isEmpty()) {

            throw new RuntimeException("urlString was null or empty");

        }

        if (callback == null) {

            return;

        }

        // AsyncTask.execute runs the probe on a background executor, so callbacks arrive off the
        // main thread and UI work must be posted back by the caller.
        AsyncTask.execute(new Runnable() {

            @Override

            public void run() {

                try {
                    URL url = new URL(ServerRedirect.redirect(urlString));

                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();

                    urlc.setRequestProperty("User-Agent", "Android");
                    urlc.setRequestProperty("Connection", "close");
                    // Connecting and reading may each wait up to timeoutMillis, so a slow probe
                    // can take about twice that before it reports offline.
                    urlc.setConnectTimeout(timeoutMillis);
                    urlc.setReadTimeout(timeoutMillis);
                    urlc.connect();

                    Logger logger = LoggerFactory.getLogger(Check.class);
                    logger.debug("responseCode: " + urlc.getResponseCode());

                    // Status 200 to 399 counts as online, so a redirect such as 301 is online
                    // while 404 or 500 is offline.
                    if (urlc.getResponseCode() >= 200 && urlc.getResponseCode() < 400) {

                        callback.isOnline();

                    } else {

                        callback.isOffline();

                    }

                } catch (Throwable e) {

                    // Any failure, such as a malformed URL or a timeout, is reported as offline.
                    e.printStackTrace();

                    callback.isOffline();

                }

            }

        });

    }


    // Usage Stuff

    public static boolean animations() {
        return Flavor.getBool(R.bool.cfg_use_animations);
    }

    /**
     * Checks run in a fixed order, and the first failure decides the reason: flavor flag, camera,
     * location hardware, location switched on, gyroscope. E.g. a device with no camera and
     * location switched off reports CAMERA_UNAVLBL.
     */
    public static Outcome arGaming() {
        if(!Flavor.getBool(R.bool.cfg_use_ar_gaming))
            return Outcome.fail(FailReason.FORBIDDEN);

        if(!hasCameraFeature())
            return Outcome.fail(FailReason.CAMERA_UNAVLBL);

        if(!hasLocationFeature())
            return Outcome.fail(FailReason.LOCATION_UNAVLBL);

        if(!isAnyLocationEnabled())
            return Outcome.fail(FailReason.LOCATION_DEACTIVATED);

        if(!hasGyroscopeFeature())
            return Outcome.fail(FailReason.GYROSCOPE_UNAVLBL);

        return Outcome.ok();
    }

    /**
     * Same check chain as arGaming, gated by its own flavor flag.
     */
    public static Outcome arMarketing() {
        if(!Flavor.getBool(R.bool.cfg_use_ar_marketing))
            return Outcome.fail(FailReason.FORBIDDEN);

        if(!hasCameraFeature())
            return Outcome.fail(FailReason.CAMERA_UNAVLBL);

        if(!hasLocationFeature())
            return Outcome.fail(FailReason.LOCATION_UNAVLBL);

        if(!isAnyLocationEnabled())
            return Outcome.fail(FailReason.LOCATION_DEACTIVATED);

        if(!hasGyroscopeFeature())
            return Outcome.fail(FailReason.GYROSCOPE_UNAVLBL);

        return Outcome.ok();
    }

    public static boolean arOverlays() {
        return Flavor.getBool(R.bool.cfg_use_ar_overlays);
    }

    /**
     * Same check chain as arGaming, gated by its own flavor flag.
     */
    public static Outcome augmentedReality() {
        if(!Flavor.getBool(R.bool.cfg_use_augmented_reality))
            return Outcome.fail(FailReason.FORBIDDEN);

        if(!hasCameraFeature())
            return Outcome.fail(FailReason.CAMERA_UNAVLBL);

        if(!hasLocationFeature())
            return Outcome.fail(FailReason.LOCATION_UNAVLBL);

        if(!isAnyLocationEnabled())
            return Outcome.fail(FailReason.LOCATION_DEACTIVATED);

        if(!hasGyroscopeFeature())
            return Outcome.fail(FailReason.GYROSCOPE_UNAVLBL);

        return Outcome.ok();
    }

    public static boolean blackscreenNewsPush() {
        return Flavor.getBool(R.bool.cfg_use_blackscreen_news_push);
    }

    /**
     * Only checks for location hardware; whether location is switched on is not considered.
     */
    public static boolean contributionHere() {
        return hasLocationFeature();
    }

    public static boolean defectHere() {
        return hasLocationFeature();
    }

    /**
     * Depends on location being switched on, with no hardware feature check.
     */
    public static boolean distanceInformation() {
        return isAnyLocationEnabled();
    }

    /**
     * Any connected network, Wi-Fi or cellular, counts; whether a server answers is not tested,
     * see isOnline.
     */
    public static boolean internet() {
        return isConnected();
    }
    /**
     * Connectivity is tested before the flavor flag, and both must hold.
     */
    public static boolean liveOpeningTimes() {
        return isConnected() && Flavor.getBool(R.bool.cfg_use_live_opening_times);
    }

    public static boolean openingTimesFilterInMainCategorySelection() {
        return Flavor.getBool(R.bool.cfg_use_opening_times_poi_filter_in_maincategory_selection);
    }

    public static boolean openingTimesFilterInSubCategorySelection() {
        return Flavor.getBool(R.bool.cfg_use_opening_times_poi_filter_in_subcategory_selection);
    }

    public static boolean currentOpenedPOIsSwitchInMainCategorySelection() {
        return Flavor.getBool(R.bool.cfg_use_current_opened_pois_switch_in_maincategory_selection);
    }

    /**
     * Requires location hardware and location switched on.
     */
    public static boolean navigation() {
        return hasLocationFeature() && isAnyLocationEnabled();
    }

    public static boolean newsArea() {
        return isConnected() && Flavor.getBool(R.bool.cfg_use_news_area);
    }

    public static boolean openingTimes() {
        return Flavor.getBool(R.bool.cfg_use_opening_times);
    }

    public static boolean overlays() {
        return Flavor.getBool(R.bool.cfg_use_overlays);
    }

    public static boolean pushService() {
        return Flavor.getBool(R.bool.cfg_use_push_service);
    }

    public static boolean regionPush() {
        return Flavor.getBool(R.bool.cfg_use_region_push);
    }

    /**
     * True only when a SIM is ready, see hasTelephoneFeature.
     */
    public static boolean telephone() {
        return hasTelephoneFeature();
    }

    public static boolean wasteCalendar() {
        return isConnected() && Flavor.getBool(R.bool.cfg_use_waste_calendar);
    }

    public static boolean wasteReminderPush() {
        return Flavor.getBool(R.bool.cfg_use_waste_reminder_push);
    }

    public static boolean multiCategoryPush() {
        return Flavor.getBool(R.bool.cfg_use_multi_category_push);
    }

    /**
     * Checks the flag, then Wi-Fi hardware, then Wi-Fi switched on; an active Wi-Fi connection is
     * not required.
     */
    public static Outcome wifiAccess() {
        if(!Flavor.getBool(R.bool.cfg_use_wifi_access))
            return Outcome.fail(FailReason.FORBIDDEN);

        if(!hasWifiFeature())
            return Outcome.fail(FailReason.WIFI_UNAVLBL);

        if(!isWifiEnabled())
            return Outcome.fail(FailReason.WIFI_DEACTIVATED);

        return Outcome.ok();
    }


    // Tracking Stuff

    public static boolean analyticsEnabled() {
        return Flavor.getBool(R.bool.cfg_tracking_enabled);
    }


    // Android SDK version checks

    
    public static boolean isOreoOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    private static PackageManager getPackageManager() {
        return App.getContext().getPackageManager();
    }

    /**
     * Strictly above LOLLIPOP_MR1 (API 22), so true from API 23.
     */
    public static boolean isHigherThanLollipop() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    public static boolean isNougatOrHigher() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
    /**
     * Both methods are called on the background thread that ran the probe in isOnline.
     */
    public interface IsOnlineCallback {
        void isOnline();
        void isOffline();
    }

    public static boolean show_weekday_in_calendar() {
        return Flavor.getBool(R.bool.SHOW_WEEKDAY_IN_CALENDAR);

    }

    public static boolean show_weekday_in_waste_list() {
        return Flavor.getBool(R.bool.SHOW_WEEKDAY_IN_WASTE_LIST);
    }
}
