/*
 * Declares an interface with no members, so implementing it adds no methods.
 */
package de.elveria.view.adapter;

public interface SubCategorySelectionAdapter {
}
