/*
 * Holds one point of interest: id, name, description, image and icon names, saveDate kept as text,
 * selfieUserId and selfieUserName, category ids and a single Location. The constructor requires
 * every reference argument to be non-null, so equals and hashCode compare and mix all twelve
 * fields without null checks.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import java.util.List;

final class AutoValue_PoixPm extends PoixPm {

  private final int id;

  private final String name;

  private final int mapHomepageId;

  private final String description;

  private final String pictureName;

  private final String appImgName;

  private final String firstSubCategoryIconName;

  private final String saveDate;

  private final int selfieUserId;

  private final String selfieUserName;

  private final List<Integer> subCategoryIdList;

  private final Location location;

  AutoValue_PoixPm(
      int id,
      String name,
      int mapHomepageId,
      String description,
      String pictureName,
      String appImgName,
      String firstSubCategoryIconName,
      String saveDate,
      int selfieUserId,
      String selfieUserName,
      List<Integer> subCategoryIdList,
      Location location) {
    // Null checks run in parameter order; if both saveDate and selfieUserName are null, the
    // message is "Null saveDate".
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
    if (appImgName == null) {
      throw new NullPointerException("Null appImgName");
    }
    this.appImgName = appImgName;
    if (firstSubCategoryIconName == null) {
      throw new NullPointerException("Null firstSubCategoryIconName");
    }
    this.firstSubCategoryIconName = firstSubCategoryIconName;
    // saveDate is stored as the given string with no parsing or format check, so an empty string
    // is accepted.
    if (saveDate == null) {
      throw new NullPointerException("Null saveDate");
    }
    this.saveDate = saveDate;
    // selfieUserId is a primitive int and accepts any value, zero and negatives included; only
    // selfieUserName is null-checked.
    this.selfieUserId = selfieUserId;
    if (selfieUserName == null) {
      throw new NullPointerException("Null selfieUserName");
    }
    this.selfieUserName = selfieUserName;
    if (subCategoryIdList == null) {
      throw new NullPointerException("Null subCategoryIdList");
    }
    this.subCategoryIdList = subCategoryIdList;
    // The single Location is required, and this class has no custom serialization for it.
    if (location == null) {
      throw new NullPointerException("Null location");
    }
    this.location = location;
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
  public String saveDate() {
    return saveDate;
  }

  @Override
  public int selfieUserId() {
    return selfieUserId;
  }

  @Override
  public String selfieUserName() {
    return selfieUserName;
  }

  @Override
  public List<Integer> subCategoryIdList() {
    return subCategoryIdList;
  }

  @Override
  public Location location() {
    // Returns the stored Location reference, not a copy.
    return location;
  }

  @Override
  public String toString() {
    // Prints all twelve fields as name=value in declaration order.
    return "PoixPm{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "mapHomepageId=" + mapHomepageId + ", "
        + "description=" + description + ", "
        + "pictureName=" + pictureName + ", "
        + "appImgName=" + appImgName + ", "
        + "firstSubCategoryIconName=" + firstSubCategoryIconName + ", "
        + "saveDate=" + saveDate + ", "
        + "selfieUserId=" + selfieUserId + ", "
        + "selfieUserName=" + selfieUserName + ", "
        + "subCategoryIdList=" + subCategoryIdList + ", "
        + "location=" + location
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any PoixPm and reads its values through accessors, so two different subclasses with
    // equal values are equal.
    if (o instanceof PoixPm) {
      PoixPm that = (PoixPm) o;
      // Strings, the list and the Location compare with equals on this side, and ints with ==; the
      // && chain stops at the first difference. saveDate is compared as text, so two strings
      // naming the same moment in different formats are unequal.
      return (this.id == that.id())
           && (this.name.equals(that.name()))
           && (this.mapHomepageId == that.mapHomepageId())
           && (this.description.equals(that.description()))
           && (this.pictureName.equals(that.pictureName()))
           && (this.appImgName.equals(that.appImgName()))
           && (this.firstSubCategoryIconName.equals(that.firstSubCategoryIconName()))
           && (this.saveDate.equals(that.saveDate()))
           && (this.selfieUserId == that.selfieUserId())
           && (this.selfieUserName.equals(that.selfieUserName()))
           && (this.subCategoryIdList.equals(that.subCategoryIdList()))
           && (this.location.equals(that.location()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Walks the fields in the same order as equals: multiply by 1000003, XOR in the next field's
    // hash, and let int overflow wrap. With id 5, the first step gives 1000003 ^ 5 = 1000006.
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
    h ^= saveDate.hashCode();
    h *= 1000003;
    // The int itself is the contribution, so a selfieUserId of 0 changes nothing in this step
    // beyond the preceding multiplication.
    h ^= selfieUserId;
    h *= 1000003;
    h ^= selfieUserName.hashCode();
    h *= 1000003;
    h ^= subCategoryIdList.hashCode();
    h *= 1000003;
    h ^= location.hashCode();
    return h;
  }

}
