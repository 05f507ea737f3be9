/*
 * Abstract config value holding a parent title and a ViewConfig. builder() presets
 * ViewConfig.just() and an empty title, so validate() only fails when null is passed in
 * explicitly. withViewConfig returns a rebuilt copy rather than changing this instance.
 */
package de.elveria.config;

public abstract class ContributionRegistrationConfig implements IConfig {

	public abstract String parentTitle();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public ContributionRegistrationConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_ContributionRegistrationConfig.Builder() //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	public void validate() {
		if (parentTitle() == null) {
			throw new IllegalArgumentException("parentTitle==null - not allowed.");
		}
		if (viewConfig() == null) {
			throw new IllegalArgumentException("viewConfig==null - not allowed.");
		}
	}

	abstract Builder toBuilder();

	public interface Builder {
		Builder parentTitle(String title);

		Builder viewConfig(ViewConfig viewConfig);

		ContributionRegistrationConfig build();
	}
}
