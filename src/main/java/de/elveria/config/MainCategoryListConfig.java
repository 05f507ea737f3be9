/*
 * Holds the settings for a main category list as an immutable, parcelable value with a Builder.
 * builder() presets mainCategoryId to -1, which validate() rejects, so a value built without a
 * real id fails validation. The caller sets a non-negative id and then runs validate().
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class MainCategoryListConfig implements IConfig
{
    /**
     * Returns a copy that keeps the category id and title and swaps the view config.
     */
    @Override
    public MainCategoryListConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_MainCategoryListConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("")
                .mainCategoryId(-1);
    }

    /**
     * The -1 preset from builder() fails the first check with "mainCategoryId not allowed: -1".
     * Any id of 0 or more passes.
     */
    public void validate()
    {
        if (mainCategoryId() < 0) throw new IllegalArgumentException("mainCategoryId not allowed: " + mainCategoryId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int mainCategoryId();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder mainCategoryId(int mainCategoryId);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        MainCategoryListConfig build();
    }
}
