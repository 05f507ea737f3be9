/*
 * Screen-flow event typed to GalleryItemDetailedConfig. The constructor only forwards both
 * arguments to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.GalleryItemDetailedConfig;

/**
 * Asks for a gallery entry.
 */
public class SelectedGalleryItemEvent extends AbsConfigEvent<GalleryItemDetailedConfig>
{

	public SelectedGalleryItemEvent(GalleryItemDetailedConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
