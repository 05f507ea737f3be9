/*
 * Screen-flow event typed to EventListConfig. Its constructor only forwards both arguments to the
 * base.
 */
package de.elveria.event.screenflow;

import de.elveria.config.EventListConfig;

/**
 * Asks for an event list.
 */
public class SelectedEventRealmEvent extends AbsConfigEvent<EventListConfig>
{

	public SelectedEventRealmEvent(EventListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
