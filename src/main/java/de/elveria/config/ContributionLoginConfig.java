/*
 * Abstract config value holding a parent title and a ViewConfig. builder() presets
 * ViewConfig.just() and an empty title, so validate() only fails on an explicitly passed null.
 * withViewConfig returns a rebuilt copy instead of changing this instance.
 */
package de.elveria.config;

public abstract class ContributionLoginConfig implements IConfig {

	public abstract String parentTitle();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public ContributionLoginConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_ContributionLoginConfig.Builder() //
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

		ContributionLoginConfig build();
	}
}
