package de.elveria.event.loading;

import de.elveria.event.AbsEvent;

/**
 * Event indicating that a poi load operation has started. This event holds no payload or parameters.
 */
public class LoadingPoiStartedEvent extends AbsEvent {

}
