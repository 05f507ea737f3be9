/*
 * Wraps a WebSiteConfig and an @Origin value, both passed unchanged to AbsConfigEvent, as the
 * request to show the page inside the app.
 */
package de.elveria.event.screenflow;

import de.elveria.config.WebSiteConfig;

/**
 * Asks for a web page inside the app.
 */
public class ShowWebSiteEvent extends AbsConfigEvent<WebSiteConfig>
{

	public ShowWebSiteEvent(WebSiteConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
