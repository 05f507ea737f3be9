/*
 * Event passing the clicked navigation Group to subscribers, storing the reference as given.
 */
package de.elveria.event;

import de.elveria.model.group.Group;

public class NavItemClickedEvent extends AbsBaseEvent
{

	private Group navItem;

	public NavItemClickedEvent(Group navItem)
	{
		this.navItem = navItem;
	}

	public Group getNavItem()
	{
		return navItem;
	}

}
