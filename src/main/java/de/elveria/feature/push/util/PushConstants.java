/*
 * Holds the string keys and action names used by the push feature; the private constructor throws,
 * so the class serves only as a holder of constants.
 */
package de.elveria.feature.push.util;

@SuppressWarnings("unused")
public final class PushConstants {
    private PushConstants() {
        throw new IllegalStateException("class cannot be instatiated!");
    }

    public static final String DATA_BUNDLE = "de.elveria.shawaste.DATA_BUNDLE";
    public static final String BROADCAST_NOTIFICATION = "de.elveria.shawaste.BROADCAST_NOTIFICATION";
    public static final String NOTIFICATION = "de.elveria.shawaste.NOTIFICATION";
}
