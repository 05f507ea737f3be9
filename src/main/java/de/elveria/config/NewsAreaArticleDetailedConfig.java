/*
 * Immutable, parcelable settings for a single news article screen, built through the nested
 * Builder that AutoParcel implements. builder() presets only the view config and an empty parent
 * title, so the article and category ids, home id, distance text, related POI ids, name, icons and
 * news count are set by the caller. validate() rejects negative ids, an empty distance and an
 * empty related POI list, and withViewConfig() derives a copy that differs only in its view
 * settings.
 */
package de.elveria.config;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import auto.parcel.AutoParcel;
import de.elveria.entity.newsarea.PoiId;

import java.util.List;

@AutoParcel
public abstract class NewsAreaArticleDetailedConfig implements IConfig {
    @Override
    @CallSuper
    public NewsAreaArticleDetailedConfig withViewConfig(@NonNull ViewConfig viewConfig) {
        // Copies every property through toBuilder(), swaps only the view config and builds a new
        // instance; the receiver itself is left unchanged.
        return toBuilder().viewConfig(viewConfig)
                          .build();
    }
    
    @Override
    @Nullable
    public abstract String parentTitle();

    @Override
    @NonNull
    public abstract ViewConfig viewConfig();
    
    public abstract int articleCategoryId();

    public abstract int articleId();

    @NonNull
    public abstract String distance();

    @NonNull
    public abstract List<PoiId> relatedPoiIds();

    public abstract int totalAreaNews();
    @NonNull
    public abstract String poiName();
    public abstract int hpId();
    @Nullable
    public abstract String mainCatIcon();
    @Nullable
    public abstract String subCatIcon();

    /**
     * Package-private, so code outside this package gets modified copies only through
     * withViewConfig().
     */
    abstract Builder toBuilder();
    
    public static Builder builder() {
        return new AutoParcel_NewsAreaArticleDetailedConfig.Builder().viewConfig(ViewConfig.just())
                      .parentTitle("");
    }

    @CallSuper
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (articleCategoryId() < 0) {
            throw new IllegalArgumentException("articleCategoryId not allowed: " + articleCategoryId());
        }
        if (articleId() < 0) {
            throw new IllegalArgumentException("articleId not allowed: " + articleId());
        }
        // TextUtils.isEmpty treats null and "" alike, so both fail here.
        if (TextUtils.isEmpty(distance())) {
            throw new IllegalArgumentException("distance not allowed: " + distance());
        }
        // At least one related POI is required; an empty list fails just like a null one.
        if (relatedPoiIds() == null || relatedPoiIds().isEmpty()) {
            throw new IllegalArgumentException("no related pois?!");
        }
        // Only null is rejected; the empty default title from builder() passes.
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

        Builder hpId(int hpId);

        Builder poiName(String poiName);

        Builder articleCategoryId(int articleCategoryId);

        Builder articleId(int articleId);

        Builder relatedPoiIds(List<PoiId> relatedPoiIds);

        Builder totalAreaNews(int totalAreaNews);

        Builder distance(String distance);

        Builder mainCatIcon(String mainCatIcon);

        Builder subCatIcon(String subCatIcon);
        
        NewsAreaArticleDetailedConfig build();
    }
}
