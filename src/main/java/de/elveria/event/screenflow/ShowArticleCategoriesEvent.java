/*
 * Screen-flow event typed to ArticleCategoryListConfig. The constructor only hands config and
 * origin to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ArticleCategoryListConfig;

/**
 * Asks for the news categories.
 */
public class ShowArticleCategoriesEvent extends AbsConfigEvent<ArticleCategoryListConfig>
{

	public ShowArticleCategoriesEvent(ArticleCategoryListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
