package de.elveria.event;

/**
 * Marker event asking for a sync to begin.
 */
public class StartSyncEvent extends AbsBaseEvent
{

	//marker class
}
