/*
 * Declares an empty interface that types can implement as a marker.
 */
package de.elveria.view;

public interface OverlayDetailedFragment {
}
