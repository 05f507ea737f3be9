/*
 * Immutable value type holding the settings for a detailed contribution view: three ids that must
 * be present, an optional sub-category id, a state-loss flag, a parent title and a view config.
 * Callers get instances from the nested Builder, whose build() checks that the three ids were set
 * and then calls validate() from the superclass before returning the object. Instances also travel
 * through an Android Parcel: writeToParcel writes every field with writeValue, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order. toBuilder copies an
 * instance into a fresh Builder so a caller can change one field and build again.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ContributionDetailedConfig extends ContributionDetailedConfig {
  private final int hpId;

  private final int mapRealmId;

  private final int contributionId;

  private final int callingSubCategoryId;

  private final boolean allowStateLoss;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  /**
   * Private, so instances come only from Builder.build() and from the Parcel constructor; this
   * constructor checks none of its arguments.
   */
  private AutoParcel_ContributionDetailedConfig(
      int hpId,
      int mapRealmId,
      int contributionId,
      int callingSubCategoryId,
      boolean allowStateLoss,
      String parentTitle,
      ViewConfig viewConfig) {
    this.hpId = hpId;
    this.mapRealmId = mapRealmId;
    this.contributionId = contributionId;
    this.callingSubCategoryId = callingSubCategoryId;
    this.allowStateLoss = allowStateLoss;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public int hpId() {
    return hpId;
  }

  @Override
  public int mapRealmId() {
    return mapRealmId;
  }

  @Override
  public int contributionId() {
    return contributionId;
  }

  @Override
  public int callingSubCategoryId() {
    return callingSubCategoryId;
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
  public String toString() {
    return "ContributionDetailedConfig{"
        + "hpId=" + hpId
        + ", mapRealmId=" + mapRealmId
        + ", contributionId=" + contributionId
        + ", callingSubCategoryId=" + callingSubCategoryId
        + ", allowStateLoss=" + allowStateLoss
        + ", parentTitle=" + parentTitle
        + ", viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Accepts any ContributionDetailedConfig, not just this class, and reads the other side through
   * its accessors; a null parentTitle or viewConfig equals only a null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContributionDetailedConfig) {
      ContributionDetailedConfig that = (ContributionDetailedConfig) o;
      return (this.hpId == that.hpId())
          && (this.mapRealmId == that.mapRealmId())
          && (this.contributionId == that.contributionId())
          && (this.callingSubCategoryId == that.callingSubCategoryId())
          && (this.allowStateLoss == that.allowStateLoss())
          && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
          && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
    // that field's hash, letting int overflow wrap; the boolean maps to 1231 or 1237, the same
    // values Boolean.hashCode uses, so equal objects get equal hashes.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= this.hpId;
    h1 *= 1000003;
    h1 ^= this.mapRealmId;
    h1 *= 1000003;
    h1 ^= this.contributionId;
    h1 *= 1000003;
    h1 ^= this.callingSubCategoryId;
    h1 *= 1000003;
    h1 ^= this.allowStateLoss ? 1231 : 1237;
    h1 *= 1000003;
    h1 ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h1 *= 1000003;
    h1 ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h1;
  }

  /**
   * Class loader handed to Parcel.readValue so that Parcelable values such as viewConfig can be
   * instantiated when they are read back.
   */
  private static final ClassLoader CL = AutoParcel_ContributionDetailedConfig.class.getClassLoader();

  private AutoParcel_ContributionDetailedConfig(Parcel in) {
    // Reads the seven values in exactly the order writeToParcel writes them, and unboxes each
    // Integer or Boolean into a primitive parameter; reordering either side would put values into
    // the wrong fields.
    this(
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Integer) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL)
   );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order is the layout inside the Parcel. writeValue tags each value with its type, which
    // is why the reading side can use readValue followed by a cast.
    dest.writeValue(this.hpId);
    dest.writeValue(this.mapRealmId);
    dest.writeValue(this.contributionId);
    dest.writeValue(this.callingSubCategoryId);
    dest.writeValue(this.allowStateLoss);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public int describeContents() {
    // Zero flags no special contents such as file descriptors.
    return 0;
  }

  /**
   * Android finds this public static field by name to recreate instances from a Parcel; newArray
   * only allocates an empty array of the requested size.
   */
  public static final Parcelable.Creator<AutoParcel_ContributionDetailedConfig> CREATOR = 
    new Creator<AutoParcel_ContributionDetailedConfig>() {
      @Override
      public AutoParcel_ContributionDetailedConfig createFromParcel(Parcel in) {
        // Objects read from a Parcel do not pass through Builder.build(), so neither the presence
        // check nor validate() runs on them.
        return new AutoParcel_ContributionDetailedConfig(in
        );
      }
      @Override
      public AutoParcel_ContributionDetailedConfig[] newArray(int size) {
        return new AutoParcel_ContributionDetailedConfig[size];
      }
    };

  @Override
  public ContributionDetailedConfig.Builder toBuilder() {
    // The copy goes through the Builder's setters, so the three required bits are set and build()
    // on an unchanged copy passes the presence check.
    return new AutoParcel_ContributionDetailedConfig.Builder(this);
  }

  static final class Builder implements ContributionDetailedConfig.Builder {
    /**
     * Bits 0, 1 and 2 record whether hpId, mapRealmId and contributionId were given. The other
     * setters set no bit, so those properties fall back to 0, false or null when their setters are
     * never called.
     */
    private final BitSet set$ = new BitSet();

    private int hpId;

    private int mapRealmId;

    private int contributionId;

    private int callingSubCategoryId;

    private boolean allowStateLoss;

    private String parentTitle;

    private ViewConfig viewConfig;

    Builder() {
    }

    Builder(ContributionDetailedConfig source) {
      hpId(source.hpId());
      mapRealmId(source.mapRealmId());
      contributionId(source.contributionId());
      callingSubCategoryId(source.callingSubCategoryId());
      allowStateLoss(source.allowStateLoss());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ContributionDetailedConfig.Builder hpId(int hpId) {
      this.hpId = hpId;
      set$.set(0);
      return this;
    }

    @Override
    public ContributionDetailedConfig.Builder mapRealmId(int mapRealmId) {
      this.mapRealmId = mapRealmId;
      set$.set(1);
      return this;
    }

    @Override
    public ContributionDetailedConfig.Builder contributionId(int contributionId) {
      this.contributionId = contributionId;
      set$.set(2);
      return this;
    }

    @Override
    public ContributionDetailedConfig.Builder callingSubCategoryId(int callingSubCategoryId) {
      this.callingSubCategoryId = callingSubCategoryId;
      return this;
    }

    @Override
    public ContributionDetailedConfig.Builder allowStateLoss(boolean allowStateLoss) {
      this.allowStateLoss = allowStateLoss;
      return this;
    }

    @Override
    public ContributionDetailedConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ContributionDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ContributionDetailedConfig build() {
      // Fewer than three bits means at least one required id is missing. For example, if only hpId
      // and contributionId were set, the cardinality is 2 and bit 1 is clear, so the message reads
      // "Missing required properties: mapRealmId".
      if (set$.cardinality() < 3) {
        String[] propertyNames = {
            "hpId",
            "mapRealmId",
            "contributionId",
        };
        StringBuilder missing = new StringBuilder();
        // Each name's index in the array equals its bit number in set$, so the array order must
        // follow the bits used by the setters.
        for (int i = 0; i < propertyNames.length; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ContributionDetailedConfig o = new AutoParcel_ContributionDetailedConfig(
          hpId,
          mapRealmId,
          contributionId,
          callingSubCategoryId,
          allowStateLoss,
          parentTitle,
          viewConfig);
      // validate() from the superclass runs on the finished object, and build() returns only after
      // it completes.
      o.validate();
      return o;
    }
  }

}
