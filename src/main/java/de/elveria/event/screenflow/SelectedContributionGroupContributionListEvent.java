/*
 * Screen-flow event typed to ContributionListConfig. The constructor forwards config and origin to
 * AbsConfigEvent unchanged.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ContributionListConfig;

/**
 * Asks for the contribution list.
 */
public class SelectedContributionGroupContributionListEvent extends AbsConfigEvent<ContributionListConfig>
{

	public SelectedContributionGroupContributionListEvent(ContributionListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
