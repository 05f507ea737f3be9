/*
 * Sends a screen view whose path is the screen name passed through AnalyticUtil.encode and whose
 * title is the data's title, to the module's Piwik tracker.
 */
package de.elveria.analytics.piwik;

import de.elveria.analytics.interfaces.TrackingFunction;
import de.elveria.analytics.trackingdata.AnalyticUtil;
import de.elveria.analytics.trackingdata.ScreenTrackingData;

import org.piwik.sdk.extra.TrackHelper;

public class PiwikScreenTrackingFunction implements TrackingFunction<PiwikTrackingModule, ScreenTrackingData> {

	@Override
	public void track(PiwikTrackingModule module, ScreenTrackingData data) {
		TrackHelper.track().screen(AnalyticUtil.encode(data.screenName)).title(data.title).with(module.getTracker());
	}
}
