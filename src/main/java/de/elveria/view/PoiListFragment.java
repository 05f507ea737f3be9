package de.elveria.view;

/**
 * Stellt die PoiList dar.
 *
 */
public interface PoiListFragment {
}
