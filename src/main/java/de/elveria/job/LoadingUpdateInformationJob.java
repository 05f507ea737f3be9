/*
 * Asks the server whether map data changed since the stored update timestamp and reports the
 * answer as a boolean completed event. onRun takes its ids from Flavor.HP_ID and
 * Flavor.MAP_REALM_ID and skips the request when the map realm id is -1. The callback hands the
 * response's item list to callUpdateInformationEvent, which reduces it to the first item's
 * new-data flag. Retrofit errors go to handleRetrofitError, and a throwable maps to a map sync
 * failure event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi3;
import de.elveria.entity.update.UpdateInformation;
import de.elveria.entity.update.WrappedUpdate;
import de.elveria.event.loading.LoadingUpdateInformationCompletedEvent;
import de.elveria.event.loading.failed.SyncMapDataFailedEvent;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadingUpdateInformationJob extends AbsBaseJob2 {

    public LoadingUpdateInformationJob(int hpId, int realmId) {
        super(new Params(Priority.HIGH).requireNetwork());
    }

    @Override protected void postThrowableToBus(Throwable e) {
        EventBus.getDefault().post(new SyncMapDataFailedEvent(e));
    }

    @Override
    public void onRun() throws Throwable {
        // Returning here sends no request and posts no event, so a subscriber waiting for the
        // completed event receives nothing.
        if (Flavor.MAP_REALM_ID == -1) {
            return;
        }
        CmApi3 cmApi3 = OkHelper.getInstance()
                .getDefaultRestAdapter()
                .create(CmApi3.class);
        // With no stored timestamp the request sends 0 as the since value.
        long lastTimestamp = Prefs.INSTANCE.getLong("lastUpdateTimestamp", 0);

        cmApi3.getUpdateSince(Flavor.HP_ID, Flavor.MAP_REALM_ID, lastTimestamp, new Callback<WrappedUpdate>() {
            @Override
            public void success(WrappedUpdate wrappedUpdate, Response response) {
                // A null body becomes a null list, which callUpdateInformationEvent reports as no
                // new data instead of failing.
                List<UpdateInformation> updateInformationList = wrappedUpdate != null ? wrappedUpdate.getItems() : null;
                callUpdateInformationEvent(updateInformationList);
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });
    }

    private void callUpdateInformationEvent(List<UpdateInformation> updateInformationList) {
        // Only the first item's new-data flag is reported; a missing or empty list reports no new data.
        boolean newData = updateInformationList != null && !updateInformationList.isEmpty()
                && updateInformationList.get(0).isNewData();
        EventBus.getDefault().post(new LoadingUpdateInformationCompletedEvent(newData));
    }
}
