/*
 * Downloads the defects of a city, optionally shifts each defect's coordinates by the configured
 * bases, and posts the list on the default EventBus. onRun delegates to updateData, which creates
 * the API proxy and starts an asynchronous request. Results arrive in the callback, not as a
 * return value, so onRun finishes before the response is in. A null item list or a cancellation is
 * reported as a BaseLoadingFailedEvent, and request errors go to handleRetrofitError.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmApi1;
import de.elveria.config.GeoConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.entity.defect.WrappedDefects;
import de.elveria.event.loading.BaseLoadingFailedEvent;
import de.elveria.event.loading.LoadingDefectsCompletedEvent;
import de.elveria.util.CachingRule;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadDefectsRemoteJob extends AbsBaseJob {

    private static final String type = "defects";
    private int defectQty;
    private int cityId;
    private List<Integer> chosenDefectIds;
    private GeoConfig geoConfig;
    private Logger log;

    public LoadDefectsRemoteJob(int defectQty, int cityId, List<Integer> chosenDefectIds) {
        // Convenience form with no GeoConfig, so no coordinate shift is applied to the loaded
        // defects.
        this(defectQty, cityId, chosenDefectIds, null);
    }

    public LoadDefectsRemoteJob(int defectQty, int cityId, List<Integer> chosenDefectIds, GeoConfig geoConfig) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.defectQty = defectQty;
        this.cityId = cityId;
        this.chosenDefectIds = chosenDefectIds;
        this.geoConfig = geoConfig;
        log = LoggerFactory.getLogger(LoadDefectsRemoteJob.class);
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
        updateData(false, CachingRule.getDefaults(CachingRule.Strategy.NONE));
    }

    private void updateData(boolean force, CachingRule rule) {

        CmApi1 cmApi1 = OkHelper.getInstance().getApi1RestAdapter().create(CmApi1.class);
        cmApi1.getDefects(cityId, new Callback<WrappedDefects>() {
            @Override
            public void success(WrappedDefects wrappedDefects, Response response) {
                log.debug("response status: " + response.getStatus());

                if (wrappedDefects.getItems() != null) {

                    // The shift applies to every defect in the list or to none: it needs a
                    // GeoConfig and both bases above zero, so a longitude base of 0 leaves all
                    // coordinates unchanged.
                    if (geoConfig != null && geoConfig.salesAppLatitudeBase() > 0 && geoConfig.salesAppLongitudeBase() > 0) {
                        for (Defect defect : wrappedDefects.getItems()) {
                            defect.setLatitudeWithShift(geoConfig.salesAppLatitudeBase());
                            defect.setLongitudeWithShift(geoConfig.salesAppLongitudeBase());
                        }
                    }

                    // The posted event wraps the same list, already shifted when the condition
                    // above held.
                    EventBus.getDefault().post(new LoadingDefectsCompletedEvent(wrappedDefects));

                } else {

                    EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"wrappedObject or items was null","No defects found"));

                }
            }

            @Override
            public void failure(RetrofitError error) {
                handleRetrofitError(error, "defects request failed");
            }
        });
    }

    @Override
    protected void onCancel() {
        log.debug("Loading defects cancelled");
        EventBus.getDefault().post(new BaseLoadingFailedEvent(TAG,"Loading defects cancelled",null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throwable from onRun is not retried.
        return false;
    }
}
