/*
 * Screen-flow event typed to DefectCreationConfig. The constructor forwards config and origin to
 * AbsConfigEvent without change.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectCreationConfig;

/**
 * Asks for the form for a new defect report.
 */
public class SelectedDefectGroupCreateDefectEvent extends AbsConfigEvent<DefectCreationConfig>
{

	public SelectedDefectGroupCreateDefectEvent(DefectCreationConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
