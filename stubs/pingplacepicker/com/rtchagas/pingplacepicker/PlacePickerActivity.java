/*
 * Stand-in for the PING place picker (com.rtchagas.pingplacepicker), which is not served here: a
 * plain picker that offers the device's last known location with its address (from Android's
 * Geocoder) and hands it back as the result.
 */
package com.rtchagas.pingplacepicker;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class PlacePickerActivity extends Activity {

    private Location location;
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new MapView(this, null), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView addressView = new TextView(this);
        addressView.setPadding(32, 32, 32, 32);
        layout.addView(addressView);
        Button select = new Button(this);
        select.setText("Diesen Ort wählen");
        layout.addView(select);
        setContentView(layout);

        // Only the newest last known fix can be chosen, where the real picker lets the user pick a
        // point on the map or a nearby place; with no fix the only way out is back, which leaves
        // the result RESULT_CANCELED.
        location = lastKnownLocation();
        if (location == null) {
            addressView.setText("Kein Standort bekannt.");
            select.setEnabled(false);
        } else {
            address = addressOf(location);
            addressView.setText(address);
        }
        select.setOnClickListener(v -> {
            Intent result = new Intent();
            result.putExtra(PingPlacePicker.EXTRA_LATITUDE, location.getLatitude());
            result.putExtra(PingPlacePicker.EXTRA_LONGITUDE, location.getLongitude());
            result.putExtra(PingPlacePicker.EXTRA_ADDRESS, address);
            setResult(RESULT_OK, result);
            finish();
        });
    }

    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            try {
                Location candidate = locationManager.getLastKnownLocation(provider);
                if (candidate != null && (newest == null || candidate.getTime() > newest.getTime())) {
                    newest = candidate;
                }
            } catch (SecurityException e) {
                // no permission for this provider
            }
        }
        return newest;
    }

    private String addressOf(Location location) {
        try {
            List<Address> addresses = new Geocoder(this).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // no address service
        }
        return String.format(Locale.GERMANY, "%.5f, %.5f", location.getLatitude(), location.getLongitude());
    }
}
