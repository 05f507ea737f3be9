/*
 * Loads all gallery items of one realm and posts them on the default EventBus. It follows the same
 * shape as the detailed gallery job. An asynchronous CmGalleryApi call posts a
 * LoadingGalleryItemsCompletedEvent on success. Failures are routed through the AbsBaseJob2
 * helpers, and postThrowableToBus picks GalleryItemListLoadingFailedEvent as the failure event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.api.CmGalleryApi;
import de.elveria.entity.gallery.WrappedGalleryItems;
import de.elveria.event.loading.LoadingGalleryItemsCompletedEvent;
import de.elveria.event.loading.failed.GalleryItemListLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.util.FailReason;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadGalleryItemsRemoteJob extends AbsBaseJob2 {
    private int galleryRealmId;
    private Logger log;

    public LoadGalleryItemsRemoteJob(int galleryRealmId) {
        super(new Params(Priority.HIGH).requireNetwork());
        this.galleryRealmId = galleryRealmId;
        log = LoggerFactory.getLogger(LoadGalleryItemsRemoteJob.class);
    }

    @Override
    public void onRun() throws Throwable {
        Callback<WrappedGalleryItems> callback = new Callback<WrappedGalleryItems>() {
            @Override
            public void success(WrappedGalleryItems wrappedGalleryItems, Response response) {

                log.debug("response status: " + response.getStatus());

                // Only a null item list is treated as failure; an empty list is still posted as a
                // completed load.
                if (wrappedGalleryItems.getGalleryItemList() != null) {
                    EventBus.getDefault().post(new LoadingGalleryItemsCompletedEvent(wrappedGalleryItems));
                } else {
                    // The missing list is raised as a BaseExxception with a NullPointerException
                    // cause and FailReason.UNKNOWN, then handed to the base class.
                    handleException(new BaseExxception("wrappedGalleryItems or items was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                handleRetrofitError(retrofitError);
            }
        };

        OkHelper
                .getInstance()
                .getGalleryRestAdapter()
                .create(CmGalleryApi.class)
                .getAllGalleryItems(galleryRealmId, callback);
    }

    @Override
    protected void postThrowableToBus(Throwable throwable) {
        // Each throwable handed here becomes a list-specific failure event.
        EventBus.getDefault().post(new GalleryItemListLoadingFailedEvent(throwable));
    }

}
