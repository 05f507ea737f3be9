/*
 * Screen-flow event typed to ARGameListHistoryConfig. The constructor only hands config and origin
 * to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameListHistoryConfig;

/**
 * Asks for the targets the user collected.
 */
public class ShowArGameHistoryListEvent extends AbsConfigEvent<ARGameListHistoryConfig>
{

	public ShowArGameHistoryListEvent(ARGameListHistoryConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
