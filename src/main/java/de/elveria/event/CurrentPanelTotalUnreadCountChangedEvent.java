/*
 * Event carrying the current panel's new total unread count, fixed at construction, with origin
 * UNKNOWN.
 */
package de.elveria.event;

public class CurrentPanelTotalUnreadCountChangedEvent extends AbsBaseEvent
{

	private int totalUnreadCount;

	public CurrentPanelTotalUnreadCountChangedEvent(int totalUnreadCount)
	{
		this.totalUnreadCount = totalUnreadCount;
	}

	public int getTotalUnreadCount()
	{
		return totalUnreadCount;
	}

}
