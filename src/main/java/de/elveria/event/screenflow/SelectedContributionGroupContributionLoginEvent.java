/*
 * Screen-flow event typed to ContributionLoginConfig. The constructor forwards config and origin
 * to AbsConfigEvent unchanged.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ContributionLoginConfig;

/**
 * Asks for the contribution login.
 */
public class SelectedContributionGroupContributionLoginEvent extends AbsConfigEvent<ContributionLoginConfig>
{

	public SelectedContributionGroupContributionLoginEvent(ContributionLoginConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
