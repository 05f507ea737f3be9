/*
 * Event with no payload, marking the end of a selfie update.
 */
package de.elveria.event;

public class SelfieUpdateCompletedEvent extends AbsBaseEvent
{

}
