/*
 * Event with no payload, signalling a wrong WiFi network condition.
 */
package de.elveria.event;

public class WrongWiFiEvent extends AbsBaseEvent
{

}
