/*
 * Holds an immutable list setup made of one required int, cityId, plus an optional parent title,
 * ViewConfig and GeoConfig, and passes it through Android Parcels. The Builder is the normal way
 * in: it refuses to build until cityId has been set, then calls validate on the result. CREATOR
 * and writeToParcel form the other path, and both walk the four fields in one fixed order. equals
 * and hashCode include every field, so null and non-null references count as different.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// @formatter:off
final class AutoParcel_DefectListConfig extends DefectListConfig {

  /**
   * Required by the Parcelable contract under exactly this name; newArray returns an array filled
   * with nulls.
   */
  public static final Parcelable.Creator<AutoParcel_DefectListConfig> CREATOR =
      new Parcelable.Creator<AutoParcel_DefectListConfig>() {
        @Override
        public AutoParcel_DefectListConfig createFromParcel(Parcel in) {
          return new AutoParcel_DefectListConfig(in);
        }

        @Override
        public AutoParcel_DefectListConfig[] newArray(int size) {
          return new AutoParcel_DefectListConfig[size];
        }
      };

  /**
   * Used by readValue to load the classes of nested ViewConfig and GeoConfig values.
   */
  private static final ClassLoader CL = AutoParcel_DefectListConfig.class.getClassLoader();

  private final int cityId;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  private final GeoConfig geoConfig;

  /**
   * Stores its arguments as given, with no check; validation happens only in Builder.build.
   */
  private AutoParcel_DefectListConfig(
      int cityId,
      String parentTitle,
      ViewConfig viewConfig,
      GeoConfig geoConfig) {
    this.cityId = cityId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
    this.geoConfig = geoConfig;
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
  public GeoConfig geoConfig() {
    return geoConfig;
  }

  @Override
  public String toString() {
    return "DefectListConfig{"
        + "cityId=" + cityId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig + ", "
        + "geoConfig=" + geoConfig
        + "}";
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    // Compares against any DefectListConfig through its accessors, so two different
    // implementations holding the same values are equal.
    if (obj instanceof DefectListConfig) {
      DefectListConfig that = (DefectListConfig) obj;
      return (this.cityId == that.cityId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()))
           && ((this.geoConfig == null) ? (that.geoConfig() == null) : this.geoConfig.equals(that.geoConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For cityId 2, h becomes 1000003 ^ 2 = 1000001, and the later multiplies wrap in int
    // arithmetic. Each null reference adds 0.
    int h = 1;
    h *= 1000003;
    h ^= this.cityId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    h *= 1000003;
    h ^= (geoConfig == null) ? 0 : this.geoConfig.hashCode();
    return h;
  }

  /**
   * Reads follow writeToParcel's order exactly; swapping two lines would cast a value to the wrong
   * type. The Integer is unboxed into the int parameter.
   */
  private AutoParcel_DefectListConfig(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (String) in.readValue(CL),
      (ViewConfig) in.readValue(CL),
      (GeoConfig) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    // 0 means the parcel holds no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.cityId);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
    dest.writeValue(this.geoConfig);
  }

  @Override
  public DefectListConfig.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Holds values until build; set$ has a single bit, index 0, for cityId, because an int field
   * cannot show that it was never set.
   */
  static final class Builder implements DefectListConfig.Builder {
    private final BitSet set$ = new BitSet();

    private int cityId;

    private String parentTitle;

    private ViewConfig viewConfig;

    private GeoConfig geoConfig;

    Builder() {
    }

    /**
     * Calls the setters so that the cityId bit is marked on the copy.
     */
    Builder(DefectListConfig source) {
      cityId(source.cityId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
      geoConfig(source.geoConfig());
    }

    @Override
    public DefectListConfig.Builder cityId(int cityId) {
      this.cityId = cityId;
      set$.set(0);
      return this;
    }

    /**
     * Optional field with no bit in set$, so leaving it null does not stop build.
     */
    @Override
    public DefectListConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public DefectListConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public DefectListConfig.Builder geoConfig(GeoConfig geoConfig) {
      this.geoConfig = geoConfig;
      return this;
    }

    @Override
    public DefectListConfig build() {
      // Fails only when cityId was never set; the message is then "Missing required properties:
      // cityId".
      if (set$.cardinality() < 1) {
        String[] propertyNames = {"cityId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      DefectListConfig result = new AutoParcel_DefectListConfig(
          this.cityId,
          this.parentTitle,
          this.viewConfig,
          this.geoConfig);
      // Runs validate from DefectListConfig on the finished instance before handing it out, so
      // anything it throws replaces the return.
      result.validate();
      return result;
    }
  }

}
