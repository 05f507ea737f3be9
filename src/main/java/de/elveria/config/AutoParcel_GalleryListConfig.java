/*
 * Holds an immutable gallery-list setting made of a required realm id and registration flag, plus
 * an optional parent title and view config, and carries it across Android parcels. The nested
 * Builder tracks the two required properties in a BitSet, refuses build() while either is missing,
 * then constructs the instance and runs validate() on it. toBuilder() copies an instance back into
 * a Builder. CREATOR rebuilds instances through the Parcel constructor, which reads values in
 * writeToParcel's order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_GalleryListConfig extends GalleryListConfig {

	/**
	 * createFromParcel hands off to the private Parcel constructor; newArray only allocates an
	 * empty typed array.
	 */
	public static final Parcelable.Creator<AutoParcel_GalleryListConfig> CREATOR = new Parcelable.Creator<AutoParcel_GalleryListConfig>() {
		@Override
		public AutoParcel_GalleryListConfig createFromParcel(Parcel in) {
			return new AutoParcel_GalleryListConfig(in);
		}

		@Override
		public AutoParcel_GalleryListConfig[] newArray(int size) {
			return new AutoParcel_GalleryListConfig[size];
		}
	};

	/**
	 * Class loader passed to readValue so that the view config's parcelable type can be resolved.
	 */
	private static final ClassLoader CL = AutoParcel_GalleryListConfig.class.getClassLoader();
	private final int galleryRealmId;
	private final boolean registrationNeeded;
	private final String parentTitle;
	private final de.elveria.config.ViewConfig viewConfig;

	private AutoParcel_GalleryListConfig(
			int galleryRealmId,
			boolean registrationNeeded,
			String parentTitle,
			de.elveria.config.ViewConfig viewConfig) {
		this.galleryRealmId = galleryRealmId;
		this.registrationNeeded = registrationNeeded;
		this.parentTitle = parentTitle;
		this.viewConfig = viewConfig;
	}

	@Override
	public int galleryRealmId() {
		return galleryRealmId;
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
		return "GalleryListConfig{"
				+ "galleryRealmId=" + galleryRealmId + ", "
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
		// Any GalleryListConfig is compared through its accessors; null optionals match only null.
		if (o instanceof GalleryListConfig) {
			GalleryListConfig that = (GalleryListConfig) o;
			return (this.galleryRealmId == that.galleryRealmId())
					&& (this.registrationNeeded == that.registrationNeeded())
					&& ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
					&& ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Multiplies by 1000003 and XORs in each property in turn: a realm id of 5 gives 1000006
		// after the first step. The flag adds 1231 or 1237 and null optionals add 0, keeping this
		// consistent with equals.
		int h = 1;
		h *= 1000003;
		h ^= galleryRealmId;
		h *= 1000003;
		h ^= registrationNeeded ? 1231 : 1237;
		h *= 1000003;
		h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
		h *= 1000003;
		h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
		return h;
	}

	/**
	 * Read order must mirror writeToParcel; the int and boolean slots are unboxed, so a null read
	 * there throws NullPointerException.
	 */
	private AutoParcel_GalleryListConfig(Parcel in) {
		this(
				(Integer) in.readValue(CL),
				(Boolean) in.readValue(CL),
				(String) in.readValue(CL),
				(de.elveria.config.ViewConfig) in.readValue(CL));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(galleryRealmId);
		dest.writeValue(registrationNeeded);
		dest.writeValue(parentTitle);
		dest.writeValue(viewConfig);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public GalleryListConfig.Builder toBuilder() {
		return new Builder(this);
	}

	/**
	 * Bit 0 marks the realm id and bit 1 the registration flag; the two optional setters set no
	 * bit.
	 */
	static final class Builder implements GalleryListConfig.Builder {
		// Tracks which required properties have been set
		private final BitSet set$ = new BitSet();

		private int galleryRealmId;
		private boolean registrationNeeded;
		private String parentTitle;
		private de.elveria.config.ViewConfig viewConfig;

		Builder() {
		}

		/**
		 * Copies through the setters, so both required bits are set and build() can be called
		 * straight away.
		 */
		Builder(GalleryListConfig source) {
			this.galleryRealmId(source.galleryRealmId());
			this.registrationNeeded(source.registrationNeeded());
			this.parentTitle(source.parentTitle());
			this.viewConfig(source.viewConfig());
		}

		@Override
		public GalleryListConfig.Builder galleryRealmId(int galleryRealmId) {
			this.galleryRealmId = galleryRealmId;
			set$.set(0);
			return this;
		}

		@Override
		public GalleryListConfig.Builder registrationNeeded(boolean registrationNeeded) {
			this.registrationNeeded = registrationNeeded;
			set$.set(1);
			return this;
		}

		@Override
		public GalleryListConfig.Builder parentTitle(String parentTitle) {
			this.parentTitle = parentTitle;
			return this;
		}

		@Override
		public GalleryListConfig.Builder viewConfig(de.elveria.config.ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
			return this;
		}

		@Override
		public GalleryListConfig build() {
			// Below two set bits, the missing names are listed in bit order; a fresh Builder with
			// nothing set gives "Missing required properties: galleryRealmId registrationNeeded".
			if (set$.cardinality() < 2) {
				String[] VALUES = {
						"galleryRealmId",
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
			GalleryListConfig result =
					new AutoParcel_GalleryListConfig(
							galleryRealmId,
							registrationNeeded,
							parentTitle,
							viewConfig);
			// The instance goes through validate() before being returned.
			result.validate();
			return result;
		}
	}
}
