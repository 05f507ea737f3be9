/*
 * Sends an event hit with the given category and action to the module's Piwik tracker. Name and
 * value are added only when set, and the value is narrowed to float.
 */
package de.elveria.analytics.piwik;

import de.elveria.analytics.interfaces.TrackingFunction;
import de.elveria.analytics.trackingdata.EventTrackingData;

import org.piwik.sdk.extra.TrackHelper;

public class PiwikEventTrackingFunction implements TrackingFunction<PiwikTrackingModule, EventTrackingData> {

	@Override
	public void track(PiwikTrackingModule module, EventTrackingData data) {
		TrackHelper.EventBuilder eventBuilder = TrackHelper.track().event(data.category, data.action);
		if (data.name != null)
			eventBuilder.name(data.name);
		if (data.value != null)
			eventBuilder.value(data.value.floatValue());
		eventBuilder.with(module.getTracker());
	}
}
