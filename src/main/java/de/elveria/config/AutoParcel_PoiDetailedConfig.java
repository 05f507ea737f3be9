/*
 * Immutable value describing a point of interest: four int ids, a state-loss flag and three
 * optional references (parent title, ViewConfig, GeoConfig), with value equality, hashing, Parcel
 * round-tripping and a builder. The Builder requires the five primitive properties, tracked as
 * bits 0 to 4 in a bit set, while the three references may stay null. build() throws if any
 * required bit is unset, otherwise it constructs the instance and runs validate(). equals and
 * hashCode treat the references null-aware, and the Parcel constructor reads fields back in the
 * same order writeToParcel writes them.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_PoiDetailedConfig extends PoiDetailedConfig {
  private final int callingSubCategoryId;

  private final int poiId;

  private final int hpId;

  private final int newsAreaMapRealmId;

  private final boolean allowStateLoss;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  private final GeoConfig geoConfig;

  /**
   * There are no null checks here, unlike a required reference, so parentTitle, viewConfig and
   * geoConfig may each be null.
   */
  private AutoParcel_PoiDetailedConfig(
      int callingSubCategoryId,
      int poiId,
      int hpId,
      int newsAreaMapRealmId,
      boolean allowStateLoss,
      String parentTitle,
      ViewConfig viewConfig,
      GeoConfig geoConfig) {
    this.callingSubCategoryId = callingSubCategoryId;
    this.poiId = poiId;
    this.hpId = hpId;
    this.newsAreaMapRealmId = newsAreaMapRealmId;
    this.allowStateLoss = allowStateLoss;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
    this.geoConfig = geoConfig;
  }

  @Override
  public int callingSubCategoryId() {
    return callingSubCategoryId;
  }

  @Override
  public int poiId() {
    return poiId;
  }

  @Override
  public int hpId() {
    return hpId;
  }

  @Override
  public int newsAreaMapRealmId() {
    return newsAreaMapRealmId;
  }

  @Override
  public boolean allowStateLoss() {
    return allowStateLoss;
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
    return "PoiDetailedConfig{"
        + "callingSubCategoryId=" + callingSubCategoryId
        + ", poiId=" + poiId
        + ", hpId=" + hpId
        + ", newsAreaMapRealmId=" + newsAreaMapRealmId
        + ", allowStateLoss=" + allowStateLoss
        + ", parentTitle=" + parentTitle
        + ", viewConfig=" + viewConfig
        + ", geoConfig=" + geoConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any PoiDetailedConfig through its accessors. For each reference, null equals only
    // null; otherwise equals on that object decides.
    if (o instanceof PoiDetailedConfig) {
      PoiDetailedConfig that = (PoiDetailedConfig) o;
      return (this.callingSubCategoryId == that.callingSubCategoryId())
           && (this.poiId == that.poiId())
           && (this.hpId == that.hpId())
           && (this.newsAreaMapRealmId == that.newsAreaMapRealmId())
           && (this.allowStateLoss == that.allowStateLoss())
           && (this.parentTitle == null ? that.parentTitle() == null : this.parentTitle.equals(that.parentTitle()))
           && (this.viewConfig == null ? that.viewConfig() == null : this.viewConfig.equals(that.viewConfig()))
           && (this.geoConfig == null ? that.geoConfig() == null : this.geoConfig.equals(that.geoConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the eight fields in order with multiply-by-1000003 then XOR. A null reference
    // contributes 0 and allowStateLoss contributes 1231 for true or 1237 for false, so two values
    // that differ only in that flag get different hashes.
    int h = 1;
    h *= 1000003;
    h ^= callingSubCategoryId;
    h *= 1000003;
    h ^= poiId;
    h *= 1000003;
    h ^= hpId;
    h *= 1000003;
    h ^= newsAreaMapRealmId;
    h *= 1000003;
    h ^= allowStateLoss ? 1231 : 1237;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    h *= 1000003;
    h ^= (geoConfig == null) ? 0 : this.geoConfig.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_PoiDetailedConfig.class.getClassLoader();

  /**
   * Order must mirror writeToParcel. The four Integers and the Boolean are unboxed, so a null read
   * there throws, while the three references may come back null since writeValue records null.
   */
  private AutoParcel_PoiDetailedConfig(Parcel in) {
    this(
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (Boolean) in.readValue(CL),
         (String) in.readValue(CL),
         (ViewConfig) in.readValue(CL),
         (GeoConfig) in.readValue(CL)
         );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(callingSubCategoryId);
    dest.writeValue(poiId);
    dest.writeValue(hpId);
    dest.writeValue(newsAreaMapRealmId);
    dest.writeValue(allowStateLoss);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
    dest.writeValue(geoConfig);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_PoiDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_PoiDetailedConfig>() {
    @Override
    public AutoParcel_PoiDetailedConfig createFromParcel(Parcel in) {
      return new AutoParcel_PoiDetailedConfig(in);
    }

    @Override
    public AutoParcel_PoiDetailedConfig[] newArray(int size) {
      return new AutoParcel_PoiDetailedConfig[size];
    }
  };

  @Override
  public PoiDetailedConfig.Builder toBuilder() {
    return new AutoParcel_PoiDetailedConfig.Builder(this);
  }

  /**
   * set$ bits 0 to 4 follow callingSubCategoryId, poiId, hpId, newsAreaMapRealmId and
   * allowStateLoss. The three reference setters leave set$ untouched because those properties are
   * optional.
   */
  static final class Builder implements PoiDetailedConfig.Builder {
    private int callingSubCategoryId;
    private int poiId;
    private int hpId;
    private int newsAreaMapRealmId;
    private boolean allowStateLoss;
    private String parentTitle;
    private ViewConfig viewConfig;
    private GeoConfig geoConfig;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copying through the setters marks bits 0 to 4 and carries over the references even when they
     * are null.
     */
    Builder(PoiDetailedConfig source) {
      callingSubCategoryId(source.callingSubCategoryId());
      poiId(source.poiId());
      hpId(source.hpId());
      newsAreaMapRealmId(source.newsAreaMapRealmId());
      allowStateLoss(source.allowStateLoss());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
      geoConfig(source.geoConfig());
    }

    @Override
    public PoiDetailedConfig.Builder callingSubCategoryId(int callingSubCategoryId) {
      this.callingSubCategoryId = callingSubCategoryId;
      set$.set(0);
      return this;
    }

    @Override
    public PoiDetailedConfig.Builder poiId(int poiId) {
      this.poiId = poiId;
      set$.set(1);
      return this;
    }

    @Override
    public PoiDetailedConfig.Builder hpId(int hpId) {
      this.hpId = hpId;
      set$.set(2);
      return this;
    }

    @Override
    public PoiDetailedConfig.Builder newsAreaMapRealmId(int newsAreaMapRealmId) {
      this.newsAreaMapRealmId = newsAreaMapRealmId;
      set$.set(3);
      return this;
    }

    @Override
    public PoiDetailedConfig.Builder allowStateLoss(boolean allowStateLoss) {
      this.allowStateLoss = allowStateLoss;
      set$.set(4);
      return this;
    }

    /**
     * No bit is set here: the title is optional and build() never checks it.
     */
    @Override
    public PoiDetailedConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public PoiDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public PoiDetailedConfig.Builder geoConfig(GeoConfig geoConfig) {
      this.geoConfig = geoConfig;
      return this;
    }

    @Override
    public PoiDetailedConfig build() {
      // A count below 5 means some required primitive was never set. For example, setting
      // everything except hpId leaves bits 0, 1, 3 and 4, a cardinality of 4, and the message
      // "Missing required properties: hpId".
      if (set$.cardinality() < 5) {
        // The names are indexed by bit number and must stay aligned with the set$ indices used in
        // the setters.
        String[] propertyNames = {"callingSubCategoryId", "poiId", "hpId", "newsAreaMapRealmId", "allowStateLoss"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 5; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoParcel_PoiDetailedConfig result = new AutoParcel_PoiDetailedConfig(
          this.callingSubCategoryId,
          this.poiId,
          this.hpId,
          this.newsAreaMapRealmId,
          this.allowStateLoss,
          this.parentTitle,
          this.viewConfig,
          this.geoConfig);
      // Runs the inherited validate() checks, so a value that passed the required-property check
      // can still be rejected here.
      result.validate();
      return result;
    }
  }

}
