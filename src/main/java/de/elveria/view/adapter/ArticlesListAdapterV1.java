/*
 * Binds articles into version 1 rows using an optional ArticleListConfig and two integer
 * resources. The config can hide the teaser text, and the resources choose between a days-since
 * text and a formatted save date for the info line. The teaser picture loads asynchronously, with
 * a fixed local image when the article names none.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.ArticleListConfig;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.news.Article;
import de.elveria.util.Const;
import de.elveria.util.HtmlParser;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

/**
 * Article list rows of layout version 1: headline, teaser text unless the list hides it, date and
 * teaser picture.
 */
public class ArticlesListAdapterV1 extends AbsSimpleListAdapterV1<Article> implements ArticlesListAdapter {

    /**
     * May be null, in which case the teaser text is always shown.
     */
    private final ArticleListConfig listConfig;

    public ArticlesListAdapterV1(Context context, Bundle extras, ArticleListConfig listConfig) {
        super(context, extras);
        this.listConfig = listConfig;
    }

    @Override
    public void populateView(ViewHolder vh, Article item, BaseAdapterConfig config) {
        vh.titleTextView.setText(item.getHeadline());
        // The teaser is parsed from HTML into plain text before it becomes the subtitle.
        if (listConfig != null && listConfig.hideListTeaser()) {
            vh.subtitleTextView.setVisibility(View.GONE);
        } else {
            vh.subtitleTextView.setText(HtmlParser.parse(item.getTeaserText()).fromHtmltoPlaintext());
        }

        // Same date style switch as the version 2 rows.
        if (getContext().getResources().getInteger(R.integer.cfg_current_news_article_date_type) ==
                getContext().getResources().getInteger(R.integer.cfg_news_article_date_type_day_since)) {
            // The style depends only on the two integer resources compared above, so every row of
            // a list uses the same one.
            vh.infoTextView.setText(item.getDaysSince());
        } else {
            vh.infoTextView.setText(item.getSaveDateFormatted());
        }

        if (TextX.notEmpty(item.getTeaserPictureName())) {
            // Loads asynchronously into the row's image. Each bind makes a new request, so a
            // recycled row is given the current article's picture.
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, item.getTeaserPictureName(), 100, 75), vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            // Articles without a teaser picture name get a fixed local drawable, shown with the
            // list icon options.
            ImageLoader.getInstance().displayImage("drawable://2131233372", vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }
}
