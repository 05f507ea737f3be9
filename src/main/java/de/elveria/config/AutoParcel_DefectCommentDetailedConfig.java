/*
 * Holds an immutable value made of three int ids (city, defect and defect comment), an optional
 * title and an optional ViewConfig. The value travels through Android Parcels, and a builder
 * checks required properties before creating it. writeToParcel writes the five fields in a fixed
 * order that the Parcel constructor reads back identically. The Builder sets one BitSet bit per
 * required id, and build() lists every id not given before it refuses to construct. equals and
 * hashCode cover the same five fields, so equal values hash alike.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_DefectCommentDetailedConfig extends DefectCommentDetailedConfig {

  /**
   * The static CREATOR lets Android rebuild instances from a Parcel; newArray only allocates a
   * typed array.
   */
  public static final Parcelable.Creator<AutoParcel_DefectCommentDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_DefectCommentDetailedConfig>() {

    @Override
    public AutoParcel_DefectCommentDetailedConfig createFromParcel(Parcel in) {
      return new AutoParcel_DefectCommentDetailedConfig(in);
    }

    @Override
    public AutoParcel_DefectCommentDetailedConfig[] newArray(int size) {
      return new AutoParcel_DefectCommentDetailedConfig[size];
    }
  };

  /**
   * Shared by all readValue calls so the ViewConfig is resolved with this class's loader.
   */
  private static final ClassLoader classLoader = AutoParcel_DefectCommentDetailedConfig.class.getClassLoader();
  private final int cityId;
  private final int defectId;
  private final int defectCommentId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_DefectCommentDetailedConfig(
      int cityId,
      int defectId,
      int defectCommentId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.cityId = cityId;
    this.defectId = defectId;
    this.defectCommentId = defectCommentId;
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
  public int defectCommentId() {
    return defectCommentId;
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
    return "DefectCommentDetailedConfig{"
        + "cityId=" + cityId + ", "
        + "defectId=" + defectId + ", "
        + "defectCommentId=" + defectCommentId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any DefectCommentDetailedConfig through its accessors; the three ids compare with
    // ==, and the title and ViewConfig compare null-safely.
    if (o instanceof DefectCommentDetailedConfig) {
      DefectCommentDetailedConfig that = (DefectCommentDetailedConfig) o;
      return (this.cityId == that.cityId())
           && (this.defectId == that.defectId())
           && (this.defectCommentId == that.defectCommentId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Folds the five fields in declaration order, each step a multiply by 1000003 and then an XOR,
   * with null as 0. For cityId 5 the first steps give 1000003 and then 1000006; further products
   * wrap in int arithmetic.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= cityId;
    h *= 1000003;
    h ^= defectId;
    h *= 1000003;
    h ^= defectCommentId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * The five reads follow writeToParcel's order: three boxed Integers unboxed into the ints, then
   * the title and the ViewConfig.
   */
  private AutoParcel_DefectCommentDetailedConfig(Parcel in) {
    this(
      (Integer) in.readValue(classLoader),
      (Integer) in.readValue(classLoader),
      (Integer) in.readValue(classLoader),
      (String) in.readValue(classLoader),
      (ViewConfig) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes the ints as boxed values so the Parcel constructor can read them back with readValue.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(cityId);
    dest.writeValue(defectId);
    dest.writeValue(defectCommentId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public DefectCommentDetailedConfig.Builder toBuilder() {
    return new AutoParcel_DefectCommentDetailedConfig.Builder(this);
  }

  static final class Builder implements DefectCommentDetailedConfig.Builder {
    private int cityId;
    private int defectId;
    private int defectCommentId;
    private String parentTitle;
    private ViewConfig viewConfig;
    /**
     * Bits 0, 1 and 2 stand for cityId, defectId and defectCommentId; the title and ViewConfig
     * have no bit and may remain null.
     */
    private final BitSet setProperties = new BitSet();

    Builder() {
    }

    /**
     * Uses the setters so all three bits become set, and build() on an unchanged copy from
     * toBuilder() passes the check.
     */
    Builder(DefectCommentDetailedConfig source) {
      cityId(source.cityId());
      defectId(source.defectId());
      defectCommentId(source.defectCommentId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public DefectCommentDetailedConfig.Builder cityId(int cityId) {
      this.cityId = cityId;
      setProperties.set(0);
      return this;
    }

    @Override
    public DefectCommentDetailedConfig.Builder defectId(int defectId) {
      this.defectId = defectId;
      setProperties.set(1);
      return this;
    }

    @Override
    public DefectCommentDetailedConfig.Builder defectCommentId(int defectCommentId) {
      this.defectCommentId = defectCommentId;
      setProperties.set(2);
      return this;
    }

    @Override
    public DefectCommentDetailedConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public DefectCommentDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public DefectCommentDetailedConfig build() {
      // Fewer than three bits means at least one id is missing. If only cityId was set, the loop
      // appends " defectId" and " defectCommentId", giving "Missing required properties: defectId
      // defectCommentId".
      if (setProperties.cardinality() < 3) {
        String[] propertyNames = new String[] {
            "cityId", "defectId", "defectCommentId"
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 3; i++) {
          if (!setProperties.get(i)) {
            missing.append(' ');
            missing.append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      DefectCommentDetailedConfig value = new AutoParcel_DefectCommentDetailedConfig(
          this.cityId,
          this.defectId,
          this.defectCommentId,
          this.parentTitle,
          this.viewConfig);
      // validate() sees each new value before it is returned, and whatever it throws propagates
      // out of build().
      value.validate();
      return value;
    }
  }

}
