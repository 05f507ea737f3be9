/*
 * Holds the settings for a game user-settings screen as an immutable, parcelable value: four
 * integer ids, a title and a ViewConfig. builder() presets every id to -1. validate() then
 * requires hpId, userId and gameId to be 0 or more, while subCatId is left unchecked.
 * withViewConfig copies the value with only the view config replaced.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameUserSettingsConfig implements IConfig {
    public ARGameUserSettingsConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * Every id starts at -1. Only subCatId may stay at that default and still pass validate().
     */
    public static Builder builder() {
        return new AutoParcel_ARGameUserSettingsConfig.Builder()
                .viewConfig(ViewConfig.just())
                .parentTitle("")
                .hpId(-1)
                .gameId(-1)
                .userId(-1)
                .subCatId(-1);
    }

    abstract Builder toBuilder();

    /**
     * The check order is hpId, userId, gameId, then title and view config. For example, hpId 1,
     * userId 2 and gameId 3 with subCatId never set validates, and subCatId remains -1.
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (userId() < 0) {
            throw new IllegalArgumentException("userId not allowed: " + userId());
        }
        if (gameId() < 0) {
            throw new IllegalArgumentException("gameId not allowed: " + gameId());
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
    public abstract int userId();
    public abstract int gameId();
    public abstract int subCatId();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);
        Builder userId(int userId);
        Builder gameId(int gameId);
        Builder subCatId(int subCatId);

        Builder viewConfig(ViewConfig viewConfig);

        ARGameUserSettingsConfig build();
    }
}
