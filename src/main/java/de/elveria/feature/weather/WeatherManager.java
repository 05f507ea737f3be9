/*
 * Binds a WeatherView to an asynchronous weather load for fixed coordinates. weatherInto() puts
 * the view into a loading state, registers this object on the default EventBus and queues a remote
 * job on the app's JobManager. The matching onEventMainThread handler then fills in or marks the
 * view and unregisters. The view is reached only through a WeakReference, so a result that arrives
 * after the view is gone is not shown. The layout version stored by the last weatherInto() call is
 * reused when the success handler builds the icon URL.
 */
package de.elveria.feature.weather;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.App;
import de.elveria.R;
import de.elveria.event.loading.LoadingWeatherCompletedEvent;
import de.elveria.event.loading.failed.WeatherLoadingFailedEvent;
import de.elveria.exception.BaseExxception;
import de.elveria.job.LoadWeatherRemoteJob2;
import de.elveria.model.weather.WeatherPm;
import de.elveria.util.Const;
import de.elveria.util.FailReason;
import de.elveria.util.UrlBuilder;
import de.elveria.view.ui.WeatherView;
import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherManager {

    private static final String TAG = WeatherManager.class.getSimpleName();

    /**
     * Stays null until the first weatherInto(); holding the view weakly means this manager never
     * keeps a view alive. A call with a different view replaces it.
     */
    private WeakReference<WeatherView> weatherViewWeakReference;
    private Logger log;
    private double latitude;
    private double longitude;
    /**
     * Captured per weatherInto() call and read later on the event thread, so a result is rendered
     * with the version of the most recent call.
     */
    private int layoutVersion;

    public WeatherManager(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        log = LoggerFactory.getLogger(WeatherManager.class);
    }

    /**
     * Throws IllegalArgumentException for a null view or loading string. Passing the view that is
     * already attached returns early without queuing a second job.
     */
    public void weatherInto(WeatherView weatherView, String loadingString, int layoutVersion) {

        log.debug("weatherInto() called with: " + "weatherView = [" + weatherView + "], loadingString = [" + loadingString + "]");

        if (weatherView == null) {
            throw new IllegalArgumentException("weatherView must not be null");
        }

        if (loadingString == null) {
            throw new IllegalArgumentException("loadingString must not be null");
        }

        // nothing to do if this WeatherView is already attached
        if (weatherViewWeakReference != null && weatherViewWeakReference.get() == weatherView) {
            return;
        }

        log.debug("weatherInto() with WeakRef == null");

        // Registration happens before the job is queued, so a quickly finished job cannot post its
        // event before this object listens.
        registerAtEventBus();

        weatherViewWeakReference = new WeakReference<>(weatherView);

        // The parameter still strongly references the view here, so get() cannot return null on
        // these two lines.
        weatherViewWeakReference.get().setDescription(loadingString);
        weatherViewWeakReference.get().getWeatherIconImageView().setImageResource(R.drawable.ic_menu_sync);

        this.layoutVersion = layoutVersion;

        // async starts here
        LoadWeatherRemoteJob2 loadWeatherRemoteJob2 = new LoadWeatherRemoteJob2(latitude, longitude);
        // The job reports back through LoadingWeatherCompletedEvent or WeatherLoadingFailedEvent,
        // which the handlers below receive on the main thread.
        App.getInstance().getJobManager().addJob(loadWeatherRemoteJob2);
    }

    /**
     * The isRegistered check makes repeated weatherInto() calls with new views harmless for the
     * subscription.
     */
    private void registerAtEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterFromEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * On success, fills the view if it still exists, then always unregisters. The view stays
     * attached, so later calls to weatherInto() for the same view are ignored.
     */
    public void onEventMainThread(LoadingWeatherCompletedEvent event) {
        log.debug("onEventMainThread() called with: event = [" + event + "]");
        if (event != null) {
            if (weatherViewWeakReference != null && weatherViewWeakReference.get() != null) {
                // The payload is used without a null check, so a completed event must carry a
                // WeatherPm.
                WeatherPm weatherPm = event.getPayload();
                weatherViewWeakReference.get().setTemperature(weatherPm.temperature());
                weatherViewWeakReference.get().setDescription(weatherPm.description());
                // The icon URL combines the payload's icon name, the stored layout version and a
                // fixed "128x128" size.
                String imageUrl = UrlBuilder.getWeatherIconUrl(weatherPm.iconName(), layoutVersion, "128x128");
                ImageLoader.getInstance().displayImage(imageUrl, weatherViewWeakReference.get().getWeatherIconImageView(),
                        Const.DISPLAY_IMAGE_OPTIONS_WEATHER_ICON);
            }
        }
        // Runs even for a null event, so any completed event ends the subscription.
        unregisterFromEventBus();
    }

    /**
     * Updates the view and unregisters only when both the event and its throwable are present;
     * otherwise it just logs and stays registered.
     */
    public void onEventMainThread(WeatherLoadingFailedEvent event) {
        log.debug("onEventMainThread() called with: event = [" + event + "]");
        if (event != null && event.getThrowable() != null) {
            Throwable throwable = event.getThrowable();
            log.warn("Throwable: " + throwable.getMessage());

            if (weatherViewWeakReference != null && weatherViewWeakReference.get() != null) {
                weatherViewWeakReference.get().setNoTemperature();
                // A fixed fallback icon is shown for every failure, independent of the reason.
                ImageLoader.getInstance().displayImage("http://weather-icons.example/appsrc/testapps/weathericons/no_service.png",
                        weatherViewWeakReference.get().getWeatherIconImageView(),
                        Const.DISPLAY_IMAGE_OPTIONS_WEATHER_ICON);

                // Picks the text: a BaseExxception with a FailReason that has a message shows that
                // message; any other throwable, or one lacking reason or message, shows
                // FailReason.UNKNOWN's message.
                if (throwable instanceof BaseExxception) {
                    BaseExxception buexException = (BaseExxception) throwable;
                    if (buexException.getFailReason() != null && buexException.getFailReason().getMessage() != null) {
                        weatherViewWeakReference.get().setDescription(buexException.getFailReason().getMessage());
                    }
                    else {
                        weatherViewWeakReference.get().setDescription(FailReason.UNKNOWN.getMessage());
                    }
                }
                else {
                    weatherViewWeakReference.get().setDescription(FailReason.UNKNOWN.getMessage());
                }
            }

            unregisterFromEventBus();
        }
        else {
            // In this branch the view is not touched and the subscription remains, so a later
            // event can still be delivered.
            log.warn("WeatherLoadingFailedEvent or contained Throwable was null");
        }
    }
}
