/*
 * Declares a parcelable value type with a single optional viewType Integer, created through a
 * builder; its validate hook performs no checks.
 */
package de.elveria.config;

import android.os.Parcelable;

public abstract class BaseAdapterConfig implements Parcelable {

	public static Builder builder() {
		return new AutoParcel_BaseAdapterConfig.Builder();
	}

	public abstract Integer viewType();

	public void validate() {
	}

	abstract Builder toBuilder();

	public interface Builder {
		Builder viewType(Integer viewType);

		BaseAdapterConfig build();

	}

}
