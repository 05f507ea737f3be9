/*
 * Event pairing a loaded live opening time with its poi id; it extends AbsEvent directly rather
 * than AbsLoadingCompletedEvent, so the data is read through getLiveOpeningTime and getPoiId.
 */
package de.elveria.event.loading;

import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.event.AbsEvent;

public class LoadingLiveOpeningTimeCompletedEvent extends AbsEvent {

    private int poiId;
    private LiveOpeningTime liveOpeningTime;

    public LoadingLiveOpeningTimeCompletedEvent(int poiId, LiveOpeningTime liveOpeningTime) {
        this.poiId = poiId;
        this.liveOpeningTime = liveOpeningTime;
    }

    public int getPoiId() {
        return poiId;
    }

    public LiveOpeningTime getLiveOpeningTime() {
        return liveOpeningTime;
    }
}
