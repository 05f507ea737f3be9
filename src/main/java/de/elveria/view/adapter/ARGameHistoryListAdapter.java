/*
 * Fills the ViewHolder of AbsSimpleListAdapterV2 for each ARTarget: the name as title, the date
 * string as subtitle and the points through a format resource.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.gaming.ARTarget;
import de.elveria.util.Const;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

/**
 * The targets a player collected: the place's name and picture, when, and the points earned.
 */
public class ARGameHistoryListAdapter extends AbsSimpleListAdapterV2<ARTarget> {

    public ARGameHistoryListAdapter(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, ARTarget item, BaseAdapterConfig config) {
        vh.titleTextView.setText(item.getName());
        vh.subtitleTextView.setText(item.getDate());
        vh.infoTextView.setText(getContext().getString(R.string.argame_points_format, item.getPoints()));
        // A target with an image name gets its picture through UrlBuilder at 100 by 75 with the
        // teaser options. Without one a fixed drawable is shown with the list icon options, so
        // every branch sets the image and a reused row never keeps the previous target's picture.
        if (TextX.notEmpty(item.getImg())) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(1, item.getImg(), 100, 75), vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131230966", vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }
}
