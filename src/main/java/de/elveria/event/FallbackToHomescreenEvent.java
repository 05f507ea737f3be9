/*
 * Event type with no payload; unlike its siblings it extends neither AbsBaseEvent nor AbsEvent.
 */
package de.elveria.event;

public class FallbackToHomescreenEvent
{

}
