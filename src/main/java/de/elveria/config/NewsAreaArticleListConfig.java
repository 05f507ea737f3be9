/*
 * Immutable, parcelable settings for a news article list, built via the nested Builder; builder()
 * presets the view config, a default geo config and an empty parent title, and leaves the home id
 * and both realm ids to the caller. validate() rejects a negative home id or map realm id, and
 * withViewConfig() yields a copy with new view settings.
 */
package de.elveria.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class NewsAreaArticleListConfig implements IConfig {

    @Override
    @CallSuper
    public NewsAreaArticleListConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // Rebuilds from toBuilder() with only the view config replaced; this instance stays as it
        // was.
        return toBuilder().viewConfig(viewConfig)
                          .build();
    }

    @Override
    @Nullable
    public abstract String parentTitle();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();

    @NonNull
    public abstract GeoConfig geoConfig();

    public abstract int hpId();
    public abstract int newsAreaNewsRealmId();
    public abstract int newsAreaMapRealmId();

    abstract Builder toBuilder();

    public static Builder builder() {
        return new AutoParcel_NewsAreaArticleListConfig.Builder().viewConfig(ViewConfig.just())
                                                                 .geoConfig(GeoConfig.builder()
                                                                                     .build())
                                                                 .parentTitle("");
    }

    @CallSuper
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        // The map realm id must be zero or more, so -1, the NONE marker that MapAndArConfig
        // presets for this field, is rejected here; newsAreaNewsRealmId has no such check.
        if (newsAreaMapRealmId() < 0) {
            throw new IllegalArgumentException("newsAreaMapRealmId not allowed: " + newsAreaMapRealmId());
        }
        if (parentTitle() == null) {
            throw new IllegalArgumentException("parentTitle==null - not allowed.");
        }
        if (viewConfig() == null) {
            throw new IllegalArgumentException("viewConfig==null - not allowed.");
        }
    }

    @AutoParcel.Builder
    public interface Builder {

        Builder parentTitle(String parentTitle);

        Builder viewConfig(ViewConfig viewConfig);

        Builder geoConfig(GeoConfig geoConfig);

        Builder hpId(int hpId);

        Builder newsAreaNewsRealmId(int newsAreaNewsRealmId);

        Builder newsAreaMapRealmId(int newsAreaMapRealmId);

        NewsAreaArticleListConfig build();
    }
}
