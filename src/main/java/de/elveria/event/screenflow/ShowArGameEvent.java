/*
 * Shares MapAndArConfig with ShowArEvent and ShowArMarketingEvent, so subscribers tell them apart
 * by event class.
 */
package de.elveria.event.screenflow;

import de.elveria.config.MapAndArConfig;

/**
 * Asks for an AR game to play.
 */
public class ShowArGameEvent extends AbsConfigEvent<MapAndArConfig>
{

	public ShowArGameEvent(MapAndArConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
