/*
 * Holds an immutable pair of float base coordinates, one longitude and one latitude, and carries
 * it across Android parcels. The nested Builder needs both values: it marks each in a BitSet and
 * rejects build() until both are set. toBuilder() copies an instance back into a Builder, and
 * CREATOR rebuilds instances through the Parcel constructor, which reads the two floats in
 * writeToParcel's order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_GeoConfig extends GeoConfig {

	/**
	 * createFromParcel hands off to the private Parcel constructor; newArray only allocates an
	 * empty typed array.
	 */
	public static final Parcelable.Creator<AutoParcel_GeoConfig> CREATOR = new Parcelable.Creator<AutoParcel_GeoConfig>() {
		@Override
		public AutoParcel_GeoConfig createFromParcel(Parcel in) {
			return new AutoParcel_GeoConfig(in);
		}

		@Override
		public AutoParcel_GeoConfig[] newArray(int size) {
			return new AutoParcel_GeoConfig[size];
		}
	};

	private static final ClassLoader CL = AutoParcel_GeoConfig.class.getClassLoader();
	private final float salesAppLongitudeBase;
	private final float salesAppLatitudeBase;

	private AutoParcel_GeoConfig(
			float salesAppLongitudeBase,
			float salesAppLatitudeBase) {
		this.salesAppLongitudeBase = salesAppLongitudeBase;
		this.salesAppLatitudeBase = salesAppLatitudeBase;
	}

	@Override
	public float salesAppLongitudeBase() {
		return salesAppLongitudeBase;
	}

	@Override
	public float salesAppLatitudeBase() {
		return salesAppLatitudeBase;
	}

	@Override
	public String toString() {
		return "GeoConfig{"
				+ "salesAppLongitudeBase=" + salesAppLongitudeBase + ", "
				+ "salesAppLatitudeBase=" + salesAppLatitudeBase
				+ "}";
	}

	@Override
	public boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof GeoConfig) {
			GeoConfig that = (GeoConfig) o;
			// Compares the raw float bits rather than using ==, so NaN equals NaN while 0.0f and
			// -0.0f count as different, and hashCode uses the same bits.
			return (Float.floatToIntBits(this.salesAppLongitudeBase) == Float.floatToIntBits(that.salesAppLongitudeBase()))
					&& (Float.floatToIntBits(this.salesAppLatitudeBase) == Float.floatToIntBits(that.salesAppLatitudeBase()));
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Starts at 1, multiplies by 1000003, XORs the longitude bits, then repeats the multiply
		// and XORs the latitude bits.
		int h = 1;
		h *= 1000003;
		h ^= Float.floatToIntBits(salesAppLongitudeBase);
		h *= 1000003;
		h ^= Float.floatToIntBits(salesAppLatitudeBase);
		return h;
	}

	/**
	 * Longitude is read before latitude, matching writeToParcel; a null read throws
	 * NullPointerException when the Float is unboxed.
	 */
	private AutoParcel_GeoConfig(Parcel in) {
		this(
				(Float) in.readValue(CL),
				(Float) in.readValue(CL));
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(salesAppLongitudeBase);
		dest.writeValue(salesAppLatitudeBase);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public GeoConfig.Builder toBuilder() {
		return new Builder(this);
	}

	/**
	 * Bit 0 marks the longitude and bit 1 the latitude; a value of 0.0f counts as set once its
	 * setter runs.
	 */
	static final class Builder implements GeoConfig.Builder {
		// Tracks which required properties have been set
		private final BitSet set$ = new BitSet();

		private float salesAppLongitudeBase;
		private float salesAppLatitudeBase;

		Builder() {
		}

		Builder(GeoConfig source) {
			this.salesAppLongitudeBase(source.salesAppLongitudeBase());
			this.salesAppLatitudeBase(source.salesAppLatitudeBase());
		}

		@Override
		public GeoConfig.Builder salesAppLongitudeBase(float salesAppLongitudeBase) {
			this.salesAppLongitudeBase = salesAppLongitudeBase;
			set$.set(0);
			return this;
		}

		@Override
		public GeoConfig.Builder salesAppLatitudeBase(float salesAppLatitudeBase) {
			this.salesAppLatitudeBase = salesAppLatitudeBase;
			set$.set(1);
			return this;
		}

		@Override
		public GeoConfig build() {
			// If either bit is missing, the missing names are listed in bit order; setting only
			// the latitude gives "Missing required properties: salesAppLongitudeBase".
			if (set$.cardinality() < 2) {
				String[] VALUES = {
						"salesAppLongitudeBase",
						"salesAppLatitudeBase",
				};
				StringBuilder builder = new StringBuilder();
				for (int i = 0; i < VALUES.length; i++) {
					if(!set$.get(i)){
						builder.append(' ').append(VALUES[i]);
					}
				}
				throw new IllegalStateException("Missing required properties:" + builder);
			}
			// The new instance is returned directly, with no validate() call.
			return
					new AutoParcel_GeoConfig(
							salesAppLongitudeBase,
							salesAppLatitudeBase);
		}
	}
}
