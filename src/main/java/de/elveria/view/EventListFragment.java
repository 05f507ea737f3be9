/*
 * Marker type for event list fragments; it declares no methods.
 */
package de.elveria.view;

public interface EventListFragment {
}
