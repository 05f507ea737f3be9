/*
 * Holds the immutable detail-screen configuration for one article and carries it across Android
 * Parcel boundaries. Callers fill the nested Builder, whose build() insists that hpId,
 * articleCategoryId and articleId were set, then constructs the value and runs validate() before
 * returning it. writeToParcel writes the eight fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must change
 * together. toBuilder copies an existing value into a fresh Builder for edited copies, and equals,
 * hashCode and toString all cover the same eight fields.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_ArticleDetailedConfig extends ArticleDetailedConfig {
    /**
     * Mutable collector for the eight properties; build() reads its fields without clearing them,
     * so one builder can produce several values.
     */
    static final class Builder implements ArticleDetailedConfig.Builder {
        private int articleCategoryId;
        private int articleId;
        private int hpId;
        private String newsAreaFirstPoiName;
        private int newsAreaMapRealmId;
        private List<Integer> newsAreaRelatedPoiIds;
        private String parentTitle;
        private ViewConfig viewConfig;
        /**
         * Records which required setters were called: bit 0 hpId, bit 1 articleCategoryId, bit 2
         * articleId. Only these three setters set a bit, which is the only way an unset int can be
         * told apart from an explicit 0.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copy path used by toBuilder. Going through the setters marks all three required bits, so
         * the new builder can build at once.
         */
        Builder(ArticleDetailedConfig source) {
            hpId(source.hpId());
            articleCategoryId(source.articleCategoryId());
            articleId(source.articleId());
            newsAreaMapRealmId(source.newsAreaMapRealmId());
            newsAreaFirstPoiName(source.newsAreaFirstPoiName());
            newsAreaRelatedPoiIds(source.newsAreaRelatedPoiIds());
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
        }

        @Override
        public ArticleDetailedConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public ArticleDetailedConfig.Builder articleCategoryId(int articleCategoryId) {
            this.articleCategoryId = articleCategoryId;
            set$.set(1);
            return this;
        }

        @Override
        public ArticleDetailedConfig.Builder articleId(int articleId) {
            this.articleId = articleId;
            set$.set(2);
            return this;
        }

        /**
         * Optional properties set no bit. Leaving this unset yields 0, and leaving the reference
         * setters below unset yields null.
         */
        @Override
        public ArticleDetailedConfig.Builder newsAreaMapRealmId(int newsAreaMapRealmId) {
            this.newsAreaMapRealmId = newsAreaMapRealmId;
            return this;
        }

        @Override
        public ArticleDetailedConfig.Builder newsAreaFirstPoiName(String newsAreaFirstPoiName) {
            this.newsAreaFirstPoiName = newsAreaFirstPoiName;
            return this;
        }

        @Override
        public ArticleDetailedConfig.Builder newsAreaRelatedPoiIds(List<Integer> newsAreaRelatedPoiIds) {
            // The list reference is stored as given, not copied, so the built object shares the
            // caller's list.
            this.newsAreaRelatedPoiIds = newsAreaRelatedPoiIds;
            return this;
        }

        @Override
        public ArticleDetailedConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public ArticleDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public ArticleDetailedConfig build() {
            // cardinality counts the set bits, and a count below three means a required setter was
            // skipped. For example, with only hpId and articleId set the count is 2 and the
            // message becomes "Missing required properties: articleCategoryId".
            if (set$.cardinality() < 3) {
                String[] mandatoryFields = {
                    "hpId",
                    "articleCategoryId",
                    "articleId",
                };
                StringBuilder missing = new StringBuilder();
                // Index i is both the bit number and the array position, so missing names are
                // appended in declaration order, each with a leading space.
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(mandatoryFields[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            ArticleDetailedConfig result = new AutoParcel_ArticleDetailedConfig(
                hpId,
                articleCategoryId,
                articleId,
                newsAreaMapRealmId,
                newsAreaFirstPoiName,
                newsAreaRelatedPoiIds,
                parentTitle,
                viewConfig);
            // validate runs on the finished object, so it sees all eight values; anything it
            // throws leaves build without a result.
            result.validate();
            return result;
        }
    }

    /**
     * Android calls this to rebuild instances from a Parcel; createFromParcel delegates to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_ArticleDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_ArticleDetailedConfig>() {
        @Override
        public AutoParcel_ArticleDetailedConfig createFromParcel(Parcel in) {
            return new AutoParcel_ArticleDetailedConfig(in);
        }

        @Override
        public AutoParcel_ArticleDetailedConfig[] newArray(int size) {
            return new AutoParcel_ArticleDetailedConfig[size];
        }

    };

    /**
     * Handed to every readValue call so that values of this package's own types, such as
     * ViewConfig, can be resolved when reading.
     */
    private static final ClassLoader CL = AutoParcel_ArticleDetailedConfig.class.getClassLoader();

    private final int hpId;

    private final int articleCategoryId;

    private final int articleId;

    private final int newsAreaMapRealmId;

    private final String newsAreaFirstPoiName;

    private final List<Integer> newsAreaRelatedPoiIds;

    private final String parentTitle;

    private final ViewConfig viewConfig;

    /**
     * Stores each argument as is with no null checks, so the four reference fields may hold null.
     */
    private AutoParcel_ArticleDetailedConfig(
        int hpId,
        int articleCategoryId,
        int articleId,
        int newsAreaMapRealmId,
        String newsAreaFirstPoiName,
        List<Integer> newsAreaRelatedPoiIds,
        String parentTitle,
        ViewConfig viewConfig) {
        this.hpId = hpId;
        this.articleCategoryId = articleCategoryId;
        this.articleId = articleId;
        this.newsAreaMapRealmId = newsAreaMapRealmId;
        this.newsAreaFirstPoiName = newsAreaFirstPoiName;
        this.newsAreaRelatedPoiIds = newsAreaRelatedPoiIds;
        this.parentTitle = parentTitle;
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
    public int articleId() {
        return articleId;
    }

    @Override
    public int newsAreaMapRealmId() {
        return newsAreaMapRealmId;
    }

    @Override
    public String newsAreaFirstPoiName() {
        return newsAreaFirstPoiName;
    }

    @Override
    public List<Integer> newsAreaRelatedPoiIds() {
        return newsAreaRelatedPoiIds;
    }

    @Override
    public String parentTitle() {
        return parentTitle;
    }

    @Override
    public ViewConfig viewConfig() {
        return viewConfig;
    }

    @Override
    public String toString() {
        return "ArticleDetailedConfig{"
            + "hpId=" + hpId
            + ", "
            + "articleCategoryId=" + articleCategoryId
            + ", "
            + "articleId=" + articleId
            + ", "
            + "newsAreaMapRealmId=" + newsAreaMapRealmId
            + ", "
            + "newsAreaFirstPoiName=" + newsAreaFirstPoiName
            + ", "
            + "newsAreaRelatedPoiIds=" + newsAreaRelatedPoiIds
            + ", "
            + "parentTitle=" + parentTitle
            + ", "
            + "viewConfig=" + viewConfig
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ArticleDetailedConfig) {
            ArticleDetailedConfig that = (ArticleDetailedConfig) o;
            // Compares through the other object's accessors, so any ArticleDetailedConfig with the
            // same values counts as equal. Reference fields use a null-aware comparison.
            return this.hpId == that.hpId()
                && this.articleCategoryId == that.articleCategoryId()
                && this.articleId == that.articleId()
                && this.newsAreaMapRealmId == that.newsAreaMapRealmId()
                && (this.newsAreaFirstPoiName == null ? that.newsAreaFirstPoiName() == null : this.newsAreaFirstPoiName.equals(that.newsAreaFirstPoiName()))
                && (this.newsAreaRelatedPoiIds == null ? that.newsAreaRelatedPoiIds() == null : this.newsAreaRelatedPoiIds.equals(that.newsAreaRelatedPoiIds()))
                && (this.parentTitle == null ? that.parentTitle() == null : this.parentTitle.equals(that.parentTitle()))
                && (this.viewConfig == null ? that.viewConfig() == null : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and then XORs in each field in turn, so field order matters and a
        // null field contributes 0. For example, h goes 1, then 1000003, and with hpId 5 it
        // becomes 1000003 ^ 5 = 1000006; later multiplications overflow and wrap.
        int h = 1;
        h *= 1000003;
        h ^= this.hpId;
        h *= 1000003;
        h ^= this.articleCategoryId;
        h *= 1000003;
        h ^= this.articleId;
        h *= 1000003;
        h ^= this.newsAreaMapRealmId;
        h *= 1000003;
        h ^= (this.newsAreaFirstPoiName == null) ? 0 : this.newsAreaFirstPoiName.hashCode();
        h *= 1000003;
        h ^= (this.newsAreaRelatedPoiIds == null) ? 0 : this.newsAreaRelatedPoiIds.hashCode();
        h *= 1000003;
        h ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    /**
     * Reads the values in exactly writeToParcel's order. The first four are boxed Integers that
     * are unboxed into the int parameters, so a changed order would mix up fields or fail the
     * casts.
     */
    private AutoParcel_ArticleDetailedConfig(Parcel in) {
        this(
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (Integer) in.readValue(CL),
            (String) in.readValue(CL),
            (List<Integer>) in.readValue(CL),
            (String) in.readValue(CL),
            (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are autoboxed so that writeValue tags each value with its type; the reading
        // constructor depends on this order.
        dest.writeValue(hpId);
        dest.writeValue(articleCategoryId);
        dest.writeValue(articleId);
        dest.writeValue(newsAreaMapRealmId);
        dest.writeValue(newsAreaFirstPoiName);
        dest.writeValue(newsAreaRelatedPoiIds);
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ArticleDetailedConfig.Builder toBuilder() {
        // Returns a new Builder preloaded with this instance's values; this instance stays
        // unchanged because its fields are final.
        return new Builder(this);
    }
}
