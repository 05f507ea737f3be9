/*
 * Generic base that ties each screen-flow event to one config type T, so subscribers get a typed
 * config from getConfig. The origin is handed to AbsBaseEvent.
 */
package de.elveria.event.screenflow;

import de.elveria.config.IConfig;
import de.elveria.event.AbsBaseEvent;

/**
 * Base of the screen-flow events: each one asks for a screen and carries that screen's config
 * and the screen area it came from.
 */
public abstract class AbsConfigEvent<T extends IConfig> extends AbsBaseEvent
{

	private final T config;

	public AbsConfigEvent(T config, @Origin int origin)
	{
		super(origin);
		this.config = config;
	}

	public T getConfig()
	{
		return config;
	}

}
