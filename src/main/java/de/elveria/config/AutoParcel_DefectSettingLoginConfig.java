/*
 * Holds an immutable login setting made of two required ints, loginCityId and livemessageCityId,
 * plus an optional parent title and ViewConfig, and can be written into and read from an Android
 * Parcel. The Builder collects the values, refuses to build while either int is unset, and calls
 * validate on what it creates. writeToParcel and the Parcel constructor share one fixed field
 * order, which CREATOR uses to restore instances. equals and hashCode compare all four fields.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// @formatter:off
final class AutoParcel_DefectSettingLoginConfig extends DefectSettingLoginConfig {

  /**
   * The Parcelable contract requires this field, public, static and named CREATOR; newArray gives
   * back an array of nulls.
   */
  public static final Parcelable.Creator<AutoParcel_DefectSettingLoginConfig> CREATOR =
      new Parcelable.Creator<AutoParcel_DefectSettingLoginConfig>() {
        @Override
        public AutoParcel_DefectSettingLoginConfig createFromParcel(Parcel in) {
          return new AutoParcel_DefectSettingLoginConfig(in);
        }

        @Override
        public AutoParcel_DefectSettingLoginConfig[] newArray(int size) {
          return new AutoParcel_DefectSettingLoginConfig[size];
        }
      };

  /**
   * Supplies the class loader readValue needs to recreate a nested Parcelable ViewConfig.
   */
  private static final ClassLoader CL = AutoParcel_DefectSettingLoginConfig.class.getClassLoader();

  private final int loginCityId;

  private final int livemessageCityId;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  /**
   * Stores the four values unchecked; validate is called only from Builder.build.
   */
  private AutoParcel_DefectSettingLoginConfig(
      int loginCityId,
      int livemessageCityId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.loginCityId = loginCityId;
    this.livemessageCityId = livemessageCityId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public int loginCityId() {
    return loginCityId;
  }

  @Override
  public int livemessageCityId() {
    return livemessageCityId;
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
    return "DefectSettingLoginConfig{"
        + "loginCityId=" + loginCityId + ", "
        + "livemessageCityId=" + livemessageCityId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Matches any DefectSettingLoginConfig implementation by comparing accessor results, with
    // null-safe checks on the title and ViewConfig.
    if (obj instanceof DefectSettingLoginConfig) {
      DefectSettingLoginConfig that = (DefectSettingLoginConfig) obj;
      return (this.loginCityId == that.loginCityId())
           && (this.livemessageCityId == that.livemessageCityId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For loginCityId 4, h is 1000003 ^ 4 = 1000007 at that step; later multiplies by 1000003 wrap
    // on overflow, and null references add 0.
    int h = 1;
    h *= 1000003;
    h ^= this.loginCityId;
    h *= 1000003;
    h ^= this.livemessageCityId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Reads loginCityId, livemessageCityId, parentTitle and viewConfig in the order they were
   * written; the two Integers are unboxed into the int parameters.
   */
  private AutoParcel_DefectSettingLoginConfig(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL),
      (String) in.readValue(CL),
      (ViewConfig) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Each int is boxed and type-tagged by writeValue, matching the readValue calls in the Parcel
   * constructor.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.loginCityId);
    dest.writeValue(this.livemessageCityId);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public DefectSettingLoginConfig.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * In set$, bit 0 marks loginCityId and bit 1 marks livemessageCityId; it is needed because 0
   * could be a real value as well as the default.
   */
  static final class Builder implements DefectSettingLoginConfig.Builder {
    private final BitSet set$ = new BitSet();

    private int loginCityId;

    private int livemessageCityId;

    private String parentTitle;

    private ViewConfig viewConfig;

    Builder() {
    }

    /**
     * Routed through the setters so the copy carries both required bits.
     */
    Builder(DefectSettingLoginConfig source) {
      loginCityId(source.loginCityId());
      livemessageCityId(source.livemessageCityId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public DefectSettingLoginConfig.Builder loginCityId(int loginCityId) {
      this.loginCityId = loginCityId;
      set$.set(0);
      return this;
    }

    @Override
    public DefectSettingLoginConfig.Builder livemessageCityId(int livemessageCityId) {
      this.livemessageCityId = livemessageCityId;
      set$.set(1);
      return this;
    }

    /**
     * Marks no bit, so parentTitle is optional and may stay null.
     */
    @Override
    public DefectSettingLoginConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public DefectSettingLoginConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public DefectSettingLoginConfig build() {
      // Example: with neither id set, cardinality is 0, both bits are clear, and the message is
      // "Missing required properties: loginCityId livemessageCityId".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"loginCityId", "livemessageCityId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      DefectSettingLoginConfig result = new AutoParcel_DefectSettingLoginConfig(
          this.loginCityId,
          this.livemessageCityId,
          this.parentTitle,
          this.viewConfig);
      // validate is declared on DefectSettingLoginConfig and runs on the new instance before it is
      // returned.
      result.validate();
      return result;
    }
  }

}
