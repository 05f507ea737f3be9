/*
 * Holds the settings for an article list as an immutable, parcelable value: a host id, an article
 * category id, a SortType, a teaser-hiding switch, a title and a ViewConfig. builder() presets
 * only the view config and title. validate() checks the two ids and the two references, but not
 * sortType or hideListTeaser.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

import de.elveria.model.SortType;

@AutoParcel
public abstract class ArticleListConfig implements IConfig {
    public ArticleListConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * hpId, articleCategoryId, sortType and hideListTeaser have no defaults here and must all be
     * set by the caller before build().
     */
    public static Builder builder() {
        return new AutoParcel_ArticleListConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    abstract Builder toBuilder();

    /**
     * hpId is checked before articleCategoryId, and both must be 0 or more. For example, hpId 0
     * with articleCategoryId -2 throws "articleCategoryId not allowed: -2".
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (articleCategoryId() < 0) {
            throw new IllegalArgumentException("articleCategoryId not allowed: " + articleCategoryId());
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
    /**
     * Not checked by validate(), unlike the ids and the two references.
     */
    public abstract SortType sortType();
    public abstract int articleCategoryId();
    public abstract boolean hideListTeaser();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);
        Builder sortType(SortType sortType);
        Builder articleCategoryId(int articleCategoryId);
        Builder hideListTeaser(boolean hideListTeaser);

        Builder viewConfig(ViewConfig viewConfig);

        ArticleListConfig build();
    }
}
