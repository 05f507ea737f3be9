/*
 * Fixes the version 1 row layout for its subclasses and supplies their view holder. The holder
 * looks up the row's five views once, when the row is inflated, so that populateView can set them
 * directly on every bind.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.elveria.R;

/**
 * List rows of layout version 1: an image, an optional line above the title, the title, a
 * subtitle and a short info text at the end.
 */
public abstract class AbsSimpleListAdapterV1<T> extends AbsBaseAdapter<T, AbsSimpleListAdapterV1.ViewHolder> {

    public AbsSimpleListAdapterV1(Context context, Bundle extras) {
        super(context, extras, R.layout.list_item_simple_v1);
    }

    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Its fields keep what findViewById returned, so an id that is missing from the layout leaves
     * that field null.
     */
    public static class ViewHolder {
        public TextView additionalHeadlineTextView;
        public TextView titleTextView;
        public TextView subtitleTextView;
        public TextView infoTextView;
        public ImageView imageView;

        /**
         * Protected, so holders are made in this package or by subclasses, normally through
         * getNewViewHolder.
         */
        protected ViewHolder(View view) {
            additionalHeadlineTextView = (TextView) view.findViewById(R.id.list_item_additional_headline_tv);
            titleTextView = (TextView) view.findViewById(R.id.list_item_headline_tv);
            subtitleTextView = (TextView) view.findViewById(R.id.list_item_subtitle_tv);
            infoTextView = (TextView) view.findViewById(R.id.list_item_info_tv);
            imageView = (ImageView) view.findViewById(R.id.list_item_image);
        }
    }
}
