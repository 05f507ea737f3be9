/*
 * Reports a download hit with an empty version string through the module's tracker; the data
 * argument is never read.
 */
package de.elveria.analytics.piwik;

import de.elveria.analytics.interfaces.TrackingData;
import de.elveria.analytics.interfaces.TrackingFunction;

import org.piwik.sdk.extra.TrackHelper;

/**
 * Tracked Downloads
 */

public class PiwikInstallTrackingFunction implements TrackingFunction<PiwikTrackingModule, TrackingData> {

	@Override
	public void track(PiwikTrackingModule module, TrackingData data) {
		TrackHelper.track().download().version("").with(module.getTracker());
	}
}
