/*
 * Holds the settings for a game list screen as an immutable, parcelable value: a host id, a parent
 * title and a ViewConfig. It is built through builder(), checked with validate(), and can be
 * copied with a new view config via withViewConfig.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameListConfig implements IConfig {
    public ARGameListConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * Only the title and view config get defaults; hpId must be set by the caller before build().
     */
    public static Builder builder() {
        return new AutoParcel_ARGameListConfig.Builder()
                .parentTitle("")
                .viewConfig(ViewConfig.just());
    }

    abstract Builder toBuilder();

    /**
     * Rejects a negative hpId first, then a null title or view config, each with
     * IllegalArgumentException. An hpId of 0 is accepted.
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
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

    public abstract int hpId();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);

        Builder viewConfig(ViewConfig viewConfig);

        ARGameListConfig build();
    }
}
