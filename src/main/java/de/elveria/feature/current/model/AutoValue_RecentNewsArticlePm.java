/*
 * Immutable value implementation of RecentNewsArticlePm for one recent news article shown from a
 * calling news realm. The constructor rejects null for every String field, which lets equals,
 * hashCode and toString call methods on them directly. All eight properties take part in equality
 * and hashing, in declaration order.
 */
package de.elveria.feature.current.model;

/**
 * Package-private; RecentNewsArticlePm.create is the way instances are built.
 */
final class AutoValue_RecentNewsArticlePm extends RecentNewsArticlePm {

  private final int hpId;
  private final int callingNewsRealmId;
  private final int articleId;
  private final String headline;
  private final String teaserText;
  private final String teaserPictureName;
  private final String userName;
  private final String primaryDate;

  /**
   * The three int ids are stored as given, and each of the five Strings throws a
   * NullPointerException naming the field when null, so a source article missing any text fails
   * here and not later.
   */
  AutoValue_RecentNewsArticlePm(
      int hpId,
      int callingNewsRealmId,
      int articleId,
      String headline,
      String teaserText,
      String teaserPictureName,
      String userName,
      String primaryDate) {
    this.hpId = hpId;
    this.callingNewsRealmId = callingNewsRealmId;
    this.articleId = articleId;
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
    if (userName == null) {
      throw new NullPointerException("Null userName");
    }
    this.userName = userName;
    if (primaryDate == null) {
      throw new NullPointerException("Null primaryDate");
    }
    this.primaryDate = primaryDate;
  }

  @Override public int hpId() {
    return hpId;
  }

  @Override public int callingNewsRealmId() {
    return callingNewsRealmId;
  }

  @Override public int articleId() {
    return articleId;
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

  @Override public String userName() {
    return userName;
  }

  @Override public String primaryDate() {
    return primaryDate;
  }

  /**
   * Prints all eight properties in declaration order under the abstract type's name.
   */
  @Override public String toString() {
    return "RecentNewsArticlePm{"
        + "hpId=" + hpId + ", "
        + "callingNewsRealmId=" + callingNewsRealmId + ", "
        + "articleId=" + articleId + ", "
        + "headline=" + headline + ", "
        + "teaserText=" + teaserText + ", "
        + "teaserPictureName=" + teaserPictureName + ", "
        + "userName=" + userName + ", "
        + "primaryDate=" + primaryDate
        + "}";
  }

  /**
   * Any RecentNewsArticlePm with the same values is equal, because the other side is read through
   * its accessors and not its fields.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RecentNewsArticlePm) {
      RecentNewsArticlePm that = (RecentNewsArticlePm) o;
      return (this.hpId == that.hpId())
          && (this.callingNewsRealmId == that.callingNewsRealmId())
          && (this.articleId == that.articleId())
          && (this.headline.equals(that.headline()))
          && (this.teaserText.equals(that.teaserText()))
          && (this.teaserPictureName.equals(that.teaserPictureName()))
          && (this.userName.equals(that.userName()))
          && (this.primaryDate.equals(that.primaryDate()));
    }
    return false;
  }

  /**
   * Uses the same multiply-by-1000003-then-XOR chain as equals' field order, so equal articles
   * always hash alike.
   */
  @Override public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= hpId;
    h$ *= 1000003;
    h$ ^= callingNewsRealmId;
    h$ *= 1000003;
    h$ ^= articleId;
    h$ *= 1000003;
    h$ ^= headline.hashCode();
    h$ *= 1000003;
    h$ ^= teaserText.hashCode();
    h$ *= 1000003;
    h$ ^= teaserPictureName.hashCode();
    h$ *= 1000003;
    h$ ^= userName.hashCode();
    h$ *= 1000003;
    h$ ^= primaryDate.hashCode();
    return h$;
  }

}
