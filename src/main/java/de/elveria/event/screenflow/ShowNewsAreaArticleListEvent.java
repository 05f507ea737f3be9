/*
 * Wraps a NewsAreaArticleListConfig and an @Origin value, both passed unchanged to AbsConfigEvent,
 * as the request for the news list of a place.
 */
package de.elveria.event.screenflow;

import de.elveria.config.NewsAreaArticleListConfig;

/**
 * Asks for the news near a place.
 */
public class ShowNewsAreaArticleListEvent extends AbsConfigEvent<NewsAreaArticleListConfig>
{

	public ShowNewsAreaArticleListEvent(NewsAreaArticleListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
