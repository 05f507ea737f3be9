package de.elveria.event;

/**
 * Common supertype for all app events; it has no state.
 */
public abstract class AbsEvent
{

    // marker class
}
