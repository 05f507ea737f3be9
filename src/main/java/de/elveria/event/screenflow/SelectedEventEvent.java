/*
 * Screen-flow event typed to EventDetailedConfig. It adds nothing beyond the base class
 * constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.EventDetailedConfig;

/**
 * Asks for a calendar event.
 */
public class SelectedEventEvent extends AbsConfigEvent<EventDetailedConfig>
{

	public SelectedEventEvent(EventDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
