/*
 * Requests full details of a single defect, optionally shifts its coordinates using a GeoConfig,
 * and posts the outcome on the default EventBus. The two-argument constructor passes a null
 * GeoConfig, which skips the shift entirely. In the asynchronous success callback the item is
 * first adjusted, then given the requested defectId, and only then wrapped in a
 * LoadingDefectDetailedCompletedEvent, so listeners receive the finished item. A missing item or a
 * cancellation posts a BaseLoadingFailedEvent, while request errors go to handleRetrofitError.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.config.GeoConfig;
import de.elveria.entity.defect.WrappedDefectDetailed;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingDefectDetailedCompletedEvent;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadDefectDetailedRemoteJob extends AbsBaseJob {

    private static final String type = "defect details";
    private final String TAG = getClass().getName();
    private int cityId;
    private int defectId;
    private GeoConfig geoConfig;
    private Logger log;

    public LoadDefectDetailedRemoteJob(int cityId, int defectId) {
        this(cityId, defectId, null);
    }

    public LoadDefectDetailedRemoteJob(int cityId, int defectId, GeoConfig geoConfig) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.cityId = cityId;
        this.defectId = defectId;
        this.geoConfig = geoConfig;
        log = LoggerFactory.getLogger(LoadDefectDetailedRemoteJob.class);
    }

    @Override
    protected String createTag() { return this.getClass().getName(); }

    @Override
    protected String createCacheKey() {
        return Double.toString(Math.random());
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {

        CmApi1 cmApi1 = OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class);
        cmApi1.getDefectDetails(cityId, defectId, new Callback<WrappedDefectDetailed>() {
            @Override
            public void success(WrappedDefectDetailed wrappedDefectDetailed, Response response) {
                log.debug("response status: " + response.getStatus());

                if (wrappedDefectDetailed.getItem() != null) {

                    if (geoConfig != null) {
                        // Both base values must be positive; if either is zero or negative, for
                        // instance a latitude base of 0, the coordinates are left as the server
                        // sent them.
                        if (geoConfig.salesAppLongitudeBase() > 0 && geoConfig.salesAppLatitudeBase() > 0) {
                            wrappedDefectDetailed.getItem().setLatitudeWithShift(geoConfig.salesAppLatitudeBase());
                            wrappedDefectDetailed.getItem().setLongitudeWithShift(geoConfig.salesAppLongitudeBase());
                        }
                    }

                    // Sets the id from the request onto the item, so the posted item carries the
                    // id that was asked for.
                    wrappedDefectDetailed.getItem().setDefectId(defectId);

                    EventBus.getDefault().post(new LoadingDefectDetailedCompletedEvent(wrappedDefectDetailed));

                } else {

                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"wrappedObject or items was null","No defect details found"));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error, "defect details request failed");
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading defect details cancelled");
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"Loading defect details cancelled",null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Failures from onRun are final; the queue does not run the job again.
        return false;
    }
}
