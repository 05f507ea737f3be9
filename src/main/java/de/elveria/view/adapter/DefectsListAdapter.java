/*
 * Marker type implemented by both defect list adapters; it declares no methods.
 */
package de.elveria.view.adapter;

@SuppressWarnings("unused")
public interface DefectsListAdapter {

    //empty intentionally

}
