/*
 * Event with no payload, marking the end of a POI update.
 */
package de.elveria.event;

public class PoiUpdateCompletedEvent extends AbsBaseEvent
{

}
