package de.elveria.view;

/**
 * Stellt die von PoiDetailedConfig gestützte Oberfläche dar.
 *
 */
public interface PoiDetailedFragment {
}
