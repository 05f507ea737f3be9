/*
 * Typed screen-flow event carrying an ArticleListConfig. Its constructor only passes both
 * arguments to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ArticleListConfig;

/**
 * Asks for an article list.
 */
public class SelectedArticleCategoryEvent extends AbsConfigEvent<ArticleListConfig>
{

	public SelectedArticleCategoryEvent(ArticleListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
