/*
 * Holds an immutable triple of a city id, an optional parent title and an optional view config,
 * and carries it across Android parcels. writeToParcel writes the fields in declaration order, and
 * the Parcel constructor, reached through CREATOR, reads them back in that same order. Instances
 * are built only by the nested Builder, either empty or seeded by toBuilder. build insists that
 * cityId was set, then calls validate() on the new object before returning it.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DefectSettingRegisterConfig extends DefectSettingRegisterConfig {

    /**
     * The Parcelable contract needs a static field with this name. createFromParcel delegates to
     * the private Parcel constructor, and newArray only allocates an array of the requested size.
     */
    public static final Parcelable.Creator<AutoParcel_DefectSettingRegisterConfig> CREATOR = new Parcelable.Creator<AutoParcel_DefectSettingRegisterConfig>() {
        @Override
        public AutoParcel_DefectSettingRegisterConfig createFromParcel(Parcel in) {
            return new AutoParcel_DefectSettingRegisterConfig(in);
        }

        @Override
        public AutoParcel_DefectSettingRegisterConfig[] newArray(int size) {
            return new AutoParcel_DefectSettingRegisterConfig[size];
        }
    };

    /**
     * Every readValue call below uses this loader, so values read back from the parcel load with
     * this class's class loader.
     */
    private static final ClassLoader CL = AutoParcel_DefectSettingRegisterConfig.class.getClassLoader();

    private final int cityId;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    private AutoParcel_DefectSettingRegisterConfig(
            int cityId,
            String parentTitle,
            ViewConfig viewConfig) {
        this.cityId = cityId;
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
    }

    @Override
    public int cityId() {
        return cityId;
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
        return "DefectSettingRegisterConfig{"
                + "cityId=" + cityId
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DefectSettingRegisterConfig qualifies, not only this class, and the other object is
        // read only through its accessors. The two nullable fields match when both are null.
        if (o instanceof DefectSettingRegisterConfig) {
            DefectSettingRegisterConfig that = (DefectSettingRegisterConfig) o;
            return (this.cityId == that.cityId())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is folded in by multiplying by 1000003 and XORing its hash, with null counted
        // as 0. For cityId 5, h goes from 1 to 1000003, then 1000003 ^ 5 = 1000006; the
        // multiplications after that may overflow and wrap.
        int h = 1;
        h *= 1000003;
        h ^= cityId;
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
        return h;
    }

    private AutoParcel_DefectSettingRegisterConfig(Parcel in) {
        // The reads follow writeToParcel's order exactly: cityId, then parentTitle, then
        // viewConfig. The Integer read first is unboxed into the int parameter.
        this(
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL)
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(cityId);
        dest.writeValue(parentTitle);
        dest.writeValue(viewConfig);
    }

    @Override
    public DefectSettingRegisterConfig.Builder toBuilder() {
        return new AutoParcel_DefectSettingRegisterConfig.Builder(this);
    }

    static final class Builder implements DefectSettingRegisterConfig.Builder {
        /**
         * Bit 0 records that cityId was given. parentTitle and viewConfig are optional and have no
         * bit.
         */
        private final BitSet set$ = new BitSet();
        private int cityId;
        private String parentTitle;
        private ViewConfig viewConfig;

        Builder() {
        }

        /**
         * This constructor copies through the setters rather than assigning fields, so bit 0 gets
         * set and build succeeds without further calls.
         */
        Builder(DefectSettingRegisterConfig source) {
            cityId(source.cityId());
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
        }

        @Override
        public DefectSettingRegisterConfig.Builder cityId(int cityId) {
            this.cityId = cityId;
            set$.set(0);
            return this;
        }

        @Override
        public DefectSettingRegisterConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public DefectSettingRegisterConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        @Override
        public DefectSettingRegisterConfig build() {
            // There is one required property, so zero set bits means cityId was never given. For
            // example, new Builder().parentTitle("x").build() throws IllegalStateException with
            // the message "Missing required properties: cityId".
            if (set$.cardinality() < 1) {
                String[] propertyNames = {"cityId"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 1; ++i) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            DefectSettingRegisterConfig result = new AutoParcel_DefectSettingRegisterConfig(
                    this.cityId,
                    this.parentTitle,
                    this.viewConfig);
            // validate() runs on each built object before the caller receives it.
            result.validate();
            return result;
        }
    }

}
