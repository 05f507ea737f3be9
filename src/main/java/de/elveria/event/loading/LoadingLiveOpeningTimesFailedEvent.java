package de.elveria.event.loading;

import de.elveria.event.AbsEvent;

/**
 * Event for failed loading of live openings times
 */
public class LoadingLiveOpeningTimesFailedEvent extends AbsEvent {

}
