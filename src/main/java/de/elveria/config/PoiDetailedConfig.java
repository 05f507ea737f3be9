/*
 * Immutable, parcelable settings for one POI's detail screen, built via the nested Builder.
 * builder() presets state loss off, the view config, an empty parent title, a default geo config
 * and subcategory 0; poiId, hpId and newsAreaMapRealmId are not preset. validate() requires the
 * subcategory, POI and home ids to be zero or more, and withViewConfig() returns a copy with new
 * view settings.
 */
package de.elveria.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class PoiDetailedConfig implements IConfig {
    public abstract int callingSubCategoryId();

    @Override
    @Nullable
    public abstract String parentTitle();

    @NonNull
    public abstract GeoConfig geoConfig();

    public abstract int poiId();

    public abstract int newsAreaMapRealmId();

    /**
     * Defaults to false in builder(); validate() does not look at it.
     */
    public abstract boolean allowStateLoss();

    public abstract int hpId();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();

    abstract Builder toBuilder();

    @Override
    @CallSuper
    public PoiDetailedConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // Builds a new instance from toBuilder() with only the view config swapped; the receiver
        // keeps its own.
        return toBuilder().viewConfig(viewConfig)
                          .build();
    }

    public static Builder builder() {
        return new AutoParcel_PoiDetailedConfig.Builder().allowStateLoss(false)
                                                         .viewConfig(ViewConfig.just())
                                                         .parentTitle("")
                                                         .geoConfig(GeoConfig.builder()
                                                                             .build())
                                                         .callingSubCategoryId(0);
    }

    @CallSuper
    public void validate() {
        // Bounds are checked in this order, so with several bad ids only the first is named in the
        // message; newsAreaMapRealmId is not bounded, so -1 passes.
        if (callingSubCategoryId() < 0) {
            throw new IllegalArgumentException("callingSubCategoryId not allowed: " + callingSubCategoryId());
        }
        if (poiId() < 0) {
            throw new IllegalArgumentException("poiId not allowed: " + poiId());
        }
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

    @AutoParcel.Builder
    public interface Builder {

        Builder parentTitle(String parentTitle);

        Builder viewConfig(ViewConfig viewConfig);

        Builder geoConfig(GeoConfig geoConfig);

        Builder newsAreaMapRealmId(int newsAreaMapRealmId);

        Builder poiId(int poiId);

        Builder allowStateLoss(boolean allowStateLoss);
        
        Builder hpId(int hpId);

        Builder callingSubCategoryId(int callingSubCategoryId);

        PoiDetailedConfig build();
    }
}
