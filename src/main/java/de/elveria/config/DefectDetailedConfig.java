/*
 * Abstract config value addressing one defect by city id and defect id, with a parent title and a
 * ViewConfig. builder() presets ViewConfig.just() and an empty title. withViewConfig returns a
 * rebuilt copy through toBuilder().
 */
package de.elveria.config;

public abstract class DefectDetailedConfig implements IConfig {

	public abstract int cityId();

	public abstract int defectId();

	public abstract String parentTitle();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public DefectDetailedConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_DefectDetailedConfig.Builder() //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	/**
	 * Both ids must be zero or more, and cityId is checked first. A negative defectId throws with
	 * its value at the end of the message; for example, -5 ends it with ": -5". The title and
	 * ViewConfig null checks come last.
	 */
	public void validate() {
		if (cityId() < 0) {
			throw new IllegalArgumentException("cityId not allowed: " + cityId());
		}
		if (defectId() < 0) {
			throw new IllegalArgumentException("eventId not allowed: " + defectId());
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

		Builder defectId(int defectId);

		Builder parentTitle(String parentTitle);

		Builder viewConfig(ViewConfig viewConfig);

		DefectDetailedConfig build();
	}
}
