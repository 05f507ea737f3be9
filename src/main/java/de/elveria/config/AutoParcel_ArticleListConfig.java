/*
 * Holds the immutable configuration for an article list screen, where all six properties are
 * required, and moves it through Android Parcels. The nested Builder records each setter call in a
 * BitSet. build() rejects a builder that is missing any property, the constructor also rejects
 * null for the three reference fields, and validate() runs last. writeToParcel and the Parcel
 * constructor, reached through CREATOR, share one field order, and toBuilder reopens a value for
 * edited copies.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import de.elveria.model.SortType;

import java.util.BitSet;

final class AutoParcel_ArticleListConfig extends ArticleListConfig {
    static final class Builder implements ArticleListConfig.Builder {
        private int articleCategoryId;
        private boolean hideListTeaser;
        private int hpId;
        private String parentTitle;
        private SortType sortType;
        private ViewConfig viewConfig;
        /**
         * Bits 0 to 5 follow the order hpId, articleCategoryId, sortType, parentTitle,
         * hideListTeaser, viewConfig. Every setter sets its bit, even when the argument is null.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Calling all six setters marks every bit, so a builder from toBuilder can build
         * immediately.
         */
        Builder(ArticleListConfig source) {
            hpId(source.hpId());
            articleCategoryId(source.articleCategoryId());
            sortType(source.sortType());
            parentTitle(source.parentTitle());
            hideListTeaser(source.hideListTeaser());
            viewConfig(source.viewConfig());
        }

        @Override
        public ArticleListConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public ArticleListConfig.Builder articleCategoryId(int articleCategoryId) {
            this.articleCategoryId = articleCategoryId;
            set$.set(1);
            return this;
        }

        @Override
        public ArticleListConfig.Builder sortType(SortType sortType) {
            this.sortType = sortType;
            set$.set(2);
            return this;
        }

        @Override
        public ArticleListConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            set$.set(3);
            return this;
        }

        @Override
        public ArticleListConfig.Builder hideListTeaser(boolean hideListTeaser) {
            this.hideListTeaser = hideListTeaser;
            set$.set(4);
            return this;
        }

        @Override
        public ArticleListConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            set$.set(5);
            return this;
        }

        @Override
        public ArticleListConfig build() {
            // All six bits must be set. If only sortType and viewConfig are unset, cardinality is
            // 4 and the message reads "Missing required properties: sortType viewConfig".
            if (set$.cardinality() < 6) {
                String[] mandatoryFields = {
                    "hpId",
                    "articleCategoryId",
                    "sortType",
                    "parentTitle",
                    "hideListTeaser",
                    "viewConfig",
                };
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(mandatoryFields[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // A setter called with null still passes the bit check above; the constructor's null
            // checks then throw NullPointerException instead.
            ArticleListConfig result = new AutoParcel_ArticleListConfig(
                hpId,
                articleCategoryId,
                sortType,
                parentTitle,
                hideListTeaser,
                viewConfig);
            result.validate();
            return result;
        }
    }

    public static final Parcelable.Creator<AutoParcel_ArticleListConfig> CREATOR = new Parcelable.Creator<AutoParcel_ArticleListConfig>() {
        @Override
        public AutoParcel_ArticleListConfig createFromParcel(Parcel in) {
            return new AutoParcel_ArticleListConfig(in);
        }

        @Override
        public AutoParcel_ArticleListConfig[] newArray(int size) {
            return new AutoParcel_ArticleListConfig[size];
        }

    };

    private static final ClassLoader CL = AutoParcel_ArticleListConfig.class.getClassLoader();

    private final int hpId;

    private final int articleCategoryId;

    private final SortType sortType;

    private final String parentTitle;

    private final boolean hideListTeaser;

    private final ViewConfig viewConfig;

    private AutoParcel_ArticleListConfig(
        int hpId,
        int articleCategoryId,
        SortType sortType,
        String parentTitle,
        boolean hideListTeaser,
        ViewConfig viewConfig) {
        this.hpId = hpId;
        this.articleCategoryId = articleCategoryId;
        // These checks keep the three reference fields non-null in every instance, which lets
        // equals and hashCode call them directly without guards.
        if (sortType == null) {
            throw new NullPointerException("Null sortType");
        }
        this.sortType = sortType;
        if (parentTitle == null) {
            throw new NullPointerException("Null parentTitle");
        }
        this.parentTitle = parentTitle;
        this.hideListTeaser = hideListTeaser;
        if (viewConfig == null) {
            throw new NullPointerException("Null viewConfig");
        }
        this.viewConfig = viewConfig;
    }

    @Override
    public int hpId() {
        return hpId;
    }

    @Override
    public int articleCategoryId() {
        return articleCategoryId;
    }

    @Override
    public SortType sortType() {
        return sortType;
    }

    @Override
    public String parentTitle() {
        return parentTitle;
    }

    @Override
    public boolean hideListTeaser() {
        return hideListTeaser;
    }

    @Override
    public ViewConfig viewConfig() {
        return viewConfig;
    }

    @Override
    public String toString() {
        return "ArticleListConfig{"
            + "hpId=" + hpId
            + ", "
            + "articleCategoryId=" + articleCategoryId
            + ", "
            + "sortType=" + sortType
            + ", "
            + "parentTitle=" + parentTitle
            + ", "
            + "hideListTeaser=" + hideListTeaser
            + ", "
            + "viewConfig=" + viewConfig
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArticleListConfig) {
            ArticleListConfig that = (ArticleListConfig) o;
            // Compares through the other object's accessors, so any ArticleListConfig with the
            // same values counts as equal, not only this class.
            return this.hpId == that.hpId()
                && this.articleCategoryId == that.articleCategoryId()
                && this.sortType.equals(that.sortType())
                && this.parentTitle.equals(that.parentTitle())
                && this.hideListTeaser == that.hideListTeaser()
                && this.viewConfig.equals(that.viewConfig());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.hpId;
        h *= 1000003;
        h ^= this.articleCategoryId;
        h *= 1000003;
        h ^= this.sortType.hashCode();
        h *= 1000003;
        h ^= this.parentTitle.hashCode();
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
        h ^= this.hideListTeaser ? 1231 : 1237;
        h *= 1000003;
        h ^= this.viewConfig.hashCode();
        return h;
    }

    /**
     * Reads in writeToParcel's order. The Integer and Boolean results are unboxed into the
     * primitive parameters, and the rebuilt value goes through the same null checks as one built
     * by the Builder.
     */
    private AutoParcel_ArticleListConfig(Parcel in) {
        this(
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (SortType) in.readValue(CL),
            (String) in.readValue(CL),
            (Boolean) in.readValue(CL),
            (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor; primitives are boxed so that writeValue can
        // tag their types.
        dest.writeValue(hpId);
        dest.writeValue(articleCategoryId);
        dest.writeValue(sortType);
        dest.writeValue(parentTitle);
        dest.writeValue(hideListTeaser);
        dest.writeValue(viewConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ArticleListConfig.Builder toBuilder() {
        // Returns a Builder with all six bits already set from this instance; this instance is
        // unaffected because its fields are final.
        return new Builder(this);
    }
}
