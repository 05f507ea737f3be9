/*
 * Reads every stored main category from the default Realm inside the constructor and converts them
 * to realm-free copies. It reports them as a sticky EventBus event and through the optional
 * callback. When none are stored, it posts a failure event and calls onError instead.
 */
package de.elveria.job.iob;

import de.elveria.entity.geoxl.RealmlessMainCategory;
import de.elveria.entity.geoxl.realm.MainCategory;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingMainCategoriesCompletedEvent;
import de.elveria.util.RealmHelper;
import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadMainCategoriesLocalSyncIob {
    public static final String TAG = "LoadMainCatLclSyncIob";

    private Logger log;

    private int hpId;

    private Callback callback;

    /**
     * Loads at once; without a callback, only the EventBus events carry the result.
     */
    public LoadMainCategoriesLocalSyncIob() {
        this.hpId = hpId;

        onAdded();
        onRun();
    }

    public LoadMainCategoriesLocalSyncIob(Callback<List<RealmlessMainCategory>> callback) {
        this.hpId = hpId;

        if (callback != null) {
            this.callback = callback;
        }

        onAdded();
        onRun();
    }

    public void onAdded() {
        //nothing to do
    }

    /**
     * The logger is created here rather than where it is declared, so log stays null until onRun
     * runs. Copies are made before realm.close(), because Realm-backed results cannot be read
     * after closing. The sticky post lets subscribers that register later still get the last list.
     */
    public void onRun() {
        log = LoggerFactory.getLogger(LoadMainCategoriesLocalSyncIob.class);

        Realm realm = Realm.getInstance(RealmHelper.getDefaultRealmConfiguration());
        RealmQuery query = realm.where(MainCategory.class);
        RealmResults<MainCategory> results = query.findAll();
        List<RealmlessMainCategory> results2 = null;
        if (results != null && !results.isEmpty()) {
            log.info("main categories loaded: count: " + results.size());
            results2 = RealmlessMainCategory.convertResult(results);
        }
        realm.close();
        if (results2 != null && !results2.isEmpty()) {
            EventBus.getDefault().postSticky(new LoadingMainCategoriesCompletedEvent(results2));

            if (callback != null) {
                callback.onSuccess(results2);
            }
        } else {
            EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "no main categoried found in realm", "No main categories found, please update"));
            if (callback != null) {
                callback.onError("no main categoried found in realm");
            }
        }
    }
}
