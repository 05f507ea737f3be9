/*
 * Event with no payload, marking a successful contribution logout.
 */
package de.elveria.event;

public class LogoutContributionSuccessfulEvent extends AbsBaseEvent
{

}
