/*
 * Holds the settings for a category selection screen as an immutable, parcelable value. It
 * combines a target kind, three boolean switches, a GeoConfig, optional arrays of selected main
 * and sub category ids, a title and a ViewConfig. builder() presets everything except target.
 * validate() checks only target, title and view config.
 */
package de.elveria.config;

import android.support.annotation.IntDef;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoParcel
public abstract class AllCategorySelectionConfig implements IConfig {
    /**
     * Values for target(). validate() treats TARGET_MAP as the lowest legal value and rejects
     * anything below it.
     */
    public static final int TARGET_MAP = 1;
    public static final int TARGET_AR = 2;
    public static final int TARGET_POI_LIST = 3;

    /**
     * With source retention, this annotation only lets lint check arguments to Builder.target.
     * Nothing is enforced at run time.
     */
    @IntDef({TARGET_MAP, TARGET_AR, TARGET_POI_LIST})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Target { }

    public AllCategorySelectionConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    public static Builder builder() {
        return new AutoParcel_AllCategorySelectionConfig.Builder()
                .allowStateLoss(false)
                .hideOverlays(false)
                .hidePOIs(false)
                .viewConfig(ViewConfig.just())
                .geoConfig(GeoConfig.builder().build())
                .parentTitle("")
                .selectedMaincategoryIds(null)
                .selectedSubcategoryIds(null);
    }

    abstract Builder toBuilder();

    /**
     * target is bounded from below only. For example, 0 throws "target must not be 0". Values
     * above TARGET_POI_LIST are not checked here, nor are geoConfig, the booleans or the id
     * arrays.
     */
    public void validate() {
        if (target() < TARGET_MAP) {
            throw new IllegalArgumentException("target must not be " + target());
        }
        if (parentTitle() == null) {
            throw new IllegalArgumentException("parentTitle==null - not allowed.");
        }
        if (viewConfig() == null) {
            throw new IllegalArgumentException("viewConfig==null - not allowed.");
        }
    }

    public abstract int target();
    public abstract boolean allowStateLoss();
    public abstract boolean hideOverlays();
    public abstract boolean hidePOIs();
    public abstract GeoConfig geoConfig();
    @Override
    public abstract String parentTitle();
    /**
     * May be null, as the builder default is, so readers must check before iterating.
     */
    @Nullable
    public abstract int[] selectedMaincategoryIds();
    @Nullable
    public abstract int[] selectedSubcategoryIds();
    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder target(@Target int target);
        Builder allowStateLoss(boolean allowStateLoss);
        Builder hideOverlays(boolean hideOverlays);
        Builder hidePOIs(boolean hidePOIs);
        Builder geoConfig(GeoConfig geoConfig);
        Builder parentTitle(String parentTitle);
        Builder selectedMaincategoryIds(int[] maincatIds);
        Builder selectedSubcategoryIds(int[] subcatIds);
        Builder viewConfig(ViewConfig viewConfig);

        AllCategorySelectionConfig build();
    }
}
