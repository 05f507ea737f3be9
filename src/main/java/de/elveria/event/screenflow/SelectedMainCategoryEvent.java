/*
 * Screen-flow event typed to SubCategoryListConfig. The constructor only hands config and origin
 * to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.SubCategoryListConfig;

/**
 * Asks for the sub categories of a main category.
 */
public class SelectedMainCategoryEvent extends AbsConfigEvent<SubCategoryListConfig>
{

	public SelectedMainCategoryEvent(SubCategoryListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
