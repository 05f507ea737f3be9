/*
 * Holds an immutable news-area article list configuration of three int ids plus an optional parent
 * title, view config and geo config, and carries it through Android Parcels, equality, hashing and
 * a builder. No value is null-checked. The builder requires hpId and newsAreaMapRealmId, builds
 * through the constructor and calls validate. toBuilder copies an instance into a builder.
 * writeToParcel and the Parcel constructor must keep the same order of six values.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_NewsAreaArticleListConfig extends NewsAreaArticleListConfig {

    /**
     * Android calls this creator to rebuild instances from a Parcel and to allocate typed arrays;
     * createFromParcel hands the Parcel to the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_NewsAreaArticleListConfig> CREATOR = new Parcelable.Creator<AutoParcel_NewsAreaArticleListConfig>() {
        @Override
        public AutoParcel_NewsAreaArticleListConfig createFromParcel(Parcel in) {
            return new AutoParcel_NewsAreaArticleListConfig(in);
        }

        @Override
        public AutoParcel_NewsAreaArticleListConfig[] newArray(int size) {
            return new AutoParcel_NewsAreaArticleListConfig[size];
        }
    };
    /**
     * Passed to every readValue call so that Parcelable values such as ViewConfig and GeoConfig
     * can be resolved by class while unmarshalling.
     */
    private static final ClassLoader CL = AutoParcel_NewsAreaArticleListConfig.class.getClassLoader();
    private final int hpId;
    private final int newsAreaMapRealmId;
    private final int newsAreaNewsRealmId;
    private final String parentTitle;
    private final ViewConfig viewConfig;
    private final GeoConfig geoConfig;

    /**
     * Assigns all six values without checks, so parentTitle, viewConfig and geoConfig may each be
     * null.
     */
    private AutoParcel_NewsAreaArticleListConfig(int hpId, int newsAreaMapRealmId,
            int newsAreaNewsRealmId, String parentTitle, ViewConfig viewConfig,
            GeoConfig geoConfig) {
        this.hpId = hpId;
        this.newsAreaMapRealmId = newsAreaMapRealmId;
        this.newsAreaNewsRealmId = newsAreaNewsRealmId;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
        this.geoConfig = geoConfig;
    }

    @Override
    public int hpId() {
        return hpId;
    }

    @Override
    public int newsAreaMapRealmId() {
        return newsAreaMapRealmId;
    }

    @Override
    public int newsAreaNewsRealmId() {
        return newsAreaNewsRealmId;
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
    public GeoConfig geoConfig() {
        return geoConfig;
    }

    @Override
    public String toString() {
        return "NewsAreaArticleListConfig{"
                + "hpId=" + hpId + ", "
                + "newsAreaMapRealmId=" + newsAreaMapRealmId + ", "
                + "newsAreaNewsRealmId=" + newsAreaNewsRealmId + ", "
                + "parentTitle=" + parentTitle + ", "
                + "viewConfig=" + viewConfig + ", "
                + "geoConfig=" + geoConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any NewsAreaArticleListConfig and compares through its accessors. The three ints
        // are compared with ==, and each of the three object fields counts as equal when both
        // sides are null.
        if (o instanceof NewsAreaArticleListConfig) {
            NewsAreaArticleListConfig that = (NewsAreaArticleListConfig) o;
            return (this.hpId == that.hpId())
                    && (this.newsAreaMapRealmId == that.newsAreaMapRealmId())
                    && (this.newsAreaNewsRealmId == that.newsAreaNewsRealmId())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()))
                    && ((this.geoConfig == null) ? (that.geoConfig() == null) : this.geoConfig.equals(that.geoConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Performs six multiply-by-1000003-then-xor steps in declaration order, with null
        // contributing 0. For example, with hpId 5 the first two steps give 1000003 and then
        // 1000003 ^ 5 = 1000006.
        int h = 1;
        h *= 1000003;
        h ^= this.hpId;
        h *= 1000003;
        h ^= this.newsAreaMapRealmId;
        h *= 1000003;
        h ^= this.newsAreaNewsRealmId;
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
        h *= 1000003;
        h ^= (geoConfig == null) ? 0 : this.geoConfig.hashCode();
        return h;
    }

    private AutoParcel_NewsAreaArticleListConfig(Parcel in) {
        // Reads in the order writeToParcel writes: three Integers, then the title, the view config
        // and the geo config. The ints are always written boxed, so the casts and unboxing hold
        // for Parcels produced by writeToParcel.
        this(((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                ((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL),
                (GeoConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Int values are boxed so that readValue returns Integer objects, which the Parcel
        // constructor can cast and unbox.
        dest.writeValue(Integer.valueOf(hpId));
        dest.writeValue(Integer.valueOf(newsAreaMapRealmId));
        dest.writeValue(Integer.valueOf(newsAreaNewsRealmId));
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
        dest.writeValue(geoConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NewsAreaArticleListConfig.Builder toBuilder() {
        return new AutoParcel_NewsAreaArticleListConfig.Builder(this);
    }

    static final class Builder implements NewsAreaArticleListConfig.Builder {
        /**
         * Bit 0 tracks hpId and bit 1 tracks newsAreaMapRealmId. newsAreaNewsRealmId has no bit,
         * so a builder that never sets it builds with the int default 0.
         */
        private final BitSet set$ = new BitSet();
        private int hpId;
        private int newsAreaMapRealmId;
        private int newsAreaNewsRealmId;
        private String parentTitle;
        private ViewConfig viewConfig;
        private GeoConfig geoConfig;

        Builder() {
        }

        Builder(NewsAreaArticleListConfig source) {
            // Copying through the setters sets both required bits, so a builder from toBuilder can
            // build at once.
            this.hpId(source.hpId());
            this.newsAreaMapRealmId(source.newsAreaMapRealmId());
            this.newsAreaNewsRealmId(source.newsAreaNewsRealmId());
            this.parentTitle(source.parentTitle());
            this.viewConfig(source.viewConfig());
            this.geoConfig(source.geoConfig());
        }

        @Override
        public NewsAreaArticleListConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public NewsAreaArticleListConfig.Builder newsAreaMapRealmId(int newsAreaMapRealmId) {
            this.newsAreaMapRealmId = newsAreaMapRealmId;
            set$.set(1);
            return this;
        }

        @Override
        public NewsAreaArticleListConfig.Builder newsAreaNewsRealmId(int newsAreaNewsRealmId) {
            // Sets no bit, because newsAreaNewsRealmId is not required by build.
            this.newsAreaNewsRealmId = newsAreaNewsRealmId;
            return this;
        }

        @Override
        public NewsAreaArticleListConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public NewsAreaArticleListConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public NewsAreaArticleListConfig.Builder geoConfig(GeoConfig geoConfig) {
            this.geoConfig = geoConfig;
            return this;
        }

        @Override
        public NewsAreaArticleListConfig build() {
            // Fewer than two set bits means a required id is missing, and each unset one is named
            // in bit order. For example, with only hpId set, the message is "Missing required
            // properties: newsAreaMapRealmId".
            if (set$.cardinality() < 2) {
                String[] NAMES = {"hpId", "newsAreaMapRealmId"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 2; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(NAMES[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            NewsAreaArticleListConfig result = new AutoParcel_NewsAreaArticleListConfig(
                    this.hpId,
                    this.newsAreaMapRealmId,
                    this.newsAreaNewsRealmId,
                    this.parentTitle,
                    this.viewConfig,
                    this.geoConfig);
            // validate is called on the finished instance before it is returned, after the
            // required-field check has passed.
            result.validate();
            return result;
        }
    }

}
