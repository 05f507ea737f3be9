/*
 * Shows PoixPm items in the list_item_contribution layout with an optional author name, a title
 * and a background image. AbsBaseAdapter inflates the layout and creates holders through
 * getNewViewHolder, and populateView then fills each holder. The item id stored as the image
 * view's tag lets a row skip reloading an image it already shows.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.Const;
import de.elveria.util.Flavor;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

@SuppressWarnings("unused")
public class ContributionsListAdapter extends AbsBaseAdapter<PoixPm, ContributionsListAdapter.ViewHolder> {

    public ContributionsListAdapter(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments, R.layout.list_item_contribution);
    }

    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void populateView(ViewHolder holder, PoixPm item, BaseAdapterConfig config) {

        // A flavor flag decides whether the author line appears; when the flag is off, the line is
        // set to GONE.
        if (Flavor.getBool(R.bool.cfg_contributions_show_author_name)) {
            holder.authorTextView.setText(item.selfieUserName());
        } else {
            holder.authorTextView.setVisibility(View.GONE);
        }

        holder.titleTextView.setText(item.name());
        // only reload the image when the view does not already show this item
        if (holder.imageView1.getTag() == null || !holder.imageView1.getTag().equals(item.id())) {
            if (TextX.notEmpty(item.pictureName())) {
                ImageLoader.getInstance()
                    .displayImage(UrlBuilder.getImageUrl(1, item.pictureName(), 320, -1),
                    holder.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTBACKGROUND);
            } else {
                ImageLoader.getInstance()
                        .displayImage("drawable://2131230815",
                    holder.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTBACKGROUND);
            }
            // The tag is set after the load request, so the next bind of the same item id skips
            // this block, while a different id or an untagged view loads again.
            holder.imageView1.setTag(item.id());
        }
    }

    /**
     * ButterKnife.inject fills these fields from the row view, using the ids listed in the
     * matching view injector.
     */
    static public class ViewHolder {
        public TextView authorTextView;
        public TextView titleTextView;
        public ImageView imageView1;

        protected ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
