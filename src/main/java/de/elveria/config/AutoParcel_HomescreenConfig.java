/*
 * Holds an immutable value made of a resource id, an optional title and an optional view config.
 * It supplies value equality, hashing, a text form and Android Parcel support. New instances come
 * from the nested Builder, whose build() insists only that dataResId was given, or from CREATOR,
 * which reads the three values back in the order writeToParcel wrote them.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_HomescreenConfig extends HomescreenConfig {
  private final int dataResId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_HomescreenConfig(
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
    return "HomescreenConfig{"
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
    // Matches any HomescreenConfig, not just this class, and reads the other side through its
    // accessors; a null field equals only a null field.
    if (o instanceof HomescreenConfig) {
      HomescreenConfig that = (HomescreenConfig) o;
      return (this.dataResId == that.dataResId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XORing its hash, with null as 0; e.g.
    // dataResId 5 gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
    int h = 1;
    h *= 1000003;
    h ^= dataResId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_HomescreenConfig> CREATOR = new Parcelable.Creator<AutoParcel_HomescreenConfig>() {
    @Override
      public AutoParcel_HomescreenConfig createFromParcel(Parcel in) {
        return new AutoParcel_HomescreenConfig(in);
      }

      @Override
      public AutoParcel_HomescreenConfig[] newArray(int size) {
        return new AutoParcel_HomescreenConfig[size];
      }
  };

  /**
   * Given to readValue so the parcel can create the app's own classes such as ViewConfig.
   */
  private static final ClassLoader CL = AutoParcel_HomescreenConfig.class.getClassLoader();

  /**
   * Reads in the same order writeToParcel writes, so the two must change together; the Integer
   * read first is unboxed into the int parameter.
   */
  private AutoParcel_HomescreenConfig(Parcel in) {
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
  public HomescreenConfig.Builder toBuilder() {
    return new AutoParcel_HomescreenConfig.Builder(this);
  }

  /**
   * Bit 0 of set$ records whether dataResId was supplied, because an int field cannot show absence
   * as null.
   */
  static final class Builder implements HomescreenConfig.Builder {
    private int dataResId;
    private String parentTitle;
    private ViewConfig viewConfig;
    // tracks which required properties have been set
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies through the setters, so bit 0 gets set and build() on the copy cannot fail for a
     * missing dataResId.
     */
    Builder(HomescreenConfig source) {
      this.dataResId(source.dataResId());
      this.parentTitle(source.parentTitle());
      this.viewConfig(source.viewConfig());
    }

    @Override
    public HomescreenConfig.Builder dataResId(int dataResId) {
      this.dataResId = dataResId;
      set$.set(0);
      return this;
    }

    @Override
    public HomescreenConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public HomescreenConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public HomescreenConfig build() {
      // Only dataResId is required; if it was never set the message reads "Missing required
      // properties: dataResId", while parentTitle and viewConfig may stay null.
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
      HomescreenConfig result = new AutoParcel_HomescreenConfig(
          this.dataResId,
          this.parentTitle,
          this.viewConfig);
      // The value passes through validate() before it is returned, so whatever that call throws
      // reaches the caller of build().
      result.validate();
      return result;
    }
  }

}
