/*
 * Wraps a WiFiConfig and an @Origin value, both passed unchanged to AbsConfigEvent, as the request
 * for the Wi-Fi sign-in.
 */
package de.elveria.event.screenflow;

import de.elveria.config.WiFiConfig;

/**
 * Asks for the city Wi-Fi sign-in.
 */
public class ShowWiFiEvent extends AbsConfigEvent<WiFiConfig>
{

	public ShowWiFiEvent(WiFiConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
