/*
 * Holds the settings for an article category list as an immutable, parcelable value: a host id, a
 * parent title and a ViewConfig. Build it through builder() and check it with validate().
 * withViewConfig derives a copy with a different view config through toBuilder().
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ArticleCategoryListConfig implements IConfig {
    public ArticleCategoryListConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * Presets only the view config and the empty title. hpId has no default and must be set before
     * build().
     */
    public static Builder builder() {
        return new AutoParcel_ArticleCategoryListConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    abstract Builder toBuilder();

    /**
     * A negative hpId is reported first, then a null title or view config, each with
     * IllegalArgumentException. An hpId of 0 passes.
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (parentTitle() == null) {
            throw new IllegalArgumentException("parentTitle==null - not allowed.");
        }
        if (viewConfig() == null) {
            throw new IllegalArgumentException("viewConfig==null - not allowed.");
        }
    }

    @Override
    public abstract String parentTitle();

    public abstract int hpId();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);

        Builder viewConfig(ViewConfig viewConfig);

        ArticleCategoryListConfig build();
    }
}
