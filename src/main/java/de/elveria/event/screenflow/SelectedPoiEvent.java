/*
 * Screen-flow event typed to PoiDetailedConfig. It adds nothing beyond the base class constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.PoiDetailedConfig;

/**
 * Asks for a point of interest.
 */
public class SelectedPoiEvent extends AbsConfigEvent<PoiDetailedConfig>
{

	public SelectedPoiEvent(PoiDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
