/*
 * Immutable value class for ARGameListHistoryConfig with four required ints (hpId, gameId,
 * subCategoryId, userId) and two nullable properties, parentTitle and viewConfig. Builder.build()
 * refuses to create an instance until all four ints have been set, then calls validate(). CREATOR
 * rebuilds an instance from a Parcel by reading the six values in the order writeToParcel writes
 * them. equals and hashCode both walk the fields in declaration order, and toBuilder() copies an
 * instance into a new Builder for building a changed copy.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameListHistoryConfig extends ARGameListHistoryConfig {

  private final int hpId;
  private final int gameId;
  private final int subCategoryId;
  private final int userId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  /**
   * This constructor checks nothing: the presence of the ints is enforced only in build(), and
   * unmarshalled instances skip both build() and its validate() call.
   */
  private AutoParcel_ARGameListHistoryConfig(
      int hpId,
      int gameId,
      int subCategoryId,
      int userId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.hpId = hpId;
    this.gameId = gameId;
    this.subCategoryId = subCategoryId;
    this.userId = userId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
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
  public String parentTitle() {
    return parentTitle;
  }

  @Override
  public ViewConfig viewConfig() {
    return viewConfig;
  }

  @Override
  public String toString() {
    return "ARGameListHistoryConfig{"
        + "hpId=" + hpId + ", "
        + "gameId=" + gameId + ", "
        + "subCategoryId=" + subCategoryId + ", "
        + "userId=" + userId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Accepts any ARGameListHistoryConfig; the four ints must match exactly, and the nullable fields
   * must be equal or both null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ARGameListHistoryConfig) {
      ARGameListHistoryConfig that = (ARGameListHistoryConfig) o;
      return (this.hpId == that.hpId())
           && (this.gameId == that.gameId())
           && (this.subCategoryId == that.subCategoryId())
           && (this.userId == that.userId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Folds in each of the six fields as h = (h * 1000003) ^ field, with null as 0 and int overflow
   * wrapping. Starting from 1 with hpId 5, the first step gives 1000006.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.hpId;
    h *= 1000003;
    h ^= this.gameId;
    h *= 1000003;
    h ^= this.subCategoryId;
    h *= 1000003;
    h ^= this.userId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_ARGameListHistoryConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_ARGameListHistoryConfig>() {
    @Override
    public AutoParcel_ARGameListHistoryConfig createFromParcel(Parcel source) {
      return new AutoParcel_ARGameListHistoryConfig(source);
    }

    @Override
    public AutoParcel_ARGameListHistoryConfig[] newArray(int size) {
      return new AutoParcel_ARGameListHistoryConfig[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_ARGameListHistoryConfig.class.getClassLoader();

  /**
   * Reads hpId, gameId, subCategoryId, userId, parentTitle and viewConfig in write order. If any
   * of the four Integers is null, unboxing fails with NullPointerException.
   */
  private AutoParcel_ARGameListHistoryConfig(Parcel in) {
    this(
        (Integer)in.readValue(CL),
        (Integer)in.readValue(CL),
        (Integer)in.readValue(CL),
        (Integer)in.readValue(CL),
        (String)in.readValue(CL),
        (ViewConfig)in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(hpId);
    dest.writeValue(gameId);
    dest.writeValue(subCategoryId);
    dest.writeValue(userId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ARGameListHistoryConfig.Builder toBuilder() {
    return new AutoParcel_ARGameListHistoryConfig.Builder(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements ARGameListHistoryConfig.Builder {
    private int hpId;
    private int gameId;
    private int subCategoryId;
    private int userId;
    private String parentTitle;
    private ViewConfig viewConfig;
    /**
     * Bits 0 to 3 mark hpId, gameId, subCategoryId and userId in that order, matching MANDATORY in
     * build().
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Going through the setters sets all four bits, so build() on an unchanged copy passes the
     * presence check.
     */
    Builder(ARGameListHistoryConfig source) {
      this.hpId(source.hpId());
      this.gameId(source.gameId());
      this.subCategoryId(source.subCategoryId());
      this.userId(source.userId());
      this.parentTitle(source.parentTitle());
      this.viewConfig(source.viewConfig());
    }

    @Override
    public ARGameListHistoryConfig.Builder hpId(int hpId) {
      this.hpId = hpId;
      set$.set(0);
      return this;
    }

    @Override
    public ARGameListHistoryConfig.Builder gameId(int gameId) {
      this.gameId = gameId;
      set$.set(1);
      return this;
    }

    @Override
    public ARGameListHistoryConfig.Builder subCategoryId(int subCategoryId) {
      this.subCategoryId = subCategoryId;
      set$.set(2);
      return this;
    }

    @Override
    public ARGameListHistoryConfig.Builder userId(int userId) {
      this.userId = userId;
      set$.set(3);
      return this;
    }

    @Override
    public ARGameListHistoryConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ARGameListHistoryConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ARGameListHistoryConfig build() {
      // For example, a builder given only hpId and userId has bits 0 and 3 set (cardinality 2) and
      // fails with "Missing required properties: gameId subCategoryId".
      if (set$.cardinality() < 4) {
        String[] MANDATORY = {"hpId", "gameId", "subCategoryId", "userId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 4; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(MANDATORY[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ARGameListHistoryConfig result = new AutoParcel_ARGameListHistoryConfig(
          this.hpId,
          this.gameId,
          this.subCategoryId,
          this.userId,
          this.parentTitle,
          this.viewConfig);
      // validate() is called on the built instance, and any exception it throws propagates out of
      // build() before the instance is returned.
      result.validate();
      return result;
    }
  }

}
