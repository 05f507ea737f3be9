/*
 * Screen-flow event typed to ARGameShoppingItemListConfig. Its constructor forwards config and
 * origin to AbsConfigEvent without change.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameShoppingItemListConfig;

/**
 * Asks for the prizes of an AR game.
 */
public class ShowArGameShoppingItemListEvent extends AbsConfigEvent<ARGameShoppingItemListConfig>
{

	public ShowArGameShoppingItemListEvent(ARGameShoppingItemListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
