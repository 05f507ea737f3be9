/*
 * Receives location fixes queued as JobIntentService work and turns them into POI visit detection.
 * onHandleWork takes the Location from the "location" extra and posts handleLocation to the main
 * thread. There a RegionPushDataManager records the distance from that fix to every stored POI
 * under one timestamp, then asks which POIs newly fall within the push radius. If any do, an
 * ordered broadcast with the new-visits action is sent so that other components can react.
 */
package de.elveria.feature.regionpush.component;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.arasthel.asyncjob.AsyncJob;

import de.elveria.feature.regionpush.data.RegionPushDataManager;
import de.elveria.model.regionpush.PoiVisitPm;
import de.elveria.util.RealmHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RegionPushDistanceCalcIntentService extends JobIntentService {
    private static final String TAG = "RegionPushDistClcIntSvc";
    public static final int JOB_ID = 3000;
    private Logger log;
    private Handler.Callback callback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            throw new IllegalArgumentException(("REGION_PUSH_RECEIVED NOT HANDLED!"));
        }
    };

    /**
     * Exceptions from enqueuing are printed and swallowed, so the caller never sees a failure and
     * that fix is simply dropped. The literal job ID matches JOB_ID.
     */
    public static void enqueueWork(Context context, Intent work) {
        try {
            enqueueWork(context, RegionPushDistanceCalcIntentService.class, 3000, work);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public RegionPushDistanceCalcIntentService() {
        this.log = LoggerFactory.getLogger(RegionPushDistanceCalcIntentService.class);
    }

    protected void onHandleWork(@NonNull final Intent intent) {
        this.log.debug("onHandleIntent() called with: intent = [" + intent + "]");
        // Without a location extra nothing is recorded; the intent is only logged.
        if (intent.getExtras() != null && intent.getParcelableExtra("location") != null) {
            final Location location = (Location)intent.getParcelableExtra("location");
            AsyncJob.doOnMainThread(new AsyncJob.OnMainThreadJob() {
                public void doInUIThread() {
                    RegionPushDistanceCalcIntentService.this.handleLocation(location);
                }
            });
        } else {
            this.log.warn("onHandleIntent: intent or location extra was null");
        }

    }

    private void handleLocation(@NonNull Location location) {
        this.log.debug("handleLocation() called with: location = [" + location + "]");
        long timestamp = System.currentTimeMillis();
        RegionPushDataManager dataManager = new RegionPushDataManager(RealmHelper.getDefaultRealmConfiguration());
        dataManager.getLatestTimestamp();
        // The snapshot must be saved before visits are queried, because getLatestPoiVisits
        // compares the newest timestamp, which is this one, with the one before it.
        dataManager.savePoiGapForAllPois(timestamp, location);
        List<PoiVisitPm> poiVisits = dataManager.getLatestPoiVisits();
        if (poiVisits != null && !poiVisits.isEmpty()) {
            Intent intentVisits = new Intent();
            intentVisits.setAction("de.elveria.shawaste.ACTION_REGION_PUSH_NEW_POI_VISITS");
            this.sendOrderedBroadcast(intentVisits, null, null, new Handler(this.callback), -1, null, null);
        }

    }
}
