/*
 * Attaches one helper per RecyclerView, found again through the item_click_support view tag, that
 * puts click and long-click listeners on every row view as it is attached. At tap time those
 * listeners look up the row's adapter position and forward it to whichever listener is set then.
 * The setters return the helper, so calls can be chained after addTo.
 */
package de.elveria.view.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import de.elveria.R;

/**
 * Item click and long click callbacks for a RecyclerView, which has none of its own: every row
 * view the list attaches gets listeners that report the row's adapter position.
 */
public class ItemClickSupport {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The tag lets addTo return this instance instead of registering a second attach listener
        // on the same list.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // The position is read at tap time, so it follows rows that have moved;
                        // RecyclerView reports NO_POSITION (-1) for a row whose adapter position
                        // is not known.
                        onItemClickListener.onItemClicked(ItemClickSupport.this.recyclerView, ItemClickSupport.this.recyclerView.getChildAdapterPosition(v), v);
                    }
                });
                // Without a long-click listener this returns false, so the long press is not
                // consumed.
                view.setOnLongClickListener(v -> onItemLongClickListener != null
                        && onItemLongClickListener.onItemLongClicked(ItemClickSupport.this.recyclerView, ItemClickSupport.this.recyclerView.getChildAdapterPosition(v), v));
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Returns the list's support, set up on the first call.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        ItemClickSupport support = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        return support != null ? support : new ItemClickSupport(recyclerView);
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ItemClickSupport setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClicked(RecyclerView recyclerView, int position, View v);
    }
}
