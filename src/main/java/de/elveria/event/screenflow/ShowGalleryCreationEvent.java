/*
 * Screen-flow event typed to GalleryCreationConfig. The constructor only hands config and origin
 * to AbsConfigEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.GalleryCreationConfig;

/**
 * Asks for the form for a new gallery entry.
 */
public class ShowGalleryCreationEvent extends AbsConfigEvent<GalleryCreationConfig>
{

	public ShowGalleryCreationEvent(GalleryCreationConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
