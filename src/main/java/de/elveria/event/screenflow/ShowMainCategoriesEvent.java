/*
 * Screen-flow event typed to MainCategoryListConfig. Its constructor only forwards both arguments
 * to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.MainCategoryListConfig;

/**
 * Asks for the main categories.
 */
public class ShowMainCategoriesEvent extends AbsConfigEvent<MainCategoryListConfig>
{

	public ShowMainCategoriesEvent(MainCategoryListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
