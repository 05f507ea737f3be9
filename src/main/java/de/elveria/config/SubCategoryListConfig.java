/*
 * Immutable, parcelable settings for a subcategory screen: the main and subcategory to show, the
 * presentation form, whether to jump straight to the map or to AR, overlay and POI hiding, plus
 * view and geo settings. builder() presets the flags, an empty title, main category -1 and default
 * view and geo configs; presentationForm and subCategoryId are not preset. validate() checks only
 * title and view config, and withViewConfig() returns a copy with new view settings.
 */
package de.elveria.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;
import de.elveria.model.nav.TargetType;

@AutoParcel
public abstract class SubCategoryListConfig implements IConfig {
    @Override
    @Nullable
    public abstract String parentTitle();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();

    /**
     * For calling directly to map representation, skipping the list representation.
     */
    public abstract boolean goDirectlyToMap();

    /**
     * Defaults to false, like goDirectlyToMap; both are plain flags and neither is looked at by
     * validate().
     */
    public abstract boolean toAr();

    public abstract boolean hideOverlays();

    public abstract boolean hidePOIs();

    abstract Builder toBuilder();

    @NonNull
    public abstract GeoConfig geoConfig();

    @NonNull
    public abstract TargetType presentationForm();

    public abstract int mainCategoryId();

    public abstract String mainCategoryTitle();

    /**
     * Called with a subcategory.
     */
    public abstract int subCategoryId();

    public abstract boolean allowStateLoss();

    @Override
    @CallSuper
    public SubCategoryListConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // Rebuilds via toBuilder() with only the view config replaced.
        return toBuilder().viewConfig(viewConfig)
                          .build();
    }

    public static Builder builder() {
        return new AutoParcel_SubCategoryListConfig.Builder()
                .goDirectlyToMap(false)
                .toAr(false)
                .allowStateLoss(false)
                .viewConfig(ViewConfig.just())
                .parentTitle("")
                .mainCategoryId(-1)
                .hideOverlays(false)
                .hidePOIs(false)
                .mainCategoryTitle("")
                .geoConfig(GeoConfig.builder().build())
                ;
    }

    @CallSuper
    public void validate() {
        // An empty title passes; only null fails. mainCategoryId -1 and any subCategoryId pass as
        // well.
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

        /**
         * For calling directly to map representation, skipping the list representation.
         */
        Builder goDirectlyToMap(boolean goDirectlyToMap);

        Builder toAr(boolean goDirectlyToMap);

        Builder presentationForm(@NonNull TargetType presentationForm);

        Builder mainCategoryId(int mainCategoryId);

        Builder mainCategoryTitle(String mainCategoryTitle);

        /**
         * Called with a subcategory.
         */
        Builder subCategoryId(int subCategoryId);

        Builder allowStateLoss(boolean allowStateLoss);

        Builder geoConfig(@NonNull GeoConfig geoConfig);

        Builder hideOverlays(boolean hideOverlays);

        Builder hidePOIs(boolean hidePOIs);

        SubCategoryListConfig build();
    }
}
