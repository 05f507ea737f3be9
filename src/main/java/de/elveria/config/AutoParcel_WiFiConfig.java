/*
 * Immutable, parcelable WiFiConfig with a required URL, an optional parent title and an optional
 * ViewConfig. The nested Builder tracks whether url was set. Its build() reports a missing url,
 * constructs the value and runs validate(), and toBuilder() seeds a new Builder from an existing
 * instance. writeToParcel and the Parcel constructor move the three fields in the same order, and
 * CREATOR uses that constructor. equals and hashCode cover all three fields.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;

final class AutoParcel_WiFiConfig extends WiFiConfig {

  private final String url;
  private final String parentTitle;
  private final ViewConfig viewConfig;

  /**
   * A null url is rejected here even after the builder's url(null) was called, because the builder
   * only records that the setter ran. The other two fields may be null.
   */
  private AutoParcel_WiFiConfig(
      String url,
      String parentTitle,
      ViewConfig viewConfig) {
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public String url() {
    return url;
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
    return "WiFiConfig{"
        + "url=" + url + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig
        + "}";
  }

  /**
   * Matches any WiFiConfig through its accessors. A null parentTitle or viewConfig equals only
   * another null.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof WiFiConfig) {
      WiFiConfig that = (WiFiConfig) o;
      return (this.url.equals(that.url()))
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  /**
   * Starts at 1 and multiplies by 1000003 before XORing in each field, with null fields adding 0.
   * A config holding only a url therefore hashes to ((1000003 ^ url.hashCode()) * 1000003) *
   * 1000003, with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= url.hashCode();
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  /**
   * Field order must match writeToParcel: url, then parentTitle, then viewConfig.
   */
  private AutoParcel_WiFiConfig(Parcel in) {
    this(
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL)
    );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(this.url);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static final ClassLoader CL = AutoParcel_WiFiConfig.class.getClassLoader();

  public static final Parcelable.Creator<AutoParcel_WiFiConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_WiFiConfig>() {
    @Override
    public AutoParcel_WiFiConfig createFromParcel(Parcel in) {
      return new AutoParcel_WiFiConfig(in);
    }

    @Override
    public AutoParcel_WiFiConfig[] newArray(int size) {
      return new AutoParcel_WiFiConfig[size];
    }
  };

  @Override
  public WiFiConfig.Builder toBuilder() {
    return new Builder(this);
  }

  static final class Builder implements WiFiConfig.Builder {
    private String url;
    private String parentTitle;
    private ViewConfig viewConfig;
    /**
     * Bit 0 is set only by url(), the single required property.
     */
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    Builder(WiFiConfig source) {
      url(source.url());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public WiFiConfig.Builder url(String url) {
      this.url = url;
      set$.set(0);
      return this;
    }

    @Override
    public WiFiConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public WiFiConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public WiFiConfig build() {
      // With no bit set, the loop over the one name produces "Missing required properties: url".
      if (set$.cardinality() < 1) {
        String[] propNames = {
            "url",
        };
        StringBuilder missing = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            missing.append(' ').append(propNames[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoParcel_WiFiConfig result = new AutoParcel_WiFiConfig(
          this.url,
          this.parentTitle,
          this.viewConfig);
      // validate() checks the built value before it is handed out.
      result.validate();
      return result;
    }
  }

}
