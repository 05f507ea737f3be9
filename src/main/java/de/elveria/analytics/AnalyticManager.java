package de.elveria.analytics;

import android.content.Context;

import de.elveria.analytics.interfaces.TrackingData;
import de.elveria.analytics.interfaces.TrackingModule;

import java.util.HashMap;

/**
 * Manages all registered Trackers
 */

public class AnalyticManager {

	/**
	 * Keyed by module id, so registering a module with an existing id replaces the earlier one.
	 */
	private static HashMap<String, TrackingModule> registeredTrackers = new HashMap<>();

	private AnalyticManager() {
	}

	/**
	 * Registriert ein TrackingModule unter seiner Id
	 */
	public static void register(TrackingModule module) {
		registeredTrackers.put(module.getId(), module);
	}

	/**
	 * Inits registered Trackers
	 * called by App
	 */
	public static void initRegisteredTrackers(Context context) {
		for (TrackingModule trackingModule : registeredTrackers.values()) {
			trackingModule.init(context);
		}
	}

	/**
	 * Collects Data into registered Tracker Modules
	 * @param functionId type of tracking event
	 */
	public static void track(@TrackingModule.FunctionId int functionId, TrackingData data) {
		// With no registered trackers, events are dropped silently.
		for (TrackingModule trackingModule : registeredTrackers.values()) {
			trackingModule.track(functionId, data);
		}
	}

	/**
	 * Sets tracking of all registered trackers
	 */
	public static void allowTracking(boolean enabled) {
		for (TrackingModule trackingModule : registeredTrackers.values()) {
			trackingModule.allowTracking(enabled);
		}
	}
}
