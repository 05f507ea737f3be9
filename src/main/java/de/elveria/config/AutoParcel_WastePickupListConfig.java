/*
 * Holds an immutable description of a waste pickup list (two int ids, an int array of district
 * ids, an optional parent title and an optional nested ViewConfig) that can travel through an
 * Android Parcel. The Builder requires hpId, wasteRealmId and wasteDistrictIds before build. Both
 * the builder setter and the accessor clone the array, so a caller's array is not shared with the
 * stored one. Parcelling writes the five values and then the wasteTypeIds array by Java
 * serialization, and the parcel constructor reads them back in that same order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.BitSet;

import de.elveria.model.group.WasteTypeMapping;

final class AutoParcel_WastePickupListConfig extends WastePickupListConfig {
    public static final Parcelable.Creator<AutoParcel_WastePickupListConfig> CREATOR = new Parcelable.Creator<AutoParcel_WastePickupListConfig>() {
        @Override
        public AutoParcel_WastePickupListConfig createFromParcel(Parcel in) {
            return new AutoParcel_WastePickupListConfig(in);
        }

        @Override
        public AutoParcel_WastePickupListConfig[] newArray(int size) {
            return new AutoParcel_WastePickupListConfig[size];
        }
    };

    private final int hpId;
    private final int wasteRealmId;
    /**
     * Never null after construction; it is kept private and handed out only as a copy, so the
     * stored ids stay unchanged.
     */
    private final int[] wasteDistrictIds;
    private final String parentTitle;
    private final ViewConfig viewConfig;

    private AutoParcel_WastePickupListConfig(int hpId, int wasteRealmId, int[] wasteDistrictIds, String parentTitle, ViewConfig viewConfig) {
        this.hpId = hpId;
        this.wasteRealmId = wasteRealmId;
        if (wasteDistrictIds == null) {
            throw new NullPointerException("Null wasteDistrictIds");
        }
        this.wasteDistrictIds = wasteDistrictIds;
        // parentTitle and viewConfig may be null; equals, hashCode and toString each handle that
        // case.
        this.parentTitle = parentTitle;
        this.viewConfig = viewConfig;
    }

    @Override
    public int hpId() {
        return hpId;
    }

    @Override
    public int wasteRealmId() {
        return wasteRealmId;
    }

    /**
     * Returns a fresh copy on each call, so changes by the caller do not reach the stored ids;
     * equals avoids this copy when both sides are this class.
     */
    @Override
    public int[] wasteDistrictIds() {
        return wasteDistrictIds.clone();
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
        return "WastePickupListConfig{"
                + "hpId=" + hpId
                + ", wasteRealmId=" + wasteRealmId
                + ", wasteDistrictIds=" + Arrays.toString(wasteDistrictIds)
                + ", parentTitle=" + parentTitle
                + ", viewConfig=" + viewConfig
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof WastePickupListConfig) {
            WastePickupListConfig that = (WastePickupListConfig) o;
            // Compares the arrays by content with Arrays.equals, reading the private array
            // directly when the other side is this class so no clone is made; the nullable fields
            // match when both are null or when equals holds.
            return (this.hpId == that.hpId())
                    && (this.wasteRealmId == that.wasteRealmId())
                    && Arrays.equals(this.wasteDistrictIds, (that instanceof AutoParcel_WastePickupListConfig)
                    ? ((AutoParcel_WastePickupListConfig) that).wasteDistrictIds : that.wasteDistrictIds())
                    && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
                    && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
        }
        return false;
    }

    /**
     * Uses the same 1000003 multiply-and-XOR scheme as ViewConfig. The array contributes
     * Arrays.hashCode, so equal contents hash equally, and a null parentTitle or viewConfig
     * contributes 0.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= hpId;
        h *= 1000003;
        h ^= wasteRealmId;
        h *= 1000003;
        h ^= Arrays.hashCode(wasteDistrictIds);
        h *= 1000003;
        h ^= (parentTitle == null) ? 0 : parentTitle.hashCode();
        h *= 1000003;
        h ^= (viewConfig == null) ? 0 : viewConfig.hashCode();
        return h;
    }

    private static final ClassLoader CL = AutoParcel_WastePickupListConfig.class.getClassLoader();

    /**
     * Reads the five constructor values in writeToParcel's order. The nested ViewConfig comes back
     * through its own CREATOR, which is found via CL, and a null written for parentTitle or
     * viewConfig reads back as null.
     */
    private AutoParcel_WastePickupListConfig(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (int[]) in.readValue(CL),
                (String) in.readValue(CL),
                (ViewConfig) in.readValue(CL)
        );
        // Read after the constructor values because writeToParcel writes it last; readSerializable
        // returns the object rebuilt by Java serialization, which the cast expects to be a
        // WasteTypeMapping array.
        wasteTypeIds = (WasteTypeMapping[]) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel parcel, int paramInt) {
        parcel.writeValue(hpId);
        parcel.writeValue(wasteRealmId);
        parcel.writeValue(wasteDistrictIds);
        parcel.writeValue(parentTitle);
        parcel.writeValue(viewConfig);
        parcel.writeSerializable(wasteTypeIds);
    }

    @Override
    public WastePickupListConfig.Builder toBuilder() {
        return new AutoParcel_WastePickupListConfig.Builder(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    static final class Builder implements WastePickupListConfig.Builder {
        private int hpId;
        private int wasteRealmId;
        private int[] wasteDistrictIds;
        private String parentTitle;
        private ViewConfig viewConfig;
        /**
         * Bits 0, 1 and 2 mark hpId, wasteRealmId and wasteDistrictIds; parentTitle and viewConfig
         * are optional and carry no bit.
         */
        private final BitSet set$ = new BitSet();

        Builder() {
        }

        Builder(WastePickupListConfig source) {
            hpId(source.hpId());
            wasteRealmId(source.wasteRealmId());
            wasteDistrictIds(source.wasteDistrictIds());
            parentTitle(source.parentTitle());
            viewConfig(source.viewConfig());
        }

        @Override
        public WastePickupListConfig.Builder hpId(int hpId) {
            this.hpId = hpId;
            set$.set(0);
            return this;
        }

        @Override
        public WastePickupListConfig.Builder wasteRealmId(int wasteRealmId) {
            this.wasteRealmId = wasteRealmId;
            set$.set(1);
            return this;
        }

        @Override
        public WastePickupListConfig.Builder wasteDistrictIds(int[] wasteDistrictIds) {
            // Clones the given array, so a null argument fails here with NullPointerException, and
            // later changes to the caller's array do not reach the built object.
            this.wasteDistrictIds = wasteDistrictIds.clone();
            set$.set(2);
            return this;
        }

        @Override
        public WastePickupListConfig.Builder parentTitle(String parentTitle) {
            this.parentTitle = parentTitle;
            return this;
        }

        @Override
        public WastePickupListConfig.Builder viewConfig(ViewConfig viewConfig) {
            this.viewConfig = viewConfig;
            return this;
        }

        /**
         * Example: if only hpId was set, cardinality is 1, the loop skips index 0 and appends the
         * other two names, giving "Missing required properties: wasteRealmId wasteDistrictIds".
         * When all three are set it builds and runs validate before returning.
         */
        @Override
        public WastePickupListConfig build() {
            if ((set$.cardinality() < 3)) {
                String[] propertyNames = {"hpId", "wasteRealmId", "wasteDistrictIds"};
                StringBuilder missing = new StringBuilder();
                for (int i = 0; i < 3; i++) {
                    if (!set$.get(i)) {
                        missing.append(' ').append(propertyNames[i]);
                    }
                }
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            WastePickupListConfig autoValue =
                    new AutoParcel_WastePickupListConfig(
                            hpId,
                            wasteRealmId,
                            wasteDistrictIds,
                            parentTitle,
                            viewConfig);
            autoValue.validate();
            return autoValue;
        }
    }

}
