/*
 * Holds one overlay record with its texts, category ids, three map positions, pin lists, styling
 * values and contact details, and returns them unchanged through accessor methods. The constructor
 * rejects null for every reference argument except heightProfileImageUri and appImgName. Because
 * of that, equals, hashCode and writeObject dereference the other fields without checks. equals
 * and hashCode walk the same fields in the same order, so equal objects get equal hashes. Java
 * serialization writes the non-transient fields by default and the three locations as raw
 * coordinate pairs, and readObject must read them back in the same order.
 */
package de.elveria.model.geoxl;

import android.location.Location;

import de.elveria.entity.geoxl.RealmlessMediaId;
import de.elveria.util.GeoX;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * Immutable value holder for one detailed overlay record; every field is set once, in the
 * constructor or, for the locations of a deserialized copy, in readObject. Lists and Locations
 * are stored as passed in, so a caller that mutates them afterwards changes this object's
 * equality and hash too.
 */
final class AutoValue_OverlaxDetailedPm extends OverlaxDetailedPm {

  private final int id;

  private final String title;

  private final String name;

  private final String namePostFix;

  private final int mapHomepageId;

  private final String description;

  private final List<Integer> subCategoryIdList;

  private final boolean isArea;

  // Location is not serializable, so writeObject and readObject carry these three.
  private transient Location startLocation;

  private transient Location endLocation;

  private transient Location centerLocation;

  private final int pinWidth;

  private final String color;

  private final int opacity;

  private final List<OverlaxPinPm> overlaxPinList;

  private final List<OverlaxPinNewPm> overlaxPinNewList;

  /**
   * Nullable, unlike most reference fields here; the constructor does not check it.
   */
  private final String heightProfileImageUri;

  private final String street;

  private final String postcode;

  private final String locationName;

  private final String telephone;

  private final String fax;

  private final String email;

  private final String webadress;

  private final List<String> pictureNameList;

  private final List<RealmlessMediaId> mediaIds;

  private final String appImgName;

  private final String firstSubCategoryIconName;

  AutoValue_OverlaxDetailedPm(
      int id,
      String title,
      String name,
      String namePostFix,
      int mapHomepageId,
      String description,
      List<Integer> subCategoryIdList,
      boolean isArea,
      Location startLocation,
      Location endLocation,
      Location centerLocation,
      int pinWidth,
      String color,
      int opacity,
      List<OverlaxPinPm> overlaxPinList,
      List<OverlaxPinNewPm> overlaxPinNewList,
      String heightProfileImageUri,
      String street,
      String postcode,
      String locationName,
      String telephone,
      String fax,
      String email,
      String webadress,
      List<String> pictureNameList,
      List<RealmlessMediaId> mediaIds,
      String appImgName,
      String firstSubCategoryIconName) {
    // Checks run in parameter order, so when several arguments are null the exception names the
    // first one; for example, a null title and a null name together give the message "Null title".
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (namePostFix == null) {
      throw new NullPointerException("Null namePostFix");
    }
    this.namePostFix = namePostFix;
    // Primitive int fields such as id, mapHomepageId, pinWidth and opacity accept any value, zero
    // and negatives included, with no check.
    this.mapHomepageId = mapHomepageId;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    if (subCategoryIdList == null) {
      throw new NullPointerException("Null subCategoryIdList");
    }
    this.subCategoryIdList = subCategoryIdList;
    this.isArea = isArea;
    // The three Locations are also required to be non-null, because writeObject reads their
    // coordinates without a check.
    if (startLocation == null) {
      throw new NullPointerException("Null startLocation");
    }
    this.startLocation = startLocation;
    if (endLocation == null) {
      throw new NullPointerException("Null endLocation");
    }
    this.endLocation = endLocation;
    if (centerLocation == null) {
      throw new NullPointerException("Null centerLocation");
    }
    this.centerLocation = centerLocation;
    this.pinWidth = pinWidth;
    if (color == null) {
      throw new NullPointerException("Null color");
    }
    this.color = color;
    this.opacity = opacity;
    if (overlaxPinList == null) {
      throw new NullPointerException("Null overlaxPinList");
    }
    this.overlaxPinList = overlaxPinList;
    if (overlaxPinNewList == null) {
      throw new NullPointerException("Null overlaxPinNewList");
    }
    this.overlaxPinNewList = overlaxPinNewList;
    // No null check here: heightProfileImageUri may be null, and equals, hashCode and toString
    // handle that case.
    this.heightProfileImageUri = heightProfileImageUri;
    if (street == null) {
      throw new NullPointerException("Null street");
    }
    this.street = street;
    if (postcode == null) {
      throw new NullPointerException("Null postcode");
    }
    this.postcode = postcode;
    if (locationName == null) {
      throw new NullPointerException("Null locationName");
    }
    this.locationName = locationName;
    if (telephone == null) {
      throw new NullPointerException("Null telephone");
    }
    this.telephone = telephone;
    if (fax == null) {
      throw new NullPointerException("Null fax");
    }
    this.fax = fax;
    if (email == null) {
      throw new NullPointerException("Null email");
    }
    this.email = email;
    if (webadress == null) {
      throw new NullPointerException("Null webadress");
    }
    this.webadress = webadress;
    if (pictureNameList == null) {
      throw new NullPointerException("Null pictureNameList");
    }
    this.pictureNameList = pictureNameList;
    if (mediaIds == null) {
      throw new NullPointerException("Null mediaIds");
    }
    this.mediaIds = mediaIds;
    // appImgName is the second nullable field; a null value hashes as 0 and is equal only to
    // another null.
    this.appImgName = appImgName;
    if (firstSubCategoryIconName == null) {
      throw new NullPointerException("Null firstSubCategoryIconName");
    }
    this.firstSubCategoryIconName = firstSubCategoryIconName;
  }

  @Override
  public int id() {
    return id;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String namePostFix() {
    return namePostFix;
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
  public List<Integer> subCategoryIdList() {
    return subCategoryIdList;
  }

  @Override
  public boolean isArea() {
    return isArea;
  }

  /**
   * Returns the stored Location itself, not a copy; on a deserialized object it is the instance
   * rebuilt in readObject from latitude and longitude only.
   */
  @Override
  public Location startLocation() {
    return startLocation;
  }

  @Override
  public Location endLocation() {
    return endLocation;
  }

  @Override
  public Location centerLocation() {
    return centerLocation;
  }

  @Override
  public int pinWidth() {
    return pinWidth;
  }

  @Override
  public String color() {
    return color;
  }

  @Override
  public int opacity() {
    return opacity;
  }

  @Override
  public List<OverlaxPinPm> overlaxPinList() {
    return overlaxPinList;
  }

  @Override
  public List<OverlaxPinNewPm> overlaxPinNewList() {
    return overlaxPinNewList;
  }

  @Override
  public String heightProfileImageUri() {
    return heightProfileImageUri;
  }

  @Override
  public String street() {
    return street;
  }

  @Override
  public String postcode() {
    return postcode;
  }

  @Override
  public String locationName() {
    return locationName;
  }

  @Override
  public String telephone() {
    return telephone;
  }

  @Override
  public String fax() {
    return fax;
  }

  @Override
  public String email() {
    return email;
  }

  @Override
  public String webadress() {
    return webadress;
  }

  @Override
  public List<String> pictureNameList() {
    return pictureNameList;
  }

  @Override
  public List<RealmlessMediaId> mediaIds() {
    return mediaIds;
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
  public String toString() {
    // Lists every field in declaration order as name=value; a null heightProfileImageUri or
    // appImgName prints as "null", and lists and Locations print through their own toString.
    return "OverlaxDetailedPm{"
        + "id=" + id + ", "
        + "title=" + title + ", "
        + "name=" + name + ", "
        + "namePostFix=" + namePostFix + ", "
        + "mapHomepageId=" + mapHomepageId + ", "
        + "description=" + description + ", "
        + "subCategoryIdList=" + subCategoryIdList + ", "
        + "isArea=" + isArea + ", "
        + "startLocation=" + startLocation + ", "
        + "endLocation=" + endLocation + ", "
        + "centerLocation=" + centerLocation + ", "
        + "pinWidth=" + pinWidth + ", "
        + "color=" + color + ", "
        + "opacity=" + opacity + ", "
        + "overlaxPinList=" + overlaxPinList + ", "
        + "overlaxPinNewList=" + overlaxPinNewList + ", "
        + "heightProfileImageUri=" + heightProfileImageUri + ", "
        + "street=" + street + ", "
        + "postcode=" + postcode + ", "
        + "locationName=" + locationName + ", "
        + "telephone=" + telephone + ", "
        + "fax=" + fax + ", "
        + "email=" + email + ", "
        + "webadress=" + webadress + ", "
        + "pictureNameList=" + pictureNameList + ", "
        + "mediaIds=" + mediaIds + ", "
        + "appImgName=" + appImgName + ", "
        + "firstSubCategoryIconName=" + firstSubCategoryIconName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which skips the field-by-field walk when an object is compared with
    // itself.
    if (o == this) {
      return true;
    }
    // Accepts any OverlaxDetailedPm, not only this class, and reads the other side through its
    // accessors, so a different subclass holding the same values compares equal.
    if (o instanceof OverlaxDetailedPm) {
      OverlaxDetailedPm that = (OverlaxDetailedPm) o;
      // Primitive fields compare with ==, and the two nullable strings through a null-aware
      // ternary. All other fields use equals on this side, which the constructor's checks keep
      // non-null for constructed objects. The && chain stops at the first mismatch.
      return (this.id == that.id())
           && (this.title.equals(that.title()))
           && (this.name.equals(that.name()))
           && (this.namePostFix.equals(that.namePostFix()))
           && (this.mapHomepageId == that.mapHomepageId())
           && (this.description.equals(that.description()))
           && (this.subCategoryIdList.equals(that.subCategoryIdList()))
           && (this.isArea == that.isArea())
           && (this.startLocation.equals(that.startLocation()))
           && (this.endLocation.equals(that.endLocation()))
           && (this.centerLocation.equals(that.centerLocation()))
           && (this.pinWidth == that.pinWidth())
           && (this.color.equals(that.color()))
           && (this.opacity == that.opacity())
           && (this.overlaxPinList.equals(that.overlaxPinList()))
           && (this.overlaxPinNewList.equals(that.overlaxPinNewList()))
           && ((this.heightProfileImageUri == null) ? (that.heightProfileImageUri() == null) : this.heightProfileImageUri.equals(that.heightProfileImageUri()))
           && (this.street.equals(that.street()))
           && (this.postcode.equals(that.postcode()))
           && (this.locationName.equals(that.locationName()))
           && (this.telephone.equals(that.telephone()))
           && (this.fax.equals(that.fax()))
           && (this.email.equals(that.email()))
           && (this.webadress.equals(that.webadress()))
           && (this.pictureNameList.equals(that.pictureNameList()))
           && (this.mediaIds.equals(that.mediaIds()))
           && ((this.appImgName == null) ? (that.appImgName() == null) : this.appImgName.equals(that.appImgName()))
           && (this.firstSubCategoryIconName.equals(that.firstSubCategoryIconName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in declaration order by multiplying the running value by 1000003 and
    // XOR-ing in the field's hash, and int overflow wraps silently. Example for the first field: 1
    // * 1000003 = 1000003, and with id 5 that becomes 1000003 ^ 5 = 1000006. The next step
    // multiplies this to 1000009000018, which wraps past the int range.
    int h = 1;
    h *= 1000003;
    h ^= id;
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= namePostFix.hashCode();
    h *= 1000003;
    h ^= mapHomepageId;
    h *= 1000003;
    h ^= description.hashCode();
    h *= 1000003;
    h ^= subCategoryIdList.hashCode();
    h *= 1000003;
    // A boolean contributes 1231 for true and 1237 for false, the same values Boolean.hashCode
    // uses.
    h ^= isArea ? 1231 : 1237;
    h *= 1000003;
    h ^= startLocation.hashCode();
    h *= 1000003;
    h ^= endLocation.hashCode();
    h *= 1000003;
    h ^= centerLocation.hashCode();
    h *= 1000003;
    h ^= pinWidth;
    h *= 1000003;
    h ^= color.hashCode();
    h *= 1000003;
    h ^= opacity;
    h *= 1000003;
    h ^= overlaxPinList.hashCode();
    h *= 1000003;
    h ^= overlaxPinNewList.hashCode();
    h *= 1000003;
    // A null heightProfileImageUri contributes 0, matching equals, which treats two nulls as
    // equal.
    h ^= (heightProfileImageUri == null) ? 0 : this.heightProfileImageUri.hashCode();
    h *= 1000003;
    h ^= street.hashCode();
    h *= 1000003;
    h ^= postcode.hashCode();
    h *= 1000003;
    h ^= locationName.hashCode();
    h *= 1000003;
    h ^= telephone.hashCode();
    h *= 1000003;
    h ^= fax.hashCode();
    h *= 1000003;
    h ^= email.hashCode();
    h *= 1000003;
    h ^= webadress.hashCode();
    h *= 1000003;
    h ^= pictureNameList.hashCode();
    h *= 1000003;
    h ^= mediaIds.hashCode();
    h *= 1000003;
    h ^= (appImgName == null) ? 0 : this.appImgName.hashCode();
    h *= 1000003;
    h ^= firstSubCategoryIconName.hashCode();
    return h;
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    // Writes every non-transient field first; the three Locations are skipped there and appended
    // below.
    out.defaultWriteObject();
    // Appends six doubles, latitude then longitude, for start, end and center in that order. Any
    // other Location data, such as altitude or time, is not written and is lost on a round trip. A
    // null Location here would throw, which the constructor rules out.
    for (Location location : new Location[]{startLocation, endLocation, centerLocation}) {
      out.writeDouble(location.getLatitude());
      out.writeDouble(location.getLongitude());
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    // Must mirror writeObject: default fields first, then the six doubles in the same order.
    in.defaultReadObject();
    // Java evaluates the two readDouble arguments left to right, so the latitude, read first,
    // becomes the first argument to GeoX.asLocation and the longitude the second.
    startLocation = GeoX.asLocation(in.readDouble(), in.readDouble());
    // The reading order must match the write loop; swapping these lines would give each Location
    // another one's coordinates.
    endLocation = GeoX.asLocation(in.readDouble(), in.readDouble());
    centerLocation = GeoX.asLocation(in.readDouble(), in.readDouble());
  }

}
