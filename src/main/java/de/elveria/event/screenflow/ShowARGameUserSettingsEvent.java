/*
 * Screen-flow event typed to ARGameUserSettingsConfig. The constructor only hands config and
 * origin to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ARGameUserSettingsConfig;

/**
 * Asks for the AR game account.
 */
public class ShowARGameUserSettingsEvent extends AbsConfigEvent<ARGameUserSettingsConfig>
{

	public ShowARGameUserSettingsEvent(ARGameUserSettingsConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
