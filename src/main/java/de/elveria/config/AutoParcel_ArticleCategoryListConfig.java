/*
 * Holds an immutable, parcelable config for an article category list: a required hpId int plus an
 * optional parent title and ViewConfig. The nested Builder tracks whether hpId was set, throws
 * IllegalStateException without it, and calls validate() on the result before returning it.
 * CREATOR rebuilds instances by reading the three values in the same order writeToParcel writes
 * them. equals and hashCode use the same three fields, so equal configs hash alike.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ArticleCategoryListConfig extends ArticleCategoryListConfig {
    private final int hpId;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    private AutoParcel_ArticleCategoryListConfig(int hpId, String parentTitle, ViewConfig viewConfig) {
        this.hpId = hpId;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
    }

    @Override
    public int hpId() {
        return hpId;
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
        return "ArticleCategoryListConfig{"
                + "hpId=" + hpId
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ArticleCategoryListConfig implementation can compare equal, since the other side is
        // read through its accessors and null title or view config on both sides counts as equal.
        if (o instanceof ArticleCategoryListConfig) {
            ArticleCategoryListConfig that = (ArticleCategoryListConfig) o;
            return (this.hpId == that.hpId())
                    && (this.parentTitle == null ? that.parentTitle() == null : this.parentTitle.equals(that.parentTitle()))
                    && (this.viewConfig == null ? that.viewConfig() == null : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in each field in turn. For example, starting from 1, the
        // first step gives 1000003, and XOR with hpId 5 gives 1000006. A null title or view config
        // then adds 0 after the next multiplication, which is allowed to overflow and wrap.
        int h = 1;
        h *= 1000003;
        h ^= this.hpId;
        h *= 1000003;
        h ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    /**
     * Android finds this static field by name to turn a Parcel back into an instance.
     */
    public static final Parcelable.Creator<AutoParcel_ArticleCategoryListConfig> CREATOR
            = new Parcelable.Creator<AutoParcel_ArticleCategoryListConfig>() {
        @Override
        public AutoParcel_ArticleCategoryListConfig createFromParcel(Parcel in) {
            return new AutoParcel_ArticleCategoryListConfig(in);
        }

        @Override
        public AutoParcel_ArticleCategoryListConfig[] newArray(int size) {
            return new AutoParcel_ArticleCategoryListConfig[size];
        }
    };

    private static final ClassLoader CL = AutoParcel_ArticleCategoryListConfig.class.getClassLoader();

    /**
     * The order of the reads must match writeToParcel. hpId was boxed to an Integer by writeValue,
     * so the cast and unboxing here receive a non-null value.
     */
    private AutoParcel_ArticleCategoryListConfig(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so a null parentTitle or viewConfig
        // survives the round trip.
        dest.writeValue(this.hpId);
        dest.writeValue(this.parentTitle);
        dest.writeValue(this.viewConfig);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public ArticleCategoryListConfig.Builder toBuilder() {
        return new Builder(this);
    }

    static final class Builder implements ArticleCategoryListConfig.Builder {
        private int hpId;
        private String parentTitle;
        private ViewConfig viewConfig;
        /**
         * Bit 0 means hpId was set, since a plain int has no unset state of its own.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        /**
         * Uses the setters so that copying from an existing config also sets the hpId bit.
         */
        Builder(ArticleCategoryListConfig source) {
            this.hpId(source.hpId());
            this.parentTitle(source.parentTitle());
            this.viewConfig(source.viewConfig());
        }

        @Override
        public ArticleCategoryListConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public ArticleCategoryListConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public ArticleCategoryListConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public ArticleCategoryListConfig build() {
            // Without hpId, build() throws with the message "Missing required properties: hpId"
            // and creates no instance.
            if (set$.cardinality() < 1) {
                String[] propertyNames = {"hpId"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            AutoParcel_ArticleCategoryListConfig result = new AutoParcel_ArticleCategoryListConfig(
                    this.hpId,
                    this.parentTitle,
                    this.viewConfig);
            // The object is validated before being returned, so a failed check never leaks a
            // config out of the builder.
            result.validate();
            return result;
        }
    }

}
