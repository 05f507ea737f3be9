/*
 * Callback that reports through a boolean whether loading finished successfully.
 */
package de.zennenix.area.AREASampleData;

public interface AREAGoogleLoaderListener {
    void hasFinishedLoading(boolean success);
}
