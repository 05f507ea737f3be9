package de.elveria.analytics.interfaces;

/**
 * {@link TrackingModule} invokes its {@link TrackingFunction#track(TrackingModule, TrackingData)} on each registered {@link TrackingData}
 */

public interface TrackingFunction<T extends TrackingModule, TI extends TrackingData> {
	/**
	 * data may be null. For example, INSTALLING is tracked with null data.
	 */
	void track(T module, TI data);
}
