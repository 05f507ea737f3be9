/*
 * Event carrying the visits panel's new total unread count, fixed at construction, with origin
 * UNKNOWN.
 */
package de.elveria.event;

public class VisitsPanelTotalUnreadCountChangedEvent extends AbsBaseEvent
{

	private int totalUnreadCount;

	public VisitsPanelTotalUnreadCountChangedEvent(int totalUnreadCount)
	{
		this.totalUnreadCount = totalUnreadCount;
	}

	public int getTotalUnreadCount()
	{
		return totalUnreadCount;
	}

}
