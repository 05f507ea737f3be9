/*
 * Holds an immutable setup for a defect overview, with two required ints, livemessageCityId and
 * dataResId, plus an optional parent title, ViewConfig and GeoConfig. It crosses Android component
 * boundaries as a Parcelable. Callers fill the nested Builder, whose build throws until both ints
 * are set, and only then is validate called on the new instance. writeToParcel and the Parcel
 * constructor agree on a fixed five-field order that CREATOR relies on. equals and hashCode use
 * all five fields.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// @formatter:off
final class AutoParcel_DefectOverviewConfig extends DefectOverviewConfig {

  /**
   * Android looks up this public static field when it unparcels the type; createFromParcel
   * delegates to the private Parcel constructor.
   */
  public static final Parcelable.Creator<AutoParcel_DefectOverviewConfig> CREATOR =
      new Parcelable.Creator<AutoParcel_DefectOverviewConfig>() {
        @Override
        public AutoParcel_DefectOverviewConfig createFromParcel(Parcel in) {
          return new AutoParcel_DefectOverviewConfig(in);
        }

        @Override
        public AutoParcel_DefectOverviewConfig[] newArray(int size) {
          return new AutoParcel_DefectOverviewConfig[size];
        }
      };

  /**
   * Passed to readValue so that ViewConfig and GeoConfig, if they are Parcelable, are instantiated
   * with this class's loader.
   */
  private static final ClassLoader CL = AutoParcel_DefectOverviewConfig.class.getClassLoader();

  private final int livemessageCityId;

  private final int dataResId;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  private final GeoConfig geoConfig;

  /**
   * Accepts any values, including nulls for the three references; no validation runs here.
   */
  private AutoParcel_DefectOverviewConfig(
      int livemessageCityId,
      int dataResId,
      String parentTitle,
      ViewConfig viewConfig,
      GeoConfig geoConfig) {
    this.livemessageCityId = livemessageCityId;
    this.dataResId = dataResId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
    this.geoConfig = geoConfig;
  }

  @Override
  public int livemessageCityId() {
    return livemessageCityId;
  }

  @Override
  public int dataResId() {
    return dataResId;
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
    return "DefectOverviewConfig{"
        + "livemessageCityId=" + livemessageCityId + ", "
        + "dataResId=" + dataResId + ", "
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
    // Works against any DefectOverviewConfig via its accessors, and the null-safe checks let an
    // absent title, ViewConfig or GeoConfig equal only another absent one.
    if (obj instanceof DefectOverviewConfig) {
      DefectOverviewConfig that = (DefectOverviewConfig) obj;
      return (this.livemessageCityId == that.livemessageCityId())
           && (this.dataResId == that.dataResId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()))
           && ((this.geoConfig == null) ? (that.geoConfig() == null) : this.geoConfig.equals(that.geoConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in the five fields in declaration order, each after a multiply by 1000003 that may
    // overflow and wrap. For livemessageCityId 1, h is 1000003 ^ 1 = 1000002 at that step, and
    // null references add 0.
    int h = 1;
    h *= 1000003;
    h ^= this.livemessageCityId;
    h *= 1000003;
    h ^= this.dataResId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    h *= 1000003;
    h ^= (geoConfig == null) ? 0 : this.geoConfig.hashCode();
    return h;
  }

  /**
   * Order must mirror writeToParcel: livemessageCityId, dataResId, parentTitle, viewConfig,
   * geoConfig. Both int slots arrive as Integer and are unboxed here.
   */
  private AutoParcel_DefectOverviewConfig(Parcel in) {
    this(
      (Integer) in.readValue(CL),
      (Integer) in.readValue(CL),
      (String) in.readValue(CL),
      (ViewConfig) in.readValue(CL),
      (GeoConfig) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * writeValue tags each entry with its type, so the ints are written boxed and read back as
   * Integer.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.livemessageCityId);
    dest.writeValue(this.dataResId);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
    dest.writeValue(this.geoConfig);
  }

  @Override
  public DefectOverviewConfig.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Bit 0 of set$ stands for livemessageCityId and bit 1 for dataResId; build names the missing
   * fields by those indices, so the propertyNames array must keep the same order.
   */
  static final class Builder implements DefectOverviewConfig.Builder {
    private final BitSet set$ = new BitSet();

    private int livemessageCityId;

    private int dataResId;

    private String parentTitle;

    private ViewConfig viewConfig;

    private GeoConfig geoConfig;

    Builder() {
    }

    /**
     * Uses the setters so both required bits are marked and the builder returned by toBuilder can
     * build at once.
     */
    Builder(DefectOverviewConfig source) {
      livemessageCityId(source.livemessageCityId());
      dataResId(source.dataResId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
      geoConfig(source.geoConfig());
    }

    @Override
    public DefectOverviewConfig.Builder livemessageCityId(int livemessageCityId) {
      this.livemessageCityId = livemessageCityId;
      set$.set(0);
      return this;
    }

    @Override
    public DefectOverviewConfig.Builder dataResId(int dataResId) {
      this.dataResId = dataResId;
      set$.set(1);
      return this;
    }

    /**
     * Unlike the two ints, these reference setters mark nothing, so their fields may stay null.
     */
    @Override
    public DefectOverviewConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public DefectOverviewConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public DefectOverviewConfig.Builder geoConfig(GeoConfig geoConfig) {
      this.geoConfig = geoConfig;
      return this;
    }

    @Override
    public DefectOverviewConfig build() {
      // Example: with only dataResId set, cardinality is 1, bit 0 is clear, and the exception
      // reads "Missing required properties: livemessageCityId".
      if (set$.cardinality() < 2) {
        String[] propertyNames = {"livemessageCityId", "dataResId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      DefectOverviewConfig result = new AutoParcel_DefectOverviewConfig(
          this.livemessageCityId,
          this.dataResId,
          this.parentTitle,
          this.viewConfig,
          this.geoConfig);
      // validate comes from DefectOverviewConfig; if it throws, the built value is dropped and the
      // exception reaches the caller.
      result.validate();
      return result;
    }
  }

}
