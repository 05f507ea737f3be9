/*
 * Fills a simple list row for one defect with a status line and sized status icon, a title, a
 * location, the creation date and an image. The status number selects both a label from
 * defect_status_array and one of three icons. A flavor flag can hide the location line.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.Flavor;
import de.elveria.util.UrlBuilder;

@SuppressWarnings("unused")
public class DefectsListAdapterV1 extends AbsSimpleListAdapterV1<Defect> implements DefectsListAdapter {

    public DefectsListAdapterV1(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments);
    }

    @Override
    public void populateView(ViewHolder holder, Defect item, BaseAdapterConfig config) {
        // The status is mapped to an index by subtracting one and taking the remainder by 3:
        // status 1 gives 0 (new), status 3 gives 2 (done), and status 4 wraps back to 0.
        int statusIndex = (item.getStatus() - 1) % 3;
        String status = getContext().getResources().getStringArray(R.array.defect_status_array)[statusIndex];
        int iconRes = 0;

        switch (statusIndex) {
            case 0:
                iconRes = R.drawable.ic_status_new;
                break;
            case 1:
                iconRes = R.drawable.ic_status_open;
                break;
            case 2:
                iconRes = R.drawable.ic_status_done;
                break;
        }

        // add status to headline textview
        Drawable mIcon = ContextCompat.getDrawable(getContext(), iconRes);
        // The text size is set first, in pixels from a dimension, so the icon can be sized to
        // match; with a 30 px text size the icon bounds become 30 by 30.
        holder.additionalHeadlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.text_size_internal_10));
        int lineHeight = (int) holder.additionalHeadlineTextView.getTextSize();
        mIcon.setBounds(0, 0, lineHeight, lineHeight);
        // A 12-pixel gap separates the left icon from the status text.
        holder.additionalHeadlineTextView.setCompoundDrawablePadding(12);
        holder.additionalHeadlineTextView.setCompoundDrawables(mIcon, null, null, null);

        holder.additionalHeadlineTextView.setText(status);
        // The status line is made visible explicitly, since the shared simple layout's additional
        // headline view is not assumed to be visible.
        holder.additionalHeadlineTextView.setVisibility(View.VISIBLE);

        holder.titleTextView.setText(item.getTitle());
        holder.subtitleTextView.setText(item.getLocationName());
        if (Flavor.getBool(R.bool.cfg_hide_location_defect)) {
            holder.subtitleTextView.setVisibility(View.GONE);
        }

        // add the date of creation
        holder.infoTextView.setText(DateHelper.dinDateTimeToStyleDate(item.getCreated()));

        // Defects with an image name load a 100 by 75 image URL; otherwise a bundled drawable is
        // shown with the list icon options.
        if (!TextUtils.isEmpty(item.getImageName())) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(3, item.getImageName(), 100, 75), holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131231403", holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }

}
