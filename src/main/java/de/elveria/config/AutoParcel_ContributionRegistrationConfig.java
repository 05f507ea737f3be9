/*
 * Holds an immutable pair made of an optional title and an optional ViewConfig. The pair can cross
 * Android Parcels and is created through a builder. writeToParcel and the Parcel constructor
 * handle the title first and the ViewConfig second, so their order must match. Neither property is
 * required, so build() needs no setter calls beforehand. It constructs the value from whatever was
 * set, with null as the default, and then runs validate() on it. equals and hashCode both use just
 * these two fields.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ContributionRegistrationConfig extends ContributionRegistrationConfig {

  /**
   * Android uses this CREATOR to rebuild instances from a Parcel; newArray returns an array of
   * null slots.
   */
  public static final Parcelable.Creator<AutoParcel_ContributionRegistrationConfig> CREATOR = new Parcelable.Creator<AutoParcel_ContributionRegistrationConfig>() {

    @Override
    public AutoParcel_ContributionRegistrationConfig createFromParcel(Parcel in) {
      return new AutoParcel_ContributionRegistrationConfig(in);
    }

    @Override
    public AutoParcel_ContributionRegistrationConfig[] newArray(int size) {
      return new AutoParcel_ContributionRegistrationConfig[size];
    }
  };

  /**
   * Handed to readValue so the parceled ViewConfig is loaded with this class's loader.
   */
  private static final ClassLoader classLoader = AutoParcel_ContributionRegistrationConfig.class.getClassLoader();
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ContributionRegistrationConfig(
      String parentTitle,
      ViewConfig viewConfig) {
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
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
    return "ContributionRegistrationConfig{"
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ContributionRegistrationConfig can match, compared through its accessors, with null
    // fields equal only to null.
    if (o instanceof ContributionRegistrationConfig) {
      ContributionRegistrationConfig that = (ContributionRegistrationConfig) o;
      return ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Each field is mixed in by a multiply by 1000003 and an XOR, with null as 0. With both fields
   * null the result is 1000003 * 1000003 = 1000006000009, which wraps in int arithmetic to
   * -721379959.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Reads the title and then the ViewConfig, mirroring writeToParcel; any change to one order must
   * be made in the other.
   */
  private AutoParcel_ContributionRegistrationConfig(Parcel in) {
    this(
      (String) in.readValue(classLoader),
      (ViewConfig) in.readValue(classLoader));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ContributionRegistrationConfig.Builder toBuilder() {
    return new AutoParcel_ContributionRegistrationConfig.Builder(this);
  }

  static final class Builder implements ContributionRegistrationConfig.Builder {
    private String parentTitle;
    private ViewConfig viewConfig;
    private final BitSet setProperties = new BitSet();

    Builder() {
    }

    /**
     * Copies both values so a caller of toBuilder() can replace one property and keep the other.
     */
    Builder(ContributionRegistrationConfig source) {
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ContributionRegistrationConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ContributionRegistrationConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ContributionRegistrationConfig build() {
      if (setProperties.cardinality() < 0) {
        StringBuilder missing = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Properties the caller never set are passed as null.
      ContributionRegistrationConfig value = new AutoParcel_ContributionRegistrationConfig(
          this.parentTitle,
          this.viewConfig);
      value.validate();
      return value;
    }
  }

}
