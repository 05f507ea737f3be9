/*
 * Holds an immutable registration configuration: a required MapAndArConfig, an optional title and
 * an optional ViewConfig. An instance is assembled through the nested Builder or restored from an
 * Android Parcel. The Builder tracks whether targetConfig was given, and build() throws if it was
 * not. The constructor throws on a null targetConfig, and build() calls validate() before
 * returning. Values travel through the Parcel positionally, so writeToParcel and the Parcel
 * constructor must agree on field order.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ARGameRegistrationConfig extends ARGameRegistrationConfig {
  /**
   * This loader lets readValue find the classes of the parcelled MapAndArConfig and ViewConfig
   * values when the object is recreated.
   */
  private static final ClassLoader CL = AutoParcel_ARGameRegistrationConfig.class.getClassLoader();

  private final MapAndArConfig targetConfig;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  private AutoParcel_ARGameRegistrationConfig(MapAndArConfig targetConfig, String parentTitle, ViewConfig viewConfig) {
    // targetConfig is the only required reference; the two other fields may be null, and the
    // comparisons below guard for that.
    if (targetConfig == null) {
      throw new NullPointerException("Null targetConfig");
    }
    this.targetConfig = targetConfig;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  private AutoParcel_ARGameRegistrationConfig(Parcel in) {
    // The read order matches writeToParcel (targetConfig, parentTitle, viewConfig); any mismatch
    // would make the casts fail.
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
    return "ARGameRegistrationConfig{targetConfig=" + targetConfig + ", parentTitle=" + parentTitle
        + ", viewConfig=" + viewConfig + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The match is on the ARGameRegistrationConfig type through accessors, not on this concrete
    // class, so equal values from any implementation count as equal.
    if (o instanceof ARGameRegistrationConfig) {
      ARGameRegistrationConfig that = (ARGameRegistrationConfig) o;
      return targetConfig.equals(that.targetConfig())
          && (parentTitle == null ? that.parentTitle() == null : parentTitle.equals(that.parentTitle()))
          && (viewConfig == null ? that.viewConfig() == null : viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are folded in by alternating a multiply by 1000003 with an XOR, and a null field
    // adds 0; a targetConfig hash of 5 turns 1000003 into 1000006.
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
  public ARGameRegistrationConfig.Builder toBuilder() {
    return new AutoParcel_ARGameRegistrationConfig.Builder(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_ARGameRegistrationConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_ARGameRegistrationConfig>() {
        @Override
        public AutoParcel_ARGameRegistrationConfig createFromParcel(Parcel in) {
          return new AutoParcel_ARGameRegistrationConfig(in);
        }

        @Override
        public AutoParcel_ARGameRegistrationConfig[] newArray(int size) {
          return new AutoParcel_ARGameRegistrationConfig[size];
        }
      };

  static final class Builder implements ARGameRegistrationConfig.Builder {
    /**
     * Only bit 0 is used, marking that targetConfig was assigned; parentTitle and viewConfig are
     * optional and untracked.
     */
    private final BitSet set$ = new BitSet();
    private MapAndArConfig targetConfig;
    private String parentTitle;
    private ViewConfig viewConfig;

    Builder() {
    }

    Builder(ARGameRegistrationConfig source) {
      // Calling the setters rather than assigning the fields directly sets bit 0, so toBuilder()
      // results are ready to build.
      targetConfig(source.targetConfig());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ARGameRegistrationConfig.Builder targetConfig(MapAndArConfig targetConfig) {
      this.targetConfig = targetConfig;
      // A null argument still sets the bit, so the missing-property check passes and the
      // constructor raises NullPointerException instead.
      set$.set(0);
      return this;
    }

    @Override
    public ARGameRegistrationConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ARGameRegistrationConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ARGameRegistrationConfig build() {
      // The cardinality is below 1 only when targetConfig() was never called; the loop then yields
      // "Missing required properties: targetConfig".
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
      ARGameRegistrationConfig model = new AutoParcel_ARGameRegistrationConfig(targetConfig, parentTitle, viewConfig);
      // Every Builder-made instance goes through validate() from ARGameRegistrationConfig;
      // instances restored by CREATOR do not.
      model.validate();
      return model;
    }
  }
}
