/*
 * Immutable value implementation of DistancePushArticlePm that holds one nearby news article
 * together with its place and category data. The constructor checks every reference field for
 * null, so equals, hashCode and toString can call methods on those fields without further checks.
 * Accessors return the stored values, and equals and hashCode cover all fourteen properties in the
 * same order.
 */
package de.elveria.feature.current.model;

import java.util.List;

/**
 * Package-private, so callers get instances only through DistancePushArticlePm.create, which fills
 * all fourteen arguments.
 */
final class AutoValue_DistancePushArticlePm extends DistancePushArticlePm {

  private final int hpId;
  private final int mapRealmId;
  private final int articleId;
  private final int newsRealmId;
  private final String headline;
  private final String teaserText;
  private final String teaserPictureName;
  private final String primaryDate;
  private final int totalAreaNews;
  private final String objectName;
  private final String subCatIconName;
  private final String mainCatIconName;
  private final double distanceKm;
  private final List<Integer> relatedPoiIdList;

  /**
   * Primitive values are stored as given, and each String and the list are rejected with a
   * NullPointerException naming the field; relatedPoiIdList is kept as the same list reference, so
   * later changes to that list show through this object.
   */
  AutoValue_DistancePushArticlePm(
      int hpId,
      int mapRealmId,
      int articleId,
      int newsRealmId,
      String headline,
      String teaserText,
      String teaserPictureName,
      String primaryDate,
      int totalAreaNews,
      String objectName,
      String subCatIconName,
      String mainCatIconName,
      double distanceKm,
      List<Integer> relatedPoiIdList) {
    this.hpId = hpId;
    this.mapRealmId = mapRealmId;
    this.articleId = articleId;
    this.newsRealmId = newsRealmId;
    if (headline == null) {
      throw new NullPointerException("Null headline");
    }
    this.headline = headline;
    if (teaserText == null) {
      throw new NullPointerException("Null teaserText");
    }
    this.teaserText = teaserText;
    if (teaserPictureName == null) {
      throw new NullPointerException("Null teaserPictureName");
    }
    this.teaserPictureName = teaserPictureName;
    if (primaryDate == null) {
      throw new NullPointerException("Null primaryDate");
    }
    this.primaryDate = primaryDate;
    this.totalAreaNews = totalAreaNews;
    if (objectName == null) {
      throw new NullPointerException("Null objectName");
    }
    this.objectName = objectName;
    if (subCatIconName == null) {
      throw new NullPointerException("Null subCatIconName");
    }
    this.subCatIconName = subCatIconName;
    if (mainCatIconName == null) {
      throw new NullPointerException("Null mainCatIconName");
    }
    this.mainCatIconName = mainCatIconName;
    this.distanceKm = distanceKm;
    if (relatedPoiIdList == null) {
      throw new NullPointerException("Null relatedPoiIdList");
    }
    this.relatedPoiIdList = relatedPoiIdList;
  }

  @Override public int hpId() {
    return hpId;
  }

  @Override public int mapRealmId() {
    return mapRealmId;
  }

  @Override public int articleId() {
    return articleId;
  }

  @Override public int newsRealmId() {
    return newsRealmId;
  }

  @Override public String headline() {
    return headline;
  }

  @Override public String teaserText() {
    return teaserText;
  }

  @Override public String teaserPictureName() {
    return teaserPictureName;
  }

  @Override public String primaryDate() {
    return primaryDate;
  }

  @Override public int totalAreaNews() {
    return totalAreaNews;
  }

  @Override public String objectName() {
    return objectName;
  }

  @Override public String subCatIconName() {
    return subCatIconName;
  }

  @Override public String mainCatIconName() {
    return mainCatIconName;
  }

  @Override public double distanceKm() {
    return distanceKm;
  }

  @Override public List<Integer> relatedPoiIdList() {
    return relatedPoiIdList;
  }

  /**
   * Lists every property in declaration order, with the list printed through its own toString.
   */
  @Override public String toString() {
    return "DistancePushArticlePm{"
        + "hpId=" + hpId + ", "
        + "mapRealmId=" + mapRealmId + ", "
        + "articleId=" + articleId + ", "
        + "newsRealmId=" + newsRealmId + ", "
        + "headline=" + headline + ", "
        + "teaserText=" + teaserText + ", "
        + "teaserPictureName=" + teaserPictureName + ", "
        + "primaryDate=" + primaryDate + ", "
        + "totalAreaNews=" + totalAreaNews + ", "
        + "objectName=" + objectName + ", "
        + "subCatIconName=" + subCatIconName + ", "
        + "mainCatIconName=" + mainCatIconName + ", "
        + "distanceKm=" + distanceKm + ", "
        + "relatedPoiIdList=" + relatedPoiIdList
        + "}";
  }

  /**
   * Accepts any DistancePushArticlePm, not only this class, and reads the other side through its
   * accessors, so two objects with the same values are equal whatever their concrete type.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DistancePushArticlePm) {
      DistancePushArticlePm that = (DistancePushArticlePm) o;
      // The distance is compared by its bit pattern, as Double.equals does, so two NaN values
      // count as equal while 0.0 and -0.0 do not.
      return (this.hpId == that.hpId())
          && (this.mapRealmId == that.mapRealmId())
          && (this.articleId == that.articleId())
          && (this.newsRealmId == that.newsRealmId())
          && (this.headline.equals(that.headline()))
          && (this.teaserText.equals(that.teaserText()))
          && (this.teaserPictureName.equals(that.teaserPictureName()))
          && (this.primaryDate.equals(that.primaryDate()))
          && (this.totalAreaNews == that.totalAreaNews())
          && (this.objectName.equals(that.objectName()))
          && (this.subCatIconName.equals(that.subCatIconName()))
          && (this.mainCatIconName.equals(that.mainCatIconName()))
          && (Double.doubleToLongBits(this.distanceKm) == Double.doubleToLongBits(that.distanceKm()))
          && (this.relatedPoiIdList.equals(that.relatedPoiIdList()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each property in equals order, multiplies by 1000003 and XORs in the
   * field hash; with hpId 5 the first step gives 1000003 ^ 5 = 1000006. Because the same fields
   * feed both methods, equal objects get equal hashes.
   */
  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= hpId;
    h$ *= 1000003;
    h$ ^= mapRealmId;
    h$ *= 1000003;
    h$ ^= articleId;
    h$ *= 1000003;
    h$ ^= newsRealmId;
    h$ *= 1000003;
    h$ ^= headline.hashCode();
    h$ *= 1000003;
    h$ ^= teaserText.hashCode();
    h$ *= 1000003;
    h$ ^= teaserPictureName.hashCode();
    h$ *= 1000003;
    h$ ^= primaryDate.hashCode();
    h$ *= 1000003;
    h$ ^= totalAreaNews;
    h$ *= 1000003;
    h$ ^= objectName.hashCode();
    h$ *= 1000003;
    h$ ^= subCatIconName.hashCode();
    h$ *= 1000003;
    h$ ^= mainCatIconName.hashCode();
    h$ *= 1000003;
    // Folds the 64-bit pattern of the double into an int by XORing its upper and lower halves,
    // which is the value Double.hashCode gives.
    h$ ^= (int) ((Double.doubleToLongBits(distanceKm) >>> 32) ^ Double.doubleToLongBits(distanceKm));
    h$ *= 1000003;
    h$ ^= relatedPoiIdList.hashCode();
    return h$;
  }

}
