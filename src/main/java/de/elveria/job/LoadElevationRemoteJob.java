/*
 * Asks an elevation web service for the height of a set of map pins and posts the response on the
 * default EventBus. onRun turns the pin list into a single location string with
 * convertListToString and sends it with the API key through an asynchronous callback. A non-null
 * response becomes a LoadingElevationCompletedEvent, a null one an exception passed to
 * handleException, and request errors go to handleRetrofitError. postThrowableToBus wraps any
 * reported throwable in an ElevationLoadingFailedEvent.
 */
package de.elveria.job;

import android.util.Log;

import com.path.android.jobqueue.Params;

import de.elveria.api.GoogleElevationAPI;
import de.elveria.entity.geoxl.WrappedElevations;
import de.elveria.event.loading.LoadingElevationCompletedEvent;
import de.elveria.event.loading.failed.ElevationLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.model.geoxl.OverlaxPinPm;
import de.elveria.util.FailReason;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadElevationRemoteJob extends AbsBaseJob2 {

    private List<OverlaxPinPm> pins;
    private String apiKey;

    public LoadElevationRemoteJob(List<OverlaxPinPm> pins, String apiKey) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.pins = pins;
        this.apiKey = apiKey;

    }

    @Override
    public void onRun() throws Throwable {
        GoogleElevationAPI elevationApi = OkHelper.getInstance().getMapElevationRestAdapter().create(GoogleElevationAPI.class);
        elevationApi.getElevationOfPoi(convertListToString(pins), apiKey, new Callback<WrappedElevations>() {
            @Override
            public void success(WrappedElevations elevationResponse, Response response) {
                if (elevationResponse != null) {
                    Log.d(TAG, "success: elevation response");
                    Log.d(TAG, "success: "+ elevationResponse.getresults().size());
                    EventBus.getDefault().post(new LoadingElevationCompletedEvent(elevationResponse));

                } else {
                    handleException(new BaseExxception("elevationResponse was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
                }
            }
            @Override
            public void failure(RetrofitError error) {
                Log.d(TAG, "failure: elevation response");
                handleRetrofitError(error);
            }
        });
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        EventBus.getDefault().post(new ElevationLoadingFailedEvent(throwable));
    }

    /**
     * Builds "lat,lng" pairs joined by "|", sampling at most 400 pins. Above 400 the step is the
     * size divided by 400, rounded up. For example, 1000 pins give 1000/400 = 2 plus 1 for the
     * remainder 200, so the step is 3 and pins 0, 3, ..., 999 are taken, which is 334 pairs. An
     * empty list yields an empty string.
     */
    private String convertListToString(List<OverlaxPinPm> overlaxPinPmList){

        String tempString = "";
        int stepSizeOfListOutput = 1;

        if(overlaxPinPmList.size() > 400){
            stepSizeOfListOutput = (overlaxPinPmList.size()/400) + ((overlaxPinPmList.size() % 400 == 0) ? 0 : 1);

            for (int i = 0; i < overlaxPinPmList.size(); i = i + stepSizeOfListOutput) {
                Log.d(TAG, "convertListToString: i: " + i);
                OverlaxPinPm overlaxPinPm = overlaxPinPmList.get(i);
                tempString += overlaxPinPm.latitude() + "," + overlaxPinPm.longitude() + "|";
            }

            // Each sampled pair ends with "|", so the last character is cut off; the list cannot
            // be empty here because it has more than 400 pins.
            tempString = tempString.substring(0, tempString.length()-1);

        } else {
            for (int j = 0; j < overlaxPinPmList.size(); j++) {
                OverlaxPinPm overlaxPinPm = overlaxPinPmList.get(j);
                tempString += overlaxPinPm.latitude() + "," + overlaxPinPm.longitude();

                // Only the last pair gets no separator, so 2 pins give "a,b|c,d".
                if(j!=overlaxPinPmList.size()-1){
                    tempString += "|";
                }
            }
        }

        Log.d(TAG, "convertListToString: " + tempString);

        return tempString;
    }
}
