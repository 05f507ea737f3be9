/*
 * Holds an immutable value made of two required ints, cityId and defectId, plus an optional parent
 * title and ViewConfig, and lets it travel between Android components as a Parcelable. New values
 * come from the nested Builder, whose build checks both ints and then calls validate. CREATOR
 * rebuilds a value by reading the four fields back in the order writeToParcel wrote them. equals
 * and hashCode cover all four fields, so equal configs can stand in for each other as map keys.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// @formatter:off
final class AutoParcel_DefectDetailedConfig extends DefectDetailedConfig {

  /**
   * Android finds this public static field by the name CREATOR when unparceling; createFromParcel
   * hands the Parcel to the private constructor below.
   */
  public static final Parcelable.Creator<AutoParcel_DefectDetailedConfig> CREATOR =
      new Parcelable.Creator<AutoParcel_DefectDetailedConfig>() {
        @Override
        public AutoParcel_DefectDetailedConfig createFromParcel(Parcel in) {
          return new AutoParcel_DefectDetailedConfig(in);
        }

        @Override
        public AutoParcel_DefectDetailedConfig[] newArray(int size) {
          return new AutoParcel_DefectDetailedConfig[size];
        }
      };

  /**
   * Given to every readValue call so that nested Parcelable values such as ViewConfig are resolved
   * through this class's loader.
   */
  private static final ClassLoader CL = AutoParcel_DefectDetailedConfig.class.getClassLoader();

  private final int cityId;

  private final int defectId;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  /**
   * Checks nothing itself; only Builder.build calls validate, and the Parcel constructor does not.
   */
  private AutoParcel_DefectDetailedConfig(
      int cityId,
      int defectId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.cityId = cityId;
    this.defectId = defectId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public int cityId() {
    return cityId;
  }

  @Override
  public int defectId() {
    return defectId;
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
    return "DefectDetailedConfig{"
        + "cityId=" + cityId + ", "
        + "defectId=" + defectId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Accepts any DefectDetailedConfig, not only this class, and compares through its accessors; a
   * null title or ViewConfig matches only another null.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof DefectDetailedConfig) {
      DefectDetailedConfig that = (DefectDetailedConfig) obj;
      return (this.cityId == that.cityId())
           && (this.defectId == that.defectId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XORing in each field, wrapping on int overflow, and counts null
    // references as 0. For cityId 5, h is 1000003 ^ 5 = 1000006 before the next multiply.
    int h = 1;
    h *= 1000003;
    h ^= this.cityId;
    h *= 1000003;
    h ^= this.defectId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Must read in writeToParcel's order: cityId, defectId, parentTitle, viewConfig. The int slots
   * come back as Integer and are unboxed on the way into the int parameters.
   */
  private AutoParcel_DefectDetailedConfig(Parcel in) {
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
   * writeValue boxes each int and writes a type tag ahead of every value, which is what lets the
   * Parcel constructor read each slot back with readValue.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.cityId);
    dest.writeValue(this.defectId);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public DefectDetailedConfig.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * set$ records which required ints were given, because an unset int and an explicit 0 hold the
   * same value.
   */
  static final class Builder implements DefectDetailedConfig.Builder {
    private final BitSet set$ = new BitSet();

    private int cityId;

    private int defectId;

    private String parentTitle;

    private ViewConfig viewConfig;

    Builder() {
    }

    /**
     * Goes through the setters rather than the fields so both required bits get marked, and a copy
     * made by toBuilder builds without setting them again.
     */
    Builder(DefectDetailedConfig source) {
      cityId(source.cityId());
      defectId(source.defectId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public DefectDetailedConfig.Builder cityId(int cityId) {
      this.cityId = cityId;
      set$.set(0);
      return this;
    }

    @Override
    public DefectDetailedConfig.Builder defectId(int defectId) {
      this.defectId = defectId;
      set$.set(1);
      return this;
    }

    @Override
    public DefectDetailedConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public DefectDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public DefectDetailedConfig build() {
      // Example: if only cityId was set, cardinality is 1, the loop finds bit 1 clear, and the
      // message reads "Missing required properties: defectId".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"cityId", "defectId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      DefectDetailedConfig result = new AutoParcel_DefectDetailedConfig(
          this.cityId,
          this.defectId,
          this.parentTitle,
          this.viewConfig);
      // validate is declared on DefectDetailedConfig; anything it throws reaches the caller, and
      // no instance is returned.
      result.validate();
      return result;
    }
  }

}
