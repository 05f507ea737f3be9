/*
 * Marker type for the defect registration screen.
 */
package de.elveria.view;

public interface DefectSettingRegisterFragment {

}
