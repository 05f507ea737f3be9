/*
 * Wraps a MapAndArConfig and an @Origin value, both passed unchanged to AbsConfigEvent, as the
 * request to open the map.
 */
package de.elveria.event.screenflow;

import de.elveria.config.MapAndArConfig;

/**
 * Asks for the map.
 */
public class ShowMapEvent extends AbsConfigEvent<MapAndArConfig>
{

	public ShowMapEvent(MapAndArConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
