/*
 * Screen-flow event typed to AllCategorySelectionConfig. Its constructor passes config and origin
 * unchanged to AbsConfigEvent and adds no state.
 */
package de.elveria.event.screenflow;

import de.elveria.config.AllCategorySelectionConfig;

/**
 * Asks for the selection of all categories.
 */
public class ShowAllCategorySelectionEvent extends AbsConfigEvent<AllCategorySelectionConfig>
{

	public ShowAllCategorySelectionEvent(AllCategorySelectionConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
