/*
 * Screen-flow event typed to OverlayDetailedConfig. Its constructor only forwards both arguments
 * to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.OverlayDetailedConfig;

/**
 * Asks for an overlay (track or area).
 */
public class SelectedOverlayEvent extends AbsConfigEvent<OverlayDetailedConfig>
{

	public SelectedOverlayEvent(OverlayDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
