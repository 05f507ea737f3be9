/*
 * Screen-flow event typed to ContributionCreationConfig. Its constructor passes config and origin
 * unchanged to AbsConfigEvent, with no extra state.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ContributionCreationConfig;

/**
 * Asks for the form for a new contribution.
 */
public class SelectedContributionGroupContributionCreationEvent extends AbsConfigEvent<ContributionCreationConfig>
{

	public SelectedContributionGroupContributionCreationEvent(ContributionCreationConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
