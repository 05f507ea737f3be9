/*
 * Immutable value type describing a list of contributions to show: optional lists of chosen
 * contribution and sub-category ids, the user's Location, a maximum radius, a search term, a
 * parent title and a view config. The nested Builder stores whatever its setters receive; build()
 * wraps those values in a new instance and calls validate() from the superclass before returning
 * it. writeToParcel and the Parcel constructor used by CREATOR move all seven fields through an
 * Android Parcel in one fixed order, and toBuilder copies an instance back into a Builder so it
 * can be changed.
 */
package de.elveria.config;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.BitSet;
import java.util.List;

final class AutoParcel_ContributionListConfig extends ContributionListConfig {
  private final List<Integer> chosenContributionIds;

  private final List<Integer> chosenSubCategoryIds;

  private final Location userLocation;

  private final int radiusMax;

  private final String searchTerm;

  private final String parentTitle;

  private final ViewConfig viewConfig;

  /**
   * Both lists are stored by reference as given, so a caller that keeps its list and later changes
   * it also changes what this object reports.
   */
  private AutoParcel_ContributionListConfig(
      List<Integer> chosenContributionIds,
      List<Integer> chosenSubCategoryIds,
      Location userLocation,
      int radiusMax,
      String searchTerm,
      String parentTitle,
      ViewConfig viewConfig) {
    this.chosenContributionIds = chosenContributionIds;
    this.chosenSubCategoryIds = chosenSubCategoryIds;
    this.userLocation = userLocation;
    this.radiusMax = radiusMax;
    this.searchTerm = searchTerm;
    this.parentTitle = parentTitle;
    this.viewConfig = viewConfig;
  }

  @Override
  public List<Integer> chosenContributionIds() {
    return chosenContributionIds;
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
  public String toString() {
    return "ContributionListConfig{"
        + "chosenContributionIds=" + chosenContributionIds
        + ", chosenSubCategoryIds=" + chosenSubCategoryIds
        + ", userLocation=" + userLocation
        + ", radiusMax=" + radiusMax
        + ", searchTerm=" + searchTerm
        + ", parentTitle=" + parentTitle
        + ", viewConfig=" + viewConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any ContributionListConfig and reads the other side through its accessors. The id
    // lists compare element by element and in order, so the same ids in a different order make two
    // configs unequal.
    if (o instanceof ContributionListConfig) {
      ContributionListConfig that = (ContributionListConfig) o;
      return ((this.chosenContributionIds == null) ? (that.chosenContributionIds() == null) : this.chosenContributionIds.equals(that.chosenContributionIds()))
          && ((this.chosenSubCategoryIds == null) ? (that.chosenSubCategoryIds() == null) : this.chosenSubCategoryIds.equals(that.chosenSubCategoryIds()))
          && ((this.userLocation == null) ? (that.userLocation() == null) : this.userLocation.equals(that.userLocation()))
          && (this.radiusMax == that.radiusMax())
          && ((this.searchTerm == null) ? (that.searchTerm() == null) : this.searchTerm.equals(that.searchTerm()))
          && ((this.parentTitle == null) ? (that.parentTitle() == null) : this.parentTitle.equals(that.parentTitle()))
          && ((this.viewConfig == null) ? (that.viewConfig() == null) : this.viewConfig.equals(that.viewConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds each field in with the same multiply-by-1000003-then-XOR step, in the same field order
    // as equals; a null field contributes 0 and radiusMax contributes its raw value.
    int h1 = 1;
    h1 *= 1000003;
    h1 ^= (this.chosenContributionIds == null) ? 0 : this.chosenContributionIds.hashCode();
    h1 *= 1000003;
    h1 ^= (this.chosenSubCategoryIds == null) ? 0 : this.chosenSubCategoryIds.hashCode();
    h1 *= 1000003;
    h1 ^= (this.userLocation == null) ? 0 : this.userLocation.hashCode();
    h1 *= 1000003;
    h1 ^= this.radiusMax;
    h1 *= 1000003;
    h1 ^= (this.searchTerm == null) ? 0 : this.searchTerm.hashCode();
    h1 *= 1000003;
    h1 ^= (this.parentTitle == null) ? 0 : this.parentTitle.hashCode();
    h1 *= 1000003;
    h1 ^= (this.viewConfig == null) ? 0 : this.viewConfig.hashCode();
    return h1;
  }

  /**
   * Class loader passed to readValue so that the Location and ViewConfig objects stored in the
   * Parcel can be instantiated.
   */
  private static final ClassLoader CL = AutoParcel_ContributionListConfig.class.getClassLoader();

  private AutoParcel_ContributionListConfig(Parcel in) {
    // The read order mirrors writeToParcel exactly. The lists come back as new list objects, not
    // the instances that were written, and radiusMax is unboxed from an Integer.
    this(
        (List<Integer>) in.readValue(CL),
        (List<Integer>) in.readValue(CL),
        (Location) in.readValue(CL),
        (Integer) in.readValue(CL),
        (String) in.readValue(CL),
        (String) in.readValue(CL),
        (ViewConfig) in.readValue(CL)
   );
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This sequence is the layout inside the Parcel. writeValue records each value's type, so a
    // null list or string is read back as null.
    dest.writeValue(this.chosenContributionIds);
    dest.writeValue(this.chosenSubCategoryIds);
    dest.writeValue(this.userLocation);
    dest.writeValue(this.radiusMax);
    dest.writeValue(this.searchTerm);
    dest.writeValue(this.parentTitle);
    dest.writeValue(this.viewConfig);
  }

  @Override
  public int describeContents() {
    // Zero flags no special contents such as file descriptors.
    return 0;
  }

  /**
   * Android looks up this public static field by name to rebuild instances from a Parcel; newArray
   * only allocates an empty array of the requested size.
   */
  public static final Parcelable.Creator<AutoParcel_ContributionListConfig> CREATOR = 
    new Creator<AutoParcel_ContributionListConfig>() {
      @Override
      public AutoParcel_ContributionListConfig createFromParcel(Parcel in) {
        // Instances made here skip Builder.build(), so validate() is not called on them.
        return new AutoParcel_ContributionListConfig(in
        );
      }
      @Override
      public AutoParcel_ContributionListConfig[] newArray(int size) {
        return new AutoParcel_ContributionListConfig[size];
      }
    };

  @Override
  public ContributionListConfig.Builder toBuilder() {
    // The copy goes through the Builder's setters, so the new Builder starts with every value of
    // this instance, including the same list references.
    return new AutoParcel_ContributionListConfig.Builder(this);
  }

  static final class Builder implements ContributionListConfig.Builder {
    private final BitSet set$ = new BitSet();

    private List<Integer> chosenContributionIds;

    private List<Integer> chosenSubCategoryIds;

    private Location userLocation;

    /**
     * Stays 0 unless radiusMax(...) is called, because an int field defaults to 0.
     */
    private int radiusMax;

    private String searchTerm;

    private String parentTitle;

    private ViewConfig viewConfig;

    Builder() {
    }

    /**
     * Copies the seven properties by reference through the setters, so the source and the new
     * Builder share the same list objects.
     */
    Builder(ContributionListConfig source) {
      chosenContributionIds(source.chosenContributionIds());
      chosenSubCategoryIds(source.chosenSubCategoryIds());
      userLocation(source.userLocation());
      radiusMax(source.radiusMax());
      searchTerm(source.searchTerm());
      parentTitle(source.parentTitle());
      viewConfig(source.viewConfig());
    }

    @Override
    public ContributionListConfig.Builder chosenContributionIds(List<Integer> chosenContributionIds) {
      this.chosenContributionIds = chosenContributionIds;
      return this;
    }

    @Override
    public ContributionListConfig.Builder chosenSubCategoryIds(List<Integer> chosenSubCategoryIds) {
      this.chosenSubCategoryIds = chosenSubCategoryIds;
      return this;
    }

    @Override
    public ContributionListConfig.Builder userLocation(Location userLocation) {
      this.userLocation = userLocation;
      return this;
    }

    @Override
    public ContributionListConfig.Builder radiusMax(int radiusMax) {
      this.radiusMax = radiusMax;
      return this;
    }

    @Override
    public ContributionListConfig.Builder searchTerm(String searchTerm) {
      this.searchTerm = searchTerm;
      return this;
    }

    @Override
    public ContributionListConfig.Builder parentTitle(String parentTitle) {
      this.parentTitle = parentTitle;
      return this;
    }

    @Override
    public ContributionListConfig.Builder viewConfig(ViewConfig viewConfig) {
      this.viewConfig = viewConfig;
      return this;
    }

    @Override
    public ContributionListConfig build() {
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
      ContributionListConfig o = new AutoParcel_ContributionListConfig(
          chosenContributionIds,
          chosenSubCategoryIds,
          userLocation,
          radiusMax,
          searchTerm,
          parentTitle,
          viewConfig);
      // validate() from the superclass runs on the new object before build() hands it out.
      o.validate();
      return o;
    }
  }

}
