/*
 * Binds calendar events to list rows and groups the rows under sticky date headers. populateView
 * fills in the title, a subtitle built from the organizer and location, and a thumbnail.
 * getHeaderView builds the header text from the event's start date, and adds the end date when
 * weekday display is on. getHeaderId gives events with the same start day-of-year the same header.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.entity.calendar.Event;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.DateX;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class EventsListAdapterV1 extends AbsSimpleListAdapterV1<Event> implements StickyListHeadersAdapter, EventsListAdapter {

    public EventsListAdapterV1(Context context, Bundle config) {
        super(context, config);
    }

    @Override
    public void populateView(ViewHolder vh, Event item, BaseAdapterConfig config) {

        vh.titleTextView.setText(item.getTitle());
        // The subtitle is cleared only when neither organizer nor location is present, so a reused
        // row loses any text left from its last event.
        if (TextX.notEmpty(item.getOrganizer()) || TextX.notEmpty(item.getLocationName())) {
            boolean hasSubtext = false;
            if (TextX.notEmpty(item.getOrganizer())) {
                vh.subtitleTextView.setText(getContext().getString(R.string.event_list_organizer_format, item.getOrganizer()));
                hasSubtext = true;
            }
            if (TextX.notEmpty(item.getLocationName())) {
                final String locationString = String.format(getContext().getString(R.string.event_list_location_format), item.getLocationName());
                // With both present, the location goes on a second line after the organizer, and
                // the info text is pinned to the bottom right.
                if (hasSubtext) {
                    vh.subtitleTextView.append("\n" + locationString);
                    vh.infoTextView.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                } else {
                    vh.subtitleTextView.setText(locationString);
                }
            }
        } else {
            vh.subtitleTextView.setText("");
        }

        // show only when image resource changes
        final String newImageUrl = UrlBuilder.getImageUrl(2, item.getImage(), 100, 75);

        // The tag holds the URL last requested for this ImageView, so rebinding the same event
        // skips a second load. The tag is also set when the placeholder is shown instead.
        if ((vh.imageView.getTag() == null) || (!vh.imageView.getTag().equals(newImageUrl))) {
            if (TextX.notEmpty(item.getImage())) {
                ImageLoader.getInstance().displayImage(newImageUrl, vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
            } else {
                ImageLoader.getInstance().displayImage("drawable://2131231471", vh.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
            }
            vh.imageView.setTag(newImageUrl);
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // Header views are reused: a new one is inflated and given a holder only when convertView
        // is null; otherwise the holder is read back from the view's tag.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = getInflater().inflate(R.layout.list_sectionheader_default_v1, parent, false);
            holder.text1 = (TextView) convertView.findViewById(R.id.headline_tv);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        String isoDatePretty;

        // The weekday variant also reads the end date. When it falls on a different day, the
        // header gets " - " plus the end date as dd.MM.yyyy appended.
        if (Check.show_weekday_in_calendar()) {
            isoDatePretty = DateX.isoDateToPretty(getItem(position).getDateFrom(),
                    getContext().getString(R.string.event_list_header_since_format),
                    getContext().getResources().getStringArray(R.array.event_list_week_days_array));
            Date dateTo = null;
            Date dateFrom = null;
            SimpleDateFormat ftTo = new SimpleDateFormat("yyyy-MM-dd");
            try {
                dateTo = ftTo.parse(getItem(position).getDateTo());
                ftTo = new SimpleDateFormat("yyyy-MM-dd");
                dateFrom = ftTo.parse(getItem(position).getDateFrom());
                ftTo = new SimpleDateFormat("dd.MM.yyyy");
                // Comparing formatted day strings ignores any time part, so an event that starts
                // and ends on the same day keeps only the start text.
                if (!ftTo.format(dateFrom).equals(ftTo.format(dateTo))) {
                    isoDatePretty = isoDatePretty + " - " + ftTo.format(dateTo);
                }

            } catch (ParseException e) {
                // On an unparsable date string, the header keeps the start-date text built above.
                e.printStackTrace();
            }
        } else {
            isoDatePretty = DateX.isoDateToPretty(getItem(position).getDateFrom(), getContext().getString(R.string.event_list_header_since_format));
        }
        holder.text1.setText(isoDatePretty);

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        DateX.isoDateToPretty(getItem(position).getDateFrom());
        // Events whose start dates share a day-of-year number also share one sticky header.
        return DateX.isoDateToDayOfYear(getItem(position).getDateFrom());
    }

    /**
     * Caches the header's headline view so that reused headers skip the findViewById lookup.
     */
    class HeaderViewHolder {
        TextView text1;
    }

}
