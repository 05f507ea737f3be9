/*
 * Holds an immutable main-category list configuration made of an int id, an optional parent title
 * and an optional view config, and moves it through Android Parcels, equality, hashing and a
 * builder. The builder collects values, checks that mainCategoryId was set, constructs the
 * instance and calls validate on it. toBuilder copies an existing instance back into a builder so
 * it can be edited and rebuilt. writeToParcel and the Parcel constructor handle the three values
 * in one fixed order, so a change to one must be matched in the other.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_MainCategoryListConfig extends MainCategoryListConfig {

    /**
     * Android calls this creator to rebuild instances from a Parcel and to allocate typed arrays;
     * createFromParcel hands the Parcel to the private Parcel constructor.
     */
    public static final Parcelable.Creator<AutoParcel_MainCategoryListConfig> CREATOR = new Parcelable.Creator<AutoParcel_MainCategoryListConfig>() {
        @Override
        public AutoParcel_MainCategoryListConfig createFromParcel(Parcel in) {
            return new AutoParcel_MainCategoryListConfig(in);
        }

        @Override
        public AutoParcel_MainCategoryListConfig[] newArray(int size) {
            return new AutoParcel_MainCategoryListConfig[size];
        }
    };
    /**
     * Passed to every readValue call so that Parcelable values such as ViewConfig can be resolved
     * by class while unmarshalling.
     */
    private static final ClassLoader CL = AutoParcel_MainCategoryListConfig.class.getClassLoader();
    private final int mainCategoryId;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    /**
     * Stores the values as given with no checks, so parentTitle and viewConfig may be null here.
     */
    private AutoParcel_MainCategoryListConfig(int mainCategoryId,
            String parentTitle,
            ViewConfig viewConfig) {
        this.mainCategoryId = mainCategoryId;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
    }

    @Override
    public int mainCategoryId() {
        return mainCategoryId;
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
        return "MainCategoryListConfig{"
                + "mainCategoryId=" + mainCategoryId + ", "
                + "parentTitle=" + parentTitle + ", "
                + "viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MainCategoryListConfig, not only this class, and compares through its
        // accessors; the null-aware tests let two configs whose titles or view configs are both
        // null count as equal.
        if (o instanceof MainCategoryListConfig) {
            MainCategoryListConfig that = (MainCategoryListConfig) o;
            return (this.mainCategoryId == that.mainCategoryId())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running value by 1000003 and xoring in the
        // field's hash, with null counting as 0. For example, with mainCategoryId 5 the first two
        // steps give 1000003 and then 1000006. The fields match those in equals, so equal objects
        // hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.mainCategoryId;
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    private AutoParcel_MainCategoryListConfig(Parcel in) {
        // Reads in exactly the order writeToParcel writes: the Integer id, then the title, then
        // the view config. The id is always written boxed, so the Integer cast and unboxing hold
        // for Parcels produced by writeToParcel.
        this(((Integer) in.readValue(CL)).intValue(),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(Integer.valueOf(mainCategoryId));
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public MainCategoryListConfig.Builder toBuilder() {
        return new AutoParcel_MainCategoryListConfig.Builder(this);
    }

    static final class Builder implements MainCategoryListConfig.Builder {
        /**
         * Bit 0 records whether mainCategoryId was set; parentTitle and viewConfig are optional
         * and have no bit.
         */
        private final BitSet set$ = new BitSet();
        private int mainCategoryId;
        private String parentTitle;
        private ViewConfig viewConfig;

        Builder() {
        }

        Builder(MainCategoryListConfig source) {
            // Copying through the setters marks the required bit, so a builder from toBuilder can
            // build straight away.
            this.mainCategoryId(source.mainCategoryId());
            this.parentTitle(source.parentTitle());
            this.viewConfig(source.viewConfig());
        }

        @Override
        public MainCategoryListConfig.Builder mainCategoryId(int mainCategoryId) {
            this.mainCategoryId = mainCategoryId;
            set$.set(0);
            return this;
        }

        @Override
        public MainCategoryListConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public MainCategoryListConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public MainCategoryListConfig build() {
            // Fewer than one set bit means mainCategoryId was never given, and the exception then
            // names it as "Missing required properties: mainCategoryId".
            if (set$.cardinality() < 1) {
                String[] NAMES = {"mainCategoryId"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(NAMES[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            MainCategoryListConfig result = new AutoParcel_MainCategoryListConfig(
                    this.mainCategoryId,
                    this.parentTitle,
                    this.viewConfig);
            // validate is called on the finished instance before it is returned, after the
            // required-field check has passed.
            result.validate();
            return result;
        }
    }

}
