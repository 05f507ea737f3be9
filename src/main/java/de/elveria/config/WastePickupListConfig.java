/*
 * Holds the settings for a waste pickup list. builder() presets the view config and parent title,
 * and the caller sets the ids before build() returns an immutable value. validate() then rejects
 * negative ids and a null title or view config. The wasteTypeIds field sits outside the builder
 * and is set separately, so withViewConfig() copies it onto each derived instance by hand.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;
import de.elveria.model.group.WasteTypeMapping;

@AutoParcel
public abstract class WastePickupListConfig implements IConfig {
	public abstract int hpId();
	public abstract int[] wasteDistrictIds();

    /**
     * Unlike the abstract properties, this mutable field is outside the AutoParcel builder, so
     * toBuilder() returns a copy where it is null; withViewConfig() and the parcel carry it over.
     */
    public WasteTypeMapping[] wasteTypeIds;
    public WasteTypeMapping[] getWasteTypeIds() {
        return wasteTypeIds;
    }
    public void setWasteTypeIds(WasteTypeMapping[] wasteTypeIds) {
        this.wasteTypeIds = wasteTypeIds;
    }

	public abstract int wasteRealmId();
	@Override public abstract ViewConfig viewConfig();
	@Override public abstract String parentTitle();
	abstract Builder toBuilder();

	@Override
	public WastePickupListConfig withViewConfig(ViewConfig config) {
		// Every builder property, including wasteDistrictIds, is carried over from this instance;
		// only the view config is replaced.
		WastePickupListConfig copy = toBuilder().viewConfig(config).build();
		// Copies the array reference, so both configs share one array: a later change to its
		// elements shows in both.
		copy.wasteTypeIds = wasteTypeIds;
		return copy;
	}

	public static Builder builder() {
		// Because both values are preset, a caller that never sets them still passes the null
		// checks in validate().
		return new AutoParcel_WastePickupListConfig.Builder().viewConfig(ViewConfig.just()).parentTitle("");
	}

	/**
	 * Zero passes both id checks; only a negative value throws. The first failing check wins, so a
	 * config with a negative hpId and a null title reports only the hpId.
	 */
	public void validate() {
		if (hpId() < 0)
			throw new IllegalArgumentException("hpId not allowed: "+hpId());
        if (wasteRealmId() < 0)
            throw new IllegalArgumentException("wasteRealmId not allowed: "+wasteRealmId());
		if (parentTitle() == null)
			throw new IllegalArgumentException("parentTitle==null - not allowed.");
		if (viewConfig() == null)
			throw new IllegalArgumentException("viewConfig==null - not allowed.");
	}


	@AutoParcel.Builder
	public interface Builder {
		Builder hpId(int hpId);
		Builder wasteDistrictIds(int[] wasteDistrictIds);
		Builder wasteRealmId(int wasteRealmId);
		Builder viewConfig(ViewConfig viewConfig);
		Builder parentTitle(String parentTitle);
		WastePickupListConfig build();
	}

}
