/*
 * Stand-in for the PING place picker (com.rtchagas.pingplacepicker), which is not served here: the
 * intent that opens PlacePickerActivity, and the place it hands back.
 */
package com.rtchagas.pingplacepicker;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

public class PingPlacePicker {

    static final String EXTRA_LATITUDE = "com.rtchagas.pingplacepicker.latitude";
    static final String EXTRA_LONGITUDE = "com.rtchagas.pingplacepicker.longitude";
    static final String EXTRA_ADDRESS = "com.rtchagas.pingplacepicker.address";

    public static final Companion Companion = new Companion();

    public static final class Companion {

        /** The place chosen in the picker, or null if the result holds none. */
        public Place getPlace(Intent data) {
            if (data == null || !data.hasExtra(EXTRA_LATITUDE)) {
                return null;
            }
            // Only the position and address are filled in; a place from the real picker also
            // carries details such as its name.
            return Place.builder()
                    .setLatLng(new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0)))
                    .setAddress(data.getStringExtra(EXTRA_ADDRESS))
                    .build();
        }
    }

    public static class IntentBuilder {

        private String androidApiKey;
        private String geolocationApiKey;

        public IntentBuilder setAndroidApiKey(String key) {
            androidApiKey = key;
            return this;
        }

        public IntentBuilder setGeolocationApiKey(String key) {
            geolocationApiKey = key;
            return this;
        }

        /**
         * Both API keys are ignored here.
         */
        public Intent build(Activity activity) {
            return new Intent(activity, PlacePickerActivity.class);
        }
    }
}
