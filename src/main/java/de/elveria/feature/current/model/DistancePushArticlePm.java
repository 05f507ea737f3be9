/*
 * Presentation model for a news article found near a place, built from a NewsAreaArticle. The
 * create factory turns the raw article into an immutable AutoValue_DistancePushArticlePm, and
 * createList maps a whole list with shared hpId and mapRealmId values.
 */
package de.elveria.feature.current.model;

import android.text.Html;

import de.elveria.entity.newsarea.NewsAreaArticle;

import java.util.ArrayList;
import java.util.List;

public abstract class DistancePushArticlePm {

  public abstract int hpId();
  public abstract int mapRealmId();

  public abstract int articleId();
  public abstract int newsRealmId();

  public abstract String headline();
  public abstract String teaserText();
  public abstract String teaserPictureName();
  public abstract String primaryDate();
  public abstract int totalAreaNews();

  public abstract String objectName();
  public abstract String subCatIconName();
  public abstract String mainCatIconName();
  public abstract double distanceKm();
  public abstract List<Integer> relatedPoiIdList();

  // === statics ===

  public static DistancePushArticlePm create(int hpId, int mapRealmId, int objectId, NewsAreaArticle newsAreaArticle)
  {


    String mainDate = newsAreaArticle.getDateFrom();
    // An all-zero start date means none is set, so the article's update date is shown instead.
    if (mainDate.equals("0000-00-00")) {
      mainDate = newsAreaArticle.getDateUpdated();
    }

    if (objectId <= 0) {
      newsAreaArticle.getNewsHomepageId();
    }

    // The news homepage id fills the newsRealmId property, and the teaser is turned from HTML into
    // plain text before storing.
    return new AutoValue_DistancePushArticlePm(
        hpId,
      mapRealmId,
        newsAreaArticle.getId(),
      newsAreaArticle.getNewsHomepageId(),

      newsAreaArticle.getHeadline(),
      Html.fromHtml(newsAreaArticle.getTeaserText()).toString(),
      newsAreaArticle.getTeaserPictureName(),
      mainDate,
        newsAreaArticle.getTotalAreaNews(),
        newsAreaArticle.getObjectName(),
        newsAreaArticle.getSubCatIconName(),
        newsAreaArticle.getMainCatIconName(),
        newsAreaArticle.getDistanceKm(),
        newsAreaArticle.getRelatedPoiIdListAsInt()

      );
  }

  /**
   * Keeps the input order; an empty input gives a new empty list, and a null element or null field
   * makes create throw.
   */
  public static List<DistancePushArticlePm> createList(int hpId, int mapRealmId, int objectId, List<NewsAreaArticle> newsAreaArticleList)
  {
    List<DistancePushArticlePm> articlePmList = new ArrayList<>();
    if( !newsAreaArticleList.isEmpty() ) {
      for (NewsAreaArticle newsAreaArticle : newsAreaArticleList) {
        articlePmList.add(create(hpId, mapRealmId, objectId, newsAreaArticle));
      }
    }
    return articlePmList;
  }


}
