/*
 * Screen-flow event typed to DefectDetailedConfig. It adds nothing beyond the base class
 * constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectDetailedConfig;

/**
 * Asks for a defect report.
 */
public class SelectedDefectEvent extends AbsConfigEvent<DefectDetailedConfig>
{

	public SelectedDefectEvent(DefectDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
