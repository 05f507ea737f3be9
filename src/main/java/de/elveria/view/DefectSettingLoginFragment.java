package de.elveria.view;

/**
 * Marker interface for the defect setting login fragment layout versions.
 */
public interface DefectSettingLoginFragment {

}
