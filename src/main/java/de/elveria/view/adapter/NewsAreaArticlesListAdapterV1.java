/*
 * Binds news area articles into version 1 rows. The showDistance flag is fixed when the adapter is
 * built and decides whether the info line shows the article's distance through the km format
 * string or stays empty.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.util.Const;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

/**
 * News area rows of layout version 1: the object that reports, the headline, the teaser and, when
 * the user's location was known, the distance to the object.
 */
public class NewsAreaArticlesListAdapterV1 extends AbsSimpleListAdapterV1<NewsAreaArticle> {

    /**
     * Set once per adapter, so either all rows show a distance or none do.
     */
    private final boolean showDistance;

    public NewsAreaArticlesListAdapterV1(Context context, Bundle extras, boolean showDistance) {
        super(context, extras);
        this.showDistance = showDistance;
    }

    @Override
    public void populateView(ViewHolder vh, NewsAreaArticle item, BaseAdapterConfig config) {
        vh.additionalHeadlineTextView.setText(item.getObjectName());
        // Visibility is set either way on every bind, because a recycled row may have hidden this
        // line for an article that had no object name.
        vh.additionalHeadlineTextView.setVisibility(TextX.notEmpty(item.getObjectName()) ? View.VISIBLE : View.GONE);
        vh.titleTextView.setText(item.getHeadline());
        vh.subtitleTextView.setText(Html.fromHtml(TextX.safeString(item.getTeaserText())).toString());
        // When showDistance is false, the empty string clears a distance that a recycled row may
        // still show.
        vh.infoTextView.setText(showDistance ? getContext().getString(R.string.poi_list_item_distance_km_format, item.getDistanceKm()) : "");

        if (TextX.notEmpty(item.getTeaserPictureName())) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, item.getTeaserPictureName(), 100, 75), vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            // Articles without a teaser picture name get a fixed local drawable, shown with the
            // list icon options.
            ImageLoader.getInstance().displayImage("drawable://2131230966", vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }
}
