package de.elveria.event.loading;

import de.elveria.event.AbsEvent;

/**
 * Base class for loading events
 * 
  T - the type of the loaded data
 */
public abstract class AbsLoadingCompletedEvent<T> extends AbsEvent {

    /**
     * Set only by the constructor and never reassigned, so the payload an event carries cannot
     * change after it is posted.
     */
    private T payload;

   /**
   * Constructs a new instance with the given payload
   */

    public AbsLoadingCompletedEvent(T payload) {
        // Null is accepted, and the void-typed password reset event always passes null here.
        this.payload = payload;
    }

    /**
     * Gets the loaded data
     */
    public T getPayload() {
        return payload;
    }

}
