/*
 * Holds the settings for a gallery creation screen as an immutable, parcelable value with a
 * Builder. builder() presets only the view config and an empty parent title, so the realm id,
 * registrationNeeded and the module title come from the caller. validate() runs after build() and
 * adds a null check on galleryModuleTitle on top of the usual ones.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class GalleryCreationConfig implements IConfig
{
    /**
     * Copies all properties and replaces the view config only.
     */
    @Override
    public GalleryCreationConfig withViewConfig(ViewConfig config)
    {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder()
    {
        return new AutoParcel_GalleryCreationConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    /**
     * galleryModuleTitle is checked only for null, so an empty title passes. galleryRealmId -1
     * throws "galleryRealmId not allowed: -1". registrationNeeded is a primitive flag and needs no
     * check.
     */
    public void validate()
    {
        if (galleryRealmId() < 0) throw new IllegalArgumentException("galleryRealmId not allowed: " + galleryRealmId());
        if (galleryModuleTitle() == null) throw new IllegalArgumentException("galleryModuleTitle==null - not allowed.");
        if (parentTitle() == null) throw new IllegalArgumentException("parentTitle==null - not allowed.");
        if (viewConfig() == null) throw new IllegalArgumentException("viewConfig==null - not allowed.");
    }

    public abstract int galleryRealmId();

    public abstract boolean registrationNeeded();

    public abstract String galleryModuleTitle();

    abstract Builder toBuilder();

    @Override
    public abstract ViewConfig viewConfig();

    @Override
    public abstract String parentTitle();

    public interface Builder
    {
        Builder galleryRealmId(int galleryRealmId);

        Builder registrationNeeded(boolean registrationNeeded);

        Builder galleryModuleTitle(String galleryModuleTitle);

        Builder viewConfig(ViewConfig viewConfig);

        Builder parentTitle(String parentTitle);

        GalleryCreationConfig build();
    }
}
