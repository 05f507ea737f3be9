/*
 * Holds the broadcast action string and the item key used for distance push broadcasts; the
 * private constructor throws, so the class cannot be instantiated.
 */
package de.elveria.feature.current.model;

public final class DistancePushKeys {
    public static final String DISTANCE_PUSH_BROADCAST_ACTION = "de.elveria.shawaste.DISTANCE_PUSH_BROADCAST_ACTION";
    public static final String DISTANCE_PUSH_ITEM = "de.elveria.shawaste.DISTANCE_PUSH_ITEM";


    private DistancePushKeys() {
        throw new IllegalStateException("class cannot be instatiated!");
    }
}
