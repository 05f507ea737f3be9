/*
 * Foreground service that keeps location tracking running while region push is active and forwards
 * each fix to RegionPushDistanceCalcIntentService. onCreate, or failing that onStartCommand,
 * promotes the service to the foreground with a notification, guarded by alreadyCreated so that
 * this happens once per lifetime. Every onStartCommand then starts SmartLocation updates with high
 * accuracy and the distance and interval thresholds from the Flavor config. Each fix is wrapped in
 * an intent under the "location" extra, which is the key the calculation service reads. onDestroy
 * stops updates, removes the notification and clears the flag.
 */
package de.elveria.feature.regionpush.component;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import de.elveria.R;
import de.elveria.util.Flavor;
import de.elveria.util.NotificationX;

import io.nlopez.smartlocation.SmartLocation;
import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegionPushLocationService extends Service {
    private static final String TAG = "RegionPushLocationSvc";
    public static final int NOTIFICATION_ID = 1248;
    private Logger log;
    /**
     * Set once startForeground has run and reset in onDestroy, so a later lifetime of the service
     * promotes itself again.
     */
    private boolean alreadyCreated = false;

    public void onCreate() {
        super.onCreate();
        this.log = LoggerFactory.getLogger(RegionPushLocationService.class);
        if (!this.alreadyCreated) {
            // The same id is used for the notification and for startForeground.
            this.startForeground(NOTIFICATION_ID, NotificationX.createNotification(this, NOTIFICATION_ID, Flavor.getString(R.string.app_name), Flavor.getString(R.string.poi_push_active)));
            this.alreadyCreated = true;
        }

    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        this.log.debug("onStartCommand() called with: intent = [" + intent + "], flags = [" + flags + "], startId = [" + startId + "]");
        if (!this.alreadyCreated) {
            this.startForeground(NOTIFICATION_ID, NotificationX.createNotification(this, NOTIFICATION_ID, Flavor.getString(R.string.app_name), Flavor.getString(R.string.poi_push_active)));
            this.alreadyCreated = true;
        }

        this.startLocationTracking();
        // 1 is START_STICKY: if the process is killed, the system recreates the service and calls
        // onStartCommand again, possibly with a null intent.
        return 1;
    }

    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }

    public void onDestroy() {
        this.log.debug("onDestroy() called");
        this.stopLocation();
        // Passing true also removes the foreground notification.
        this.stopForeground(true);
        this.alreadyCreated = false;
        super.onDestroy();
    }

    private void startLocationTracking() {
        this.log.debug("startLocationTracking() called");
        SmartLocation smartLocation = (new SmartLocation.Builder(this)).logging(true).build();
        // Fixes are delivered only after the device has moved at least the configured distance, at
        // the configured interval. The provider uses Google Play Services and falls back to the
        // platform provider when those are unavailable.
        smartLocation.location(new LocationGooglePlayServicesWithFallbackProvider(this))
                .config((new LocationParams.Builder())
                .setAccuracy(LocationAccuracy.HIGH)
                .setDistance((float)Flavor.getFloat(R.integer.cfg_region_push_location_distance_threshold_meter))
                .setInterval((long)Flavor.getInt(R.integer.cfg_region_push_location_interval_threshold_ms))
                .build())
                .start((location) -> {
            log.debug(location.toString());
            postLocationBroadcast(location);
        });
    }

    private void stopLocation() {
        this.log.debug("stopLocation() called with: ");
        SmartLocation.with(this).location().stop();
    }

    private void postLocationBroadcast(Location location) {
        this.log.debug("postLocationBroadcast() called with: location = [" + location + "]");
        Intent track = new Intent();
        // The key must stay "location", since RegionPushDistanceCalcIntentService reads that extra
        // and ignores intents without it.
        track.putExtra("location", location);
        RegionPushDistanceCalcIntentService.enqueueWork(this.getApplicationContext(), track);
    }
}
