/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: how exact the locations should be.
 */
package io.nlopez.smartlocation.location.config;

public enum LocationAccuracy {
    HIGH,
    MEDIUM,
    LOW,
    LOWEST
}
