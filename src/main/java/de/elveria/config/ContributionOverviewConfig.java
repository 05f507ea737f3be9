/*
 * Abstract config value pairing a data resource id with a parent title and a ViewConfig. builder()
 * presets the ViewConfig to ViewConfig.just() and the title to empty. withViewConfig returns a
 * rebuilt copy through toBuilder().
 */
package de.elveria.config;

public abstract class ContributionOverviewConfig implements IConfig {

	public abstract int dataResId();

	public abstract String parentTitle();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public ContributionOverviewConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_ContributionOverviewConfig.Builder() //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	/**
	 * A negative dataResId throws, for example -1 gives "dataResId not allowed: -1", while zero
	 * passes. The null checks only catch explicitly passed nulls.
	 */
	public void validate() {
		if (dataResId() < 0) {
			throw new IllegalArgumentException("dataResId not allowed: " + dataResId());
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
		Builder dataResId(int dataResId);

		Builder parentTitle(String title);

		Builder viewConfig(ViewConfig viewConfig);

		ContributionOverviewConfig build();
	}
}
