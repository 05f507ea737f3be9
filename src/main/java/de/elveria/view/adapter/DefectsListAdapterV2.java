/*
 * Shows defects in the list_item_simple_v2 layout with a title, creation date, location, a status
 * line and an image. AbsBaseAdapter inflates the layout and calls getNewViewHolder, and
 * populateView fills the holder. defectStatusToString turns the numeric status into a label, which
 * is inserted into a format string.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.defect.Defect;
import de.elveria.util.Const;
import de.elveria.util.DateHelper;
import de.elveria.util.UrlBuilder;

@SuppressWarnings("unused")
public class DefectsListAdapterV2 extends AbsBaseAdapter<Defect, DefectsListAdapterV2.ViewHolder> implements DefectsListAdapter {

    public DefectsListAdapterV2(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments, R.layout.list_item_simple_v2);
    }

    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void populateView(ViewHolder holder, Defect item, BaseAdapterConfig config) {
        holder.titleTextView.setText(item.getTitle());
        holder.subheadingTextView.setText(DateHelper.dinDateTimeToStyleDate(item.getCreated()));
        holder.subtitle1TextView.setText(item.getLocationName());
        // The label is inserted into defect_list_status_label_format, so a status outside 1 to 3
        // yields the format text with an empty label.
        holder.subtitle2TextView.setText(String.format(getContext().getString(R.string.defect_list_status_label_format),
            defectStatusToString(getContext().getResources(), item.getStatus())));

        // add the image
        if (!TextUtils.isEmpty(item.getImageName())) {
            // The image URL requests a 100 by 75 picture; a missing name falls back to a bundled
            // drawable with the list icon options.
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(3,
                    item.getImageName(), 100, 75), holder.imageView1,
                Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131231403", holder.imageView1,
                Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }

    /**
     * Returns an empty string for statuses above 3. Statuses of 0 or less also give an empty
     * string.
     */
    public String defectStatusToString(Resources resources, int status) {
        // Only statuses 1 to 3 reach the array, so the remainder never wraps: status 2 gives (2 -
        // 1) % 3 = 1, the second entry.
        if (status > 3 || status < 1) {
            return "";
        }
        String[] defectStatusArray = resources.getStringArray(R.array.defect_status_array);
        return defectStatusArray[(status - 1) % 3];
    }

    /**
     * ButterKnife.inject fills these fields from the ids listed in the matching view injector.
     */
    static public class ViewHolder {
        public TextView subheadingTextView;
        public TextView titleTextView;
        public TextView subtitle1TextView;
        public TextView subtitle2TextView;
        public ImageView imageView1;

        protected ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
