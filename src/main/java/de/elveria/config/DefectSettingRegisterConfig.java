/*
 * Holds the settings for the defect registration screen as an immutable, parcelable value with a
 * Builder. builder() presets the view config and an empty title, and the caller supplies cityId
 * and then calls validate() on the result.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class DefectSettingRegisterConfig implements IConfig
{
    /**
     * Returns a fresh copy with the new view config. The original instance stays as it was.
     */
    @Override
    public DefectSettingRegisterConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_DefectSettingRegisterConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * A negative cityId fails, for example -5 gives "cityId not allowed: -5". Zero is accepted.
     */
    public void validate()
    {
        if (cityId() < 0) throw new IllegalArgumentException("cityId not allowed: " + cityId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int cityId();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder cityId(int cityId);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        DefectSettingRegisterConfig build();
    }
}
