/*
 * Screen-flow event typed to ARGameDetailedConfig. It adds nothing beyond the base class
 * constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameDetailedConfig;

/**
 * Asks for an AR game.
 */
public class SelectedGameEvent extends AbsConfigEvent<ARGameDetailedConfig>
{

	public SelectedGameEvent(ARGameDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
