/*
 * Uses the same MapAndArConfig as the AR game and marketing events, so only the event class tells
 * them apart.
 */
package de.elveria.event.screenflow;

import de.elveria.config.MapAndArConfig;

/**
 * Asks for the AR view.
 */
public class ShowArEvent extends AbsConfigEvent<MapAndArConfig>
{

	public ShowArEvent(MapAndArConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
