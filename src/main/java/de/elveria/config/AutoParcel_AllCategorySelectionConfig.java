/*
 * Holds an immutable, parcelable set of options for an all-category selection screen: a GeoConfig,
 * a ViewConfig, a target int, three flags, a parent title and two optional arrays of selected main
 * and sub category ids. Instances come from the nested Builder or from CREATOR. The Builder
 * refuses to build until target is set, then calls validate() on the new object. CREATOR reads the
 * nine values back in the order writeToParcel writes them. Arrays passed to the builder, or
 * returned by the accessors, are never the stored arrays themselves, because each of those paths
 * clones them.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.BitSet;

final class AutoParcel_AllCategorySelectionConfig extends AllCategorySelectionConfig {
    private final GeoConfig geoConfig;
    private final int target;
    private final boolean allowStateLoss;
    private final String parentTitle;
    private final ViewConfig viewConfig;
    private final boolean hidePOIs;
    private final boolean hideOverlays;
    private final int[] selectedMaincategoryIds;
    private final int[] selectedSubcategoryIds;

    /**
     * Stores the values as given, with no copying or null checks. Within this file it is reached
     * only from build(), which passes arrays the builder already cloned, and from the Parcel
     * constructor, which passes the values it read back.
     */
    private AutoParcel_AllCategorySelectionConfig(GeoConfig geoConfig, int target, boolean allowStateLoss, String parentTitle, ViewConfig viewConfig, boolean hidePOIs, boolean hideOverlays, int[] selectedMaincategoryIds, int[] selectedSubcategoryIds) {
        this.geoConfig = geoConfig;
        this.target = target;
        this.allowStateLoss = allowStateLoss;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
        this.hidePOIs = hidePOIs;
        this.hideOverlays = hideOverlays;
        this.selectedMaincategoryIds = selectedMaincategoryIds;
        this.selectedSubcategoryIds = selectedSubcategoryIds;
    }

    @Override
    public GeoConfig geoConfig() {
        return geoConfig;
    }

    @Override
    public int target() {
        return target;
    }

    @Override
    public boolean allowStateLoss() {
        return allowStateLoss;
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
    public boolean hidePOIs() {
        return hidePOIs;
    }

    @Override
    public boolean hideOverlays() {
        return hideOverlays;
    }

    /**
     * Returns a copy, so a caller that changes the result cannot alter this config's state, equals
     * or hashCode. A null array stays null.
     */
    @Override
    public int[] selectedMaincategoryIds() {
        return selectedMaincategoryIds == null ? null : selectedMaincategoryIds.clone();
    }

    @Override
    public int[] selectedSubcategoryIds() {
        // Copies for the same reason as selectedMaincategoryIds().
        return selectedSubcategoryIds == null ? null : selectedSubcategoryIds.clone();
    }

    @Override
    public String toString() {
        // Arrays.toString prints the array contents rather than the array identity, and prints
        // "null" for a missing array.
        return "AllCategorySelectionConfig{"
                + "geoConfig=" + geoConfig
                + ", target=" + target
                + ", allowStateLoss=" + allowStateLoss
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + ", hidePOIs=" + hidePOIs
                + ", hideOverlays=" + hideOverlays
                + ", selectedMaincategoryIds=" + Arrays.toString(selectedMaincategoryIds)
                + ", selectedSubcategoryIds=" + Arrays.toString(selectedSubcategoryIds)
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AllCategorySelectionConfig, not just this class, and reads the other side
        // through its accessors.
        if (o instanceof AllCategorySelectionConfig) {
            AllCategorySelectionConfig that = (AllCategorySelectionConfig) o;
            // Object fields are compared null-safely and primitives with ==. For the arrays,
            // another instance of this class has its field read directly, which skips the clone
            // its accessor would make. Arrays.equals compares element by element and treats two
            // nulls as equal.
            return (this.geoConfig == null ? that.geoConfig() == null : this.geoConfig.equals(that.geoConfig()))
                    && this.target == that.target()
                    && this.allowStateLoss == that.allowStateLoss()
                    && (this.parentTitle == null ? that.parentTitle() == null : this.parentTitle.equals(that.parentTitle()))
                    && (this.viewConfig == null ? that.viewConfig() == null : this.viewConfig.equals(that.viewConfig()))
                    && this.hidePOIs == that.hidePOIs()
                    && this.hideOverlays == that.hideOverlays()
                    && Arrays.equals(this.selectedMaincategoryIds, that instanceof AutoParcel_AllCategorySelectionConfig ? ((AutoParcel_AllCategorySelectionConfig) that).selectedMaincategoryIds : that.selectedMaincategoryIds())
                    && Arrays.equals(this.selectedSubcategoryIds, that instanceof AutoParcel_AllCategorySelectionConfig ? ((AutoParcel_AllCategorySelectionConfig) that).selectedSubcategoryIds : that.selectedSubcategoryIds());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order: multiply by 1000003, then XOR in the field's
        // hash, with int overflow simply wrapping. Booleans contribute 1231 or 1237, as
        // Boolean.hashCode does, and nulls contribute 0. The fields match those in equals, and
        // Arrays.hashCode hashes contents, so equal configs hash alike.
        int h = 1;
        h *= 1000003;
        h ^= (this.geoConfig == null) ? 0 : this.geoConfig.hashCode();
        h *= 1000003;
        h ^= this.target;
        h *= 1000003;
        h ^= this.allowStateLoss ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
        h *= 1000003;
        h ^= (this.hidePOIs) ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.hideOverlays) ? 1231 : 1237;
        h *= 1000003;
        h ^= Arrays.hashCode(this.selectedMaincategoryIds);
        h *= 1000003;
        h ^= Arrays.hashCode(this.selectedSubcategoryIds);
        return h;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AutoParcel_AllCategorySelectionConfig> CREATOR
            = new Parcelable.Creator<AutoParcel_AllCategorySelectionConfig>() {
        @Override
        public AutoParcel_AllCategorySelectionConfig createFromParcel(Parcel in) {
            return new AutoParcel_AllCategorySelectionConfig(in);
        }

        @Override
        public AutoParcel_AllCategorySelectionConfig[] newArray(int size) {
            return new AutoParcel_AllCategorySelectionConfig[size];
        }
    };

    /**
     * Passed to every readValue call so that Parcelable values such as the nested configs are
     * resolved through this class's loader.
     */
    private static final ClassLoader CL = AutoParcel_AllCategorySelectionConfig.class.getClassLoader();

    /**
     * Reads nine values in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value and makes the casts fail. The Integer and Boolean values are
     * unboxed into the primitive parameters. writeValue boxes primitives, so those values come
     * back non-null.
     */
    private AutoParcel_AllCategorySelectionConfig(Parcel in) {
        this(
                (GeoConfig) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (Boolean) in.readValue(CL),
                (int[]) in.readValue(CL),
                (int[]) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets readValue restore nulls, boxed
        // primitives and int arrays. This sequence of nine writes is the layout the Parcel
        // constructor depends on.
        dest.writeValue(this.geoConfig);
        dest.writeValue(this.target);
        dest.writeValue(this.allowStateLoss);
        dest.writeValue(this.parentTitle);
        dest.writeValue(this.viewConfig);
        dest.writeValue(this.hidePOIs);
        dest.writeValue(this.hideOverlays);
        dest.writeValue(this.selectedMaincategoryIds);
        dest.writeValue(this.selectedSubcategoryIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public AllCategorySelectionConfig.Builder toBuilder() {
        // Returns a builder prefilled from this instance, with target already marked as set, so a
        // changed copy can be built directly.
        return new Builder(this);
    }

    static final class Builder implements AllCategorySelectionConfig.Builder {
        private GeoConfig geoConfig;
        private int target;
        private boolean allowStateLoss;
        private String parentTitle;
        private ViewConfig viewConfig;
        private boolean hidePOIs;
        private boolean hideOverlays;
        private int[] selectedMaincategoryIds;
        private int[] selectedSubcategoryIds;
        /**
         * Bit 0 records that target was set, because an int field cannot be null to signal
         * absence. The other properties are optional and untracked, so they default to null, false
         * or an absent array.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Goes through the setters rather than the fields, so the target bit gets set and the
         * arrays are cloned.
         */
        Builder(AllCategorySelectionConfig source) {
            this.geoConfig(source.geoConfig());
            this.target(source.target());
            this.allowStateLoss(source.allowStateLoss());
            this.parentTitle(source.parentTitle());
            this.viewConfig(source.viewConfig());
            this.hidePOIs(source.hidePOIs());
            this.hideOverlays(source.hideOverlays());
            this.selectedMaincategoryIds(source.selectedMaincategoryIds());
            this.selectedSubcategoryIds(source.selectedSubcategoryIds());
        }

        @Override
        public AllCategorySelectionConfig.Builder geoConfig(GeoConfig geoConfig) {
            this.geoConfig = geoConfig;
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder target(int target) {
            this.target = target;
            // Marks the required property as present, which build() checks.
            set$.set(0);
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder allowStateLoss(boolean allowStateLoss) {
            this.allowStateLoss = allowStateLoss;
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder hidePOIs(boolean hidePOIs) {
            this.hidePOIs = hidePOIs;
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder hideOverlays(boolean hideOverlays) {
            this.hideOverlays = hideOverlays;
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder selectedMaincategoryIds(int[] selectedMaincategoryIds) {
            // Clones the array so that later changes to the caller's array do not reach the built
            // config.
            this.selectedMaincategoryIds = selectedMaincategoryIds == null ? null : selectedMaincategoryIds.clone();
            return this;
        }

        @Override
        public AllCategorySelectionConfig.Builder selectedSubcategoryIds(int[] selectedSubcategoryIds) {
            this.selectedSubcategoryIds = selectedSubcategoryIds == null ? null : selectedSubcategoryIds.clone();
            return this;
        }

        @Override
        public AllCategorySelectionConfig build() {
            // Only target is required. If it was never set, the loop collects its name and the
            // exception message reads "Missing required properties: target".
            if (set$.cardinality() < 1) {
                String[] propertyNames = {"target"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            AutoParcel_AllCategorySelectionConfig result = new AutoParcel_AllCategorySelectionConfig(
                    this.geoConfig,
                    this.target,
                    this.allowStateLoss,
                    this.parentTitle,
                    this.viewConfig,
                    this.hidePOIs,
                    this.hideOverlays,
                    this.selectedMaincategoryIds,
                    this.selectedSubcategoryIds);
            // validate() runs on the finished object before it is returned, so any exception from
            // it means no instance is handed out. The builder's own fields stay unchanged either
            // way.
            result.validate();
            return result;
        }
    }

}
