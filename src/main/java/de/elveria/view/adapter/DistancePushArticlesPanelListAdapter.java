/*
 * Shows distance push article teasers as swipeable panel rows, each with a headline, provider
 * name, image and read-state background, plus a delete button revealed by swiping. populateView
 * first runs the base swipe adapter's binding, then the private setters in turn, and finally wires
 * the delete button to the current item. Pressing the button notifies an optional RemoveListener,
 * drops the item's entry from swipeStates and removes the item from the adapter.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.feature.current.model.DistancePushArticlePm;
import de.elveria.util.Const;
import de.elveria.util.UrlBuilder;
import de.elveria.util.preferences.ArticleStatePrefs;
import de.elveria.util.preferences.PreferenceStates;
import de.elveria.view.viewholder.ViewHolderFactory.NewsAreaArticleViewHolder;

/**
 * List adapter for list showing swipeable distance push article teasers
 */
@SuppressWarnings("unused")
public class DistancePushArticlesPanelListAdapter extends AbsSimplePanelSwipeListAdapter<DistancePushArticlePm, NewsAreaArticleViewHolder> {

    /**
     * Callback that lets the owner react when a row is deleted; it is called before the item
     * leaves the adapter.
     */
    public interface RemoveListener {
        void onRemove(DistancePushArticlePm item);
    }

    /**
     * This listener may stay null, and removal then still updates the adapter.
     */
    private RemoveListener removeListener;

    public DistancePushArticlesPanelListAdapter(Context context, Bundle fragmentArguments) {
        super(context, fragmentArguments, R.layout.list_swipe_item_panel_newsareaarticle);
    }

    @Override
    public void populateView(NewsAreaArticleViewHolder holder, DistancePushArticlePm item, BaseAdapterConfig config) {
        // The superclass binding runs before this class fills in its own views.
        super.populateView(holder, item, config);
        setTitle(holder, item);
        setBackgroundColor(holder, item);
        setProviderText(holder, item);
        setImage(holder, item);
        initRemoveButton(item, holder.getSwipeLayout());
    }

    private void setImage(NewsAreaArticleViewHolder holder, DistancePushArticlePm item) {
        // A non-empty picture name loads a 100 by 75 teaser; otherwise a bundled drawable is
        // shown.
        if (item.teaserPictureName() != null && !item.teaserPictureName().equals("")) {
            ImageLoader.getInstance().displayImage(UrlBuilder.getImageUrl(0, item.teaserPictureName(), 100, 75), holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTTEASER);
        } else {
            ImageLoader.getInstance().displayImage("drawable://2131230966", holder.imageView, Const.DISPLAY_IMAGE_OPTIONS_LISTICON);
        }
    }

    private void setProviderText(NewsAreaArticleViewHolder holder, DistancePushArticlePm item) {
        holder.providerTextView.setText(item.objectName());
    }

    private void setBackgroundColor(NewsAreaArticleViewHolder holder, DistancePushArticlePm item) {

        // Read rows get a shaded background and unread rows a transparent one; setting both cases
        // stops a recycled row from keeping the other row's color. Any other state leaves the
        // background unchanged.
        if (ArticleStatePrefs.getArticleState(item.articleId(), PreferenceStates.UNREAD) == PreferenceStates.READ) {
            holder.getSwipeLayout().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_shading_300));
        } else if (ArticleStatePrefs.getArticleState(item.articleId(), PreferenceStates.UNREAD) == PreferenceStates.UNREAD) {
            holder.getSwipeLayout().setBackgroundColor(Color.TRANSPARENT);
        }

    }

    private void setTitle(NewsAreaArticleViewHolder holder, DistancePushArticlePm item) {

        holder.titleTextView.setText(item.headline());
    }

    @Override
    public NewsAreaArticleViewHolder getNewViewHolder(View view) {
        return new NewsAreaArticleViewHolder(view);
    }

    private void initRemoveButton(final DistancePushArticlePm item, SwipeRevealLayout swipeLayout) {
        // The click listener is set again on every bind, so the item it captures is always the one
        // this row currently shows.
        View button = swipeLayout.findViewById(R.id.panel_page_single_item_delete_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.onRemove(item);
                }

                // Both the swipe state entry and the item itself are removed, so no swipe state
                // remains for a deleted row.
                swipeStates.remove(item);
                DistancePushArticlesPanelListAdapter.this.remove(item);
            }
        });
    }

    public void setRemoveListener(RemoveListener removeListener) {
        this.removeListener = removeListener;
    }

}
