/*
 * Immutable box around one event of any type. getEvent returns the very object passed to the
 * constructor.
 */
package de.elveria.event.screenflow;

/**
 * Holds a screen-flow event for the screen that comes next, which posts it once it runs (the AR
 * screen posts one for MainActivity).
 */
public class PendingEvent<T>
{

	private final T event;

	public PendingEvent(T event)
	{
		this.event = event;
	}

	public T getEvent()
	{
		return event;
	}

}
