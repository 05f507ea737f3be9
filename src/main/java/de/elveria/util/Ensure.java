package de.elveria.util;

import java.util.Collection;

import org.slf4j.LoggerFactory;

/**
 * Class for utility methods that do something when input variables are null or not as expected,
 * else just return the given variable (for nullability checks).
 */
public final class Ensure {

    private static final String TAG = "Ensure";

    /**
     * Throws even for reflective calls, so no instance can ever exist.
     */
    private Ensure() {
        // prevent instantiation of this utility class
        throw new AssertionError("Class Ensure must not be instantiated. Just use its static methods.");
    }

    /**
     * If obj is not null, returns true, else returns false and logs the message
     *
     * @param obj the object of type T that should be non null
     * @param msg if obj is null, logs the message
     * @return true if obj is not null, otherwise false
     */
    public static <T> boolean ifNotNull(T obj, String msg) {
        // Logs at warn level and returns false instead of throwing, for callers that want to skip
        // work on null.
        if (obj == null) {
            LoggerFactory.getLogger(Ensure.class).warn(msg);
            return false;
        } else {
            return true;
        }
    }

    /**
     * If obj is not null, returns obj, else throws a NPE with the given msg
     *
     * @param obj the object of type T that should be non null
     * @param msg if obj is null, throws a NPE with given msg
     * @return the given obj if not null
     */
    public static <T> T requireNotNull(T obj, String msg) {
        if (obj == null) {
            throw new NullPointerException(msg);
        } else {
            return obj;
        }
    }

    /**
     * Compares two objects for equality where either one or both objects can be null and returns the result
     *
     * @param a an object
     * @param b an object to be compared with a
     * @return true if the objects are the same, false otherwise.
     */
    public static boolean equals(Object a, Object b) {
        // Two nulls are equal; a null and a non-null are never equal.
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Checks if a given index is in bounds for a given collection
     * @param index the checked index
     * @param list the collection
     * @return true if index >= 0 and index < size of collection
     */
    public static boolean isInBounds(int index, Collection list) {
        // A null collection throws NullPointerException rather than returning false.
        return index >= 0 && index < list.size();
    }
}
