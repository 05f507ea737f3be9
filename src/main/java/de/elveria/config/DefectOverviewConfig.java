/*
 * Holds the settings for a defect overview screen as an immutable, parcelable value made through
 * its Builder. builder() presets the view config, a default GeoConfig and an empty title, so both
 * ids must be supplied by the caller. The caller runs validate() on the built value to enforce the
 * id ranges.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class DefectOverviewConfig implements IConfig
{
    /**
     * Returns a new instance that differs only in its view config. All other properties are
     * carried over by toBuilder().
     */
    @Override
    public DefectOverviewConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_DefectOverviewConfig.Builder()
                .viewConfig(ViewConfig.just())
                .geoConfig(GeoConfig.builder().build())
                .parentTitle("");
    }

    /**
     * livemessageCityId uses a stricter bound than dataResId. livemessageCityId 0 throws
     * "livemessageCityId not allowed: 0", but dataResId 0 passes. Checks run in order, so only the
     * first bad field is reported.
     */
    public void validate()
    {
        if (livemessageCityId() <= 0) throw new IllegalArgumentException("livemessageCityId not allowed: " + livemessageCityId());
        if (dataResId() < 0) throw new IllegalArgumentException("dataResId not allowed: " + dataResId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }


    public abstract int livemessageCityId();

    public abstract int dataResId();

    public abstract GeoConfig geoConfig();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder livemessageCityId(int livemessageCityId);

        Builder dataResId(int dataResId);

        Builder geoConfig(GeoConfig geoConfig);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        DefectOverviewConfig build();
    }
}
