/*
 * Groups the view holders for swipe panel rows. A base holder finds the swipe layout, headline and
 * image by id, and two subclasses each add the subtitle view under a different field name. The
 * holders only look the views up; adapters fill them.
 */
package de.elveria.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import de.elveria.R;

/**
 * View holders of the swipeable panel rows, whose content can be swiped aside to reveal a delete
 * button.
 */
public class ViewHolderFactory {

    public static class SwipeViewHolder {
        /**
         * Adapters reach a row's extra buttons through this layout, as PoiVisitsPanelListAdapter
         * does for its delete button.
         */
        private final SwipeRevealLayout swipeLayout;
        public TextView titleTextView;
        public ImageView imageView;

        protected SwipeViewHolder(View view) {
            swipeLayout = (SwipeRevealLayout) view.findViewById(R.id.swipe_layout);
            titleTextView = (TextView) view.findViewById(R.id.list_item_headline_tv);
            imageView = (ImageView) view.findViewById(R.id.list_item_image1);
        }

        public SwipeRevealLayout getSwipeLayout() {
            return swipeLayout;
        }
    }

    /**
     * A news area article row: the headline and, below it, the object that provides it.
     */
    public static class NewsAreaArticleViewHolder extends SwipeViewHolder {
        public TextView providerTextView;

        public NewsAreaArticleViewHolder(View view) {
            super(view);
            providerTextView = (TextView) view.findViewById(R.id.list_item_subtitle_tv);
        }
    }

    /**
     * A recent news or POI visit row: the title and an extra line that is hidden until used.
     */
    public static class PoiAndRecentNewsViewHolder extends SwipeViewHolder {
        public TextView additionalTitleTextView;

        public PoiAndRecentNewsViewHolder(View view) {
            super(view);
            // Uses the same view id as providerTextView in NewsAreaArticleViewHolder; only the
            // field name differs.
            additionalTitleTextView = (TextView) view.findViewById(R.id.list_item_subtitle_tv);
        }
    }
}
