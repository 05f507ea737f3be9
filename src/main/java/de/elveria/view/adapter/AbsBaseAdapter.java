/*
 * Implements getView with the view holder pattern. A new row is inflated from the layout and gets
 * a holder from getNewViewHolder, stored in its tag. A recycled row reuses that tag. In both cases
 * populateView then fills the holder with the item at the position.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import de.elveria.config.BaseAdapterConfig;

/**
 * Adapter whose rows are all inflated from one layout and bound through a view holder kept in the
 * row's tag.
 */
public abstract class AbsBaseAdapter<T, VH> extends AbsAdapter<T> {

    public AbsBaseAdapter(Context context, Bundle extras, int layoutResId) {
        super(context, extras, layoutResId);
    }

    /**
     * Called by getView only when a row is newly inflated, never on a recycled row.
     */
    public abstract VH getNewViewHolder(View view);

    public abstract void populateView(VH holder, T item, BaseAdapterConfig config);

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = getInflater().inflate(getLayoutResId(), parent, false);
            holder = getNewViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The cast holds because every row handed back to this adapter was built above with a
            // holder of type VH in its tag.
            holder = (VH) convertView.getTag();
        }
        // A fresh config is built for each row and carries only the row's view type.
        populateView(holder, getItem(position), BaseAdapterConfig.builder().viewType(getItemViewType(position)).build());
        return convertView;
    }
}
