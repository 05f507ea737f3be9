/*
 * Binds calendar events to list rows and groups the rows by start day under sticky headers. Each
 * row has a title, organizer and location views that hide when empty, a date-time subheading, and
 * a thumbnail that falls back to a placeholder image. The view holder gets its fields through
 * ButterKnife injection, and the base adapter is given the row layout to inflate.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.calendar.Event;
import de.elveria.util.Const;
import de.elveria.util.DateX;
import de.elveria.util.Flavor;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.view.ui.CompoundTextView;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EventsListAdapterV2 extends AbsBaseAdapter<Event, EventsListAdapterV2.ViewHolder> implements StickyListHeadersAdapter, EventsListAdapter {

    public EventsListAdapterV2(Context context, Bundle config) {
        super(context, config, R.layout.list_item_event_v2);
    }

    /**
     * ButterKnife.inject fills these fields from the ids bound in the matching injector, so each
     * field is set once construction finishes.
     */
    public static class ViewHolder {
        public TextView subheadingTextView;
        public TextView titleTextView;
        public CompoundTextView organizerCtv;
        public CompoundTextView locationCtv;
        public ImageView imageView1;

        protected ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void populateView(ViewHolder vh, Event item, BaseAdapterConfig config) {

        vh.titleTextView.setText(item.getTitle());

        // GONE is reverted to VISIBLE, so a recycled row that once hid this view shows it
        // again when text is set.
        if (TextX.notEmpty(item.getOrganizer())) {
            vh.organizerCtv.setVisibility(View.VISIBLE);
            vh.organizerCtv.setText(item.getOrganizer());
        } else {
            vh.organizerCtv.setVisibility(View.GONE);
        }

        if (TextX.notEmpty(item.getLocationName())) {
            vh.locationCtv.setVisibility(View.VISIBLE);
            vh.locationCtv.setText(item.getLocationName());
        } else {
            vh.locationCtv.setVisibility(View.GONE);
        }

        // The subheading is cleared when there is no start date, so a reused row never shows an
        // older event's time.
        if (TextX.notEmpty(item.getDateFrom())) {
            final String ptd = item.getSimpleDateTimeString();
            vh.subheadingTextView.setText(ptd);
        } else {
            vh.subheadingTextView.setText("");
        }

        // show only when image resource changes
        final String newUrl = UrlBuilder.getImageUrl(2, item.getImage(), 100, 75);

        // The tag records the URL last requested for this ImageView; binding the same URL again
        // skips the load entirely.
        if (vh.imageView1.getTag() == null || !vh.imageView1.getTag().equals(newUrl)) {

            if (TextX.notEmpty(item.getImage())) {
                vh.imageView1.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(newUrl, vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);

            } else {
                // Without an image, the placeholder depends on a flavor flag and the category
                // name. The flag is checked first, so the category is read only when the flag is
                // on.
                if (Flavor.getBool(R.bool.cfg_sales_login_screen_enabled) && item.getFirstCalendarCategoryName().equals("Apotheke")) {
                    ImageLoader.getInstance().displayImage("drawable://2131230915", vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
                } else {
                    ImageLoader.getInstance().displayImage("drawable://2131230966", vh.imageView1, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
                }
            }
            vh.imageView1.setTag(newUrl);
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The header layout is inflated once per header view and then reused as is; no
        // per-position text is set here.
        if (convertView == null) {
            convertView = getInflater()
                    .inflate(R.layout.list_sectionheader_default_v2,
                            parent, false);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return DateX.isoDateToDayOfYear(getItem(position).getDateFrom());
    }
}
