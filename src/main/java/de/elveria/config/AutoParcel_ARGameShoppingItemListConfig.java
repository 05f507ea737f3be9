/*
 * Carries five required int values and an optional title and ViewConfig for a shopping item list.
 * Instances are created through the nested Builder or restored from an Android Parcel. Each
 * required setter marks its own BitSet bit, so build() can name every value still unset before it
 * constructs the object and runs validate(). The seven values are written and read back by
 * position, so writeToParcel and the Parcel constructor must list them in the same order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameShoppingItemListConfig extends ARGameShoppingItemListConfig {
  private static final ClassLoader CL = AutoParcel_ARGameShoppingItemListConfig.class.getClassLoader();

  /**
   * The int fields need no null check here; whether they were supplied is checked by the Builder's
   * bits, because an unset int would silently default to 0.
   */
  private final int hpId;
  private final int gameId;
  private final int subCategoryId;
  private final int userId;
  private final int userScore;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ARGameShoppingItemListConfig(int hpId, int gameId, int subCategoryId, int userId, int userScore,
      String parentTitle, ViewConfig viewConfig) {
    this.hpId = hpId;
    this.gameId = gameId;
    this.subCategoryId = subCategoryId;
    this.userId = userId;
    this.userScore = userScore;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  private AutoParcel_ARGameShoppingItemListConfig(Parcel in) {
    // Each Integer cast is unboxed to int, so each of the first five Parcel slots must hold a
    // non-null Integer, as the autoboxed ints from writeToParcel do.
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL));
  }

  @Override
  public int hpId() {
    return hpId;
  }

  @Override
  public int gameId() {
    return gameId;
  }

  @Override
  public int subCategoryId() {
    return subCategoryId;
  }

  @Override
  public int userId() {
    return userId;
  }

  @Override
  public int userScore() {
    return userScore;
  }

  @Override
  public String parentTitle() {
    return parentTitle;
  }

  @Override
  public ViewConfig viewConfig() {
    return viewConfig;
  }

  @Override
  public String toString() {
    return "ARGameShoppingItemListConfig{hpId=" + hpId + ", gameId=" + gameId + ", subCategoryId=" + subCategoryId
        + ", userId=" + userId + ", userScore=" + userScore + ", parentTitle=" + parentTitle + ", viewConfig="
        + viewConfig + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ARGameShoppingItemListConfig is accepted; ints are compared with == and the two
    // references null-safely through the other object's accessors.
    if (o instanceof ARGameShoppingItemListConfig) {
      ARGameShoppingItemListConfig that = (ARGameShoppingItemListConfig) o;
      return hpId == that.hpId()
          && gameId == that.gameId()
          && subCategoryId == that.subCategoryId()
          && userId == that.userId()
          && userScore == that.userScore()
          && (parentTitle == null ? that.parentTitle() == null : parentTitle.equals(that.parentTitle()))
          && (viewConfig == null ? that.viewConfig() == null : viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Ints are XORed in directly after each multiply by 1000003; with hpId 2, h goes 1 -> 1000003
    // -> 1000001. Products overflow and wrap in int arithmetic, which still gives usable hash
    // values.
    int h = 1;
    h *= 1000003;
    h ^= hpId;
    h *= 1000003;
    h ^= gameId;
    h *= 1000003;
    h ^= subCategoryId;
    h *= 1000003;
    h ^= userId;
    h *= 1000003;
    h ^= userScore;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : viewConfig.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue autoboxes each int to Integer, which the Parcel constructor casts back in the
    // same order.
    dest.writeValue(hpId);
    dest.writeValue(gameId);
    dest.writeValue(subCategoryId);
    dest.writeValue(userId);
    dest.writeValue(userScore);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ARGameShoppingItemListConfig.Builder toBuilder() {
    return new AutoParcel_ARGameShoppingItemListConfig.Builder(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_ARGameShoppingItemListConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_ARGameShoppingItemListConfig>() {
        @Override
        public AutoParcel_ARGameShoppingItemListConfig createFromParcel(Parcel in) {
          return new AutoParcel_ARGameShoppingItemListConfig(in);
        }

        @Override
        public AutoParcel_ARGameShoppingItemListConfig[] newArray(int size) {
          return new AutoParcel_ARGameShoppingItemListConfig[size];
        }
      };

  static final class Builder implements ARGameShoppingItemListConfig.Builder {
    /**
     * Bits 0 to 4 line up with the indexes of propertyNames in build() (hpId, gameId,
     * subCategoryId, userId, userScore), so each setter must set its own index.
     */
    private final BitSet set$ = new BitSet();
    private int hpId;
    private int gameId;
    private int subCategoryId;
    private int userId;
    private int userScore;
    private String parentTitle;
    private ViewConfig viewConfig;

    Builder() {
    }

    Builder(ARGameShoppingItemListConfig source) {
      hpId(source.hpId());
      gameId(source.gameId());
      subCategoryId(source.subCategoryId());
      userId(source.userId());
      userScore(source.userScore());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ARGameShoppingItemListConfig.Builder hpId(int hpId) {
      this.hpId = hpId;
      // Presence is tracked by the bit rather than the value, so passing 0 still counts as set.
      set$.set(0);
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig.Builder gameId(int gameId) {
      this.gameId = gameId;
      set$.set(1);
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig.Builder subCategoryId(int subCategoryId) {
      this.subCategoryId = subCategoryId;
      set$.set(2);
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig.Builder userId(int userId) {
      this.userId = userId;
      set$.set(3);
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig.Builder userScore(int userScore) {
      this.userScore = userScore;
      set$.set(4);
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ARGameShoppingItemListConfig build() {
      // For example, with only hpId and userId set the cardinality is 2, and the loop over indexes
      // 0 to 4 produces "Missing required properties: gameId subCategoryId userScore".
      if (this.set$.cardinality() < 5) {
        String[] propertyNames = {"hpId", "gameId", "subCategoryId", "userId", "userScore"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
          if (!this.set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ARGameShoppingItemListConfig model = new AutoParcel_ARGameShoppingItemListConfig(hpId, gameId, subCategoryId,
          userId, userScore, parentTitle, viewConfig);
      // validate() from ARGameShoppingItemListConfig runs on each built instance before it is
      // handed out; the Parcel path does not call it.
      model.validate();
      return model;
    }
  }
}
