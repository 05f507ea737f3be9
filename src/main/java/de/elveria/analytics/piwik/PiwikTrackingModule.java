/*
 * Piwik-backed tracking module that maps function ids to TrackingFunctions and passes itself on
 * each track call, so functions reach the tracker via getTracker. init must run before tracking,
 * since tracker is null until then. An opt-out set earlier through allowTracking is kept in
 * trackingAllowed and applied in init.
 */
package de.elveria.analytics.piwik;

import android.content.Context;

import de.elveria.R;
import de.elveria.analytics.interfaces.TrackingData;
import de.elveria.analytics.interfaces.TrackingFunction;
import de.elveria.analytics.interfaces.TrackingModule;
import de.elveria.util.Flavor;

import java.util.HashMap;
import java.util.UUID;

import org.piwik.sdk.Piwik;
import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;

@SuppressWarnings({"rawtypes", "unchecked"})
public class PiwikTrackingModule implements TrackingModule<Tracker> {

	// Random per process, so each run gets a new id. AnalyticManager keys modules by it, so a
	// second instance of this class replaces the first there.
	public static final String ID_PIWIK_TRACKER = UUID.randomUUID().toString();
	private final String url;
	private final int siteId;
	private final String trackerName;
	private Tracker tracker;
	private HashMap<Integer, TrackingFunction> trackingModules;
	private boolean trackingAllowed = true;

	public PiwikTrackingModule(String url, int siteId, String trackerName) {
		this.url = url;
		this.siteId = siteId;
		this.trackerName = trackerName;
		trackingModules = new HashMap<>();
	}

	@Override
	public TrackingModule init(Context context) {
		tracker = Piwik.getInstance(context).newTracker(new TrackerConfig(url, siteId, trackerName));
		tracker.setOptOut(!trackingAllowed);
		tracker.setApplicationDomain(Flavor.getString(R.string.app_name));
		// An interval of 0 dispatches each hit right away instead of batching.
		tracker.setDispatchInterval(0);

		return this;
	}

	@Override
	public Tracker getTracker() {
		return tracker;
	}


	@Override
	public String getId() {
		return ID_PIWIK_TRACKER;
	}

	@Override
	public void allowTracking(boolean enabled) {
		if (tracker != null) tracker.setOptOut(!enabled);

		trackingAllowed = enabled;
	}


	@Override
	public void register(int screen, TrackingFunction trackingFunction) {
		trackingModules.put(screen, trackingFunction);
	}

	@Override
	public synchronized void track(@FunctionId int screen, TrackingData data) {

		// Ids with no registered function are ignored without error.
		TrackingFunction trackingFunction = trackingModules.get(screen);

		if (trackingFunction != null) {
			trackingFunction.track(this, data);
		}
	}
}
