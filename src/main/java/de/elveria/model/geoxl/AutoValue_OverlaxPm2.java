/*
 * Holds a shorter overlay record: id, name, description, image and icon names, category ids, an
 * area flag and start and end positions, read back through plain accessors. Unlike the detailed
 * overlay record, every reference field here, appImgName included, must be non-null. The two
 * Locations are ordinary final fields with no custom serialization. equals and hashCode use the
 * same eleven fields in declaration order.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import java.util.List;

final class AutoValue_OverlaxPm2 extends OverlaxPm2 {

  private final int id;

  private final String name;

  private final int mapHomepageId;

  private final String description;

  private final String pictureName;

  private final String appImgName;

  private final String firstSubCategoryIconName;

  private final List<Integer> subCategoryIdList;

  private final boolean isArea;

  private final Location startLocation;

  private final Location endLocation;

  AutoValue_OverlaxPm2(
      int id,
      String name,
      int mapHomepageId,
      String description,
      String pictureName,
      String appImgName,
      String firstSubCategoryIconName,
      List<Integer> subCategoryIdList,
      boolean isArea,
      Location startLocation,
      Location endLocation) {
    // Each reference argument is checked in parameter order, and the first null stops construction
    // with a NullPointerException naming it, such as "Null pictureName" when pictureName is the
    // first null.
    this.id = id;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.mapHomepageId = mapHomepageId;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (pictureName == null) {
      throw new NullPointerException("Null pictureName");
    }
    this.pictureName = pictureName;
    // appImgName is required here, so a record with no app image name cannot be built through this
    // constructor.
    if (appImgName == null) {
      throw new NullPointerException("Null appImgName");
    }
    this.appImgName = appImgName;
    if (firstSubCategoryIconName == null) {
      throw new NullPointerException("Null firstSubCategoryIconName");
    }
    this.firstSubCategoryIconName = firstSubCategoryIconName;
    if (subCategoryIdList == null) {
      throw new NullPointerException("Null subCategoryIdList");
    }
    this.subCategoryIdList = subCategoryIdList;
    this.isArea = isArea;
    // Both Locations must be present even when isArea is false, and nothing checks that they
    // differ.
    if (startLocation == null) {
      throw new NullPointerException("Null startLocation");
    }
    this.startLocation = startLocation;
    if (endLocation == null) {
      throw new NullPointerException("Null endLocation");
    }
    this.endLocation = endLocation;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public int mapHomepageId() {
    return mapHomepageId;
  }

  @Override
  public String description() {
    return description;
  }

  @Override
  public String pictureName() {
    return pictureName;
  }

  @Override
  public String appImgName() {
    return appImgName;
  }

  @Override
  public String firstSubCategoryIconName() {
    return firstSubCategoryIconName;
  }

  @Override
  public List<Integer> subCategoryIdList() {
    return subCategoryIdList;
  }

  @Override
  public boolean isArea() {
    return isArea;
  }

  @Override
  public Location startLocation() {
    // Returns the stored Location object itself; changes made to it through this reference alter
    // the results of equals and hashCode.
    return startLocation;
  }

  @Override
  public Location endLocation() {
    return endLocation;
  }

  @Override
  public String toString() {
    // Prints every field as name=value in declaration order, with lists and Locations printed
    // through their own toString.
    return "OverlaxPm2{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "mapHomepageId=" + mapHomepageId + ", "
        + "description=" + description + ", "
        + "pictureName=" + pictureName + ", "
        + "appImgName=" + appImgName + ", "
        + "firstSubCategoryIconName=" + firstSubCategoryIconName + ", "
        + "subCategoryIdList=" + subCategoryIdList + ", "
        + "isArea=" + isArea + ", "
        + "startLocation=" + startLocation + ", "
        + "endLocation=" + endLocation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any OverlaxPm2 implementation and reads its values through accessors, so equality
    // does not depend on the concrete class.
    if (o instanceof OverlaxPm2) {
      OverlaxPm2 that = (OverlaxPm2) o;
      // equals is called only on this side's fields, which the constructor guarantees are
      // non-null; a null value on the other side simply compares unequal.
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && (this.mapHomepageId == that.mapHomepageId())
           && (this.description.equals(that.description()))
           && (this.pictureName.equals(that.pictureName()))
           && (this.appImgName.equals(that.appImgName()))
           && (this.firstSubCategoryIconName.equals(that.firstSubCategoryIconName()))
           && (this.subCategoryIdList.equals(that.subCategoryIdList()))
           && (this.isArea == that.isArea())
           && (this.startLocation.equals(that.startLocation()))
           && (this.endLocation.equals(that.endLocation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field, multiplies by 1000003 and then XORs in the field's hash,
    // letting int overflow wrap. Reordering the steps changes every hash value but keeps it
    // consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= mapHomepageId;
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= pictureName.hashCode();
    h *= 1000003;
    h ^= appImgName.hashCode();
    h *= 1000003;
    h ^= firstSubCategoryIconName.hashCode();
    h *= 1000003;
    h ^= subCategoryIdList.hashCode();
    h *= 1000003;
    // true contributes 1231 and false 1237.
    h ^= isArea ? 1231 : 1237;
    h *= 1000003;
    h ^= startLocation.hashCode();
    h *= 1000003;
    h ^= endLocation.hashCode();
    return h;
  }

}
