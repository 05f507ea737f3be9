/*
 * Binds visited POI entries to swipeable panel rows. Each row gets the POI name, a picture loaded
 * through the shared ImageLoader and a delete button. Tapping delete first notifies an optional
 * RemoveListener, then drops the item from swipeStates and from the adapter's list. The click
 * handler reads the listener field only when the button is tapped, so setRemoveListener may be
 * called at any time.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.model.regionpush.PoiVisitPm;
import de.elveria.util.Const;
import de.elveria.util.UrlBuilder;
import de.elveria.view.viewholder.ViewHolderFactory.PoiAndRecentNewsViewHolder;

/**
 * Swipeable panel list of visited POIs with their picture and a remove button per row.
 */
public class PoiVisitsPanelListAdapter extends AbsSimplePanelSwipeListAdapter<PoiVisitPm, PoiAndRecentNewsViewHolder> {

    /**
     * Null until setRemoveListener is called; a delete still removes the row without a listener.
     */
    private RemoveListener removeListener;

    public PoiVisitsPanelListAdapter(Context context, Bundle extras) {
        super(context, extras, R.layout.list_swipe_item_panel_default);
    }

    @Override
    public PoiAndRecentNewsViewHolder getNewViewHolder(View view) {
        return new PoiAndRecentNewsViewHolder(view);
    }

    @Override
    public void populateView(PoiAndRecentNewsViewHolder holder, final PoiVisitPm item, BaseAdapterConfig config) {
        super.populateView(holder, item, config);
        holder.titleTextView.setText(item.poiName());

        // A row with a picture name loads an image whose URL UrlBuilder builds from that name,
        // using the list teaser options. A row without one shows a bundled drawable with the list
        // icon options.
        if (!TextUtils.isEmpty(item.pictureName())) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(1, item.pictureName(), 100, 75), holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131230966", holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }

        // The click listener is set again on every bind and captures the final item, so a reused
        // row's button always removes the item the row currently shows.
        holder.getSwipeLayout().findViewById(R.id.panel_page_single_item_delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs first, so it still finds the item in the list.
                if (removeListener != null) {
                    removeListener.onRemove(item);
                }
                // The swipe state is dropped along with the item, so no state is left behind for
                // an item that is gone.
                swipeStates.remove(item);
                remove(item);
            }
        });
    }

    /**
     * Notified when the user taps the delete button of a row.
     */
    public interface RemoveListener {
        void onRemove(PoiVisitPm item);
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }
}
