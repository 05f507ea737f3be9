/*
 * Holds an immutable gallery-creation setting made of a required realm id, registration flag and
 * module title, plus an optional parent title and view config, and carries it across Android
 * parcels. Instances come from the nested Builder, which marks each required property in a BitSet
 * as it is set. Its build() rejects the instance if any required property is missing, otherwise
 * calls the private constructor and then validate(). toBuilder() copies an instance back into a
 * Builder for edits, and CREATOR rebuilds one through the Parcel constructor, which must read
 * values in the order writeToParcel writes them.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_GalleryCreationConfig extends GalleryCreationConfig {

	/**
	 * Lets Android rebuild instances from a Parcel; createFromParcel hands off to the private
	 * Parcel constructor, and newArray only allocates an empty typed array.
	 */
	public static final Parcelable.Creator<AutoParcel_GalleryCreationConfig> CREATOR = new Parcelable.Creator<AutoParcel_GalleryCreationConfig>() {
		@Override
		public AutoParcel_GalleryCreationConfig createFromParcel(Parcel in) {
			return new AutoParcel_GalleryCreationConfig(in);
		}

		@Override
		public AutoParcel_GalleryCreationConfig[] newArray(int size) {
			return new AutoParcel_GalleryCreationConfig[size];
		}
	};

	/**
	 * Class loader passed to every readValue call so that parcelled values of this package's own
	 * types, such as the view config, can be resolved.
	 */
	private static final ClassLoader CL = AutoParcel_GalleryCreationConfig.class.getClassLoader();
	private final int galleryRealmId;
	private final boolean registrationNeeded;
	private final String galleryModuleTitle;
	private final String parentTitle;
	private final de.elveria.config.ViewConfig viewConfig;

	private AutoParcel_GalleryCreationConfig(
			int galleryRealmId,
			boolean registrationNeeded,
			String galleryModuleTitle,
			String parentTitle,
			de.elveria.config.ViewConfig viewConfig) {
		this.galleryRealmId = galleryRealmId;
		this.registrationNeeded = registrationNeeded;
		// The module title is the only reference field rejected when null; parent title and view
		// config may stay null.
		if (galleryModuleTitle == null) {
			throw new NullPointerException("Null galleryModuleTitle");
		}
		this.galleryModuleTitle = galleryModuleTitle;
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
	public String galleryModuleTitle() {
		return galleryModuleTitle;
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
		return "GalleryCreationConfig{"
				+ "galleryRealmId=" + galleryRealmId + ", "
				+ "registrationNeeded=" + registrationNeeded + ", "
				+ "galleryModuleTitle=" + galleryModuleTitle + ", "
				+ "parentTitle=" + parentTitle + ", "
				+ "viewConfig=" + viewConfig
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		// Accepts any GalleryCreationConfig, not only this class, and reads the other side through
		// its accessors; null optionals match only null.
		if (o instanceof GalleryCreationConfig) {
			GalleryCreationConfig that = (GalleryCreationConfig) o;
			return (this.galleryRealmId == that.galleryRealmId())
					&& (this.registrationNeeded == that.registrationNeeded())
					&& (this.galleryModuleTitle.equals(that.galleryModuleTitle()))
					&& ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
					&& ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds in each property by multiplying by 1000003 and then XORing: h starts at 1, becomes
		// 1000003, and a realm id of 5 turns it into 1000006 before the next step. Booleans add
		// 1231 or 1237 and null optionals add 0, so equal objects hash alike.
		int h = 1;
		h *= 1000003;
		h ^= galleryRealmId;
		h *= 1000003;
		h ^= registrationNeeded ? 1231 : 1237;
		h *= 1000003;
		h ^= galleryModuleTitle.hashCode();
		h *= 1000003;
		h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
		h *= 1000003;
		h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
		return h;
	}

	/**
	 * Reads the five values in the same order writeToParcel writes them; reordering either side
	 * puts values into the wrong slots or fails the casts. The int and boolean slots are unboxed,
	 * so a null read there throws NullPointerException.
	 */
	private AutoParcel_GalleryCreationConfig(Parcel in) {
		this(
				(Integer) in.readValue(CL),
				(Boolean) in.readValue(CL),
				(String) in.readValue(CL),
				(String) in.readValue(CL),
				(de.elveria.config.ViewConfig) in.readValue(CL));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(galleryRealmId);
		dest.writeValue(registrationNeeded);
		dest.writeValue(galleryModuleTitle);
		dest.writeValue(parentTitle);
		dest.writeValue(viewConfig);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public GalleryCreationConfig.Builder toBuilder() {
		return new Builder(this);
	}

	/**
	 * Bit 0 marks the realm id, bit 1 the registration flag and bit 2 the module title; the
	 * optional setters set no bit.
	 */
	static final class Builder implements GalleryCreationConfig.Builder {
		// Tracks which required properties have been set
		private final BitSet set$ = new BitSet();

		private int galleryRealmId;
		private boolean registrationNeeded;
		private String galleryModuleTitle;
		private String parentTitle;
		private de.elveria.config.ViewConfig viewConfig;

		Builder() {
		}

		/**
		 * Goes through the setters, so every required bit is set and a builder made from an
		 * existing instance can be built straight away.
		 */
		Builder(GalleryCreationConfig source) {
			this.galleryRealmId(source.galleryRealmId());
			this.registrationNeeded(source.registrationNeeded());
			this.galleryModuleTitle(source.galleryModuleTitle());
			this.parentTitle(source.parentTitle());
			this.viewConfig(source.viewConfig());
		}

		@Override
		public GalleryCreationConfig.Builder galleryRealmId(int galleryRealmId) {
			this.galleryRealmId = galleryRealmId;
			set$.set(0);
			return this;
		}

		@Override
		public GalleryCreationConfig.Builder registrationNeeded(boolean registrationNeeded) {
			this.registrationNeeded = registrationNeeded;
			set$.set(1);
			return this;
		}

		@Override
		public GalleryCreationConfig.Builder galleryModuleTitle(String galleryModuleTitle) {
			this.galleryModuleTitle = galleryModuleTitle;
			set$.set(2);
			return this;
		}

		@Override
		public GalleryCreationConfig.Builder parentTitle(String parentTitle) {
			this.parentTitle = parentTitle;
			return this;
		}

		@Override
		public GalleryCreationConfig.Builder viewConfig(de.elveria.config.ViewConfig viewConfig) {
			this.viewConfig = viewConfig;
			return this;
		}

		@Override
		public GalleryCreationConfig build() {
			// With fewer than three bits set, the loop lists each missing name in bit order;
			// setting only galleryRealmId gives "Missing required properties: registrationNeeded
			// galleryModuleTitle".
			if (set$.cardinality() < 3) {
				String[] VALUES = {
						"galleryRealmId",
						"registrationNeeded",
						"galleryModuleTitle",
				};
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < VALUES.length; i++) {
					if(!set$.get(i)){
						builder.append(' ').append(VALUES[i]);
					}
				}
				throw new IllegalStateException("Missing required properties:" + builder);
			}
			// Passing null to galleryModuleTitle still sets bit 2, so that case gets past the
			// check above and the constructor throws NullPointerException instead.
			GalleryCreationConfig result =
					new AutoParcel_GalleryCreationConfig(
							galleryRealmId,
							registrationNeeded,
							galleryModuleTitle,
							parentTitle,
							viewConfig);
			// The new instance goes through validate() before it is returned, so build() returns
			// only if that call completes.
			result.validate();
			return result;
		}
	}
}
