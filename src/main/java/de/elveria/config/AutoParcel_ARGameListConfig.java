/*
 * Immutable value class for ARGameListConfig with three properties, of which only hpId must be
 * set; parentTitle and viewConfig may be null. Instances come either from Builder.build(), which
 * checks hpId and then calls validate(), or from CREATOR, which reads the fields back in the order
 * writeToParcel writes them and skips validate(). toBuilder() seeds a new Builder from an instance
 * so a changed copy can be built.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameListConfig extends ARGameListConfig {

  private final int hpId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ARGameListConfig(
      int hpId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.hpId = hpId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public int hpId() {
    return hpId;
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
    return "ARGameListConfig{"
        + "hpId=" + hpId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Any ARGameListConfig compares equal when hpId matches and both nullable fields are equal or
   * both null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ARGameListConfig) {
      ARGameListConfig that = (ARGameListConfig) o;
      return (this.hpId == that.hpId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Walks the fields in the same order as equals, multiplying by 1000003 and XORing in the next
   * field, with 0 for null. For hpId 5 with both other fields null, h is 1000006 after the first
   * field and is then multiplied twice more with int wraparound.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.hpId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_ARGameListConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_ARGameListConfig>() {
    @Override
    public AutoParcel_ARGameListConfig createFromParcel(Parcel source) {
      return new AutoParcel_ARGameListConfig(source);
    }

    @Override
    public AutoParcel_ARGameListConfig[] newArray(int size) {
      return new AutoParcel_ARGameListConfig[size];
    }
  };

  private static final ClassLoader CL = AutoParcel_ARGameListConfig.class.getClassLoader();

  /**
   * The read order must mirror writeToParcel, and a null hpId in the parcel throws
   * NullPointerException when the Integer is unboxed.
   */
  private AutoParcel_ARGameListConfig(Parcel in) {
    this(
        (Integer)in.readValue(CL),
        (String)in.readValue(CL),
        (ViewConfig)in.readValue(CL));
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(hpId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ARGameListConfig.Builder toBuilder() {
    return new AutoParcel_ARGameListConfig.Builder(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  static final class Builder implements ARGameListConfig.Builder {
    private int hpId;
    private String parentTitle;
    private ViewConfig viewConfig;
    /**
     * Only bit 0, for hpId, is tracked, since the other two properties may stay unset.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copying through hpId(...) marks bit 0, so a copy of a built instance passes the check in
     * build().
     */
    Builder(ARGameListConfig source) {
      this.hpId(source.hpId());
      this.parentTitle(source.parentTitle());
      this.viewConfig(source.viewConfig());
    }

    @Override
    public ARGameListConfig.Builder hpId(int hpId) {
      this.hpId = hpId;
      set$.set(0);
      return this;
    }

    @Override
    public ARGameListConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ARGameListConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ARGameListConfig build() {
      // A builder without hpId fails with "Missing required properties: hpId", while an explicitly
      // set hpId of 0 is accepted.
      if (set$.cardinality() < 1) {
        String[] MANDATORY = {"hpId"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; ++i) {
          if (!set$.get(i)) {
            missing.append(' ').append(MANDATORY[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ARGameListConfig result = new AutoParcel_ARGameListConfig(
          this.hpId,
          this.parentTitle,
          this.viewConfig);
      result.validate();
      return result;
    }
  }

}
