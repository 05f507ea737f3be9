/*
 * Holds one immutable set of list settings (category, chosen ids, user location, radius bounds,
 * filters, titles and nested configs) and lets it be compared, hashed, printed, sent through an
 * Android Parcel and rebuilt. Callers fill a Builder, whose build() checks that ten required
 * properties were set, constructs the instance and calls validate() on it before handing it out.
 * toBuilder() goes the other way and copies every property into a new Builder, so a changed copy
 * can be built. writeToParcel and the Parcel constructor must keep the same field order, because
 * values are written and read back purely by position.
 */
package de.elveria.config;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_PoiListConfig extends PoiListConfig {

  /**
   * Every property is final and set once by the main constructor; only parentTitle, viewConfig and
   * layout25FilterConfig are guaranteed non-null, and the other reference fields may hold null.
   */
  private final int mainCategoryId;
  private final String mainCategoryTitle;
  private final List<Integer> chosenPoiIds;
  private final List<Integer> chosenOverlayIds;
  private final List<Integer> chosenSubCategoryIds;
  private final Location userLocation;
  private final int radiusMax;
  private final int radiusMin;
  private final boolean onlyOpenPois;
  private final String searchTerm;
  private final String parentTitle;
  private final ViewConfig viewConfig;
  private final OpeningTimesFilterConfig openingTimesFilterConfig;
  private final boolean hidePOIs;
  private final boolean hideOverlays;
  private final GeoConfig geoConfig;
  private final boolean showFilter;
  private final LayoutV25FilterConfig layout25FilterConfig;

  /**
   * Used by both build() and the Parcel constructor; arguments are stored as given, so list and
   * object arguments are kept by reference rather than copied.
   */
  private AutoParcel_PoiListConfig(
      int mainCategoryId,
      String mainCategoryTitle,
      List<Integer> chosenPoiIds,
      List<Integer> chosenOverlayIds,
      List<Integer> chosenSubCategoryIds,
      Location userLocation,
      int radiusMax,
      int radiusMin,
      boolean onlyOpenPois,
      String searchTerm,
      String parentTitle,
      ViewConfig viewConfig,
      OpeningTimesFilterConfig openingTimesFilterConfig,
      boolean hidePOIs,
      boolean hideOverlays,
      GeoConfig geoConfig,
      boolean showFilter,
      LayoutV25FilterConfig layout25FilterConfig) {
    this.mainCategoryId = mainCategoryId;
    this.mainCategoryTitle = mainCategoryTitle;
    this.chosenPoiIds = chosenPoiIds;
    this.chosenOverlayIds = chosenOverlayIds;
    this.chosenSubCategoryIds = chosenSubCategoryIds;
    this.userLocation = userLocation;
    this.radiusMax = radiusMax;
    this.radiusMin = radiusMin;
    this.onlyOpenPois = onlyOpenPois;
    this.searchTerm = searchTerm;
    // These three null checks throw NullPointerException here. A Builder that marked such a
    // property as set with a null value, or a Parcel holding null in its slot, therefore still
    // fails at construction.
    if (parentTitle == null) {
      throw new NullPointerException("Null parentTitle");
    }
    this.parentTitle = parentTitle;
    if (viewConfig == null) {
      throw new NullPointerException("Null viewConfig");
    }
    this.viewConfig = viewConfig;
    this.openingTimesFilterConfig = openingTimesFilterConfig;
    this.hidePOIs = hidePOIs;
    this.hideOverlays = hideOverlays;
    this.geoConfig = geoConfig;
    this.showFilter = showFilter;
    if (layout25FilterConfig == null) {
      throw new NullPointerException("Null layout25FilterConfig");
    }
    this.layout25FilterConfig = layout25FilterConfig;
  }

  @Override
  public int mainCategoryId() {
    return mainCategoryId;
  }

  @Override
  public String mainCategoryTitle() {
    return mainCategoryTitle;
  }

  @Override
  public List<Integer> chosenPoiIds() {
    return chosenPoiIds;
  }

  @Override
  public List<Integer> chosenOverlayIds() {
    return chosenOverlayIds;
  }

  @Override
  public List<Integer> chosenSubCategoryIds() {
    return chosenSubCategoryIds;
  }

  @Override
  public Location userLocation() {
    return userLocation;
  }

  @Override
  public int radiusMax() {
    return radiusMax;
  }

  @Override
  public int radiusMin() {
    return radiusMin;
  }

  @Override
  public boolean onlyOpenPois() {
    return onlyOpenPois;
  }

  @Override
  public String searchTerm() {
    return searchTerm;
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
  public OpeningTimesFilterConfig openingTimesFilterConfig() {
    return openingTimesFilterConfig;
  }

  @Override
  public boolean hidePOIs() {
    return hidePOIs;
  }

  @Override
  public boolean hideOverlays() {
    return hideOverlays;
  }

  @Override
  public GeoConfig geoConfig() {
    return geoConfig;
  }

  @Override
  public boolean showFilter() {
    return showFilter;
  }

  @Override
  public LayoutV25FilterConfig layout25FilterConfig() {
    return layout25FilterConfig;
  }

  @Override
  public String toString() {
    // Prints every field by name in declaration order; null fields appear as the text null, and
    // lists use their own toString.
    return "PoiListConfig{"
        + "mainCategoryId=" + mainCategoryId + ", "
        + "mainCategoryTitle=" + mainCategoryTitle + ", "
        + "chosenPoiIds=" + chosenPoiIds + ", "
        + "chosenOverlayIds=" + chosenOverlayIds + ", "
        + "chosenSubCategoryIds=" + chosenSubCategoryIds + ", "
        + "userLocation=" + userLocation + ", "
        + "radiusMax=" + radiusMax + ", "
        + "radiusMin=" + radiusMin + ", "
        + "onlyOpenPois=" + onlyOpenPois + ", "
        + "searchTerm=" + searchTerm + ", "
        + "parentTitle=" + parentTitle + ", "
        + "viewConfig=" + viewConfig + ", "
        + "openingTimesFilterConfig=" + openingTimesFilterConfig + ", "
        + "hidePOIs=" + hidePOIs + ", "
        + "hideOverlays=" + hideOverlays + ", "
        + "geoConfig=" + geoConfig + ", "
        + "showFilter=" + showFilter + ", "
        + "layout25FilterConfig=" + layout25FilterConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PoiListConfig, not only this class, and reads the other side through its
    // accessors. Nullable fields are compared null-safely, so two nulls count as equal, while the
    // three non-null fields call equals directly. Lists compare element by element in order, so
    // [1, 2] and [2, 1] differ.
    if (o instanceof PoiListConfig) {
      PoiListConfig that = (PoiListConfig) o;
      return (this.mainCategoryId == that.mainCategoryId())
           && ((this.mainCategoryTitle == null) ? (that.mainCategoryTitle() == null) : this.mainCategoryTitle.equals(that.mainCategoryTitle()))
           && ((this.chosenPoiIds == null) ? (that.chosenPoiIds() == null) : this.chosenPoiIds.equals(that.chosenPoiIds()))
           && ((this.chosenOverlayIds == null) ? (that.chosenOverlayIds() == null) : this.chosenOverlayIds.equals(that.chosenOverlayIds()))
           && ((this.chosenSubCategoryIds == null) ? (that.chosenSubCategoryIds() == null) : this.chosenSubCategoryIds.equals(that.chosenSubCategoryIds()))
           && ((this.userLocation == null) ? (that.userLocation() == null) : this.userLocation.equals(that.userLocation()))
           && (this.radiusMax == that.radiusMax())
           && (this.radiusMin == that.radiusMin())
           && (this.onlyOpenPois == that.onlyOpenPois())
           && ((this.searchTerm == null) ? (that.searchTerm() == null) : this.searchTerm.equals(that.searchTerm()))
           && (this.parentTitle.equals(that.parentTitle()))
           && (this.viewConfig.equals(that.viewConfig()))
           && ((this.openingTimesFilterConfig == null) ? (that.openingTimesFilterConfig() == null) : this.openingTimesFilterConfig.equals(that.openingTimesFilterConfig()))
           && (this.hidePOIs == that.hidePOIs())
           && (this.hideOverlays == that.hideOverlays())
           && ((this.geoConfig == null) ? (that.geoConfig() == null) : this.geoConfig.equals(that.geoConfig()))
           && (this.showFilter == that.showFilter())
           && (this.layout25FilterConfig.equals(that.layout25FilterConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in the same order as equals: multiply by 1000003, then XOR in the field's
    // hash, letting int overflow wrap. Null contributes 0, and booleans contribute 1231 or 1237.
    // With mainCategoryId 5, the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 5 =
    // 1000006. Both methods use the same fields, so objects that are equal get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.mainCategoryId;
    h *= 1000003;
    h ^= (mainCategoryTitle == null) ? 0 : this.mainCategoryTitle.hashCode();
    h *= 1000003;
    h ^= (chosenPoiIds == null) ? 0 : this.chosenPoiIds.hashCode();
    h *= 1000003;
    h ^= (chosenOverlayIds == null) ? 0 : this.chosenOverlayIds.hashCode();
    h *= 1000003;
    h ^= (chosenSubCategoryIds == null) ? 0 : this.chosenSubCategoryIds.hashCode();
    h *= 1000003;
    h ^= (userLocation == null) ? 0 : this.userLocation.hashCode();
    h *= 1000003;
    h ^= this.radiusMax;
    h *= 1000003;
    h ^= this.radiusMin;
    h *= 1000003;
    h ^= this.onlyOpenPois ? 1231 : 1237;
    h *= 1000003;
    h ^= (searchTerm == null) ? 0 : this.searchTerm.hashCode();
    h *= 1000003;
    h ^= this.parentTitle.hashCode();
    h *= 1000003;
    h ^= this.viewConfig.hashCode();
    h *= 1000003;
    h ^= (openingTimesFilterConfig == null) ? 0 : this.openingTimesFilterConfig.hashCode();
    h *= 1000003;
    h ^= this.hidePOIs ? 1231 : 1237;
    h *= 1000003;
    h ^= this.hideOverlays ? 1231 : 1237;
    h *= 1000003;
    h ^= (geoConfig == null) ? 0 : this.geoConfig.hashCode();
    h *= 1000003;
    h ^= this.showFilter ? 1231 : 1237;
    h *= 1000003;
    h ^= this.layout25FilterConfig.hashCode();
    return h;
  }

  /**
   * Class loader handed to every readValue call, so application classes written into the Parcel
   * can be found when reading back.
   */
  private static final ClassLoader CL = AutoParcel_PoiListConfig.class.getClassLoader();

  /**
   * Reads the 18 values in exactly the order writeToParcel writes them. The int and boolean slots
   * come back as boxed Integer and Boolean and are unboxed when passed to the main constructor,
   * which then applies its null checks.
   */
  private AutoParcel_PoiListConfig(Parcel in) {
      this(
          (Integer) in.readValue(CL),
          (String) in.readValue(CL),
          (List<Integer>) in.readValue(CL),
          (List<Integer>) in.readValue(CL),
          (List<Integer>) in.readValue(CL),
          (Location) in.readValue(CL),
          (Integer) in.readValue(CL),
          (Integer) in.readValue(CL),
          (Boolean) in.readValue(CL),
          (String) in.readValue(CL),
          (String) in.readValue(CL),
          (ViewConfig) in.readValue(CL),
          (OpeningTimesFilterConfig) in.readValue(CL),
          (Boolean) in.readValue(CL),
          (Boolean) in.readValue(CL),
          (GeoConfig) in.readValue(CL),
          (Boolean) in.readValue(CL),
          (LayoutV25FilterConfig) in.readValue(CL)
      );
  }

  /**
   * Returns 0, reporting no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
      return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
      dest.writeValue(mainCategoryId);
      dest.writeValue(mainCategoryTitle);
      dest.writeValue(chosenPoiIds);
      dest.writeValue(chosenOverlayIds);
      dest.writeValue(chosenSubCategoryIds);
      dest.writeValue(userLocation);
      dest.writeValue(radiusMax);
      dest.writeValue(radiusMin);
      dest.writeValue(onlyOpenPois);
      dest.writeValue(searchTerm);
      dest.writeValue(parentTitle);
      dest.writeValue(viewConfig);
      dest.writeValue(openingTimesFilterConfig);
      dest.writeValue(hidePOIs);
      dest.writeValue(hideOverlays);
      dest.writeValue(geoConfig);
      dest.writeValue(showFilter);
      dest.writeValue(layout25FilterConfig);
  }

  /**
   * Android looks up this static CREATOR field to rebuild instances from a Parcel.
   * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array of
   * the requested size filled with null.
   */
  public static final Parcelable.Creator<AutoParcel_PoiListConfig> CREATOR
      = new Parcelable.Creator<AutoParcel_PoiListConfig>() {
          @Override
          public AutoParcel_PoiListConfig createFromParcel(Parcel in) {
              return new AutoParcel_PoiListConfig(in);
          }

          @Override
          public AutoParcel_PoiListConfig[] newArray(int size) {
              return new AutoParcel_PoiListConfig[size];
          }
      };

  @Override
  public PoiListConfig.Builder toBuilder() {
    return new AutoParcel_PoiListConfig.Builder(this);
  }

  /**
   * Mutable collector for the properties. Each setter returns the builder for chaining, and
   * setters of required properties also set their bit in set$, so build() can tell which were
   * never called.
   */
  static final class Builder implements PoiListConfig.Builder {
    /**
     * Bit index per required property: 0 mainCategoryId, 1 radiusMax, 2 radiusMin, 3 onlyOpenPois,
     * 4 parentTitle, 5 viewConfig, 6 hidePOIs, 7 hideOverlays, 8 showFilter, 9
     * layout25FilterConfig. This order must match the names array in build().
     */
    private final BitSet set$ = new BitSet();
    private int mainCategoryId;
    private String mainCategoryTitle;
    private List<Integer> chosenPoiIds;
    private List<Integer> chosenOverlayIds;
    private List<Integer> chosenSubCategoryIds;
    private Location userLocation;
    private int radiusMax;
    private int radiusMin;
    private boolean onlyOpenPois;
    private String searchTerm;
    private String parentTitle;
    private ViewConfig viewConfig;
    private OpeningTimesFilterConfig openingTimesFilterConfig;
    private boolean hidePOIs;
    private boolean hideOverlays;
    private GeoConfig geoConfig;
    private boolean showFilter;
    private LayoutV25FilterConfig layout25FilterConfig;
    /**
     * Empty builder: primitives start at 0 or false, references start at null, and no bit is set.
     */
    Builder() {
    }
    /**
     * Goes through the public setters instead of assigning fields, which both copies the values
     * and marks all ten required bits.
     */
    Builder(PoiListConfig source) {
      mainCategoryId(source.mainCategoryId());
      mainCategoryTitle(source.mainCategoryTitle());
      chosenPoiIds(source.chosenPoiIds());
      chosenOverlayIds(source.chosenOverlayIds());
      chosenSubCategoryIds(source.chosenSubCategoryIds());
      userLocation(source.userLocation());
      radiusMax(source.radiusMax());
      radiusMin(source.radiusMin());
      onlyOpenPois(source.onlyOpenPois());
      searchTerm(source.searchTerm());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
      openingTimesFilterConfig(source.openingTimesFilterConfig());
      hidePOIs(source.hidePOIs());
      hideOverlays(source.hideOverlays());
      geoConfig(source.geoConfig());
      showFilter(source.showFilter());
      layout25FilterConfig(source.layout25FilterConfig());
    }
    @Override
    public PoiListConfig.Builder mainCategoryId(int mainCategoryId) {
      this.mainCategoryId = mainCategoryId;
      // Marks mainCategoryId as supplied; for a primitive, the default 0 is indistinguishable from
      // an explicit 0, so this bit is the only record that the setter ran.
      set$.set(0);
      return this;
    }
    @Override
    public PoiListConfig.Builder mainCategoryTitle(String mainCategoryTitle) {
      // Optional property: no bit is set, so leaving it out gives null in the built object.
      this.mainCategoryTitle = mainCategoryTitle;
      return this;
    }
    @Override
    public PoiListConfig.Builder chosenPoiIds(List<Integer> chosenPoiIds) {
      this.chosenPoiIds = chosenPoiIds;
      return this;
    }
    @Override
    public PoiListConfig.Builder chosenOverlayIds(List<Integer> chosenOverlayIds) {
      this.chosenOverlayIds = chosenOverlayIds;
      return this;
    }
    @Override
    public PoiListConfig.Builder chosenSubCategoryIds(List<Integer> chosenSubCategoryIds) {
      this.chosenSubCategoryIds = chosenSubCategoryIds;
      return this;
    }
    @Override
    public PoiListConfig.Builder userLocation(Location userLocation) {
      this.userLocation = userLocation;
      return this;
    }
    @Override
    public PoiListConfig.Builder radiusMax(int radiusMax) {
      this.radiusMax = radiusMax;
      set$.set(1);
      return this;
    }
    @Override
    public PoiListConfig.Builder radiusMin(int radiusMin) {
      this.radiusMin = radiusMin;
      set$.set(2);
      return this;
    }
    @Override
    public PoiListConfig.Builder onlyOpenPois(boolean onlyOpenPois) {
      this.onlyOpenPois = onlyOpenPois;
      set$.set(3);
      return this;
    }
    @Override
    public PoiListConfig.Builder searchTerm(String searchTerm) {
      this.searchTerm = searchTerm;
      return this;
    }
    @Override
    public PoiListConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      // The bit is set even when parentTitle is null. A null therefore passes the check in build()
      // and fails instead with NullPointerException in the constructor.
      set$.set(4);
      return this;
    }
    @Override
    public PoiListConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      set$.set(5);
      return this;
    }
    @Override
    public PoiListConfig.Builder openingTimesFilterConfig(OpeningTimesFilterConfig openingTimesFilterConfig) {
      this.openingTimesFilterConfig = openingTimesFilterConfig;
      return this;
    }
    @Override
    public PoiListConfig.Builder hidePOIs(boolean hidePOIs) {
      this.hidePOIs = hidePOIs;
      set$.set(6);
      return this;
    }
    @Override
    public PoiListConfig.Builder hideOverlays(boolean hideOverlays) {
      this.hideOverlays = hideOverlays;
      set$.set(7);
      return this;
    }
    @Override
    public PoiListConfig.Builder geoConfig(GeoConfig geoConfig) {
      this.geoConfig = geoConfig;
      return this;
    }
    @Override
    public PoiListConfig.Builder showFilter(boolean showFilter) {
      this.showFilter = showFilter;
      set$.set(8);
      return this;
    }
    @Override
    public PoiListConfig.Builder layout25FilterConfig(LayoutV25FilterConfig layout25FilterConfig) {
      this.layout25FilterConfig = layout25FilterConfig;
      set$.set(9);
      return this;
    }
    @Override
    public PoiListConfig build() {
      // Fewer than ten set bits means at least one required setter was never called, and the loop
      // lists every missing name, each preceded by a space. If everything except radiusMin and
      // showFilter was set, cardinality is 8 and the message is "Missing required properties:
      // radiusMin showFilter".
      if (set$.cardinality() < 10) {
        String[] fields = {
            "mainCategoryId",
            "radiusMax",
            "radiusMin",
            "onlyOpenPois",
            "parentTitle",
            "viewConfig",
            "hidePOIs",
            "hideOverlays",
            "showFilter",
            "layout25FilterConfig",
        };
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 10; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(fields[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      // Arguments follow the constructor's parameter order; several neighbours share a type
      // (radiusMax and radiusMin, the three id lists, the boolean flags), so a swap here would
      // still compile.
      PoiListConfig result = new AutoParcel_PoiListConfig(
          this.mainCategoryId,
          this.mainCategoryTitle,
          this.chosenPoiIds,
          this.chosenOverlayIds,
          this.chosenSubCategoryIds,
          this.userLocation,
          this.radiusMax,
          this.radiusMin,
          this.onlyOpenPois,
          this.searchTerm,
          this.parentTitle,
          this.viewConfig,
          this.openingTimesFilterConfig,
          this.hidePOIs,
          this.hideOverlays,
          this.geoConfig,
          this.showFilter,
          this.layout25FilterConfig);
      // validate() runs on the finished object, after the constructor's null checks. Any exception
      // it throws leaves build() without returning a result.
      result.validate();
      return result;
    }
  }
}
