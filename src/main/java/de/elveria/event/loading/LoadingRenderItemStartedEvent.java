package de.elveria.event.loading;

import de.elveria.event.AbsEvent;

/**
 * Event indicating that a render item load operation has started. This event holds no payload or
 * parameters.
 */
public class LoadingRenderItemStartedEvent extends AbsEvent {
}
