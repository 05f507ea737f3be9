/*
 * Fills a version 1 simple list row with a waste pickup: the type name as title, the district as
 * subtitle, the formatted date as info text, and the type's icon.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.waste.WastePickup;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;

/**
 * Waste pickup rows of layout version 1: the waste type's icon and name, the district and the date.
 */
public class WastePickupListAdapterV1 extends AbsSimpleListAdapterV1<WastePickup> {

    public WastePickupListAdapterV1(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, WastePickup item, BaseAdapterConfig config) {
        vh.titleTextView.setText(item.getWasteTypeName());
        vh.subtitleTextView.setText(item.getDistrictName());
        // Uses WastePickupListAdapterV2's date formatting, so both layouts show dates the same
        // way, with the weekday when the flavor enables it.
        vh.infoTextView.setText(WastePickupListAdapterV2.prettyDate(getContext(), item.getDate()));
        // The icon URI is derived from the waste type id, with fallback_icon handed in as the
        // fallback drawable.
        ImageLoader.getInstance().displayImage(ImageRetriever.getWasteTypeIconUri(item.getWasteTypeId(), R.drawable.fallback_icon), vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
    }
}
