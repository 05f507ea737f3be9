/*
 * Holds an immutable value of a resource id, an optional parent title and an optional view config.
 * It offers value equality, hashing, a text form and Android Parcel support. A value is made by
 * the nested Builder, which demands only dataResId, or by CREATOR, which reads the three values in
 * the order writeToParcel wrote them.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_LevelGridConfig extends LevelGridConfig {
  private final int dataResId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_LevelGridConfig(
      int dataResId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.dataResId = dataResId;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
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
  public String toString() {
    return "LevelGridConfig{"
        + "dataResId=" + dataResId
        + ", " + "parentTitle=" + parentTitle
        + ", " + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal to any LevelGridConfig whose accessors return matching values, whatever its concrete
    // class; null fields match only null.
    if (o instanceof LevelGridConfig) {
      LevelGridConfig that = (LevelGridConfig) o;
      return (this.dataResId == that.dataResId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and, for each field, multiplies by 1000003 and XORs in its hash, with null as
    // 0; e.g. dataResId 2 gives 1000003 ^ 2 = 1000001 after the first step.
    int h = 1;
    h *= 1000003;
    h ^= dataResId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_LevelGridConfig> CREATOR = new Parcelable.Creator<AutoParcel_LevelGridConfig>() {
    @Override
      public AutoParcel_LevelGridConfig createFromParcel(Parcel in) {
        return new AutoParcel_LevelGridConfig(in);
      }

      @Override
      public AutoParcel_LevelGridConfig[] newArray(int size) {
        return new AutoParcel_LevelGridConfig[size];
      }
  };

  /**
   * Lets readValue find the app's own classes, such as ViewConfig, when rebuilding from a parcel.
   */
  private static final ClassLoader CL = AutoParcel_LevelGridConfig.class.getClassLoader();

  /**
   * The read order mirrors writeToParcel and must stay in step with it; the first value is an
   * Integer that is unboxed into dataResId.
   */
  private AutoParcel_LevelGridConfig(Parcel in) {
    this(
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(dataResId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public LevelGridConfig.Builder toBuilder() {
    return new AutoParcel_LevelGridConfig.Builder(this);
  }

  /**
   * Bit 0 of set$ marks that dataResId was supplied, since an int field has no null to show that
   * it is missing.
   */
  static final class Builder implements LevelGridConfig.Builder {
    private int dataResId;
    private String parentTitle;
    private ViewConfig viewConfig;
    // tracks which required properties have been set
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Goes through the setters, so bit 0 is set and a Builder from toBuilder() always passes the
     * required check.
     */
    Builder(LevelGridConfig source) {
      this.dataResId(source.dataResId());
      this.parentTitle(source.parentTitle());
      this.viewConfig(source.viewConfig());
    }

    @Override
    public LevelGridConfig.Builder dataResId(int dataResId) {
      this.dataResId = dataResId;
      set$.set(0);
      return this;
    }

    @Override
    public LevelGridConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public LevelGridConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public LevelGridConfig build() {
      // Fails with "Missing required properties: dataResId" when dataResId() was never called; the
      // title and view config may remain null.
      if (set$.cardinality() < 1) {
        String[] fields = {"dataResId"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(fields[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      LevelGridConfig result = new AutoParcel_LevelGridConfig(
          this.dataResId,
          this.parentTitle,
          this.viewConfig);
      // Hands the value to validate() before returning it, so exceptions from that call surface
      // from build().
      result.validate();
      return result;
    }
  }

}
