/*
 * Keeps the row items in a private list and answers BaseAdapter's count, item and id queries from
 * it, while subclasses build row views with the inflater and layout id kept here. setData and
 * remove are the only ways the list changes, and each one asks the attached view to redraw through
 * notifyDataSetChanged.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView and GridView adapters: holds the rows' data, the context, an inflater and
 * the row layout.
 */
public abstract class AbsAdapter<T> extends BaseAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    private final int layoutResId;
    /**
     * Never null: it starts empty, and setData replaces a null argument with an empty list.
     */
    private List<T> data = new ArrayList<>();

    /**
     * The extras are the hosting fragment's arguments; every caller passes none, so rows are set
     * up by their view type alone.
     */
    public AbsAdapter(Context context, Bundle extras, int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
    }

    /**
     * Keeps a copy, so that removing a row never changes the caller's list; null clears the rows.
     */
    public void setData(List<T> data) {
        this.data = data != null ? new ArrayList<>(data) : new ArrayList<T>();
        notifyDataSetChanged();
    }

    /**
     * The match uses equals, and only the first equal item goes. When nothing matches, no redraw
     * is requested.
     */
    public void remove(T item) {
        if (data.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id shifts when an earlier row is removed or the data is
        // replaced.
        return position;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    protected int getLayoutResId() {
        return layoutResId;
    }
}
