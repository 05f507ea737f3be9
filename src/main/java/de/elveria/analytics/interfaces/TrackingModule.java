package de.elveria.analytics.interfaces;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * {@link TrackingModule#track(int, TrackingData)} redirects {@link TrackingData} to {@link TrackingFunction#track(TrackingModule, TrackingData)}
 */

public interface TrackingModule<T> {
	/**
	 * Type of {@link TrackingData}, selects the registered {@link TrackingFunction}
	 */
	@Retention(RetentionPolicy.SOURCE)
	@interface FunctionId {
	}

	/**
	 * Values used as keys in each module's function map.
	 */
	int SCREEN = 0;
	int EVENT = 1;
	int INSTALLING = 2;
	int EXCEPTION = 3;

	String getId();

	TrackingModule init(Context context);

	/**
	 * A later registration under the same id replaces the earlier function.
	 */
	void register(int screen, TrackingFunction trackingFunction);

	void track(@FunctionId int screen, TrackingData data);

	void allowTracking(boolean enabled);

	T getTracker();

}
