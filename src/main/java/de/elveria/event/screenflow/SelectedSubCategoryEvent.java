/*
 * Screen-flow event typed to PoiListConfig. Its constructor only forwards both arguments to
 * AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.PoiListConfig;

/**
 * Asks for the points of interest of sub categories.
 */
public class SelectedSubCategoryEvent extends AbsConfigEvent<PoiListConfig>
{

	public SelectedSubCategoryEvent(PoiListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
