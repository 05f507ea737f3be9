/*
 * Holds an immutable filter setup for one screen: map/AR and POI-list configs, four lists of POIs,
 * overlays, defects and mixed entries, a parent title, an int parent and a view config. It
 * supplies value equality, hashing, a text form and Android Parcel support. Values are made either
 * by the nested Builder, which requires only parent, or by CREATOR, which reads the nine values in
 * the order writeToParcel wrote them. toBuilder starts a Builder from an existing value so callers
 * can derive a changed copy.
 */
package de.elveria.config;

import android.os.Parcel;
import android.os.Parcelable;

import de.elveria.entity.defect.Defect;
import de.elveria.entity.geoxl.RealmlessPoi;
import de.elveria.model.geoxl.OverlaxDetailedPm;
import de.elveria.model.geoxl.PoiOrOverlaxPm;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_LayoutV25FilterConfig extends LayoutV25FilterConfig {
  private final MapAndArConfig mapAndArConfig;
  private final PoiListConfig poiListConfig;
  /**
   * The four lists are stored as handed in, with no copy. A caller that later changes one of them
   * also changes what this value returns, compares and hashes.
   */
  private final List<RealmlessPoi> allPois;
  private final List<OverlaxDetailedPm> allOverlays;
  private final List<Defect> allDefects;
  private final List<PoiOrOverlaxPm> poisOrOverlays;
  private final String parentTitle;
  private final int parent;
  private final ViewConfig viewConfig;

  private AutoParcel_LayoutV25FilterConfig(
      MapAndArConfig mapAndArConfig,
      PoiListConfig poiListConfig,
      List<RealmlessPoi> allPois,
      List<OverlaxDetailedPm> allOverlays,
      List<Defect> allDefects,
      List<PoiOrOverlaxPm> poisOrOverlays,
      String parentTitle,
      int parent,
      ViewConfig viewConfig) {
    this.mapAndArConfig = mapAndArConfig;
    this.poiListConfig = poiListConfig;
    this.allPois = allPois;
    this.allOverlays = allOverlays;
    this.allDefects = allDefects;
    this.poisOrOverlays = poisOrOverlays;
    this.parentTitle = parentTitle;
    this.parent = parent;
    this.viewConfig = viewConfig;
  }

  @Override
  public MapAndArConfig mapAndArConfig() {
    return mapAndArConfig;
  }

  @Override
  public PoiListConfig poiListConfig() {
    return poiListConfig;
  }

  @Override
  public List<RealmlessPoi> allPois() {
    return allPois;
  }

  @Override
  public List<OverlaxDetailedPm> allOverlays() {
    return allOverlays;
  }

  @Override
  public List<Defect> allDefects() {
    return allDefects;
  }

  @Override
  public List<PoiOrOverlaxPm> poisOrOverlays() {
    return poisOrOverlays;
  }

  @Override
  public String parentTitle() {
    return parentTitle;
  }

  @Override
  public int parent() {
    return parent;
  }

  @Override
  public ViewConfig viewConfig() {
    return viewConfig;
  }

  @Override
  public String toString() {
    return "LayoutV25FilterConfig{"
        + "mapAndArConfig=" + mapAndArConfig
        + ", " + "poiListConfig=" + poiListConfig
        + ", " + "allPois=" + allPois
        + ", " + "allOverlays=" + allOverlays
        + ", " + "allDefects=" + allDefects
        + ", " + "poisOrOverlays=" + poisOrOverlays
        + ", " + "parentTitle=" + parentTitle
        + ", " + "parent=" + parent
        + ", " + "viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LayoutV25FilterConfig) {
      LayoutV25FilterConfig that = (LayoutV25FilterConfig) o;
      // Compares against any LayoutV25FilterConfig through its accessors. Lists are compared with
      // their own equals, and a null field matches only null.
      return ((this.mapAndArConfig == null) ? (that.mapAndArConfig() == null) : this.mapAndArConfig.equals(that.mapAndArConfig()))
           && ((this.poiListConfig == null) ? (that.poiListConfig() == null) : this.poiListConfig.equals(that.poiListConfig()))
           && ((this.allPois == null) ? (that.allPois() == null) : this.allPois.equals(that.allPois()))
           && ((this.allOverlays == null) ? (that.allOverlays() == null) : this.allOverlays.equals(that.allOverlays()))
           && ((this.allDefects == null) ? (that.allDefects() == null) : this.allDefects.equals(that.allDefects()))
           && ((this.poisOrOverlays == null) ? (that.poisOrOverlays() == null) : this.poisOrOverlays.equals(that.poisOrOverlays()))
           && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
           && (this.parent == that.parent())
           && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the nine fields in turn is mixed in by multiplying by 1000003 and XORing its hash,
    // with null as 0. The int parent is XORed in directly. Overflow simply wraps, as int
    // arithmetic does.
    int h = 1;
    h *= 1000003;
    h ^= (mapAndArConfig == null) ? 0 : this.mapAndArConfig.hashCode();
    h *= 1000003;
    h ^= (poiListConfig == null) ? 0 : this.poiListConfig.hashCode();
    h *= 1000003;
    h ^= (allPois == null) ? 0 : this.allPois.hashCode();
    h *= 1000003;
    h ^= (allOverlays == null) ? 0 : this.allOverlays.hashCode();
    h *= 1000003;
    h ^= (allDefects == null) ? 0 : this.allDefects.hashCode();
    h *= 1000003;
    h ^= (poisOrOverlays == null) ? 0 : this.poisOrOverlays.hashCode();
    h *= 1000003;
    h ^= (parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h *= 1000003;
    h ^= parent;
    h *= 1000003;
    h ^= (viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h;
  }

  public static final Parcelable.Creator<AutoParcel_LayoutV25FilterConfig> CREATOR = new Parcelable.Creator<AutoParcel_LayoutV25FilterConfig>() {
    @Override
      public AutoParcel_LayoutV25FilterConfig createFromParcel(Parcel in) {
        return new AutoParcel_LayoutV25FilterConfig(in);
      }

      @Override
      public AutoParcel_LayoutV25FilterConfig[] newArray(int size) {
        return new AutoParcel_LayoutV25FilterConfig[size];
      }
  };

  /**
   * Handed to readValue so the parcel can create app classes such as MapAndArConfig, PoiListConfig
   * and the list elements.
   */
  private static final ClassLoader CL = AutoParcel_LayoutV25FilterConfig.class.getClassLoader();

  /**
   * Reads the nine values in exactly the order writeToParcel writes them, so reordering either
   * side alone would hand values to the wrong parameters and break the casts. The List casts
   * cannot check element types at runtime. The Integer is unboxed into the int parent.
   */
  private AutoParcel_LayoutV25FilterConfig(Parcel in) {
    this(
        (MapAndArConfig) in.readValue(CL),
        (PoiListConfig) in.readValue(CL),
        (List<RealmlessPoi>) in.readValue(CL),
        (List<OverlaxDetailedPm>) in.readValue(CL),
        (List<Defect>) in.readValue(CL),
        (List<PoiOrOverlaxPm>) in.readValue(CL),
        (String) in.readValue(CL),
        (Integer) in.readValue(CL),
        (ViewConfig) in.readValue(CL));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Each value is written with writeValue, which records its type so readValue can rebuild it;
    // parent is boxed to Integer for this.
    dest.writeValue(mapAndArConfig);
    dest.writeValue(poiListConfig);
    dest.writeValue(allPois);
    dest.writeValue(allOverlays);
    dest.writeValue(allDefects);
    dest.writeValue(poisOrOverlays);
    dest.writeValue(parentTitle);
    dest.writeValue(parent);
    dest.writeValue(viewConfig);
  }

  @Override
  public LayoutV25FilterConfig.Builder toBuilder() {
    return new AutoParcel_LayoutV25FilterConfig.Builder(this);
  }

  /**
   * Collects the nine properties with chainable setters. Bit 0 of set$ is the only
   * required-property marker, and only parent() sets it, because an int field cannot show absence
   * as null.
   */
  static final class Builder implements LayoutV25FilterConfig.Builder {
    private MapAndArConfig mapAndArConfig;
    private PoiListConfig poiListConfig;
    private List<RealmlessPoi> allPois;
    private List<OverlaxDetailedPm> allOverlays;
    private List<Defect> allDefects;
    private List<PoiOrOverlaxPm> poisOrOverlays;
    private String parentTitle;
    private int parent;
    private ViewConfig viewConfig;
    // tracks which required properties have been set
    private final BitSet set$ = new BitSet();

    Builder() {
    }

    /**
     * Copies every property of the source through the setters, so parent() marks bit 0 and build()
     * on this copy passes the required check.
     */
    Builder(LayoutV25FilterConfig source) {
      this.mapAndArConfig(source.mapAndArConfig());
      this.poiListConfig(source.poiListConfig());
      this.allPois(source.allPois());
      this.allOverlays(source.allOverlays());
      this.allDefects(source.allDefects());
      this.poisOrOverlays(source.poisOrOverlays());
      this.parentTitle(source.parentTitle());
      this.parent(source.parent());
      this.viewConfig(source.viewConfig());
    }

    @Override
    public LayoutV25FilterConfig.Builder mapAndArConfig(MapAndArConfig mapAndArConfig) {
      this.mapAndArConfig = mapAndArConfig;
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder poiListConfig(PoiListConfig poiListConfig) {
      this.poiListConfig = poiListConfig;
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder allPois(List<RealmlessPoi> allPois) {
      this.allPois = allPois;
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder allOverlays(List<OverlaxDetailedPm> allOverlays) {
      this.allOverlays = allOverlays;
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder allDefects(List<Defect> allDefects) {
      this.allDefects = allDefects;
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder poisOrOverlays(List<PoiOrOverlaxPm> poisOrOverlays) {
      this.poisOrOverlays = poisOrOverlays;
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    /**
     * Any call marks parent as set, including a value of 0, so the required check tests whether
     * the setter was called, not the value.
     */
    @Override
    public LayoutV25FilterConfig.Builder parent(int parent) {
      this.parent = parent;
      set$.set(0);
      return this;
    }

    @Override
    public LayoutV25FilterConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public LayoutV25FilterConfig build() {
      // With bit 0 unset, the loop collects the one missing name and the message reads "Missing
      // required properties: parent". Every other property may stay null.
      if (set$.cardinality() < 1) {
        String[] fields = {"parent"};
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 1; i++) {
          if (!set$.get(i)) {
            builder.append(' ').append(fields[i]);
          }
        }
        throw new IllegalStateException("Missing required properties:" + builder);
      }
      // Passes the Builder's lists on by reference, so a Builder that is reused after build()
      // shares them with the value it already returned.
      LayoutV25FilterConfig result = new AutoParcel_LayoutV25FilterConfig(
          this.mapAndArConfig,
          this.poiListConfig,
          this.allPois,
          this.allOverlays,
          this.allDefects,
          this.poisOrOverlays,
          this.parentTitle,
          this.parent,
          this.viewConfig);
      // The new value goes through validate() before it is returned, so any exception from that
      // call reaches the caller of build().
      result.validate();
      return result;
    }
  }

}
