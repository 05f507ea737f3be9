/*
 * Fetches a single gallery item in detail and posts it on the default EventBus. Error handling is
 * delegated to AbsBaseJob2. A null body is wrapped in a BaseExxception and passed to
 * handleException, and Retrofit errors go to handleRetrofitError. The postThrowableToBus override
 * decides which failure event type carries the throwable.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmGalleryApi;
import de.elveria.entity.gallery.GalleryItemDetailed;
import de.elveria.event.loading.LoadingGalleryItemDetailedCompletedEvent;
import de.elveria.event.loading.failed.GalleryItemDetailedLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.util.FailReason;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadGalleryItemDetailedRemoteJob2 extends AbsBaseJob2 {

    private int galleryRealmId;
    private int galleryId;
    private Logger log;

    public LoadGalleryItemDetailedRemoteJob2(int galleryRealmId, int galleryId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.galleryRealmId = galleryRealmId;
        this.galleryId = galleryId;
        log = LoggerFactory.getLogger(LoadGalleryItemDetailedRemoteJob2.class);
    }


    @Override
    public void onRun() throws Throwable {
        // The callback is built first so it can be passed to the asynchronous gallery API call
        // below.
        Callback<GalleryItemDetailed> callback = new Callback<GalleryItemDetailed>() {
            @Override
            public void success(GalleryItemDetailed galleryItemDetailed, Response response) {
                log.debug("response status: " + response.getStatus());

                if (galleryItemDetailed != null) {
                    EventBus.getDefault().post(new LoadingGalleryItemDetailedCompletedEvent(galleryItemDetailed));
                } else {
                    // A NullPointerException is attached as the cause to mark the missing body,
                    // with FailReason.UNKNOWN as the reason.
                    handleException(new BaseExxception("galleryItemDetailed was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleRetrofitError(retrofitError);
            }
        };

        // This uses the gallery rest adapter rather than the default adapter used by the CmApi3
        // jobs.
        OkHelper
                .getInstance()
                .getGalleryRestAdapter()
                .create(CmGalleryApi.class)
                .getGalleryItemDetailed(galleryRealmId, galleryId, callback);
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        EventBus.getDefault().post(new GalleryItemDetailedLoadingFailedEvent(throwable));
    }



}
