/*
 * Screen-flow event typed to DefectCommentDetailedConfig. The constructor only hands config and
 * origin to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.DefectCommentDetailedConfig;

/**
 * Asks for a comment on a defect report.
 */
public class SelectedDefectCommentEvent extends AbsConfigEvent<DefectCommentDetailedConfig>
{

	public SelectedDefectCommentEvent(DefectCommentDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
