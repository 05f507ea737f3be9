/*
 * Holds the settings for a game login screen as an immutable, parcelable value: a MapAndArConfig
 * target, a parent title and a ViewConfig. Build it through builder(), check it with validate(),
 * and copy it with a new view config through withViewConfig.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameLoginConfig implements IConfig {
    public ARGameLoginConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * targetConfig gets no default here, so the caller must supply it before build(). The empty
     * title default is accepted by validate().
     */
    public static Builder builder() {
        return new AutoParcel_ARGameLoginConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("");
    }

    abstract Builder toBuilder();

    /**
     * Only null references are checked: the target config first, then the title, then the view
     * config, each with IllegalArgumentException.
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

        ARGameLoginConfig build();
    }
}
