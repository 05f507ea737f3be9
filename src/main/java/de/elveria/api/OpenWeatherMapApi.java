package de.elveria.api;

import de.elveria.entity.weather.WeatherResponse;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Query;

public interface OpenWeatherMapApi {

    /**
     * EN is empty, so the request falls back to the service's default language.
     */
    String EN = "";
    String DE = "de";

    /**
     * An empty units value keeps the service default, which differs from both METRIC and IMPERIAL.
     */
    String SCIENCE = ""; // means this is the default for the request
    String IMPERIAL = "imperial";
    String METRIC = "metric";

    /**
     * All parameters are query parameters, so the appid key shows up in request URLs.
     */
    @GET("/weather")
    void getCurrentWeather(
            @Query("lat") double lat,
            @Query("lon") double lon,
            @Lang @Query("lang") String lang,
            @Units @Query("units") String units,
            @Query("appid") String apiKey,
            Callback<WeatherResponse> cb);

    /**
     * Marks a "lang" parameter: EN or DE.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Lang {
    }

    /**
     * Marks a "units" parameter: SCIENCE, METRIC or IMPERIAL.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Units {
    }
}
