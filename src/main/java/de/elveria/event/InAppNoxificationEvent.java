/*
 * Event carrying a Noxification to subscribers; it stores and returns the same reference passed to
 * the constructor.
 */
package de.elveria.event;

import de.elveria.model.notification.Noxification;

public class InAppNoxificationEvent extends AbsBaseEvent
{

	Noxification noxification;

	public InAppNoxificationEvent(Noxification noxification)
	{
		this.noxification = noxification;
	}

	public Noxification getNoxification()
	{
		return noxification;
	}

}
