/*
 * Wraps a single optional Integer view type in an immutable, parcelable value. The Builder accepts
 * any Integer, including null, and build() constructs the value and then calls validate(). CREATOR
 * and writeToParcel carry the one field through a Parcel, and toBuilder copies it back into a new
 * Builder.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_BaseAdapterConfig extends BaseAdapterConfig {
    static final class Builder implements BaseAdapterConfig.Builder {
        /**
         * Optional: if left unset it stays null, and the built value then holds null.
         */
        private Integer viewType;
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        Builder(BaseAdapterConfig source) {
            viewType(source.viewType());
        }

        @Override
        public BaseAdapterConfig.Builder viewType(Integer viewType) {
            this.viewType = viewType;
            return this;
        }

        @Override
        public BaseAdapterConfig build() {
            if (set$.cardinality() < 0) {
                StringBuilder missing = new StringBuilder();
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            BaseAdapterConfig result = new AutoParcel_BaseAdapterConfig(
                viewType);
            result.validate();
            return result;
        }
    }

    public static final Parcelable.Creator<AutoParcel_BaseAdapterConfig> CREATOR = new Parcelable.Creator<AutoParcel_BaseAdapterConfig>() {
        @Override
        public AutoParcel_BaseAdapterConfig createFromParcel(Parcel in) {
            return new AutoParcel_BaseAdapterConfig(in);
        }

        @Override
        public AutoParcel_BaseAdapterConfig[] newArray(int size) {
            return new AutoParcel_BaseAdapterConfig[size];
        }

    };

    private static final ClassLoader CL = AutoParcel_BaseAdapterConfig.class.getClassLoader();

    private final Integer viewType;

    private AutoParcel_BaseAdapterConfig(
        Integer viewType) {
        this.viewType = viewType;
    }

    @Override
    public Integer viewType() {
        return viewType;
    }

    @Override
    public String toString() {
        return "BaseAdapterConfig{"
            + "viewType=" + viewType
            + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BaseAdapterConfig) {
            BaseAdapterConfig that = (BaseAdapterConfig) o;
            // The null-aware check makes two values that both lack a view type compare equal.
            return (this.viewType == null ? that.viewType() == null : this.viewType.equals(that.viewType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With a null viewType the result is 1000003 ^ 0 = 1000003. Otherwise the Integer's hash,
        // which is its int value, is XORed in; for example, viewType 2 gives 1000003 ^ 2 =
        // 1000001.
        int h = 1;
        h *= 1000003;
        h ^= (this.viewType == null) ? 0 : this.viewType.hashCode();
        return h;
    }

    /**
     * readValue returns whatever writeValue stored, null included, so a null view type survives
     * the round trip.
     */
    private AutoParcel_BaseAdapterConfig(Parcel in) {
        this(
            (Integer) in.readValue(CL));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(viewType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public BaseAdapterConfig.Builder toBuilder() {
        // Copies the current view type into a new Builder; this instance stays unchanged.
        return new Builder(this);
    }
}
