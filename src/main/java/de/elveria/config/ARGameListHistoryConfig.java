/*
 * Holds the settings for a game history list as an immutable, parcelable value, keyed by four
 * integer ids plus a title and a ViewConfig. builder() presets each id to -1, a value validate()
 * rejects. Callers must therefore set all four ids before the config can pass. withViewConfig
 * copies the value with only the view config replaced.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameListHistoryConfig implements IConfig {
    public ARGameListHistoryConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * Because every id starts at -1, a partly filled builder fails later. For example, setting
     * only hpId to 5 makes validate() throw "gameId not allowed: -1". The title and view config
     * defaults already pass.
     */
    public static Builder builder() {
        return new AutoParcel_ARGameListHistoryConfig.Builder()
                .parentTitle("")
                .hpId(-1)
                .gameId(-1)
                .subCategoryId(-1)
                .userId(-1)
                .viewConfig(ViewConfig.just());
    }

    abstract Builder toBuilder();

    /**
     * The order is hpId, gameId, subCategoryId, userId, then title and view config. Only the first
     * failing value is reported, and 0 is accepted for each id.
     */
    public void validate() {
        if (hpId() < 0) {
            throw new IllegalArgumentException("hpId not allowed: " + hpId());
        }
        if (gameId() < 0) {
            throw new IllegalArgumentException("gameId not allowed: " + gameId());
        }
        if (subCategoryId() < 0) {
            throw new IllegalArgumentException("subCategoryId not allowed: " + subCategoryId());
        }
        if (userId() < 0) {
            throw new IllegalArgumentException("userId not allowed: " + userId());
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
    public abstract int gameId();
    public abstract int subCategoryId();
    public abstract int userId();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);
        Builder gameId(int gameId);
        Builder subCategoryId(int subCategoryId);
        Builder userId(int userId);

        Builder viewConfig(ViewConfig viewConfig);

        ARGameListHistoryConfig build();
    }
}
