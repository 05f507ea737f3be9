/*
 * Fetches the waste types for one hp id and waste realm id through the slim REST adapter, as a
 * high-priority job that needs a network and belongs to the "SYNC" group. The Retrofit callback
 * handles a response that has items by caching it under the "wasteTypes" preference key and then
 * posting a completed event. A response without items posts a generic failure event instead.
 * Transport errors go to the base class's handleRetrofitError, and postThrowableToBus maps a
 * throwable to a waste-type failure event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApiSlim;
import de.elveria.entity.waste.WrappedWasteTypes;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingWasteTypesCompletedEvent;
import de.elveria.event.loading.failed.WasteTypeListLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.elveria.util.preferences.Prefs;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadWasteTypesRemoteJob2 extends AbsBaseJob2 {
    private int hpId;
    private int wasteRealmId;
    private Logger log;

    public LoadWasteTypesRemoteJob2(int hpId, int wasteRealmId) {
        // The "SYNC" group makes the job queue run this job one after another with other jobs of
        // that group, and requireNetwork holds it back until a connection exists.
        super(new Params(Priority.HIGH).setGroupId("SYNC").requireNetwork());
        this.hpId = hpId;
        this.wasteRealmId = wasteRealmId;
        log = LoggerFactory.getLogger(LoadWasteTypesRemoteJob2.class);
    }

    @Override
    public void onRun() throws Throwable {
        OkHelper.getInstance()
                .getSlimRestAdapter()
                .create(CmApiSlim.class)
                .getWasteTypes(this.hpId, this.wasteRealmId, new Callback<WrappedWasteTypes>() {
                    @Override
                    public void success(WrappedWasteTypes wrappedWasteTypes, Response response) {
                        // Meta is read before the items check, so a null body or meta throws here
                        // rather than reaching the failure branch below.
                        log.debug("response status: " + response.getStatus() + " , wrappedWasteTypes: " + wrappedWasteTypes.getMeta().getRows());

                        if (wrappedWasteTypes.getItems() != null) {
                            // Storing before posting lets subscribers of the completed event
                            // already read the "wasteTypes" preference.
                            Prefs.INSTANCE.putObject("wasteTypes", wrappedWasteTypes);
                            EventBus.getDefault().post(new LoadingWasteTypesCompletedEvent(wrappedWasteTypes));
                        } else {
                            // Only a null item list lands here; an empty list still counts as
                            // success above.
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
    protected void postThrowableToBus(Throwable e) {
        EventBus.getDefault().post(new WasteTypeListLoadingFailedEvent(e));
    }
}
