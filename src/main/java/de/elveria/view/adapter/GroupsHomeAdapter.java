/*
 * Common type for both home grid adapters, so callers can hold either one through it.
 */
package de.elveria.view.adapter;

public interface GroupsHomeAdapter {
}
