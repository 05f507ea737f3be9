/*
 * Screen-flow event typed to ArticleDetailedConfig. It adds nothing beyond the base class
 * constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ArticleDetailedConfig;

/**
 * Asks for an article.
 */
public class SelectedArticleEvent extends AbsConfigEvent<ArticleDetailedConfig>
{

	public SelectedArticleEvent(ArticleDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
