/*
 * Holds a parcelable pair of base coordinates, built through a Builder that starts both values at
 * 0f. As a result, builder().build(), which the defect configs use as their default, yields the
 * point (0, 0).
 */
package de.elveria.config;

import android.os.Parcelable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class GeoConfig implements Parcelable
{
    /**
     * Both coordinates are preset, so build() can be called without setting either one.
     */
    public static Builder builder()
    {
        return new AutoParcel_GeoConfig.Builder()
                .salesAppLongitudeBase(0f)
                .salesAppLatitudeBase(0f);
    }

    public abstract float salesAppLongitudeBase();

    public abstract float salesAppLatitudeBase();

    abstract Builder toBuilder();

    public interface Builder
    {
        Builder salesAppLongitudeBase(float salesAppLongitudeBase);

        Builder salesAppLatitudeBase(float salesAppLatitudeBase);

        GeoConfig build();
    }
}
