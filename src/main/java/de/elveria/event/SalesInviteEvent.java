/*
 * Event with no payload for a sales invite, with origin UNKNOWN.
 */
package de.elveria.event;

public class SalesInviteEvent extends AbsBaseEvent
{

}
