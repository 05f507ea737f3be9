package de.elveria.event.loading;

import de.elveria.entity.liveopeningtime.WrappedLiveOpeningTimes;

/**
 * Event for successful loading of live openings times
 */
public class LoadingLiveOpeningTimesCompletedEvent extends
        AbsLoadingCompletedEvent<WrappedLiveOpeningTimes> {

    /**
     * @param payload - loaded live opening times
     */
    public LoadingLiveOpeningTimesCompletedEvent(WrappedLiveOpeningTimes payload) {
        // Stores the wrapper of the loaded opening times exactly as passed.
        super(payload);
    }
}
