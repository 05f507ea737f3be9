/*
 * Screen-flow event typed to DefectSettingRegisterConfig. The constructor forwards config and
 * origin to AbsConfigEvent without change.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectSettingRegisterConfig;

/**
 * Asks for the defect registration.
 */
public class SelectedDefectSettingRegisterEvent extends AbsConfigEvent<DefectSettingRegisterConfig>
{

	public SelectedDefectSettingRegisterEvent(DefectSettingRegisterConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
