/*
 * Holds the settings for a gallery list screen as an immutable, parcelable value with a Builder.
 * builder() presets the view config and an empty title, leaving galleryRealmId and
 * registrationNeeded to the caller. validate() is run afterwards to enforce a non-negative realm
 * id and non-null references.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class GalleryListConfig implements IConfig
{
    /**
     * Builds a copy that differs only in its view config.
     */
    @Override
    public GalleryListConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_GalleryListConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * A negative realm id fails, for example -2 gives "galleryRealmId not allowed: -2".
     * registrationNeeded is not checked.
     */
    public void validate()
    {
        if (galleryRealmId() < 0) throw new IllegalArgumentException("galleryRealmId not allowed: " + galleryRealmId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int galleryRealmId();

    public abstract boolean registrationNeeded();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder galleryRealmId(int galleryRealmId);

        Builder registrationNeeded(boolean registrationNeeded);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        GalleryListConfig build();
    }
}
