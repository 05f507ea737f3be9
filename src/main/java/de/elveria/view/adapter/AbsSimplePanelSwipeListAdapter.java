/*
 * Binds rows built on a SwipeRevealLayout and remembers, per item, whether its row was left open.
 * Before a recycled row takes a new item, the state of the item it held is read from the layout
 * and saved. The new item's saved state is then applied without animation. Taps on the row content
 * go to an optional ItemClickListener along with the bound item.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.view.viewholder.ViewHolderFactory.SwipeViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Panel list whose rows can be swiped open. Each item's open state is kept, so a recycled row shows
 * the state of the item it now holds; a tap on the row content goes to the item click listener.
 */
public abstract class AbsSimplePanelSwipeListAdapter<T, VH extends SwipeViewHolder> extends AbsBaseAdapter<T, VH> {

    /**
     * True for items whose row was left swiped open.
     */
    protected final Map<T, Boolean> swipeStates = new HashMap<>();

    private ItemClickListener<T> itemClickListener;

    public AbsSimplePanelSwipeListAdapter(Context context, Bundle extras, int layoutResId) {
        super(context, extras, layoutResId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void populateView(VH holder, final T item, BaseAdapterConfig config) {
        SwipeRevealLayout swipeLayout = holder.getSwipeLayout();
        // The row's previous item keeps the state its row had when it was recycled.
        Object shownItem = swipeLayout.getTag(R.id.swipe_layout);
        // Null on a row's first bind, when the row has not shown an item yet.
        if (shownItem != null) {
            swipeStates.put((T) shownItem, swipeLayout.isOpened());
        }
        // The item is stored under the R.id.swipe_layout tag key, apart from the holder that
        // getView keeps in the plain tag.
        swipeLayout.setTag(R.id.swipe_layout, item);
        // Items act as HashMap keys, so their equals and hashCode decide which saved state a row
        // gets. Unknown items, and items saved as closed, get a closed row.
        if (Boolean.TRUE.equals(swipeStates.get(item))) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }

        // The second child is the row content lying over the delete button.
        swipeLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            }
        });
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener<T> {
        void onItemClick(T item);
    }
}
