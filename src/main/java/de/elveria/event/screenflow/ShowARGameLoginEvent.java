/*
 * Screen-flow event typed to ARGameLoginConfig. It adds nothing beyond the base class constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameLoginConfig;

/**
 * Asks for the AR game login.
 */
public class ShowARGameLoginEvent extends AbsConfigEvent<ARGameLoginConfig>
{

	public ShowARGameLoginEvent(ARGameLoginConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
