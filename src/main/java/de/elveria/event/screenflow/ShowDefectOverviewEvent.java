/*
 * Screen-flow event typed to DefectOverviewConfig. Its constructor only forwards both arguments to
 * AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectOverviewConfig;

/**
 * Asks for the defect overview.
 */
public class ShowDefectOverviewEvent extends AbsConfigEvent<DefectOverviewConfig>
{

	public ShowDefectOverviewEvent(DefectOverviewConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
