/*
 * Holds the settings for an article detail screen as an immutable, parcelable value. It combines
 * three integer ids, three news-area values (a list of POI ids, a map realm id and a POI name), a
 * title and a ViewConfig. builder() presets only the view config and title, so every other
 * property must be set by the caller. validate() checks only the ids, title and view config.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

import java.util.List;

@AutoParcel
public abstract class ArticleDetailedConfig implements IConfig {
    public ArticleDetailedConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * No defaults are given for the ids or the news-area values, so each needs a builder call
     * before build().
     */
    public static Builder builder() {
        return new AutoParcel_ArticleDetailedConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    abstract Builder toBuilder();

    /**
     * The order is hpId, articleCategoryId, articleId, then title and view config. Each id must be
     * 0 or more. For example, articleId -1 throws after both earlier ids have passed.
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (articleCategoryId() < 0) {
            throw new IllegalArgumentException("articleCategoryId not allowed: " + articleCategoryId());
        }
        if (articleId() < 0) {
            throw new IllegalArgumentException("articleIdId not allowed: " + articleId());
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
    public abstract int articleCategoryId();
    public abstract int articleId();
    public abstract List<Integer> newsAreaRelatedPoiIds();
    public abstract int newsAreaMapRealmId();
    public abstract String newsAreaFirstPoiName();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);
        Builder articleCategoryId(int articleCategoryId);
        Builder articleId(int articleId);
        Builder newsAreaRelatedPoiIds(List<Integer> relatedPoiIds);
        Builder newsAreaMapRealmId(int mapRealmId);
        Builder newsAreaFirstPoiName(String firstPoiName);

        Builder viewConfig(ViewConfig viewConfig);

        ArticleDetailedConfig build();
    }
}
