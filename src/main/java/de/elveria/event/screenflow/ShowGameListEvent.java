/*
 * Screen-flow event typed to ARGameListConfig. It adds nothing beyond the base constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameListConfig;

/**
 * Asks for the AR games.
 */
public class ShowGameListEvent extends AbsConfigEvent<ARGameListConfig>
{

	public ShowGameListEvent(ARGameListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
