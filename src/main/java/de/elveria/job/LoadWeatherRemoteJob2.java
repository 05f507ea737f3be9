/*
 * Loads the current weather for a coordinate pair from the OpenWeatherMap current-weather
 * endpoint, with the API key read from a flavor string resource. A usable response is reduced to a
 * WeatherPm, built from the main temperature and the first weather entry, and posted as a
 * completed event. A null response or a missing or empty weather list goes to handleException with
 * an unknown fail reason. Retrofit errors go to handleRetrofitError, and postThrowableToBus maps a
 * throwable to a weather failure event.
 */
package de.elveria.job;

import com.path.android.jobqueue.Params;

import de.elveria.R;
import de.elveria.api.OpenWeatherMapApi;
import de.elveria.entity.weather.WeatherResponse;
import de.elveria.event.loading.LoadingWeatherCompletedEvent;
import de.elveria.event.loading.failed.WeatherLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.model.weather.WeatherPm;
import de.elveria.util.FailReason;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.greenrobot.event.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LoadWeatherRemoteJob2 extends AbsBaseJob2 {
    private Logger log;

    private double latitude;
    private double longitude;

    public LoadWeatherRemoteJob2( double latitude, double longitude) {
        // No group ID for this job
        super(new Params(Priority.HIGH).requireNetwork());

        this.latitude = latitude;
        this.longitude = longitude;

        log = LoggerFactory.getLogger(LoadWeatherRemoteJob2.class);
    }

    @Override
    public void onRun() throws Throwable {
        log.debug("onRun() called with: ");

        OkHelper.getInstance()
                .getWeatherRestAdapter()
                .create(OpenWeatherMapApi.class)
                .getCurrentWeather(latitude, longitude, "de", "metric", Flavor.getString(R.string.openweathermap_api_key), new Callback<WeatherResponse>() {
                    @Override
                    public void success(WeatherResponse weatherResponse, Response response) {
                        log.debug("response status: " + response.getStatus());

                        // The checks short-circuit left to right, so isEmpty is only reached on a
                        // non-null list; treating an empty list like a missing one keeps get(0)
                        // below in range.
                        if (weatherResponse == null || weatherResponse.getWeatherList() == null || weatherResponse.getWeatherList().isEmpty()) {
                            handleException(new BaseExxception("weatherResponse or weatherList was null", new NullPointerException(), TAG, FailReason.UNKNOWN));
                        } else {
                            // Condition, description and icon all come from the first weather
                            // entry only, while the temperature comes from the main block.
                            WeatherPm weather = WeatherPm.create(weatherResponse.getMainWeather().getTemp(), weatherResponse.getWeatherList().get(0).getMain(), weatherResponse.getWeatherList().get(0).getDescription(), weatherResponse.getWeatherList().get(0).getIcon());

                            log.info("weather loaded: " + weather.description());
                            EventBus.getDefault().post(new LoadingWeatherCompletedEvent(weather));
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        handleRetrofitError(error);
                    }
                });
    }

    @Override protected void postThrowableToBus(Throwable e) {
        EventBus.getDefault().post(new WeatherLoadingFailedEvent(e));
    }
}
