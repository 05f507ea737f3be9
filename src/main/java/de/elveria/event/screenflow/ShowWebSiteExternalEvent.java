/*
 * Takes the same WebSiteConfig as ShowWebSiteEvent; only the event type tells the receiver to open
 * the page in the browser instead.
 */
package de.elveria.event.screenflow;

import de.elveria.config.WebSiteConfig;

/**
 * Asks for a web page in the browser.
 */
public class ShowWebSiteExternalEvent extends AbsConfigEvent<WebSiteConfig>
{

	public ShowWebSiteExternalEvent(WebSiteConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
