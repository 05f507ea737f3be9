/*
 * Marker type with no members, implemented by event detail fragments.
 */
package de.elveria.view;

public interface EventDetailedFragment {
}
