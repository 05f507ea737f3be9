/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: a source of locations.
 */
package io.nlopez.smartlocation.location;

import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;
import io.nlopez.smartlocation.location.config.LocationParams;

public interface LocationProvider {

    void start(OnLocationUpdatedListener listener, LocationParams params, boolean singleUpdate);

    void stop();

    Location getLastLocation();
}
