/*
 * Carries MapAndArConfig like ShowArEvent, so only this event class marks the marketing variant.
 */
package de.elveria.event.screenflow;

import de.elveria.config.MapAndArConfig;

/**
 * Asks for the AR marketing view.
 */
public class ShowArMarketingEvent extends AbsConfigEvent<MapAndArConfig>
{

	public ShowArMarketingEvent(MapAndArConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
