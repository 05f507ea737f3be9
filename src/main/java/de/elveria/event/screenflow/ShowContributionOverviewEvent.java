/*
 * Screen-flow event typed to ContributionOverviewConfig. The constructor only hands config and
 * origin to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ContributionOverviewConfig;

/**
 * Asks for the contribution overview.
 */
public class ShowContributionOverviewEvent extends AbsConfigEvent<ContributionOverviewConfig>
{

	public ShowContributionOverviewEvent(ContributionOverviewConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
