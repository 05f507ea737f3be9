/*
 * Stand-in for the Google Maps SDK (com.google.android.gms.maps), which is not served here and is
 * a renderer: a View that holds one GoogleMap and shows a plain area where the map would be.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap map;

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        map = new GoogleMap(options != null ? options.getCamera() : null);
        setBackgroundColor(Color.rgb(0xE0, 0xE8, 0xD8));
    }

    /** Hands the map to the callback on the main thread, as the map SDK does once the map is loaded. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /**
     * These do nothing here; the real MapView needs each lifecycle call forwarded to it.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
