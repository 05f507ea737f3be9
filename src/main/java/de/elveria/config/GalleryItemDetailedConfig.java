/*
 * Holds the settings for a single gallery item screen as an immutable, parcelable value with a
 * Builder. builder() presets the view config and an empty title, and the caller supplies the realm
 * id, the item id and registrationNeeded. validate() is called on the built value to reject
 * negative ids and null references.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class GalleryItemDetailedConfig implements IConfig
{
    /**
     * Returns a copy with the new view config, keeping the gallery ids and the flag.
     */
    @Override
    public GalleryItemDetailedConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_GalleryItemDetailedConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * The realm id is checked before the item id, so with both negative the message names
     * galleryRealmId. Zero is valid for both.
     */
    public void validate()
    {
        if (galleryRealmId() < 0) throw new IllegalArgumentException("galleryRealmId not allowed: " + galleryRealmId());
        if (galleryId() < 0) throw new IllegalArgumentException("galleryId not allowed: " + galleryId());
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int galleryRealmId();

    public abstract boolean registrationNeeded();

    public abstract int galleryId();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder galleryRealmId(int galleryRealmId);

        Builder registrationNeeded(boolean registrationNeeded);

        Builder galleryId(int galleryId);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        GalleryItemDetailedConfig build();
    }
}
