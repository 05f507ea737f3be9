/*
 * Null-check helpers. A null parameter raises NullPointerException and a null expression result
 * raises IllegalStateException, each message built from the given name; areEqual compares two
 * values in a null-tolerant way.
 */
package com.valderen.snowfall.helper;

public class XIntrinsics {
    public static void checkParameterIsNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name + "was null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkExpressionValueIsNotNull(Object value, String name) {
        if(value==null) throw new IllegalStateException(name + " must not be null");
    }


}
