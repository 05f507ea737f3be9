/*
 * Holds an immutable value with a required city id, an optional title and an optional ViewConfig.
 * The value can cross Android Parcels and is built through a checked builder. writeToParcel emits
 * the three fields with writeValue, and the Parcel constructor reads them in the same order, so
 * both must change together. The builder tracks the one required property in a BitSet, and build()
 * throws until cityId is set. It then calls validate() on the new value.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DefectCreationConfig extends DefectCreationConfig {

  /**
   * Android uses this CREATOR to recreate an instance from a Parcel; newArray allocates an array
   * of null slots.
   */
  public static final Parcelable.Creator<AutoParcel_DefectCreationConfig> CREATOR = new Parcelable.Creator<AutoParcel_DefectCreationConfig>() {

    @Override
    public AutoParcel_DefectCreationConfig createFromParcel(Parcel in) {
      return new AutoParcel_DefectCreationConfig(in);
    }

    @Override
    public AutoParcel_DefectCreationConfig[] newArray(int size) {
      return new AutoParcel_DefectCreationConfig[size];
    }
  };

  /**
   * Given to each readValue call so the ViewConfig class is resolved with this class's loader.
   */
  private static final ClassLoader classLoader = AutoParcel_DefectCreationConfig.class.getClassLoader();
  private final int cityId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_DefectCreationConfig(
      int cityId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.cityId = cityId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public int cityId() {
    return cityId;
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
    return "DefectCreationConfig{"
        + "cityId=" + cityId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any DefectCreationConfig may be equal, compared through the accessors: cityId with ==, and
    // the title and ViewConfig null-safely.
    if (o instanceof DefectCreationConfig) {
      DefectCreationConfig that = (DefectCreationConfig) o;
      return (this.cityId == that.cityId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 and XORs in each field, with null as 0. For cityId 5 with both other
   * fields null, the first steps give 1000003 and then 1000006, followed by two more wrapping
   * multiplications.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= cityId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Reads cityId, the title and the ViewConfig in writeToParcel's order; the boxed Integer is
   * unboxed into the int.
   */
  private AutoParcel_DefectCreationConfig(Parcel in) {
    this(
      (Integer) in.readValue(classLoader),
      (String) in.readValue(classLoader),
      (ViewConfig) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(cityId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public DefectCreationConfig.Builder toBuilder() {
    return new AutoParcel_DefectCreationConfig.Builder(this);
  }

  static final class Builder implements DefectCreationConfig.Builder {
    private int cityId;
    private String parentTitle;
    private ViewConfig viewConfig;
    /**
     * Bit 0 records that cityId was set; the other two properties are optional and have no bit.
     */
    private final BitSet setProperties = new BitSet();

    Builder() {
    }

    /**
     * Routes the copy through the setters so bit 0 is set, and build() works on an unmodified
     * toBuilder() result.
     */
    Builder(DefectCreationConfig source) {
      cityId(source.cityId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public DefectCreationConfig.Builder cityId(int cityId) {
      this.cityId = cityId;
      setProperties.set(0);
      return this;
    }

    @Override
    public DefectCreationConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public DefectCreationConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public DefectCreationConfig build() {
      // With a single required property, a count below 1 means cityId was never given; the message
      // becomes "Missing required properties: cityId".
      if (setProperties.cardinality() < 1) {
        String[] propertyNames = new String[] {
            "cityId"
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!setProperties.get(i)) {
            missing.append(' ');
            missing.append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      DefectCreationConfig value = new AutoParcel_DefectCreationConfig(
          this.cityId,
          this.parentTitle,
          this.viewConfig);
      // Runs on each built value before it is returned, so anything validate() throws surfaces
      // from build().
      value.validate();
      return value;
    }
  }

}
