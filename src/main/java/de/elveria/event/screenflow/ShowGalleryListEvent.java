/*
 * Screen-flow event typed to GalleryListConfig. It adds nothing beyond the base class constructor.
 */
package de.elveria.event.screenflow;

import de.elveria.config.GalleryListConfig;

/**
 * Asks for the gallery.
 */
public class ShowGalleryListEvent extends AbsConfigEvent<GalleryListConfig>
{

	public ShowGalleryListEvent(GalleryListConfig config, @Origin int origin)
	{
		super(config, origin);
	}

}
