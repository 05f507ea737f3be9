/*
 * Holds an immutable detailed news-area article configuration of eleven values, and carries it
 * through Android Parcels, equality, hashing and a builder. The constructor rejects null for five
 * object values (distance, mainCatIcon, subCatIcon, poiName, relatedPoiIds), while parentTitle and
 * viewConfig may be null. The builder tracks which of nine required values were set, builds
 * through the constructor and calls validate. toBuilder seeds a builder from an existing instance.
 * writeToParcel and the Parcel constructor must handle the eleven values in the same order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import de.elveria.entity.newsarea.PoiId;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_NewsAreaArticleDetailedConfig extends NewsAreaArticleDetailedConfig {

    /**
     * Android calls this creator to rebuild instances from a Parcel and to allocate typed arrays;
     * createFromParcel hands the Parcel to the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_NewsAreaArticleDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_NewsAreaArticleDetailedConfig>() {
        @Override
        public AutoParcel_NewsAreaArticleDetailedConfig createFromParcel(Parcel in) {
            return new AutoParcel_NewsAreaArticleDetailedConfig(in);
        }

        @Override
        public AutoParcel_NewsAreaArticleDetailedConfig[] newArray(int size) {
            return new AutoParcel_NewsAreaArticleDetailedConfig[size];
        }
    };
    /**
     * Passed to every readValue call so that Parcelable values such as ViewConfig can be resolved
     * by class while unmarshalling.
     */
    private static final ClassLoader CL = AutoParcel_NewsAreaArticleDetailedConfig.class.getClassLoader();
    private final int hpId;
    private final int articleCategoryId;
    private final int articleId;
    private final String distance;
    private final String mainCatIcon;
    private final String subCatIcon;
    private final int totalAreaNews;
    private final String poiName;
    /**
     * Holds the list reference that was passed in, without a copy, so later changes to the
     * caller's list show through relatedPoiIds().
     */
    private final List<PoiId> relatedPoiIds;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    /**
     * Int values are taken as they are. Each required object value is checked before it is
     * assigned, so building or unparcelling with a null in one of them fails with a
     * NullPointerException that names the field, for example "Null poiName".
     */
    private AutoParcel_NewsAreaArticleDetailedConfig(int hpId,
            int articleCategoryId,
            int articleId,
            String distance,
            String mainCatIcon,
            String subCatIcon,
            int totalAreaNews,
            String poiName,
            List<PoiId> relatedPoiIds,
            String parentTitle,
            ViewConfig viewConfig) {
        this.hpId = hpId;
        this.articleCategoryId = articleCategoryId;
        this.articleId = articleId;
        if (distance == null) {
            throw new NullPointerException("Null distance");
        }
        this.distance = distance;
        if (mainCatIcon == null) {
            throw new NullPointerException("Null mainCatIcon");
        }
        this.mainCatIcon = mainCatIcon;
        if (subCatIcon == null) {
            throw new NullPointerException("Null subCatIcon");
        }
        this.subCatIcon = subCatIcon;
        this.totalAreaNews = totalAreaNews;
        if (poiName == null) {
            throw new NullPointerException("Null poiName");
        }
        this.poiName = poiName;
        if (relatedPoiIds == null) {
            throw new NullPointerException("Null relatedPoiIds");
        }
        this.relatedPoiIds = relatedPoiIds;
        // Only these two object values are allowed to be null.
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
    public String distance() {
        return distance;
    }

    @Override
    public String mainCatIcon() {
        return mainCatIcon;
    }

    @Override
    public String subCatIcon() {
        return subCatIcon;
    }

    @Override
    public int totalAreaNews() {
        return totalAreaNews;
    }

    @Override
    public String poiName() {
        return poiName;
    }

    @Override
    public List<PoiId> relatedPoiIds() {
        return relatedPoiIds;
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
        return "NewsAreaArticleDetailedConfig{"
                + "hpId=" + hpId + ", "
                + "articleCategoryId=" + articleCategoryId + ", "
                + "articleId=" + articleId + ", "
                + "distance=" + distance + ", "
                + "mainCatIcon=" + mainCatIcon + ", "
                + "subCatIcon=" + subCatIcon + ", "
                + "totalAreaNews=" + totalAreaNews + ", "
                + "poiName=" + poiName + ", "
                + "relatedPoiIds=" + relatedPoiIds + ", "
                + "parentTitle=" + parentTitle + ", "
                + "viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NewsAreaArticleDetailedConfig and compares through its accessors. The
        // constructor's null checks let the five required object fields call equals directly, and
        // only parentTitle and viewConfig need null handling.
        if (o instanceof NewsAreaArticleDetailedConfig) {
            NewsAreaArticleDetailedConfig that = (NewsAreaArticleDetailedConfig) o;
            return (this.hpId == that.hpId())
                    && (this.articleCategoryId == that.articleCategoryId())
                    && (this.articleId == that.articleId())
                    && (this.distance.equals(that.distance()))
                    && (this.mainCatIcon.equals(that.mainCatIcon()))
                    && (this.subCatIcon.equals(that.subCatIcon()))
                    && (this.totalAreaNews == that.totalAreaNews())
                    && (this.poiName.equals(that.poiName()))
                    && (this.relatedPoiIds.equals(that.relatedPoiIds()))
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Applies the multiply-by-1000003-then-xor step to all eleven fields in declaration order,
        // with int overflow wrapping. The required object fields skip the null test, and each
        // nullable field adds 0 when it is null.
        int h = 1;
        h *= 1000003;
        h ^= this.hpId;
        h *= 1000003;
        h ^= this.articleCategoryId;
        h *= 1000003;
        h ^= this.articleId;
        h *= 1000003;
        h ^= this.distance.hashCode();
        h *= 1000003;
        h ^= this.mainCatIcon.hashCode();
        h *= 1000003;
        h ^= this.subCatIcon.hashCode();
        h *= 1000003;
        h ^= this.totalAreaNews;
        h *= 1000003;
        h ^= this.poiName.hashCode();
        h *= 1000003;
        h ^= this.relatedPoiIds.hashCode();
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    private AutoParcel_NewsAreaArticleDetailedConfig(Parcel in) {
        // Reads in the order writeToParcel writes: three Integers, three Strings, an Integer, a
        // String, the list, a String and the view config. The raw List cast is unchecked, so
        // element types are not verified here. A null read for a required value reaches the
        // delegated constructor and throws there.
        this(((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL),
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                (List) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int values are boxed so that readValue returns Integer objects, which the Parcel
        // constructor can cast and unbox.
        dest.writeValue(Integer.valueOf(hpId));
        dest.writeValue(Integer.valueOf(articleCategoryId));
        dest.writeValue(Integer.valueOf(articleId));
        dest.writeValue(distance);
        dest.writeValue(mainCatIcon);
        dest.writeValue(subCatIcon);
        dest.writeValue(Integer.valueOf(totalAreaNews));
        dest.writeValue(poiName);
        // writeValue writes the list element by element, so each PoiId must be a type
        // Parcel.writeValue accepts; otherwise writing throws.
        dest.writeValue(relatedPoiIds);
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NewsAreaArticleDetailedConfig.Builder toBuilder() {
        return new AutoParcel_NewsAreaArticleDetailedConfig.Builder(this);
    }

    static final class Builder implements NewsAreaArticleDetailedConfig.Builder {
        /**
         * Bits 0 to 8 mark the nine required values in the same order as NAMES in build;
         * parentTitle and viewConfig have no bit.
         */
        private final BitSet set$ = new BitSet();
        private int hpId;
        private int articleCategoryId;
        private int articleId;
        private String distance;
        private String mainCatIcon;
        private String subCatIcon;
        private int totalAreaNews;
        private String poiName;
        private List<PoiId> relatedPoiIds;
        private String parentTitle;
        private ViewConfig viewConfig;

        Builder() {
        }

        Builder(NewsAreaArticleDetailedConfig source) {
            // Copying through the setters sets all nine required bits, so a builder from toBuilder
            // can build at once.
            this.hpId(source.hpId());
            this.articleCategoryId(source.articleCategoryId());
            this.articleId(source.articleId());
            this.distance(source.distance());
            this.mainCatIcon(source.mainCatIcon());
            this.subCatIcon(source.subCatIcon());
            this.totalAreaNews(source.totalAreaNews());
            this.poiName(source.poiName());
            this.relatedPoiIds(source.relatedPoiIds());
            this.parentTitle(source.parentTitle());
            this.viewConfig(source.viewConfig());
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder articleCategoryId(int articleCategoryId) {
            this.articleCategoryId = articleCategoryId;
            set$.set(1);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder articleId(int articleId) {
            this.articleId = articleId;
            set$.set(2);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder distance(String distance) {
            this.distance = distance;
            // The bit is set even when distance is null, so a null passes the builder's check and
            // then fails in the constructor; the other required object setters behave the same
            // way.
            set$.set(3);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder mainCatIcon(String mainCatIcon) {
            this.mainCatIcon = mainCatIcon;
            set$.set(4);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder subCatIcon(String subCatIcon) {
            this.subCatIcon = subCatIcon;
            set$.set(5);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder totalAreaNews(int totalAreaNews) {
            this.totalAreaNews = totalAreaNews;
            set$.set(6);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder poiName(String poiName) {
            this.poiName = poiName;
            set$.set(7);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder relatedPoiIds(List<PoiId> relatedPoiIds) {
            // The builder keeps the caller's list reference, and the built object shares it.
            this.relatedPoiIds = relatedPoiIds;
            set$.set(8);
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder parentTitle(String parentTitle) {
            // Optional and not tracked, so leaving it unset builds with a null parentTitle.
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public NewsAreaArticleDetailedConfig build() {
            // A count below 9 means at least one required bit is missing. The loop then lists each
            // missing name in bit order; for example, if hpId and articleId were never set, the
            // message is "Missing required properties: hpId articleId".
            if (set$.cardinality() < 9) {
                String[] NAMES = {"hpId", "articleCategoryId", "articleId", "distance", "mainCatIcon", "subCatIcon", "totalAreaNews", "poiName", "relatedPoiIds"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 9; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(NAMES[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NewsAreaArticleDetailedConfig result = new AutoParcel_NewsAreaArticleDetailedConfig(
                    this.hpId,
                    this.articleCategoryId,
                    this.articleId,
                    this.distance,
                    this.mainCatIcon,
                    this.subCatIcon,
                    this.totalAreaNews,
                    this.poiName,
                    this.relatedPoiIds,
                    this.parentTitle,
                    this.viewConfig);
            // validate is called on the finished instance before it is returned, after the
            // required-field check has passed.
            result.validate();
            return result;
        }
    }

}
