/*
 * Fetches waste districts for hpId and wasteRealmId over the slim REST API, stores the whole
 * response in Prefs under "wasteDistricts" and posts it as LoadingWasteDistrictsCompletedEvent. A
 * response without items is posted as BaseLoadingFailedEvent, transport errors go to
 * handleRetrofitError, and postThrowableToBus reports throwables as
 * WasteDistrictListLoadingFailedEvent.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApiSlim;
import de.elveria.entity.waste.WrappedWasteDistricts;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingWasteDistrictsCompletedEvent;
import de.elveria.event.loading.failed.WasteDistrictListLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadWasteDistrictsRemoteJob2 extends AbsBaseJob2 {

    private int hpId;
    private int wasteRealmId;

    public LoadWasteDistrictsRemoteJob2(int hpId, int wasteRealmId) {
        // The SYNC group id makes the job manager run this job one at a time with the other jobs
        // in that group.
        super(new Params(Priority.HIGH).setGroupId("SYNC").requireNetwork());

        this.hpId = hpId;
        this.wasteRealmId = wasteRealmId;
    }

    @Override
    public void onRun() throws Throwable {

        OkHelper.getInstance().getSlimRestAdapter().create(CmApiSlim.class).getWasteDistricts(hpId, wasteRealmId, new Callback<WrappedWasteDistricts>() {
            @Override
            public void success(WrappedWasteDistricts wrappedWasteDistricts, Response response) {

                // getMeta() is read before the items check, so this log line needs meta in the
                // response.
                LoggerFactory.getLogger(LoadWasteDistrictsRemoteJob2.class).debug("response status: " + response.getStatus() + " , wrappedWasteDistricts: " + wrappedWasteDistricts.getMeta().getRows());
                if (wrappedWasteDistricts.getItems() != null) {
                    // Stored before posting, so subscribers that read Prefs when the event arrives
                    // find the new districts.
                    Prefs.INSTANCE.putObject("wasteDistricts", wrappedWasteDistricts);
                    EventBus.getDefault().post(new LoadingWasteDistrictsCompletedEvent(wrappedWasteDistricts));
                } else {
                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "wrappedWasteDistricts or items was null", "No waste districts found"));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error);
            }
        });
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        EventBus.getDefault().post(new WasteDistrictListLoadingFailedEvent(throwable));
    }
}
