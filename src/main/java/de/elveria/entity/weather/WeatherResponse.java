/*
 * Gson target for a weather answer. The "main" object maps to Main, which holds the temperature.
 * The "weather" array maps to a list of Weather entries, each with a short label, a description
 * and an icon string.
 */
package de.elveria.entity.weather;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The current weather as the weather API answers it: the temperature and the conditions.
 */
public class WeatherResponse {

    /**
     * Named mainWeather in Java but read from the JSON key "main". It is null if that object is
     * missing.
     */
    @Expose
    @SerializedName("main")
    private Main mainWeather;

    @Expose
    @SerializedName("weather")
    private List<Weather> weatherList;

    public Main getMainWeather() {
        return mainWeather;
    }

    public List<Weather> getWeatherList() {
        return weatherList;
    }

    public static class Main {

        /**
         * Raw number as received, 0.0 when the key is missing. No unit conversion happens here.
         */
        @Expose
        @SerializedName("temp")
        private double temp;

        public double getTemp() {
            return temp;
        }
    }

    public static class Weather {

        @Expose
        @SerializedName("main")
        private String main;

        @Expose
        @SerializedName("description")
        private String description;

        @Expose
        @SerializedName("icon")
        private String icon;

        public String getMain() {
            return main;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon() {
            return icon;
        }
    }
}
