/*
 * Abstract config value for a contribution list. It holds chosen sub-category and contribution id
 * lists, a parent title, a maximum radius, a search term, a user Location and a ViewConfig.
 * withViewConfig rebuilds a copy through toBuilder() rather than changing this instance.
 */
package de.elveria.config;

import android.location.Location;

import java.util.List;

public abstract class ContributionListConfig implements IConfig {

	public abstract List<Integer> chosenSubCategoryIds();

	public abstract List<Integer> chosenContributionIds();

	public abstract String parentTitle();

	public abstract int radiusMax();

	@Override
	public abstract ViewConfig viewConfig();

	public abstract String searchTerm();

	public abstract Location userLocation();

	@Override
	public ContributionListConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	/**
	 * Presets radiusMax to -1, the ViewConfig to ViewConfig.just() and the title to empty. The two
	 * lists, the search term and the location get no preset here.
	 */
	public static Builder builder() {
		return new AutoParcel_ContributionListConfig.Builder() //
			.radiusMax(-1) //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	/**
	 * Only the title and ViewConfig are checked. radiusMax, including its -1 preset, the lists,
	 * the search term and the location are accepted as they are.
	 */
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
		Builder chosenSubCategoryIds(List<Integer> remoteIds);

		Builder chosenContributionIds(List<Integer> remoteIds);

		Builder parentTitle(String title);

		Builder radiusMax(int radiusMax);

		Builder searchTerm(String search);

		Builder userLocation(Location location);

		Builder viewConfig(ViewConfig viewConfig);

		ContributionListConfig build();
	}
}
