/*
 * Stand-in for Realm (io.realm): case handling of string conditions.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
