/*
 * Abstract config value for a contribution detail, carrying four int ids, a parent title, an
 * allowStateLoss flag and a ViewConfig. builder() presets allowStateLoss to false, the ViewConfig
 * to ViewConfig.just() and the title to empty. withViewConfig copies through toBuilder() and
 * builds a new instance.
 */
package de.elveria.config;

public abstract class ContributionDetailedConfig implements IConfig {

	public abstract int hpId();

	public abstract int mapRealmId();

	public abstract int contributionId();

	public abstract int callingSubCategoryId();

	public abstract String parentTitle();

	public abstract boolean allowStateLoss();

	@Override
	public abstract ViewConfig viewConfig();

	@Override
	public ContributionDetailedConfig withViewConfig(final ViewConfig viewConfig) {
		return toBuilder().viewConfig(viewConfig).build();
	}

	public static Builder builder() {
		return new AutoParcel_ContributionDetailedConfig.Builder() //
			.allowStateLoss(false) //
			.viewConfig(ViewConfig.just()) //
			.parentTitle("");
	}

	/**
	 * Zero passes; only a negative hpId, mapRealmId or contributionId throws. For example, hpId -1
	 * gives "hpId not allowed: -1". callingSubCategoryId has no range check. The title and
	 * ViewConfig checks only catch an explicit null, since builder() presets both.
	 */
	public void validate() {
		if (hpId() < 0) {
			throw new IllegalArgumentException("hpId not allowed: " + hpId());
		}
		if (mapRealmId() < 0) {
			throw new IllegalArgumentException("mapRealmId not allowed: " + mapRealmId());
		}
		if (contributionId() < 0) {
			throw new IllegalArgumentException("contributionId not allowed: " + contributionId());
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
		Builder hpId(int hpId);

		Builder mapRealmId(int mapRealmId);

		Builder contributionId(int contributionId);

		Builder callingSubCategoryId(int callingSubCategoryId);

		Builder parentTitle(String title);

		Builder allowStateLoss(boolean allowStateLoss);

		Builder viewConfig(ViewConfig viewConfig);

		ContributionDetailedConfig build();
	}
}
