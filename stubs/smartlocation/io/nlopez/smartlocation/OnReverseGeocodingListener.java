/*
 * Stand-in for Smart-Location-Library (io.nlopez.smartlocation), which is not served here: told of the addresses found for a location.
 */
package io.nlopez.smartlocation;

import android.location.Address;
import android.location.Location;

import java.util.List;

public interface OnReverseGeocodingListener {

    void onAddressResolved(Location original, List<Address> results);
}
