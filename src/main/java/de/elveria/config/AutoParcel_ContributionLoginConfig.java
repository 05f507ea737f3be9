/*
 * Immutable value type holding only a parent title and a view config, both optional. The nested
 * Builder collects the two values; build() creates the object and runs validate() from the
 * superclass, and toBuilder copies an instance back into a Builder. writeToParcel and the Parcel
 * constructor used by CREATOR pass the two fields through an Android Parcel, title first and view
 * config second.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_ContributionLoginConfig extends ContributionLoginConfig {
  private final String parentTitle;

  private final ViewConfig viewConfig;

  /**
   * Private, so instances come only from Builder.build() and from the Parcel constructor.
   */
  private AutoParcel_ContributionLoginConfig(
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
    return "ContributionLoginConfig{"
        + "parentTitle=" + parentTitle
        + ", viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ContributionLoginConfig and reads the other side through its accessors; two null
    // titles or two null view configs count as equal.
    if (o instanceof ContributionLoginConfig) {
      ContributionLoginConfig that = (ContributionLoginConfig) o;
      return ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
          && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each XOR of a field hash; a null field contributes 0, which
    // matches the null handling in equals.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h1 *= 1000003;
    h1 ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h1;
  }

  /**
   * Class loader passed to readValue so that a Parcelable viewConfig can be instantiated when it
   * is read back.
   */
  private static final ClassLoader CL = AutoParcel_ContributionLoginConfig.class.getClassLoader();

  private AutoParcel_ContributionLoginConfig(Parcel in) {
    // The title must be read before the view config, mirroring the order in writeToParcel.
    this(
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL)
   );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_ContributionLoginConfig> CREATOR = 
    new Creator<AutoParcel_ContributionLoginConfig>() {
      @Override
      public AutoParcel_ContributionLoginConfig createFromParcel(Parcel in) {
        // Objects read here do not go through Builder.build(), so validate() is not run on them.
        return new AutoParcel_ContributionLoginConfig(in
        );
      }
      @Override
      public AutoParcel_ContributionLoginConfig[] newArray(int size) {
        return new AutoParcel_ContributionLoginConfig[size];
      }
    };

  @Override
  public ContributionLoginConfig.Builder toBuilder() {
    return new AutoParcel_ContributionLoginConfig.Builder(this);
  }

  static final class Builder implements ContributionLoginConfig.Builder {
    private final BitSet set$ = new BitSet();

    private String parentTitle;

    private ViewConfig viewConfig;

    Builder() {
    }

    /**
     * Copies both values through the setters, so a build() on an unchanged copy yields an object
     * equal to the source.
     */
    Builder(ContributionLoginConfig source) {
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ContributionLoginConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ContributionLoginConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ContributionLoginConfig build() {
      if (set$.cardinality() < 0) {
        String[] propertyNames = {
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < propertyNames.length; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      ContributionLoginConfig o = new AutoParcel_ContributionLoginConfig(
          parentTitle,
          viewConfig);
      // validate() from the superclass runs on the new object before it is returned.
      o.validate();
      return o;
    }
  }

}
