/*
 * Holds an immutable detailed-item gallery setting made of a required realm id, gallery id and
 * registration flag, plus an optional parent title and view config, and carries it across Android
 * parcels. The nested Builder records each required property in a BitSet, refuses build() while
 * any is missing, then constructs the instance and passes it to validate(). toBuilder() reverses
 * this by copying an instance into a fresh Builder. CREATOR rebuilds instances from a Parcel,
 * whose read order must match writeToParcel.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_GalleryItemDetailedConfig extends GalleryItemDetailedConfig {

	/**
	 * createFromParcel hands off to the private Parcel constructor; newArray only allocates an
	 * empty typed array.
	 */
	public static final Parcelable.Creator<AutoParcel_GalleryItemDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_GalleryItemDetailedConfig>() {
		@Override
		public AutoParcel_GalleryItemDetailedConfig createFromParcel(Parcel in) {
			return new AutoParcel_GalleryItemDetailedConfig(in);
		}

		@Override
		public AutoParcel_GalleryItemDetailedConfig[] newArray(int size) {
			return new AutoParcel_GalleryItemDetailedConfig[size];
		}
	};

	/**
	 * Class loader passed to readValue so that values of this package's own parcelable types can
	 * be resolved.
	 */
	private static final ClassLoader CL = AutoParcel_GalleryItemDetailedConfig.class.getClassLoader();
	private final int galleryRealmId;
	private final int galleryId;
	private final boolean registrationNeeded;
	private final String parentTitle;
	private final de.elveria.config.ViewConfig viewConfig;

	/**
	 * No argument is null-checked here; both reference fields are optional.
	 */
	private AutoParcel_GalleryItemDetailedConfig(
			int galleryRealmId,
			int galleryId,
			boolean registrationNeeded,
			String parentTitle,
			de.elveria.config.ViewConfig viewConfig) {
		this.galleryRealmId = galleryRealmId;
		this.galleryId = galleryId;
		this.registrationNeeded = registrationNeeded;
		this.parentTitle = parentTitle;
		this.viewConfig = viewConfig;
	}

	@Override
	public int galleryRealmId() {
		return galleryRealmId;
	}

	@Override
	public int galleryId() {
		return galleryId;
	}

	@Override
	public boolean registrationNeeded() {
		return registrationNeeded;
	}

	@Override
	public String parentTitle() {
		return parentTitle;
	}

	@Override
	public de.elveria.config.ViewConfig viewConfig() {
		return viewConfig;
	}

	@Override
	public String toString() {
		return "GalleryItemDetailedConfig{"
				+ "galleryRealmId=" + galleryRealmId + ", "
				+ "galleryId=" + galleryId + ", "
				+ "registrationNeeded=" + registrationNeeded + ", "
				+ "parentTitle=" + parentTitle + ", "
				+ "viewConfig=" + viewConfig
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Compares against any GalleryItemDetailedConfig through its accessors, so a different
		// implementation with the same values is equal.
		if (o instanceof GalleryItemDetailedConfig) {
			GalleryItemDetailedConfig that = (GalleryItemDetailedConfig) o;
			return (this.galleryRealmId == that.galleryRealmId())
					&& (this.galleryId == that.galleryId())
					&& (this.registrationNeeded == that.registrationNeeded())
					&& ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
					&& ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Each property is mixed in by multiplying by 1000003 and XORing; with realm id 5 the
		// first step gives 1000003 ^ 5 = 1000006, and the gallery id is then folded in the same
		// way. Null optionals add 0 and booleans add 1231 or 1237.
		int h = 1;
		h *= 1000003;
		h ^= galleryRealmId;
		h *= 1000003;
		h ^= galleryId;
		h *= 1000003;
		h ^= registrationNeeded ? 1231 : 1237;
		h *= 1000003;
		h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
		h *= 1000003;
		h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
		return h;
	}

	/**
	 * Reads the values in the exact order writeToParcel writes them: realm id, gallery id, flag,
	 * parent title, view config. A null read for the two int slots or the boolean slot throws
	 * NullPointerException on unboxing.
	 */
	private AutoParcel_GalleryItemDetailedConfig(Parcel in) {
		this(
				(Integer) in.readValue(CL),
				(Integer) in.readValue(CL),
				(Boolean) in.readValue(CL),
				(String) in.readValue(CL),
				(de.elveria.config.ViewConfig) in.readValue(CL));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(galleryRealmId);
		dest.writeValue(galleryId);
		dest.writeValue(registrationNeeded);
		dest.writeValue(parentTitle);
		dest.writeValue(viewConfig);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public GalleryItemDetailedConfig.Builder toBuilder() {
		return new Builder(this);
	}

	/**
	 * Bit 0 stands for the realm id, bit 1 for the gallery id and bit 2 for the registration flag;
	 * parent title and view config set no bit.
	 */
	static final class Builder implements GalleryItemDetailedConfig.Builder {
		// Tracks which required properties have been set
		private final BitSet set$ = new BitSet();

		private int galleryRealmId;
		private int galleryId;
		private boolean registrationNeeded;
		private String parentTitle;
		private de.elveria.config.ViewConfig viewConfig;

		Builder() {
		}

		/**
		 * Using the setters sets all three required bits, so the copy can be built at once.
		 */
		Builder(GalleryItemDetailedConfig source) {
			this.galleryRealmId(source.galleryRealmId());
			this.galleryId(source.galleryId());
			this.registrationNeeded(source.registrationNeeded());
			this.parentTitle(source.parentTitle());
			this.viewConfig(source.viewConfig());
		}

		@Override
		public GalleryItemDetailedConfig.Builder galleryRealmId(int galleryRealmId) {
			this.galleryRealmId = galleryRealmId;
			set$.set(0);
			return this;
		}

		@Override
		public GalleryItemDetailedConfig.Builder galleryId(int galleryId) {
			this.galleryId = galleryId;
			set$.set(1);
			return this;
		}

		@Override
		public GalleryItemDetailedConfig.Builder registrationNeeded(boolean registrationNeeded) {
			this.registrationNeeded = registrationNeeded;
			set$.set(2);
			return this;
		}

		@Override
		public GalleryItemDetailedConfig.Builder parentTitle(String parentTitle) {
			this.parentTitle = parentTitle;
			return this;
		}

		@Override
		public GalleryItemDetailedConfig.Builder viewConfig(de.elveria.config.ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
			return this;
		}

		@Override
		public GalleryItemDetailedConfig build() {
			// With fewer than three bits set, the missing names are listed in bit order; setting
			// only galleryId yields "Missing required properties: galleryRealmId
			// registrationNeeded".
			if (set$.cardinality() < 3) {
				String[] VALUES = {
						"galleryRealmId",
						"galleryId",
						"registrationNeeded",
				};
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < VALUES.length; i++) {
					if(!set$.get(i)){
						builder.append(' ').append(VALUES[i]);
					}
				}
				throw new IllegalStateException("Missing required properties:" + builder);
			}
			GalleryItemDetailedConfig result =
					new AutoParcel_GalleryItemDetailedConfig(
							galleryRealmId,
							galleryId,
							registrationNeeded,
							parentTitle,
							viewConfig);
			// The finished instance is passed to validate() before being returned, so build()
			// returns only if that call completes.
			result.validate();
			return result;
		}
	}
}
