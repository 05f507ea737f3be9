/*
 * Holds an immutable login configuration: a required MapAndArConfig, plus an optional title and an
 * optional ViewConfig. Instances come from the nested Builder or are rebuilt from an Android
 * Parcel. The Builder records whether targetConfig was set, and build() refuses to continue
 * without it. The constructor rejects a null targetConfig, and build() runs validate() on each new
 * instance. writeToParcel and the Parcel constructor exchange values by position, so both must
 * keep the same field order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameLoginConfig extends ARGameLoginConfig {
  /**
   * This class loader is passed to readValue so the parcelled MapAndArConfig and ViewConfig
   * objects can be resolved while unmarshalling.
   */
  private static final ClassLoader CL = AutoParcel_ARGameLoginConfig.class.getClassLoader();

  private final MapAndArConfig targetConfig;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ARGameLoginConfig(MapAndArConfig targetConfig, String parentTitle, ViewConfig viewConfig) {
    // Only targetConfig is mandatory; parentTitle and viewConfig may stay null, and equals and
    // hashCode allow for that.
    if (targetConfig == null) {
      throw new NullPointerException("Null targetConfig");
    }
    this.targetConfig = targetConfig;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  private AutoParcel_ARGameLoginConfig(Parcel in) {
    // The three values are read in exactly the order writeToParcel writes them; reordering either
    // side would cast the wrong value and throw ClassCastException.
    this((MapAndArConfig) in.readValue(CL), (String) in.readValue(CL), (ViewConfig) in.readValue(CL));
  }

  @Override
  public MapAndArConfig targetConfig() {
    return targetConfig;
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
    return "ARGameLoginConfig{targetConfig=" + targetConfig + ", parentTitle=" + parentTitle + ", viewConfig="
        + viewConfig + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ARGameLoginConfig is accepted and read through its accessors, so objects of other
    // subclasses with equal values compare equal.
    if (o instanceof ARGameLoginConfig) {
      ARGameLoginConfig that = (ARGameLoginConfig) o;
      return targetConfig.equals(that.targetConfig())
          && (parentTitle == null ? that.parentTitle() == null : parentTitle.equals(that.parentTitle()))
          && (viewConfig == null ? that.viewConfig() == null : viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in one field, with null counting as 0; if
    // targetConfig hashes to 5, h goes 1 -> 1000003 -> 1000006 before parentTitle is mixed in.
    int h = 1;
    h *= 1000003;
    h ^= targetConfig.hashCode();
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : viewConfig.hashCode();
    return h;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(targetConfig);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public ARGameLoginConfig.Builder toBuilder() {
    return new AutoParcel_ARGameLoginConfig.Builder(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_ARGameLoginConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_ARGameLoginConfig>() {
        @Override
        public AutoParcel_ARGameLoginConfig createFromParcel(Parcel in) {
          return new AutoParcel_ARGameLoginConfig(in);
        }

        @Override
        public AutoParcel_ARGameLoginConfig[] newArray(int size) {
          return new AutoParcel_ARGameLoginConfig[size];
        }
      };

  static final class Builder implements ARGameLoginConfig.Builder {
    /**
     * Bit 0 records that targetConfig was supplied; the optional fields have no bit.
     */
    private final BitSet set$ = new BitSet();
    private MapAndArConfig targetConfig;
    private String parentTitle;
    private ViewConfig viewConfig;

    Builder() {
    }

    Builder(ARGameLoginConfig source) {
      // Copying through the setters also sets the tracking bit, so a builder from toBuilder() can
      // call build() straight away.
      targetConfig(source.targetConfig());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ARGameLoginConfig.Builder targetConfig(MapAndArConfig targetConfig) {
      this.targetConfig = targetConfig;
      // The bit is set even for a null argument, so build() passes its count check and the
      // constructor then throws NullPointerException.
      set$.set(0);
      return this;
    }

    @Override
    public ARGameLoginConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ARGameLoginConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ARGameLoginConfig build() {
      // With one required property, this branch fires only when targetConfig() was never called,
      // and the message reads "Missing required properties: targetConfig".
      if (this.set$.cardinality() < 1) {
        String[] propertyNames = {"targetConfig"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!this.set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ARGameLoginConfig model = new AutoParcel_ARGameLoginConfig(targetConfig, parentTitle, viewConfig);
      // validate() from ARGameLoginConfig runs on every built instance before it is returned;
      // objects created from a Parcel do not pass through it.
      model.validate();
      return model;
    }
  }
}
