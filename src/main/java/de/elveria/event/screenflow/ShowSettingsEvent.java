/*
 * Unlike the config events beside it, this one carries no config object: only the origin, which
 * goes to AbsBaseEvent, and a title string that the receiver reads back through getTitle.
 */
package de.elveria.event.screenflow;

import de.elveria.event.AbsBaseEvent;

/**
 * Asks for the settings, with the title the screen shows.
 */
public class ShowSettingsEvent extends AbsBaseEvent
{

	private final String title;

	public ShowSettingsEvent(@Origin int origin, String title)
	{
		super(origin);
		this.title = title;
	}

	public String getTitle()
	{
		return title;
	}

}
