/*
 * Holds an immutable value with an int resource id, an optional title and an optional ViewConfig.
 * It can be sent through an Android Parcel and is created through a checked builder. writeToParcel
 * writes the three fields with writeValue, and the Parcel constructor reads them back in the same
 * order, so the two must always change together. The Builder records in a BitSet which required
 * properties were set. build() refuses to create a value until dataResId has been given, then runs
 * validate() on the result.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ContributionOverviewConfig extends ContributionOverviewConfig {

  /**
   * Android calls this static CREATOR to rebuild an instance from a Parcel; newArray only
   * allocates a typed array whose slots are null.
   */
  public static final Parcelable.Creator<AutoParcel_ContributionOverviewConfig> CREATOR = new Parcelable.Creator<AutoParcel_ContributionOverviewConfig>() {

    @Override
    public AutoParcel_ContributionOverviewConfig createFromParcel(Parcel in) {
      return new AutoParcel_ContributionOverviewConfig(in);
    }

    @Override
    public AutoParcel_ContributionOverviewConfig[] newArray(int size) {
      return new AutoParcel_ContributionOverviewConfig[size];
    }
  };

  /**
   * Passed to every readValue call so a parceled ViewConfig is resolved with the loader that
   * loaded this class.
   */
  private static final ClassLoader classLoader = AutoParcel_ContributionOverviewConfig.class.getClassLoader();
  private final int dataResId;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ContributionOverviewConfig(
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
    return "ContributionOverviewConfig{"
        + "dataResId=" + dataResId + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Accepts any ContributionOverviewConfig and compares it through the accessors, not only this
   * class; two null titles or two null ViewConfigs count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ContributionOverviewConfig) {
      ContributionOverviewConfig that = (ContributionOverviewConfig) o;
      return (this.dataResId == that.dataResId())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Folds each field into h by multiplying by 1000003 and then XOR-ing, with null counting as 0.
   * For dataResId 5 the first steps give 1000003 and then 1000003 ^ 5 = 1000006; later products
   * wrap in int arithmetic.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= dataResId;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Must read in the order writeToParcel writes; readValue yields a boxed Integer that is unboxed
   * into the int parameter.
   */
  private AutoParcel_ContributionOverviewConfig(Parcel in) {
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
    dest.writeValue(dataResId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ContributionOverviewConfig.Builder toBuilder() {
    return new AutoParcel_ContributionOverviewConfig.Builder(this);
  }

  static final class Builder implements ContributionOverviewConfig.Builder {
    private int dataResId;
    private String parentTitle;
    private ViewConfig viewConfig;
    /**
     * Bit 0 marks dataResId as set; parentTitle and viewConfig get no bit, so they may stay null.
     */
    private final BitSet setProperties = new BitSet();

    Builder() {
    }

    /**
     * Goes through the setters so bit 0 gets set, which lets build() succeed on an unmodified copy
     * from toBuilder().
     */
    Builder(ContributionOverviewConfig source) {
      dataResId(source.dataResId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ContributionOverviewConfig.Builder dataResId(int dataResId) {
      this.dataResId = dataResId;
      setProperties.set(0);
      return this;
    }

    @Override
    public ContributionOverviewConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ContributionOverviewConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ContributionOverviewConfig build() {
      // Only one property is required, so a count below 1 means dataResId was never set; the
      // message then reads "Missing required properties: dataResId".
      if (setProperties.cardinality() < 1) {
        String[] propertyNames = new String[] {
            "dataResId"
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
      ContributionOverviewConfig value = new AutoParcel_ContributionOverviewConfig(
          this.dataResId,
          this.parentTitle,
          this.viewConfig);
      // Runs on each new value before it is returned, so anything validate() throws reaches the
      // caller of build().
      value.validate();
      return value;
    }
  }

}
