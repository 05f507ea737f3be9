/*
 * Fixes the version 2 row layout, which has a background image, for its subclasses. It supplies a
 * view holder that finds the two images and five text views once per inflated row. Subclasses fill
 * whichever of them their rows use in populateView.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.elveria.R;

/**
 * List rows of layout version 2: a background image behind a teaser image, a subheading, the
 * title, a subtitle, an extra line and a short info text.
 */
public abstract class AbsSimpleListAdapterV2<T> extends AbsBaseAdapter<T, AbsSimpleListAdapterV2.ViewHolder> {

    public AbsSimpleListAdapterV2(Context context, Bundle extras) {
        super(context, extras, R.layout.list_item_simple_background_v2);
    }

    /**
     * getView calls this only for a newly inflated row, and the holder then travels with the row
     * in its tag.
     */
    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder {
        public ImageView bgImageView;
        /**
         * The front image that subclasses fill with the teaser picture or a fallback.
         */
        public ImageView imageView1;
        public TextView subheadingTextView;
        public TextView titleTextView;
        public TextView subtitleTextView;
        public TextView extraDataTextView;
        public TextView infoTextView;

        /**
         * The lookups use the shared row ids, so the headline, subtitle and info ids match the
         * ones the version 1 holder uses.
         */
        protected ViewHolder(View view) {
            bgImageView = (ImageView) view.findViewById(R.id.list_item_bg_image);
            imageView1 = (ImageView) view.findViewById(R.id.list_item_image1);
            subheadingTextView = (TextView) view.findViewById(R.id.list_item_subheading_tv);
            titleTextView = (TextView) view.findViewById(R.id.list_item_headline_tv);
            subtitleTextView = (TextView) view.findViewById(R.id.list_item_subtitle_tv);
            extraDataTextView = (TextView) view.findViewById(R.id.list_item_extradata_tv);
            infoTextView = (TextView) view.findViewById(R.id.list_item_info_tv);
        }
    }
}
