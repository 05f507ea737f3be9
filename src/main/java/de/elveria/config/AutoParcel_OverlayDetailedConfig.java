/*
 * Immutable value pairing an overlay id and the calling sub-category id with a parent title and a
 * ViewConfig, supporting value equality, hashing, Parcel round-tripping and a builder. Each
 * Builder setter marks its property in a bit set. build() throws, listing every unmarked property,
 * if any is unmarked; otherwise it constructs the instance, whose constructor rejects a null title
 * or view config, then calls validate(). The Parcel constructor reads values in the order
 * writeToParcel writes them.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

// Generated code from Auto Parcel. Do not modify!
final class AutoParcel_OverlayDetailedConfig extends OverlayDetailedConfig {
  private final int callingSubCategoryId;

  private final int overlayId;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  /**
   * The null checks ensure every instance has a non-null parentTitle and viewConfig, which lets
   * equals and hashCode call methods on them with no null guards.
   */
  private AutoParcel_OverlayDetailedConfig(
      int callingSubCategoryId,
      int overlayId,
      String parentTitle,
      ViewConfig viewConfig) {
    this.callingSubCategoryId = callingSubCategoryId;
    this.overlayId = overlayId;
    if (parentTitle == null) {
      throw new NullPointerException("Null parentTitle");
    }
    this.parentTitle = parentTitle;
    if (viewConfig == null) {
      throw new NullPointerException("Null viewConfig");
    }
    this.viewConfig = viewConfig;
  }

  @Override
  public int callingSubCategoryId() {
    return callingSubCategoryId;
  }

  @Override
  public int overlayId() {
    return overlayId;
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
    return "OverlayDetailedConfig{"
        + "callingSubCategoryId=" + callingSubCategoryId
        + ", overlayId=" + overlayId
        + ", parentTitle=" + parentTitle
        + ", viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Matches any OverlayDetailedConfig through its accessors, comparing the ints by value and the
   * title and view config with equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OverlayDetailedConfig) {
      OverlayDetailedConfig that = (OverlayDetailedConfig) o;
      return (this.callingSubCategoryId == that.callingSubCategoryId())
           && (this.overlayId == that.overlayId())
           && (this.parentTitle.equals(that.parentTitle()))
           && (this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the four fields in order with multiply-by-1000003 then XOR. Overflow wraps, and the
    // result stays consistent with equals because both use the same fields.
    int h = 1;
    h *= 1000003;
    h ^= callingSubCategoryId;
    h *= 1000003;
    h ^= overlayId;
    h *= 1000003;
    h ^= parentTitle.hashCode();
    h *= 1000003;
    h ^= viewConfig.hashCode();
    return h;
  }

  private static final ClassLoader CL = AutoParcel_OverlayDetailedConfig.class.getClassLoader();

  /**
   * Field order must mirror writeToParcel. A null read for either id fails on unboxing, and a null
   * title or view config is rejected by the main constructor with NullPointerException.
   */
  private AutoParcel_OverlayDetailedConfig(Parcel in) {
    this(
         (Integer) in.readValue(CL),
         (Integer) in.readValue(CL),
         (String) in.readValue(CL),
         (ViewConfig) in.readValue(CL)
         );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(callingSubCategoryId);
    dest.writeValue(overlayId);
    dest.writeValue(parentTitle);
    dest.writeValue(viewConfig);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<AutoParcel_OverlayDetailedConfig> CREATOR = new Parcelable.Creator<AutoParcel_OverlayDetailedConfig>() {
    @Override
    public AutoParcel_OverlayDetailedConfig createFromParcel(Parcel in) {
      return new AutoParcel_OverlayDetailedConfig(in);
    }

    @Override
    public AutoParcel_OverlayDetailedConfig[] newArray(int size) {
      return new AutoParcel_OverlayDetailedConfig[size];
    }
  };

  @Override
  public OverlayDetailedConfig.Builder toBuilder() {
    return new AutoParcel_OverlayDetailedConfig.Builder(this);
  }

  /**
   * Bits 0 to 3 of set$ record callingSubCategoryId, overlayId, parentTitle and viewConfig. A bit
   * is set even when the value is 0 or null, so a null title passes the builder check but still
   * fails in the constructor.
   */
  static final class Builder implements OverlayDetailedConfig.Builder {
    private int callingSubCategoryId;
    private int overlayId;
    private String parentTitle;
    private ViewConfig viewConfig;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Going through the setters marks all four bits, so a builder from toBuilder() can build at
     * once.
     */
    Builder(OverlayDetailedConfig source) {
      callingSubCategoryId(source.callingSubCategoryId());
      overlayId(source.overlayId());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public OverlayDetailedConfig.Builder callingSubCategoryId(int callingSubCategoryId) {
      this.callingSubCategoryId = callingSubCategoryId;
      set$.set(0);
      return this;
    }

    @Override
    public OverlayDetailedConfig.Builder overlayId(int overlayId) {
      this.overlayId = overlayId;
      set$.set(1);
      return this;
    }

    @Override
    public OverlayDetailedConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      set$.set(2);
      return this;
    }

    @Override
    public OverlayDetailedConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      set$.set(3);
      return this;
    }

    @Override
    public OverlayDetailedConfig build() {
      // cardinality() counts the set bits, so any value below 4 means some property was never set.
      // For example, with only overlayId and viewConfig set, bits 1 and 3 give cardinality 2 and
      // the message reads "Missing required properties: callingSubCategoryId parentTitle".
      if (set$.cardinality() < 4) {
        // Each name sits at the index of its setter's bit, so the two must stay aligned when
        // properties change.
        String[] propertyNames = {"callingSubCategoryId", "overlayId", "parentTitle", "viewConfig"};
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 4; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propertyNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoParcel_OverlayDetailedConfig result = new AutoParcel_OverlayDetailedConfig(
          this.callingSubCategoryId,
          this.overlayId,
          this.parentTitle,
          this.viewConfig);
      // Applies the inherited validate() checks before the instance is handed out.
      result.validate();
      return result;
    }
  }

}
