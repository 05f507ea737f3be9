/*
 * Holds the settings for a level grid screen as an immutable, parcelable value with a Builder.
 * builder() presets the view config and an empty title, and the caller sets dataResId. validate()
 * is run on the built value to reject a negative dataResId and null references.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class LevelGridConfig implements IConfig
{
    /**
     * Produces a copy with only the view config replaced.
     */
    @Override
    public LevelGridConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_LevelGridConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * A dataResId of 0 or more passes, for example -4 throws "dataResId not allowed: -4".
     */
    public void validate()
    {
        if (dataResId() < 0) throw new IllegalArgumentException("dataResId not allowed: " + dataResId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int dataResId();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder dataResId(int dataResId);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        LevelGridConfig build();
    }
}
