/*
 * Immutable, parcelable settings for a filtered POI list: which POIs, overlays and subcategories
 * to include, a radius around an optional user location, opening-time, search and category
 * filters, plus view and geo settings. builder() presets the flags, radii, category marker and
 * nested filter configs, while the chosen id lists, user location and search term are not preset.
 * validate() checks only the title and view config, so filter values pass through as set, and
 * withViewConfig() gives a copy with other view settings.
 */
package de.elveria.config;

import android.location.Location;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import auto.parcel.AutoParcel;
import de.elveria.util.Flavor;

import java.util.List;

@AutoParcel
public abstract class PoiListConfig implements IConfig {
    @Override
    @Nullable
    public abstract String parentTitle();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();

    @NonNull
    public abstract GeoConfig geoConfig();

    /**
     * Nullable, like the two id lists below; their builder setters take non-null lists, so null
     * here means the setter was not called.
     */
    @Nullable
    public abstract List<Integer> chosenPoiIds();

    @Nullable
    public abstract List<Integer> chosenOverlayIds();

    @Nullable
    public abstract List<Integer> chosenSubCategoryIds();

    /**
     * radiusMin starts at 0 and radiusMax at Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000; validate()
     * checks neither their order nor their sign.
     */
    public abstract int radiusMin();

    public abstract int radiusMax();

    public abstract boolean onlyOpenPois();

    @NonNull
    public abstract OpeningTimesFilterConfig openingTimesFilterConfig();

    /**
     * builder() presets -1, the same value MapAndArConfig names NONE, with an empty title
     * alongside.
     */
    public abstract int mainCategoryId();

    @Nullable
    public abstract String mainCategoryTitle();

    public abstract boolean hideOverlays();

    public abstract boolean hidePOIs();

    @Nullable
    public abstract Location userLocation();

    @Nullable
    public abstract String searchTerm();

    public abstract boolean showFilter();

    @NonNull
    public abstract LayoutV25FilterConfig layout25FilterConfig();

    abstract Builder toBuilder();

    @Override
    @CallSuper
    public PoiListConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // toBuilder() carries over every filter; only the view config is replaced, and this
        // instance is unchanged.
        return toBuilder().viewConfig(viewConfig)
                          .build();
    }

    public static Builder builder() {
        // Example: if the flavor constant were 10, radiusMax would start at 10 * 1000 = 10000.
        // Each nested config comes from its own builder().build(), so the opening-times filter
        // starts disabled.
        return new AutoParcel_PoiListConfig.Builder().onlyOpenPois(false)
                                                     .viewConfig(ViewConfig.just())
                                                     .parentTitle("")
                                                     .mainCategoryId(-1)
                                                     .mainCategoryTitle("")
                                                     .hideOverlays(false)
                                                     .hidePOIs(false)
                                                     .geoConfig(GeoConfig.builder()
                                                                         .build())
                                                     .radiusMin(0)
                                                     .radiusMax(Flavor.NEWSAREA_MAX_RADIUS_KM_API * 1000)
                                                     .openingTimesFilterConfig(OpeningTimesFilterConfig.builder()
                                                                                                       .build())
                                                     .showFilter(false)
                                                     .layout25FilterConfig(LayoutV25FilterConfig.builder().build())
                ;
    }

    @CallSuper
    public void validate() {
        // Only a null title or view config is rejected; ids, radii and category values pass
        // unchecked.
        if (parentTitle() == null) {
            throw new IllegalArgumentException("parentTitle==null - not allowed.");
        }
        if (viewConfig() == null) {
            throw new IllegalArgumentException("viewConfig==null - not allowed.");
        }
    }

    @AutoParcel.Builder
    public interface Builder {
        /**
         * The parent category title. In the left top corner is always the core brand title.
         */
        Builder parentTitle(String parentTitle);

        Builder viewConfig(ViewConfig viewConfig);

        Builder geoConfig(GeoConfig geoConfig);

        Builder chosenPoiIds(@NonNull List<Integer> chosenPoiIds);

        Builder chosenOverlayIds(@NonNull List<Integer> chosenOverlayIds);

        Builder chosenSubCategoryIds(@NonNull List<Integer> chosenSubCategoryIds);

        Builder radiusMin(int radiusMin);

        Builder radiusMax(int radiusMax);

        Builder onlyOpenPois(boolean onlyOpenPois);

        Builder openingTimesFilterConfig(@NonNull OpeningTimesFilterConfig openingTimesFilterConfig);

        Builder mainCategoryId(int mainCategoryId);

        Builder mainCategoryTitle(@Nullable String mainCategoryTitle);

        Builder hideOverlays(boolean hideOverlays);

        Builder hidePOIs(boolean hidePOIs);

        Builder userLocation(@Nullable Location userLocation);

        Builder searchTerm(@Nullable String searchTerm);

        Builder showFilter(boolean showFilter);

        Builder layout25FilterConfig(@NonNull LayoutV25FilterConfig layoutV25FilterConfig);

        PoiListConfig build();
    }
}
