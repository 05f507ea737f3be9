/*
 * Parcelable time-window and weekday filter, off by default, that MapAndArConfig and PoiListConfig
 * embed as their opening-times setting.
 */
package de.elveria.config;

import android.os.Parcelable;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;

import auto.parcel.AutoParcel;

import java.util.ArrayList;
import java.util.List;

@AutoParcel
public abstract class OpeningTimesFilterConfig implements Parcelable {
    public abstract boolean useOpeningTimesFilter();

    public abstract int minHour();

    public abstract int minMinute();

    public abstract int maxHour();

    public abstract int maxMinute();

    @NonNull
    public abstract List<Integer> weekdays();

    public abstract Builder toBuilder();

    public static Builder builder() {
        // Defaults leave the filter disabled, set all four time fields to -1 and give an empty
        // weekday list; a fresh ArrayList is made on each builder() call.
        return new AutoParcel_OpeningTimesFilterConfig.Builder()
                .useOpeningTimesFilter(false)
                .minMinute(-1)
                .minHour(-1)
                .maxMinute(-1)
                .maxHour(-1)
                .weekdays(new ArrayList<>());
    }

    /**
     * Accepts every combination; hour and minute ranges and the min/max order are not checked.
     */
    @CallSuper
    public void validate() {}

    @AutoParcel.Builder
    public interface Builder {
        Builder useOpeningTimesFilter(boolean useOpeningTimesFilter);

        Builder minHour(int minHour);

        Builder minMinute(int minMinute);

        Builder maxHour(int maxHour);

        Builder maxMinute(int maxMinute);

        Builder weekdays(@NonNull List<Integer> weekdays);

        OpeningTimesFilterConfig build();
    }
}
