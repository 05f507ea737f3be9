package de.elveria.event.loading;

import de.elveria.model.weather.WeatherPm;

/**
 * Event for successful loading of weather
 */
public class LoadingWeatherCompletedEvent extends AbsLoadingCompletedEvent<WeatherPm> {

    /**
     * Constructs a new instance
     * 
     * @param payload - the loaded weather
     */

    public LoadingWeatherCompletedEvent(WeatherPm payload) {
        // Stores the loaded weather model exactly as passed.
        super(payload);
    }

}
