/*
 * Retrofit 1 call for the Google Maps elevation service.
 */
package de.elveria.api;

import de.elveria.entity.geoxl.WrappedElevations;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * retrofit api for the google maps elevation service
 */
public interface GoogleElevationAPI {

    /**
     * locations takes "lat,lng" as one comma-separated string, and key sends the API key.
     */
    @GET("/maps/api/elevation/json")
    void getElevationOfPoi(@Query("locations") String latLngComma,
                           @Query("key") String apiKey,
                           Callback<WrappedElevations> dcb
    );


}
