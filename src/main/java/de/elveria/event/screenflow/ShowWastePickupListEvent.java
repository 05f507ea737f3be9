/*
 * Wraps a WastePickupListConfig and an @Origin value, both passed unchanged to AbsConfigEvent, as
 * the request for the pickup calendar.
 */
package de.elveria.event.screenflow;

import de.elveria.config.WastePickupListConfig;

/**
 * Asks for the waste pickup calendar.
 */
public class ShowWastePickupListEvent extends AbsConfigEvent<WastePickupListConfig>
{

	public ShowWastePickupListEvent(WastePickupListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
