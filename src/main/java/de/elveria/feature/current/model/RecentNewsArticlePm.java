/*
 * Presentation model for a recent news article, built from an Article for a calling news realm.
 * create converts one article into an immutable AutoValue_RecentNewsArticlePm, and createList
 * applies it to a list.
 */
package de.elveria.feature.current.model;

import de.elveria.entity.news.Article;

import java.util.ArrayList;
import java.util.List;

public abstract class RecentNewsArticlePm {

  public abstract int hpId();
  public abstract int callingNewsRealmId();
  public abstract int articleId();

  public abstract String headline();
  public abstract String teaserText();
  public abstract String teaserPictureName();
  public abstract String userName();
  public abstract String primaryDate();

  // === statics ===

  public static RecentNewsArticlePm create(int hpId, int callingNewsRealmId, Article newsArticle)
  {


    String mainDate = newsArticle.getDateFrom();
    // The all-zero start date means no date is set, so the update date is used instead.
    if (mainDate.equals("0000-00-00")) {
      mainDate = newsArticle.getDateUpdated();
    }

    // The teaser text is passed on as it comes from the article, without HTML conversion.
    return new AutoValue_RecentNewsArticlePm(
        hpId,
        callingNewsRealmId,
        newsArticle.getId(),

        newsArticle.getHeadline(),
        newsArticle.getTeaserText(),
        newsArticle.getTeaserPictureName(),
        newsArticle.getUserName(),
        mainDate
    );
  }

  /**
   * Keeps input order and returns a new empty list for empty input; every article shares the given
   * hpId and callingNewsRealmId.
   */
  public static List<RecentNewsArticlePm> createList(int hpId, int callingNewsRealmId, List<Article> newsPreviewList)
  {
    List<RecentNewsArticlePm> articlePmList = new ArrayList<>();
    if( !newsPreviewList.isEmpty() ) {
      for (Article newsArticle : newsPreviewList) {
        articlePmList.add(create(hpId, callingNewsRealmId, newsArticle));
      }
    }
    return articlePmList;
  }
}
