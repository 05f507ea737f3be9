/*
 * Declares an empty interface with no members, usable only as a type.
 */
package de.elveria.view;

public interface DefectCreationFragment {
}
