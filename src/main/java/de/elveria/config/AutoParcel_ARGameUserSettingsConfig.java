/*
 * Carries four required int values and an optional title and ViewConfig for user settings.
 * Instances are built through the nested Builder or rebuilt from an Android Parcel. Each required
 * setter sets one BitSet bit, so build() can list every unset value before it constructs the
 * object and calls validate(). The fields travel positionally through the Parcel, so writeToParcel
 * and the Parcel constructor must keep one order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameUserSettingsConfig extends ARGameUserSettingsConfig {
  private static final ClassLoader CL = AutoParcel_ARGameUserSettingsConfig.class.getClassLoader();

  /**
   * The int fields have no null check; the Builder's bits confirm they were given, since an unset
   * int would quietly stay 0.
   */
  private final int hpId;
  private final int gameId;
  private final int subCatId;
  private final int userId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ARGameUserSettingsConfig(int hpId, int gameId, int subCatId, int userId, String parentTitle,
      ViewConfig viewConfig) {
    this.hpId = hpId;
    this.gameId = gameId;
    this.subCatId = subCatId;
    this.userId = userId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  private AutoParcel_ARGameUserSettingsConfig(Parcel in) {
    // The four Integer casts are unboxed into int, so those slots must contain non-null Integers,
    // which writeToParcel supplies by boxing.
    this(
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
  public int subCatId() {
    return subCatId;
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
    return "ARGameUserSettingsConfig{hpId=" + hpId + ", gameId=" + gameId + ", subCatId=" + subCatId + ", userId="
        + userId + ", parentTitle=" + parentTitle + ", viewConfig=" + viewConfig + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality holds against any ARGameUserSettingsConfig with the same values, comparing ints by
    // == and references null-safely via accessors.
    if (o instanceof ARGameUserSettingsConfig) {
      ARGameUserSettingsConfig that = (ARGameUserSettingsConfig) o;
      return hpId == that.hpId()
          && gameId == that.gameId()
          && subCatId == that.subCatId()
          && userId == that.userId()
          && (parentTitle == null ? that.parentTitle() == null : parentTitle.equals(that.parentTitle()))
          && (viewConfig == null ? that.viewConfig() == null : viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // One multiply by 1000003 precedes each XOR; with hpId 1, h goes 1 -> 1000003 -> 1000002, and
    // a null reference field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= hpId;
    h *= 1000003;
    h ^= gameId;
    h *= 1000003;
    h ^= subCatId;
    h *= 1000003;
    h ^= userId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : viewConfig.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The ints are boxed to Integer here, matching the casts the Parcel constructor applies in the
    // same sequence.
    dest.writeValue(hpId);
    dest.writeValue(gameId);
    dest.writeValue(subCatId);
    dest.writeValue(userId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ARGameUserSettingsConfig.Builder toBuilder() {
    return new AutoParcel_ARGameUserSettingsConfig.Builder(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_ARGameUserSettingsConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_ARGameUserSettingsConfig>() {
        @Override
        public AutoParcel_ARGameUserSettingsConfig createFromParcel(Parcel in) {
          return new AutoParcel_ARGameUserSettingsConfig(in);
        }

        @Override
        public AutoParcel_ARGameUserSettingsConfig[] newArray(int size) {
          return new AutoParcel_ARGameUserSettingsConfig[size];
        }
      };

  static final class Builder implements ARGameUserSettingsConfig.Builder {
    /**
     * Bits 0 to 3 correspond to hpId, gameId, subCatId and userId, the same indexes as
     * propertyNames in build().
     */
    private final BitSet set$ = new BitSet();
    private int hpId;
    private int gameId;
    private int subCatId;
    private int userId;
    private String parentTitle;
    private ViewConfig viewConfig;

    Builder() {
    }

    Builder(ARGameUserSettingsConfig source) {
      // Copying through the setters sets all four bits, so a builder from toBuilder() builds
      // without further calls.
      hpId(source.hpId());
      gameId(source.gameId());
      subCatId(source.subCatId());
      userId(source.userId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ARGameUserSettingsConfig.Builder hpId(int hpId) {
      this.hpId = hpId;
      // The bit marks the call, not the value, so 0 is accepted as a supplied id.
      set$.set(0);
      return this;
    }

    @Override
    public ARGameUserSettingsConfig.Builder gameId(int gameId) {
      this.gameId = gameId;
      set$.set(1);
      return this;
    }

    @Override
    public ARGameUserSettingsConfig.Builder subCatId(int subCatId) {
      this.subCatId = subCatId;
      set$.set(2);
      return this;
    }

    @Override
    public ARGameUserSettingsConfig.Builder userId(int userId) {
      this.userId = userId;
      set$.set(3);
      return this;
    }

    @Override
    public ARGameUserSettingsConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ARGameUserSettingsConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ARGameUserSettingsConfig build() {
      // For example, if only gameId was set the cardinality is 1, and the loop over indexes 0 to 3
      // reports "Missing required properties: hpId subCatId userId".
      if (this.set$.cardinality() < 4) {
        String[] propertyNames = {"hpId", "gameId", "subCatId", "userId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 4; i++) {
          if (!this.set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ARGameUserSettingsConfig model = new AutoParcel_ARGameUserSettingsConfig(hpId, gameId, subCatId, userId,
          parentTitle, viewConfig);
      // validate() from ARGameUserSettingsConfig runs on each built instance before return;
      // instances created from a Parcel skip it.
      model.validate();
      return model;
    }
  }
}
