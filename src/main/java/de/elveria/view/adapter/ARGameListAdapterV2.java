/*
 * Fills the ViewHolder of AbsSimpleListAdapterV2 for each Game and also implements
 * GameListAdapter.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.gaming.Game;
import de.elveria.util.Const;
import de.elveria.util.DateX;
import de.elveria.util.ImageRetriever;

/**
 * AR games, each under the name and icon of the sub category it is played in, with its description
 * and the period it runs.
 */
public class ARGameListAdapterV2 extends AbsSimpleListAdapterV2<Game> implements GameListAdapter {

    public ARGameListAdapterV2(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, Game item, BaseAdapterConfig config) {
        // The title and icon come only from the sub category; when it is null, neither is set
        // here.
        if (item.getSubCategory() != null) {
            vh.titleTextView.setText(item.getSubCategory().getName());
            ImageLoader.getInstance().displayImage(ImageRetriever.getListIconUri(item.getSubCategory().getIcon()), vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
        vh.subtitleTextView.setText(item.getDescription());
        // Both ISO dates go through DateX.isoDateToPretty separately and are joined with an en
        // dash into a single period line.
        vh.infoTextView.setText(DateX.isoDateToPretty(item.getDateFrom()) + " – " + DateX.isoDateToPretty(item.getDateTo()));
    }
}
