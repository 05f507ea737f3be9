/*
 * Binds news area articles into version 2 rows on a POI's screen. The formatted save date sits
 * above the headline, and the teaser is turned from HTML into plain text. The teaser picture, or a
 * fixed local image, loads asynchronously into the front image.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.util.Const;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

/**
 * Layout version 2 of the articles that a POI's detail screen lists: date, headline and teaser.
 */
public class NewsAreaArticlesByPoiListAdapterV2
        extends AbsSimpleListAdapterV2<NewsAreaArticle>
        implements NewsAreaArticlesByPoiListAdapter {

    public NewsAreaArticlesByPoiListAdapterV2(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, NewsAreaArticle item, BaseAdapterConfig config) {
        // The date goes into the subheading, where other version 2 rows show the object name.
        vh.subheadingTextView.setText(item.getSaveDateFormatted());
        vh.titleTextView.setText(item.getHeadline());
        // safeString wraps the teaser before Html.fromHtml, so a missing teaser never reaches the
        // parser as null.
        vh.subtitleTextView.setText(Html.fromHtml(TextX.safeString(item.getTeaserText())).toString());

        if (TextX.notEmpty(item.getTeaserPictureName())) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, item.getTeaserPictureName(), 100, 75), vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            // The same fixed local image that the other news area rows use when no teaser picture
            // is named.
            ImageLoader.getInstance().displayImage("drawable://2131230966", vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }
}
