/*
 * Binds each prize as a version 1 row: the name is the title, and the price fills the points
 * format string in the info text.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.gaming.ShoppingItem;

/**
 * The prizes a player can redeem, each with its price in points.
 */
public class ARGameShoppingItemListAdapter extends AbsSimpleListAdapterV1<ShoppingItem> {

    public ARGameShoppingItemListAdapter(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, ShoppingItem item, BaseAdapterConfig config) {
        vh.titleTextView.setText(item.getName());
        vh.infoTextView.setText(getContext().getString(R.string.argame_points_format, item.getPrice()));
        // Hidden on every bind, so no prize row ever shows the layout's subtitle or image.
        vh.subtitleTextView.setVisibility(View.GONE);
        vh.imageView.setVisibility(View.GONE);
    }
}
