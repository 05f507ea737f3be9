/*
 * Screen-flow event typed to LevelGridConfig. It adds nothing beyond the base constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.LevelGridConfig;

/**
 * Asks for a grid of tiles.
 */
public class ShowLevelGridEvent extends AbsConfigEvent<LevelGridConfig>
{

	public ShowLevelGridEvent(LevelGridConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
