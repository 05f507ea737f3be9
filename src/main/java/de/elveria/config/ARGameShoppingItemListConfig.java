/*
 * Holds the settings for a shopping item list in a game as an immutable, parcelable value: four
 * integer ids, a user score, a title and a ViewConfig. builder() presets the ids to -1 and the
 * score to 0. validate() accepts only ids of 0 or more, so each id must be set explicitly.
 * withViewConfig returns a copy with a new view config.
 */
package de.elveria.config;

import auto.parcel.AutoParcel;

@AutoParcel
public abstract class ARGameShoppingItemListConfig implements IConfig {
    public ARGameShoppingItemListConfig withViewConfig(ViewConfig config) {
        return toBuilder().viewConfig(config).build();
    }

    /**
     * The -1 defaults mean an id the caller forgets fails validate(). The userScore default of 0
     * needs no change.
     */
    public static Builder builder() {
        return new AutoParcel_ARGameShoppingItemListConfig.Builder()
                .parentTitle("")
                .hpId(-1)
                .gameId(-1)
                .subCategoryId(-1)
                .userId(-1)
                .userScore(0)
                .viewConfig(ViewConfig.just());
    }

    abstract Builder toBuilder();

    /**
     * Checks hpId, gameId, subCategoryId and userId in that order, then title and view config.
     * userScore is not checked, so any int passes. For example, hpId 1, gameId 2, subCategoryId 3,
     * userId 4 and userScore -10 validates.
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
    /**
     * Defaults to 0 in builder() and is ignored by validate().
     */
    public abstract int userScore();

    @Override
    public abstract ViewConfig viewConfig();

    @AutoParcel.Builder
    public interface Builder {
        Builder parentTitle(String parentTitle);

        Builder hpId(int hpId);
        Builder gameId(int gameId);
        Builder subCategoryId(int subCategoryId);
        Builder userId(int userId);
        Builder userScore(int userScore);

        Builder viewConfig(ViewConfig viewConfig);

        ARGameShoppingItemListConfig build();
    }
}
