package de.elveria.analytics.interfaces;

/**
 * Marker interface
 */

public interface TrackingData {
}
