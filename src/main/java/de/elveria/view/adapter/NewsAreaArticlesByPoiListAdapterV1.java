/*
 * Fills list rows with news area articles. The AbsSimpleListAdapterV1 base calls populateView for
 * each article. populateView sets the headline as title and the teaser text as subtitle, then
 * loads a teaser image through ImageLoader.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.newsarea.NewsAreaArticle;
import de.elveria.util.Const;
import de.elveria.util.UrlBuilder;

public class NewsAreaArticlesByPoiListAdapterV1
        extends AbsSimpleListAdapterV1<NewsAreaArticle>
        implements NewsAreaArticlesByPoiListAdapter {

    public NewsAreaArticlesByPoiListAdapterV1(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(final ViewHolder vh,
                                final NewsAreaArticle newsArticle,
                                final BaseAdapterConfig config) {
        vh.titleTextView.setText(newsArticle.getHeadline());
        // The teaser text is parsed as HTML and turned back into a plain string, so tags are
        // dropped and no styling is kept.
        vh.subtitleTextView.setText(Html.fromHtml(newsArticle.getTeaserText()).toString());

        String articleImgName;
        // With a teaser picture, UrlBuilder builds the URL from the picture name and the fixed
        // values 0, 100 and 75, and the image is shown with the teaser options.
        if (!TextUtils.isEmpty(newsArticle.getTeaserPictureName())) {
            articleImgName = newsArticle.getTeaserPictureName();
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, articleImgName, 100, 75), vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            // Without a teaser picture, the fixed drawable URI is shown using the list icon
            // options instead.
            articleImgName = "drawable://2131230966";
            ImageLoader.getInstance().displayImage(articleImgName, vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }
}
