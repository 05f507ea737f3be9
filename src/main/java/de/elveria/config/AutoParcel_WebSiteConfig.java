/*
 * Immutable, parcelable WebSiteConfig holding a required URL, three boolean flags, an optional
 * parent title and an optional ViewConfig. Instances come from the nested Builder. Its build()
 * checks that url and scaleToDisplaySize were set, constructs the value and runs validate().
 * toBuilder() copies every field back into a fresh Builder so a changed copy can be built. The six
 * fields are written to and read from a Parcel in one fixed order, and CREATOR rebuilds instances
 * on the receiving side. equals and hashCode cover all six fields, so configs with the same values
 * are interchangeable.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_WebSiteConfig extends WebSiteConfig {

  private final String url;
  private final boolean scaleToDisplaySize;
  private final boolean domStorageEnabled;
  private final boolean geoLocationEnabled;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  /**
   * Both the Builder and the Parcel constructor pass through here, and only url is null-checked.
   * So a null url ends in NullPointerException("Null url") on either path, while parentTitle and
   * viewConfig may stay null.
   */
  private AutoParcel_WebSiteConfig(
      String url,
      boolean scaleToDisplaySize,
      boolean domStorageEnabled,
      boolean geoLocationEnabled,
      String parentTitle,
      ViewConfig viewConfig) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.scaleToDisplaySize = scaleToDisplaySize;
    this.domStorageEnabled = domStorageEnabled;
    this.geoLocationEnabled = geoLocationEnabled;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public String url() {
    return url;
  }

  @Override
  public boolean scaleToDisplaySize() {
    return scaleToDisplaySize;
  }

  @Override
  public boolean domStorageEnabled() {
    return domStorageEnabled;
  }

  @Override
  public boolean geoLocationEnabled() {
    return geoLocationEnabled;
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
    return "WebSiteConfig{"
        + "url=" + url + ", "
        + "scaleToDisplaySize=" + scaleToDisplaySize + ", "
        + "domStorageEnabled=" + domStorageEnabled + ", "
        + "geoLocationEnabled=" + geoLocationEnabled + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Accepts any WebSiteConfig, not only this class, and reads the other side through its
   * accessors. The nullable parentTitle and viewConfig count as equal when both sides are null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WebSiteConfig) {
      WebSiteConfig that = (WebSiteConfig) o;
      return (this.url.equals(that.url()))
           && (this.scaleToDisplaySize == that.scaleToDisplaySize())
           && (this.domStorageEnabled == that.domStorageEnabled())
           && (this.geoLocationEnabled == that.geoLocationEnabled())
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Multiplies by 1000003 before XORing in each field, in the same field order as equals, so equal
   * configs hash alike. Booleans map to 1231 or 1237, the values Boolean.hashCode uses, and null
   * fields contribute 0. First step: h = 1 * 1000003 = 1000003, then XOR with url.hashCode();
   * later products wrap around in int arithmetic.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= scaleToDisplaySize ? 1231 : 1237;
    h *= 1000003;
    h ^= domStorageEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= geoLocationEnabled ? 1231 : 1237;
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Reads the six values in exactly the order writeToParcel writes them, so the two orders must
   * change together or fields get mixed up and the casts fail. The three Boolean values are
   * unboxed into the primitive constructor parameters.
   */
  private AutoParcel_WebSiteConfig(Parcel in) {
    this(
        (String) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (Boolean) in.readValue(CL),
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.url);
    dest.writeValue(this.scaleToDisplaySize);
    dest.writeValue(this.domStorageEnabled);
    dest.writeValue(this.geoLocationEnabled);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Class loader handed to every readValue call, so the ViewConfig value can be resolved while
   * unparcelling.
   */
  private static final ClassLoader CL = AutoParcel_WebSiteConfig.class.getClassLoader();

  /**
   * Parcelable entry point; createFromParcel delegates to the private Parcel constructor.
   */
  public static final Parcelable.Creator<AutoParcel_WebSiteConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_WebSiteConfig>() {
    @Override
    public AutoParcel_WebSiteConfig createFromParcel(Parcel in) {
      return new AutoParcel_WebSiteConfig(in);
    }

    @Override
    public AutoParcel_WebSiteConfig[] newArray(int size) {
      return new AutoParcel_WebSiteConfig[size];
    }
  };

  @Override
  public WebSiteConfig.Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Mutable builder. set$ records which required properties have been given: bit 0 for url and bit
   * 1 for scaleToDisplaySize. The other four setters leave set$ untouched, so those properties
   * stay optional and default to false or null.
   */
  static final class Builder implements WebSiteConfig.Builder {
    private String url;
    private boolean scaleToDisplaySize;
    private boolean domStorageEnabled;
    private boolean geoLocationEnabled;
    private String parentTitle;
    private ViewConfig viewConfig;
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies the source through the public setters, so both required bits get set and build()
     * passes its missing-property check.
     */
    Builder(WebSiteConfig source) {
      url(source.url());
      scaleToDisplaySize(source.scaleToDisplaySize());
      domStorageEnabled(source.domStorageEnabled());
      geoLocationEnabled(source.geoLocationEnabled());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public WebSiteConfig.Builder url(String url) {
      this.url = url;
      set$.set(0);
      return this;
    }

    @Override
    public WebSiteConfig.Builder scaleToDisplaySize(boolean scaleToDisplaySize) {
      this.scaleToDisplaySize = scaleToDisplaySize;
      set$.set(1);
      return this;
    }

    @Override
    public WebSiteConfig.Builder domStorageEnabled(boolean domStorageEnabled) {
      this.domStorageEnabled = domStorageEnabled;
      return this;
    }

    @Override
    public WebSiteConfig.Builder geoLocationEnabled(boolean geoLocationEnabled) {
      this.geoLocationEnabled = geoLocationEnabled;
      return this;
    }

    @Override
    public WebSiteConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public WebSiteConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public WebSiteConfig build() {
      // Fewer than two bits means at least one required property was never set. Example: only
      // url(...) was called, so set$ = {0} and cardinality is 1. The loop then reports only index
      // 1, giving "Missing required properties: scaleToDisplaySize".
      if (set$.cardinality() < 2) {
        String[] propNames = {
            "url",
            "scaleToDisplaySize",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 2; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoParcel_WebSiteConfig result = new AutoParcel_WebSiteConfig(
          this.url,
          this.scaleToDisplaySize,
          this.domStorageEnabled,
          this.geoLocationEnabled,
          this.parentTitle,
          this.viewConfig);
      // validate() runs on the finished object, so it sees the final field values. Any exception
      // it throws leaves build() and no instance is returned.
      result.validate();
      return result;
    }
  }

}
