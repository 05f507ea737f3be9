/*
 * Failure event whose sole content is the Throwable handed to the base.
 */
package de.elveria.event.loading.failed;

public class WeatherLoadingFailedEvent extends AbsBaseLoadingFailedEventNew {

    public WeatherLoadingFailedEvent(Throwable throwable) {
        super(throwable);
    }
}
