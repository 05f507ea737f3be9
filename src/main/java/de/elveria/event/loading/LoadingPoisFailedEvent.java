package de.elveria.event.loading;

import de.elveria.event.AbsEvent;

/**
 * Event for failed loading of realmless pois
 */
public class LoadingPoisFailedEvent extends AbsEvent {

}
