/*
 * Feeds a RecyclerView with POIs and overlays. submitList replaces the rows with a copy, and
 * setOpeningTimes supplies live status keyed by POI id. The constructor asks for location
 * permission and, once it is granted, fetches a location that binding uses for distances.
 * onBindViewHolder fills the title, the opening status, the distance when it can be worked out,
 * and a picture or a sub category icon. Opening times and the location reach only rows bound after
 * they are set.
 */
package de.elveria.view.adapter;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.entity.liveopeningtime.LiveOpeningTime;
import de.elveria.model.geoxl.PoiOrOverlaxPm;
import de.elveria.model.geoxl.PoixPm;
import de.elveria.util.Check;
import de.elveria.util.Const;
import de.elveria.util.ImageRetriever;
import de.elveria.util.LocationHelper;
import de.elveria.util.TextX;
import de.elveria.util.UrlBuilder;
import de.elveria.util.ViewHelper;
import de.elveria.util.permissions.PermissionRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout 2.5 POI list on a RecyclerView: name, live opening status, distance and thumbnail per row.
 */
public class PoiListAdapterV25 extends RecyclerView.Adapter<PoiListAdapterV25.PoiViewHolder> {

    private final Context context;
    private List<PoiOrOverlaxPm> items = new ArrayList<>();
    /**
     * Null until setOpeningTimes is called, and while it is null no row shows a status.
     */
    private SparseArray<LiveOpeningTime> openingTimes;
    /**
     * Stays null until the permission callback reports granted and stores the result of
     * getLocation. While it is null, no distance is shown.
     */
    private Location myLocation;

    /**
     * As in the older POI lists, the location is asked for through the fragment; without it no
     * distance is shown.
     */
    public PoiListAdapterV25(Context context, Fragment fragment) {
        this.context = context;
        // The rationale and denial messages are fixed German strings in the code, not string
        // resources.
        PermissionRequest
                .newBuilder()
                .fragment(fragment)
                .requestedPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
                .rationale("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können")
                .denialMessage("Wir benötigen die Erlaubnis Ihren Standort abzurufen, um Ihnen Objekte in Ihrer Nähe anzeigen zu können.")
                .callback(granted -> {
                    if (granted) {
                        // The arguments evaluate to 1800 and 14400. Because it is set inside the
                        // callback, the location only affects rows bound after the request
                        // succeeded.
                        myLocation = LocationHelper.INSTANCE.getLocation(30 * 60, 4 * 60 * 60);
                    }
                })
                .build()
                .submit();
    }

    /**
     * Shows a copy, so that the screen may go on changing its own list.
     */
    public void submitList(List<PoiOrOverlaxPm> list) {
        // Passing a null list makes the ArrayList constructor throw, so callers should pass an
        // empty list instead.
        items = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public PoiOrOverlaxPm getItemAt(int position) {
        // Returns null for any position out of range, such as -1 or getItemCount().
        // RecyclerView.NO_POSITION is -1, so a stale holder position gives null here rather than
        // an exception.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Keyed by POI id; rows bound afterwards show the status.
     */
    public void setOpeningTimes(SparseArray<LiveOpeningTime> openingTimes) {
        this.openingTimes = openingTimes;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the version 1 list row layout, so its view ids match the lookups in
        // PoiViewHolder.
        return new PoiViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_simple_v1, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        PoiOrOverlaxPm item = items.get(position);
        holder.titleTextView.setText(item.name());

        // Only PoixPm items are looked up by id. Overlays, and POIs that are missing from the
        // array, get null from this line, since SparseArray.get returns null for unknown keys.
        LiveOpeningTime openingTime = openingTimes != null && item instanceof PoixPm ? openingTimes.get(item.id()) : null;
        if (openingTime != null) {
            ViewHelper.setOpeningStatus(context, holder.subtitleTextView, openingTime);
        } else {
            // Both the text and the compound drawables are cleared, so a recycled holder shows
            // nothing of an earlier status.
            holder.subtitleTextView.setText("");
            holder.subtitleTextView.setCompoundDrawables(null, null, null, null);
        }

        // Three conditions must all hold: Check.distanceInformation is enabled, the item has a
        // primary location, and myLocation was obtained. Otherwise the info text is emptied.
        if (Check.distanceInformation() && item.primaryLocation() != null && myLocation != null) {
            // The distanceTo result is divided by 1000 before it fills the km format string.
            holder.infoTextView.setText(context.getString(R.string.poi_list_item_distance_km_format, item.primaryLocation().distanceTo(myLocation) / 1000));
        } else {
            holder.infoTextView.setText("");
        }

        if (TextX.notEmpty(item.pictureName())) {
            // UrlBuilder is called with 1 as its first argument here, where the article adapters
            // pass 0.
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(1, item.pictureName(), 100, 75), holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            // Without a picture name, the row shows the list icon resolved from the name of the
            // first sub category's icon.
            ImageLoader.getInstance().displayImage(ImageRetriever.getImageResUri(ImageRetriever.getListIconResId(item.firstSubCategoryIconName())), holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }

    /**
     * Looks up the same ids as the version 1 list holder but skips the line above the title, which
     * this adapter never sets.
     */
    static class PoiViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTextView;
        final TextView subtitleTextView;
        final TextView infoTextView;
        final ImageView imageView;

        PoiViewHolder(View view) {
            super(view);
            titleTextView = (TextView) view.findViewById(R.id.list_item_headline_tv);
            subtitleTextView = (TextView) view.findViewById(R.id.list_item_subtitle_tv);
            infoTextView = (TextView) view.findViewById(R.id.list_item_info_tv);
            imageView = (ImageView) view.findViewById(R.id.list_item_image);
        }
    }
}
