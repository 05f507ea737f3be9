/*
 * Declares the weather value type with a factory for it, and formats the temperature for display.
 */
package de.elveria.model.weather;

import de.elveria.R;
import de.elveria.util.TextX;

public abstract class WeatherPm {
    public abstract double temperature();

    public abstract String weatherCategory();

    public abstract String description();

    public abstract String iconName();

    public static WeatherPm create(double temperature, String weatherCategory, String description, String iconName) {
        return new AutoValue_WeatherPm(temperature, weatherCategory, description, iconName);
    }

    public String getTemperatureString() {
        String temperatureString = TextX.safeString(R.string.homescreen_weather_temperature_format);
        // The cast truncates toward zero, so 21.7 becomes 21 and -3.9 becomes -3 before the
        // resource pattern is applied.
        return String.format(temperatureString, (int) temperature());
    }
}
