/*
 * Fills one row of a news article list with the headline, a plain-text teaser, the author name, a
 * date line and a teaser image. The layout and view holder come from AbsSimpleListAdapterV2, so
 * populateView only writes into views the holder already has. The config's view type decides both
 * the image width and which bundled drawable is used as a fallback.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.news.Article;
import de.elveria.util.Const;
import de.elveria.util.HtmlParser;
import de.elveria.util.UrlBuilder;

@SuppressWarnings("unused")
public class ArticlesListAdapterV2 extends AbsSimpleListAdapterV2<Article> implements ArticlesListAdapter {

    public ArticlesListAdapterV2(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments);
    }

    @Override
    public void populateView(ViewHolder holder, Article item, BaseAdapterConfig config) {
        // A missing view type counts as 0, which later requests a 1050-wide image or the first
        // fallback drawable.
        int viewType = config.viewType() != null ? config.viewType() : 0;
        holder.titleTextView.setText(item.getHeadline());
        // The teaser text is HTML and is converted to plain text so that tags do not appear in the
        // row.
        holder.subtitleTextView.setText(HtmlParser.parse(item.getTeaserText()).fromHtmltoPlaintext());
        holder.subheadingTextView.setText(item.getUserName());

        // The date line is only set on API 26 and later; there, a resource flag chooses the
        // days-since text over the formatted save date.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getContext().getResources().getInteger(R.integer.cfg_current_news_article_date_type) ==
                    getContext().getResources().getInteger(R.integer.cfg_news_article_date_type_day_since)) {
                holder.infoTextView.setText(item.getDaysSince());
            } else {
                holder.infoTextView.setText(item.getSaveDateFormatted());
            }
        }

        // With a picture name, the URL is built with width 1050 for view type 0 and width 0
        // otherwise; without one, a bundled drawable chosen by the view type is shown.
        if (item.getTeaserPictureName() != null && !item.getTeaserPictureName().equals("")) {
                ImageLoader.getInstance()
                    .displayImage(UrlBuilder.getImageUrl(0, item.getTeaserPictureName(),
                        viewType == 0 ? 1050 : 0, 0),
                        holder.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else if (viewType == 0) {
            ImageLoader.getInstance().displayImage("drawable://2131233373", holder.imageView1,
                    Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131233372",
                    holder.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }

}
