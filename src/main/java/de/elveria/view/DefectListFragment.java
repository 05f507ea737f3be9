/*
 * Marker type for defect list fragments that declares no methods.
 */
package de.elveria.view;

public interface DefectListFragment {

}
