/*
 * Declares an empty helper class with no fields or methods.
 */
package de.elveria.util;

public class LayoutHelper {
}
