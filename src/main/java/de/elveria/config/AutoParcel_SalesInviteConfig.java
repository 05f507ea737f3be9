/*
 * Holds an immutable pair of a parent title and a view config, supporting value comparison,
 * hashing, printing and transport through an Android Parcel. Its Builder stores whatever was set,
 * with no required property, and build() constructs the instance directly, so unset fields stay
 * null. toBuilder() copies both values back into a fresh Builder.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_SalesInviteConfig extends SalesInviteConfig {

  private final String parentTitle;
  private final ViewConfig viewConfig;

  /**
   * Accepts null for both fields; nothing here checks them.
   */
  private AutoParcel_SalesInviteConfig(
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
    return "SalesInviteConfig{"
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any SalesInviteConfig and compares both fields null-safely through the other
    // object's accessors, so two instances with null titles and equal view configs are equal.
    if (o instanceof SalesInviteConfig) {
      SalesInviteConfig that = (SalesInviteConfig) o;
      return ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash, with null contributing 0. With both
    // fields null, the result is 1000003 * 1000003 wrapped to int, which is -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_SalesInviteConfig.class.getClassLoader();

  private AutoParcel_SalesInviteConfig(Parcel in) {
      // Reads parentTitle, then viewConfig, the same order writeToParcel writes them; a null
      // written for either slot comes back as null and is accepted.
      this(
          (String) in.readValue(CL),
          (ViewConfig) in.readValue(CL)
      );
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

  /**
   * Static field Android uses to rebuild instances; newArray returns an array of the given size
   * filled with null.
   */
  public static final Parcelable.Creator<AutoParcel_SalesInviteConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_SalesInviteConfig>() {
          @Override
          public AutoParcel_SalesInviteConfig createFromParcel(Parcel in) {
              return new AutoParcel_SalesInviteConfig(in);
          }

          @Override
          public AutoParcel_SalesInviteConfig[] newArray(int size) {
              return new AutoParcel_SalesInviteConfig[size];
          }
      };

  @Override
  public SalesInviteConfig.Builder toBuilder() {
    return new AutoParcel_SalesInviteConfig.Builder(this);
  }

  static final class Builder implements SalesInviteConfig.Builder {
    private final BitSet set$ = new BitSet();
    private String parentTitle;
    private ViewConfig viewConfig;
    Builder() {
    }
    /**
     * Copies both values through the setters, so a modified copy can be built from an existing
     * instance.
     */
    Builder(SalesInviteConfig source) {
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }
    @Override
    public SalesInviteConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }
    @Override
    public SalesInviteConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }
    @Override
    public SalesInviteConfig build() {
      if (set$.cardinality() < 0) {
        StringBuilder builder = new StringBuilder();
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      SalesInviteConfig result = new AutoParcel_SalesInviteConfig(
          this.parentTitle,
          this.viewConfig);
      return result;
    }
  }
}
