/*
 * Abstract config value for creating a defect in a city, holding the city id, a parent title and a
 * ViewConfig. builder() presets ViewConfig.just() and an empty title. withViewConfig rebuilds a
 * copy via toBuilder() instead of changing this instance.
 */
package de.elveria.config;

public abstract class DefectCreationConfig implements IConfig {

	public abstract int cityId();

	public abstract String parentTitle();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public DefectCreationConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_DefectCreationConfig.Builder() //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	/**
	 * A negative cityId throws, for example -1 gives "cityId not allowed: -1", while zero is
	 * accepted. The null checks only catch explicitly passed nulls.
	 */
	public void validate() {
		if (cityId() < 0) {
			throw new IllegalArgumentException("cityId not allowed: " + cityId());
		}
		if (parentTitle() == null) {
			throw new IllegalArgumentException("parentTitle==null - not allowed.");
		}
		if (viewConfig() == null) {
			throw new IllegalArgumentException("viewConfig==null - not allowed.");
		}
	}

	abstract Builder toBuilder();

	public interface Builder {

		Builder cityId(int cityId);

		Builder parentTitle(String title);

		Builder viewConfig(ViewConfig viewConfig);

		DefectCreationConfig build();
	}
}
