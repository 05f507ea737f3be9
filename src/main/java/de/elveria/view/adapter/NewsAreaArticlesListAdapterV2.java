/*
 * Binds news area articles into version 2 rows: the object name as subheading, the headline, the
 * plain-text teaser and, when showDistance is set, the distance. Two images load asynchronously:
 * the background comes from ImageRetriever's news image URI for the app image name, and the front
 * image is the teaser picture or a fixed local image.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

/**
 * News area rows of layout version 2: as version 1, over the article's app image.
 */
public class NewsAreaArticlesListAdapterV2 extends AbsSimpleListAdapterV2<NewsAreaArticle> {

    /**
     * Set once per adapter, so either all rows show a distance or none do.
     */
    private final boolean showDistance;

    public NewsAreaArticlesListAdapterV2(Context context, Bundle extras, boolean showDistance) {
        super(context, extras);
        this.showDistance = showDistance;
    }

    @Override
    public void populateView(ViewHolder vh, NewsAreaArticle item, BaseAdapterConfig config) {
        vh.subheadingTextView.setText(item.getObjectName());
        vh.titleTextView.setText(item.getHeadline());
        vh.subtitleTextView.setText(Html.fromHtml(TextX.safeString(item.getTeaserText())).toString());
        // Otherwise cleared with an empty string, because rows are recycled.
        vh.infoTextView.setText(showDistance ? getContext().getString(R.string.poi_list_item_distance_km_format, item.getDistanceKm()) : "");

        // The background is requested on every bind, whatever the app image name, so each recycled
        // row gets a new load for its current article.
        ImageLoader.getInstance().displayImage(ImageRetriever.getNewsImgUri(item.getAppImgName()), vh.bgImageView, Const.DISPLAY_IMAGE_OPTIONS_LISTBACKGROUND);
        if (TextX.notEmpty(item.getTeaserPictureName())) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, item.getTeaserPictureName(), 100, 75), vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131230966", vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }
}
