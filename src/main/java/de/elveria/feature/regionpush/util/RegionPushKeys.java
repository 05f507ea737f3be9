/*
 * Holds one static action string constant; the private constructor throws, so the class is never
 * instantiated.
 */
package de.elveria.feature.regionpush.util;

public class RegionPushKeys {

    public static final String ACTION_REGION_PUSH_NEW_POI_VISITS = "de.elveria.shawaste.ACTION_REGION_PUSH_NEW_POI_VISITS";

    private RegionPushKeys() {
        // class can't be instatiated
        throw new IllegalStateException("class cannot be instatiated!");
    }
}
