/*
 * Screen-flow event typed to DefectSettingLoginConfig despite its Settings name. The constructor
 * only forwards both arguments.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectSettingLoginConfig;

/**
 * Asks for the defect login.
 */
public class SelectedDefectGroupSettingsEvent extends AbsConfigEvent<DefectSettingLoginConfig>
{

	public SelectedDefectGroupSettingsEvent(DefectSettingLoginConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
