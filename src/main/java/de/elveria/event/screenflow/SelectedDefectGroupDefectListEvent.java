/*
 * Screen-flow event typed to DefectListConfig. Its constructor only forwards both arguments to
 * AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectListConfig;

/**
 * Asks for the defect list.
 */
public class SelectedDefectGroupDefectListEvent extends AbsConfigEvent<DefectListConfig>
{

	public SelectedDefectGroupDefectListEvent(DefectListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
