/*
 * Screen-flow event typed to ContributionRegistrationConfig. Its constructor passes config and
 * origin unchanged to AbsConfigEvent and adds no state.
 */
package de.elveria.event.screenflow;

import de.elveria.config.ContributionRegistrationConfig;

/**
 * Asks for the contribution registration.
 */
public class SelectedContributionGroupContributionRegistrationEvent extends AbsConfigEvent<ContributionRegistrationConfig>
{

	public SelectedContributionGroupContributionRegistrationEvent(ContributionRegistrationConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
