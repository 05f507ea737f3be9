/*
 * Immutable value object for one POI visit. The constructor rejects null for the three reference
 * fields and stores every value as given. The accessors return those stored values. equals and
 * hashCode both cover all seven fields, so two visits with equal data match as set elements and
 * map keys.
 */
package de.elveria.model.regionpush;

import java.util.List;

final class AutoValue_PoiVisitPm extends PoiVisitPm {

  private final int poiId;

  private final long timestamp;

  private final float distance;

  private final String poiName;

  private final int poiMapHomepageId;

  private final String pictureName;

  private final List<Integer> subCategoryIdList;

  AutoValue_PoiVisitPm(
      int poiId,
      long timestamp,
      float distance,
      String poiName,
      int poiMapHomepageId,
      String pictureName,
      List<Integer> subCategoryIdList) {
    this.poiId = poiId;
    this.timestamp = timestamp;
    this.distance = distance;
    // Only the reference fields need a null check, since primitives cannot be null. The list is
    // stored without copying, so later changes to it show through subCategoryIdList().
    if (poiName == null) {
      throw new NullPointerException("Null poiName");
    }
    this.poiName = poiName;
    this.poiMapHomepageId = poiMapHomepageId;
    if (pictureName == null) {
      throw new NullPointerException("Null pictureName");
    }
    this.pictureName = pictureName;
    if (subCategoryIdList == null) {
      throw new NullPointerException("Null subCategoryIdList");
    }
    this.subCategoryIdList = subCategoryIdList;
  }

  @Override
  public int poiId() {
    return poiId;
  }

  @Override
  public long timestamp() {
    return timestamp;
  }

  @Override
  public float distance() {
    return distance;
  }

  @Override
  public String poiName() {
    return poiName;
  }

  @Override
  public int poiMapHomepageId() {
    return poiMapHomepageId;
  }

  @Override
  public String pictureName() {
    return pictureName;
  }

  @Override
  public List<Integer> subCategoryIdList() {
    return subCategoryIdList;
  }

  @Override
  public String toString() {
    return "PoiVisitPm{"
        + "poiId=" + poiId + ", "
        + "timestamp=" + timestamp + ", "
        + "distance=" + distance + ", "
        + "poiName=" + poiName + ", "
        + "poiMapHomepageId=" + poiMapHomepageId + ", "
        + "pictureName=" + pictureName + ", "
        + "subCategoryIdList=" + subCategoryIdList
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PoiVisitPm is accepted, not only this class, and the other side is read through its
    // accessors.
    if (o instanceof PoiVisitPm) {
      PoiVisitPm that = (PoiVisitPm) o;
      // distance is compared by bit pattern, as hashCode also does. So NaN equals NaN, while 0.0f
      // and -0.0f count as different.
      return (this.poiId == that.poiId())
           && (this.timestamp == that.timestamp())
           && (Float.floatToIntBits(this.distance) == Float.floatToIntBits(that.distance()))
           && (this.poiName.equals(that.poiName()))
           && (this.poiMapHomepageId == that.poiMapHomepageId())
           && (this.pictureName.equals(that.pictureName()))
           && (this.subCategoryIdList.equals(that.subCategoryIdList()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing, so the order of the
    // fields changes the result.
    h *= 1000003;
    h ^= this.poiId;
    h *= 1000003;
    // The long is folded into an int by XOR-ing its high and low words. For example, timestamp
    // 4294967301 has high word 1 and low word 5, which gives 1 ^ 5 = 4.
    h ^= (int) ((this.timestamp >>> 32) ^ this.timestamp);
    h *= 1000003;
    h ^= Float.floatToIntBits(this.distance);
    h *= 1000003;
    h ^= this.poiName.hashCode();
    h *= 1000003;
    h ^= this.poiMapHomepageId;
    h *= 1000003;
    h ^= this.pictureName.hashCode();
    h *= 1000003;
    h ^= this.subCategoryIdList.hashCode();
    return h;
  }

}
