/*
 * Holds the settings for a game registration screen as an immutable, parcelable value. It has the
 * same three properties as ARGameLoginConfig: a MapAndArConfig target, a parent title and a
 * ViewConfig. Build it through builder() and check it with validate().
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameRegistrationConfig implements IConfig {
    public ARGameRegistrationConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * Presets only the view config and the empty title. targetConfig must be set before build().
     */
    public static Builder builder() {
        return new AutoParcel_ARGameRegistrationConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    abstract Builder toBuilder();

    /**
     * A null target config is reported first, before the title and the view config. No numeric
     * values exist here to range-check.
     */
    public void validate() {
        if (targetConfig() == null) {
            throw new IllegalArgumentException("targetConfig==null - not allowed");
        }
        if (parentTitle() == null) {
            throw new IllegalArgumentException("parentTitle==null - not allowed.");
        }
        if (viewConfig() == null) {
            throw new IllegalArgumentException("viewConfig==null - not allowed.");
        }
    }

    @Override
    public abstract String parentTitle();
    public abstract MapAndArConfig targetConfig();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);
        Builder targetConfig(MapAndArConfig targetConfig);

        Builder viewConfig(ViewConfig viewConfig);

        ARGameRegistrationConfig build();
    }
}
