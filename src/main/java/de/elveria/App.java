/*
 * Application subclass whose onCreate sets up process-wide services in a fixed order: crash
 * screen, logger, Realm, default preferences, job queue, ThreeTen time zones, image loader and
 * fonts. Push and analytics follow when enabled, and an install tracking call comes last. The
 * static instance and context let other code reach the app without passing a Context. The job
 * manager built here is exposed through getJobManager.
 */
package de.elveria;

import android.app.Application;
import android.content.Context;

import androidx.preference.PreferenceManager;

import cat.ereza.customactivityoncrash.config.CaocConfig;

import com.jakewharton.threetenabp.AndroidThreeTen;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

import de.elveria.analytics.AnalyticManager;
import de.elveria.analytics.interfaces.TrackingModule;
import de.elveria.analytics.piwik.PiwikEventTrackingFunction;
import de.elveria.analytics.piwik.PiwikInstallTrackingFunction;
import de.elveria.analytics.piwik.PiwikScreenTrackingFunction;
import de.elveria.analytics.piwik.PiwikTrackingModule;
import de.elveria.feature.push.PushModuleProvider;
import de.elveria.util.Check;
import de.elveria.util.Flavor;
import de.elveria.util.OkHelper;
import de.elveria.util.OkHttpImageDownloader;
import de.elveria.util.RealmHelper;
import de.elveria.util.preferences.TimePrefs;
import de.elveria.view.ErrorActivity;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class App extends Application {

	private static App instance;
	private static Context mContext;

	private JobManager jobManager;
	private Logger log;

	/**
	 * Assigned in the constructor so getInstance works before onCreate runs, while getContext
	 * stays null until onCreate sets it.
	 */
	public App() {
		instance = this;
	}

	public static App getInstance() {
		return instance;
	}

	public static Context getContext() {
		return mContext;
	}

	public JobManager getJobManager() {
		return jobManager;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;

		// The crash handler is set up first so failures in the later setup steps already open
		// ErrorActivity; minTimeBetweenCrashesMs(2000) limits how quickly repeated crashes reopen
		// it.
		CaocConfig.Builder.create()
				.backgroundMode(0)
				.minTimeBetweenCrashesMs(2000)
				.errorActivity(ErrorActivity.class)
				.apply();

		// log must exist before configureJobManager, because the job logger's callbacks write
		// through it.
		log = LoggerFactory.getLogger(App.class);

		// Init Realm and configure it
		Realm.init(this);
		// Realm.init must come before the default configuration is set.
		Realm.setDefaultConfiguration(RealmHelper.getDefaultRealmConfiguration());

		initPreferences();
		configureJobManager();
		AndroidThreeTen.init(this);
		configureImageLoader();
		configureFontManager();
		if (Check.pushService()) {
			initPushNotifications();
		}
		// Analytics modules are registered only when the flavor enables tracking; with none
		// registered, the install call below reaches no module.
		if (Flavor.getBool(R.bool.cfg_tracking_enabled)) initAnalyticManager();

		// Sent on every start with null data, which the registered install function never reads.
		AnalyticManager.track(TrackingModule.INSTALLING, null);
	}

	private void initPreferences() {
		// With readAgain false, the defaults from R.xml.preferences are applied once and values
		// the user has changed are left alone.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);

		// Each of these two timestamps is written only when absent, so the time of the first start
		// survives later launches.
		if (!TimePrefs.exists(-101)) {
			TimePrefs.storeTime(-101, System.currentTimeMillis());
		}

		if (!TimePrefs.exists(-100)) {
			TimePrefs.storeTime(-100, System.currentTimeMillis());
		}
	}

	/**
	 * To configure the number of concurrent tasks, as well as how much to hold alive idle workers, you can use
	 * {@link com.path.android.jobqueue.config.Configuration}
	 */
	private void configureJobManager() {
		// The chained settings scale between 1 and 3 consumers by queued jobs, so a burst of 9 or
		// more jobs reaches the cap of 3.
		Configuration configuration = new Configuration.Builder(this)
				.customLogger(new CustomLogger() {
					private static final String TAG = "JOBS";

					@Override
					public boolean isDebugEnabled() {
						// Reports debug as off to the job queue; d() still forwards to the app
						// logger when it is called.
						return false;
					}

					@Override
					public void d(String text, Object... args) {
						log.debug(String.format(text, args));
					}

					@Override
					public void e(Throwable t, String text, Object... args) {
						log.error(String.format(text, args), t);
					}

					@Override
					public void e(String text, Object... args) {
						log.error(String.format(text, args));
					}
				})
				.minConsumerCount(1)//always keep at least one consumer alive
				.maxConsumerCount(3)//up to 3 consumers at a time
				.loadFactor(3)//3 jobs per consumer
				.consumerKeepAlive(120)//wait 2 minutes
				.build();
		jobManager = new JobManager(this, configuration);


	}

	/**
	 * For ImageLoader
	 */
	private void configureImageLoader() {
		// The disk cache is capped at 32 MiB (33,554,432 bytes) and 400 files, and the memory
		// cache at 8% of the app heap. Two low-priority threads download through the shared OkHttp
		// client.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
				.threadPoolSize(2)
				.threadPriority(Thread.MIN_PRIORITY)
				.memoryCacheSizePercentage(8)
				.diskCacheSize(32 * 1024 * 1024)
				.diskCacheFileCount(400)
				.imageDownloader(new OkHttpImageDownloader(this, OkHelper.getInstance().getOkHttpClient()))
				.build();
		// Must run before any ImageLoader display call; onLowMemory later clears this loader's
		// memory cache.
		ImageLoader.getInstance().init(config);
	}

	private void configureFontManager() {

		String defaultFont = getString(R.string.cfg_font_name_default);
		// Without a configured default font, ViewPump is never initialized and views keep their
		// normal fonts.
		if (defaultFont == null || defaultFont.isEmpty()) return;

		ViewPump.init(ViewPump.builder()
				.addInterceptor(new CalligraphyInterceptor(
						new CalligraphyConfig.Builder()
								.setDefaultFontPath("fonts/" + getString(R.string.cfg_font_name_default))
								.setFontAttrId(R.attr.fontPath)
								.build()))
				.build());
	}

	private void initPushNotifications() {
		// Uses the application context stored in onCreate, and runs only when Check.pushService()
		// is true.
		PushModuleProvider.getPushModule(null).manage(mContext);
	}

	private void initAnalyticManager() {

		// The Piwik URL, site id and tracker name all come from flavor resources.
		PiwikTrackingModule piwikTrackingModule = new PiwikTrackingModule(Flavor.getString(R.string.cfg_piwik_url), Flavor.getInt(R.integer.cfg_piwik_site_id),
				Flavor.getString(R.string.cfg_piwik_tracker_name));
		// Each type id maps to one function. EXCEPTION gets none, so the module ignores exception
		// tracking calls.
		piwikTrackingModule.register(TrackingModule.SCREEN, new PiwikScreenTrackingFunction());
		piwikTrackingModule.register(TrackingModule.EVENT, new PiwikEventTrackingFunction());
		piwikTrackingModule.register(TrackingModule.INSTALLING, new PiwikInstallTrackingFunction());
		AnalyticManager.register(piwikTrackingModule);
		// Modules must be registered before this call, because only those already in the map get
		// initialized. allowTracking runs afterwards so each tracker exists and takes the opt-out
		// directly.
		AnalyticManager.initRegisteredTrackers(this);
		AnalyticManager.allowTracking(Check.analyticsEnabled());


	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Frees the bitmaps held in memory by the image cache; the disk cache is kept.
		ImageLoader.getInstance().clearMemoryCache();
	}
}
