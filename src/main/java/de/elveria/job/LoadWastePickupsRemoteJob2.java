/*
 * Requests waste pickups for hpId and wasteRealmId over the slim REST API, narrowed by waste type
 * ids, district ids and a day count, and posts the response as LoadingWastePickupsCompletedEvent.
 * Both id arrays are first flattened into strings; a null or empty array becomes a null parameter
 * for the API call. A response without items is posted as BaseLoadingFailedEvent, transport errors
 * go to handleRetrofitError, and postThrowableToBus reports throwables as
 * WastePickupListLoadingFailedEvent.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApiSlim;
import de.elveria.entity.waste.WrappedWastePickups;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingWastePickupsCompletedEvent;
import de.elveria.event.loading.failed.WastePickupListLoadingFailedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadWastePickupsRemoteJob2 extends AbsBaseJob2 {

    private Logger log;
    private int hpId;
    private int wasteRealmId;
    private int[] wasteTypeIds;
    private int[] wasteDistrictIds;
    /**
     * Passed unchanged to getWastePickups.
     */
    private int days;

    public LoadWastePickupsRemoteJob2(int hpId, int wasteRealmId, int[] wasteTypeIds, int[] wasteDistrictIds, int days) {
        super(new Params(Priority.HIGH).requireNetwork());

        this.hpId = hpId;
        this.wasteRealmId = wasteRealmId;
        this.wasteTypeIds = wasteTypeIds;
        this.wasteDistrictIds = wasteDistrictIds;
        this.days = days;

        log = LoggerFactory.getLogger(LoadWastePickupsRemoteJob2.class);
    }

    @Override
    public void onRun() throws Throwable {

        CmApiSlim api = OkHelper.getInstance().getSlimRestAdapter().create(CmApiSlim.class);

        // ids are joined with "+"
        String waste_type_ids = null;
        // Example: {3, 11, 4} becomes "3+11+4", and a single id stays as it is; null or an empty
        // array leaves the string null.
        if (wasteTypeIds != null && wasteTypeIds.length != 0) {
            waste_type_ids = Integer.toString(wasteTypeIds[0]);
            for (int i = 1; i < wasteTypeIds.length; i++) {
                waste_type_ids += "+" + Integer.toString(wasteTypeIds[i]);
            }
        }

        String waste_district_ids = null;
        // Built the same way as the waste type string; {7, 9} gives "7+9".
        if (wasteDistrictIds != null && wasteDistrictIds.length != 0) {

            waste_district_ids = Integer.toString(wasteDistrictIds[0]);
            for (int i = 1; i < wasteDistrictIds.length; i++) {
                waste_district_ids += "+" + Integer.toString(wasteDistrictIds[i]);
            }
        }

        api.getWastePickups(hpId, wasteRealmId, waste_type_ids, waste_district_ids, days, new Callback<WrappedWastePickups>() {
            @Override
            public void success(WrappedWastePickups wrappedWastePickups, Response response) {
                log.error(response.getUrl());
                // getMeta() is read before the items check, so this log line needs meta in the
                // response.
                log.debug("response status: " + response.getStatus() + " , wrappedWastePickups: " + wrappedWastePickups.getMeta().getRows());
                // Missing items count as a failure; an items list that is present but empty is
                // still posted as completed.
                if (wrappedWastePickups.getItems() != null) {
                    EventBus.getDefault().post(new LoadingWastePickupsCompletedEvent(wrappedWastePickups));
                } else {
                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG, "wrappedWastePickups or items was null", "No waste pickups found"));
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
        EventBus.getDefault().post(new WastePickupListLoadingFailedEvent(throwable));
    }

}
