/*
 * Screen-flow event typed to ContributionDetailedConfig. The constructor only hands config and
 * origin to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ContributionDetailedConfig;

/**
 * Asks for a contribution.
 */
public class SelectedContributionEvent extends AbsConfigEvent<ContributionDetailedConfig>
{

	public SelectedContributionEvent(ContributionDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
