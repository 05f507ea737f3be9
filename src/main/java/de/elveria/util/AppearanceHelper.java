/*
 * Empty marker interface implemented by the HTML builder helper classes.
 */
package de.elveria.util;

public interface AppearanceHelper {
}
