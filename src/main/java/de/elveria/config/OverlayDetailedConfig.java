/*
 * Immutable, parcelable settings for one overlay's detail screen: which overlay, the subcategory
 * it was opened from, the parent title and view settings. builder() presets everything but
 * overlayId, validate() bounds the two ids, and withViewConfig() derives a copy with other view
 * settings.
 */
package de.elveria.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class OverlayDetailedConfig implements IConfig {
    public abstract int callingSubCategoryId();

    @Override
    @Nullable
    public abstract String parentTitle();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();

    public abstract int overlayId();

    abstract Builder toBuilder();

    @Override
    @CallSuper
    public OverlayDetailedConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // toBuilder() copies all fields; only the view config is replaced in the new instance.
        return toBuilder().viewConfig(viewConfig)
                          .build();
    }

    public static Builder builder() {
        // callingSubCategoryId starts at 0, which validate() accepts, so callers that open an
        // overlay without a subcategory can leave it unset.
        return new AutoParcel_OverlayDetailedConfig.Builder().viewConfig(ViewConfig.just())
                                                             .parentTitle("")
                                                             .callingSubCategoryId(0);
    }

    @CallSuper
    public void validate() {
        // Both ids must be zero or more; 0 passes, -1 throws.
        if (callingSubCategoryId() < 0) {
            throw new IllegalArgumentException("callingSubCategoryId not allowed: " + callingSubCategoryId());
        }
        if (overlayId() < 0) {
            throw new IllegalArgumentException("overlayId not allowed: " + overlayId());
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

        Builder overlayId(int poiId);

        Builder callingSubCategoryId(int callingSubCategoryId);

        OverlayDetailedConfig build();
    }
}
