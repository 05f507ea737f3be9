/*
 * Screen-flow event typed to ARGameRegistrationConfig. The constructor only hands config and
 * origin to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameRegistrationConfig;

/**
 * Asks for the AR game registration.
 */
public class ShowARGameRegistrationEvent extends AbsConfigEvent<ARGameRegistrationConfig>
{

	public ShowARGameRegistrationEvent(ARGameRegistrationConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
