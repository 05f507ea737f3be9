/*
 * Fills a version 2 simple list row with a waste pickup: the formatted date as subheading, then
 * the type name, the district and the type's icon. Its package-private prettyDate is also called
 * by WastePickupListAdapterV1, so both layouts format dates in one place.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.waste.WastePickup;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.DateX;
import de.elveria.util.ImageRetriever;

/**
 * Waste pickup rows of layout version 2: the date above the waste type's name, the district and
 * the type's icon.
 */
public class WastePickupListAdapterV2 extends AbsSimpleListAdapterV2<WastePickup> {

    public WastePickupListAdapterV2(Context context, Bundle extras) {
        super(context, extras);
    }

    @Override
    public void populateView(ViewHolder vh, WastePickup item, BaseAdapterConfig config) {
        vh.subheadingTextView.setText(prettyDate(getContext(), item.getDate()));
        vh.titleTextView.setText(item.getWasteTypeName());
        vh.subtitleTextView.setText(item.getDistrictName());
        // Same icon lookup as version 1, with fallback_icon as the fallback drawable.
        ImageLoader.getInstance().displayImage(ImageRetriever.getWasteTypeIconUri(item.getWasteTypeId(), R.drawable.fallback_icon), vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
    }

    /**
     * "dd.MM.yyyy" of an ISO date, led by the weekday where the flavor shows weekdays in the waste
     * list.
     */
    static String prettyDate(Context context, String isoDate) {
        // When weekdays are enabled, the names from event_list_week_days_array are handed to DateX
        // along with the date; otherwise only the date is formatted.
        if (Check.show_weekday_in_waste_list()) {
            return DateX.isoDateToPretty(isoDate, context.getResources().getStringArray(R.array.event_list_week_days_array));
        }
        return DateX.isoDateToPretty(isoDate);
    }
}
