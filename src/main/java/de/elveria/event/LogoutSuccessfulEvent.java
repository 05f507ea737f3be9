/*
 * Event with no payload, marking a successful logout, with origin UNKNOWN.
 */
package de.elveria.event;

public class LogoutSuccessfulEvent extends AbsBaseEvent
{

}
