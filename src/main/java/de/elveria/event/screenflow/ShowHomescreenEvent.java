/*
 * Screen-flow event typed to HomescreenConfig. It adds nothing beyond the base class constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.HomescreenConfig;

/**
 * Asks for the homescreen.
 */
public class ShowHomescreenEvent extends AbsConfigEvent<HomescreenConfig>
{

	public ShowHomescreenEvent(HomescreenConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
