/*
 * Abstract config value identifying a defect comment by city id, defect id and comment id, plus a
 * parent title and a ViewConfig. builder() presets ViewConfig.just() and an empty title.
 * withViewConfig returns a rebuilt copy through toBuilder().
 */
package de.elveria.config;

public abstract class DefectCommentDetailedConfig implements IConfig {

	public abstract int cityId();

	public abstract int defectId();

	public abstract int defectCommentId();

	public abstract String parentTitle();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public DefectCommentDetailedConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_DefectCommentDetailedConfig.Builder() //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	/**
	 * Checks run in field order and stop at the first failure. Each id must be zero or more, so
	 * cityId -2 throws "cityId not allowed: -2" before the other ids are examined. After the ids,
	 * a null title or ViewConfig throws.
	 */
	public void validate() {
		if (cityId() < 0) {
			throw new IllegalArgumentException("cityId not allowed: " + cityId());
		}
		if (defectId() < 0) {
			throw new IllegalArgumentException("defectId not allowed: " + defectId());
		}
		if (defectCommentId() < 0) {
			throw new IllegalArgumentException("defectCommentId not allowed: " + defectCommentId());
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

		Builder defectCommentId(int defectCommentId);

		Builder parentTitle(String parentTitle);

		Builder viewConfig(ViewConfig viewConfig);

		DefectCommentDetailedConfig build();
	}
}
