/*
 * Holds an optional parent title and view configuration for a contribution creation screen as an
 * immutable Parcelable value. Both Builder setters are optional, so build() accepts any
 * combination, including nulls; it constructs the value and then calls validate(). writeToParcel
 * writes parentTitle before viewConfig, and the Parcel constructor reached through CREATOR reads
 * them in the same order. toBuilder copies both fields back into a new Builder.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ContributionCreationConfig extends ContributionCreationConfig {
    static final class Builder implements ContributionCreationConfig.Builder {
        private String parentTitle;
        private ViewConfig viewConfig;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Copy path used by toBuilder. It goes through the setters, so null values carry over
         * unchanged.
         */
        Builder(ContributionCreationConfig source) {
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
        }

        @Override
        public ContributionCreationConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public ContributionCreationConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public ContributionCreationConfig build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            ContributionCreationConfig result = new AutoParcel_ContributionCreationConfig(
                parentTitle,
                viewConfig);
            // validate sees the fully constructed value, and anything it throws propagates out of
            // build.
            result.validate();
            return result;
        }
    }

    public static final Parcelable.Creator<AutoParcel_ContributionCreationConfig> CREATOR = new Parcelable.Creator<AutoParcel_ContributionCreationConfig>() {
        @Override
        public AutoParcel_ContributionCreationConfig createFromParcel(Parcel in) {
            return new AutoParcel_ContributionCreationConfig(in);
        }

        @Override
        public AutoParcel_ContributionCreationConfig[] newArray(int size) {
            return new AutoParcel_ContributionCreationConfig[size];
        }

    };

    /**
     * Passed to readValue so that a ViewConfig written into the Parcel can be resolved through
     * this package's class loader.
     */
    private static final ClassLoader CL = AutoParcel_ContributionCreationConfig.class.getClassLoader();

    private final String parentTitle;

    private final ViewConfig viewConfig;

    /**
     * No null checks here; either field may be null, and equals, hashCode and toString all allow
     * for that.
     */
    private AutoParcel_ContributionCreationConfig(
        String parentTitle,
        ViewConfig viewConfig) {
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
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
        return "ContributionCreationConfig{"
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
        if (o instanceof ContributionCreationConfig) {
            ContributionCreationConfig that = (ContributionCreationConfig) o;
            // Accepts any ContributionCreationConfig and compares through its accessors with
            // null-aware checks.
            return (this.parentTitle == null ? that.parentTitle() == null : this.parentTitle.equals(that.parentTitle()))
                && (this.viewConfig == null ? that.viewConfig() == null : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Field order matters and a null field contributes 0. With both fields null, h is 1000003
        // after the first step, and the second multiplication overflows int and wraps before the
        // XOR with 0.
        int h = 1;
        h *= 1000003;
        h ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    /**
     * The order must mirror writeToParcel; swapping the two reads would fail the casts.
     */
    private AutoParcel_ContributionCreationConfig(Parcel in) {
        this(
            (String) in.readValue(CL),
            (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // parentTitle is written first because the Parcel constructor reads a String before the
        // ViewConfig.
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ContributionCreationConfig.Builder toBuilder() {
        return new Builder(this);
    }
}
