/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: told of each new location.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {

    void onLocationUpdated(Location location);
}
