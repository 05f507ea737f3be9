/*
 * Holds the settings for a defect list screen as an immutable, parcelable value that is assembled
 * through its Builder. builder() presets the view, geo and title defaults and leaves cityId to the
 * caller. validate() is a separate step that the caller runs after build().
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class DefectListConfig implements IConfig
{
    /**
     * Builds a copy with only the view config swapped and leaves the receiver untouched, since the
     * value has no setters.
     */
    @Override
    public DefectListConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_DefectListConfig.Builder()
                .viewConfig(ViewConfig.just())
                .geoConfig(GeoConfig.builder().build())
                .parentTitle("");
    }

    /**
     * Throws IllegalArgumentException at the first failing check. For example, cityId -3 gives
     * "cityId not allowed: -3", while 0 passes. geoConfig is not checked here.
     */
    public void validate()
    {
        if (cityId() < 0) throw new IllegalArgumentException("cityId not allowed: " + cityId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }


    public abstract int cityId();

    public abstract GeoConfig geoConfig();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder cityId(int cityId);

        Builder geoConfig(GeoConfig geoConfig);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        DefectListConfig build();
    }
}
