/*
 * Loads one Poi by id from the default Realm inside the constructor and reports only through
 * EventBus. It posts a started event from onAdded, then either a completed event with a realm-free
 * copy or a failure event.
 */
package de.elveria.job.iob;

import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.entity.geoxl.realm.Poi;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingPoiCompletedEvent;
import de.elveria.event.loading.LoadingPoiStartedEvent;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;

import org.slf4j.LoggerFactory;

public class LoadPoiLocalSyncIob {
    public static final String TAG = "LoadPoiLclSyncIob";

    private int poiId;

    /**
     * onAdded runs before onRun, so subscribers see the started event before the result.
     */
    public LoadPoiLocalSyncIob(int poiId) {
        this.poiId = poiId;

        onAdded();
        onRun();
    }

    public void onAdded() {
        EventBus.getDefault().post(new LoadingPoiStartedEvent());
    }

    /**
     * The RealmlessPoi is built before realm.close(), because the Realm object cannot be read once
     * closed. Both branches close the Realm before posting.
     */
    public void onRun() {
        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        RealmQuery query = realm.where(Poi.class);
        query.equalTo("id", poiId);
        Poi result = (Poi) query.findFirst();
        RealmlessPoi result2 = null;
        if (result != null) {
            LoggerFactory.getLogger(LoadPoiLocalSyncIob.class).info("poi loaded: id: " + result.getId());
            result2 = new RealmlessPoi(result, null);
            realm.close();
            EventBus.getDefault().post(new LoadingPoiCompletedEvent(result2));
        } else {
            realm.close();
            EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "no poi found in realm", "No poi found, please update"));
        }
    }
}
