/*
 * Shows sub categories as checkbox rows and keeps each checked state both in the row model and in
 * AllCategorySelectionPrefs. The constructor can route the host ListView's row taps to an
 * OnItemClickListener. updateEntry and switchAll change the models and store each id's state, then
 * redraw with a single notifyDataSetChanged. getCheckedSubCatIds reads the state back from the
 * current items.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import de.elveria.R;
import de.elveria.config.BaseAdapterConfig;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.preferences.AllCategorySelectionPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Sub categories to tick, one checkbox a row. Every change is stored in AllCategorySelectionPrefs,
 * where SubCategoryModel reads its checked state from.
 */
public class SubCategorySelectionAdapterV1 extends AbsBaseAdapter<SubCategoryModel, SubCategorySelectionAdapterV1.ViewHolder>
        implements SubCategorySelectionAdapter {

    /**
     * Read only when a row is tapped, so it may be set after construction; while it is null, taps
     * are ignored.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Taps on the given list's rows go to the listener set by setOnItemClickListener, with the
     * row's sub category; header rows are left out.
     */
    public SubCategorySelectionAdapterV1(Context context, Bundle extras, ListView listView) {
        super(context, extras, R.layout.list_item_category_child);
        // A null list, which SubCategorySelectionAdapterV2 passes, leaves tap handling to the
        // caller.
        if (listView != null) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the list's own item lookup rather than this adapter's getItem, so a
                    // position shifted by header rows still maps to the right object; the
                    // instanceof test then skips the header rows themselves.
                    Object item = parent.getItemAtPosition(position);
                    if (onItemClickListener != null && item instanceof SubCategoryModel) {
                        onItemClickListener.onItemClick((SubCategoryModel) item);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder getNewViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void populateView(ViewHolder vh, SubCategoryModel item, BaseAdapterConfig config) {
        vh.titleTextView.setText(item.getName());
        vh.imageView.setImageResource(item.getIconResId());
        // The checkbox only mirrors the model and is set on every bind, so a reused row never
        // keeps another item's tick.
        vh.checkBox.setChecked(item.isChecked());
    }

    /**
     * Updates the model first, then the stored preference under the entry's id, then redraws the
     * list.
     */
    public void updateEntry(SubCategoryModel entry, boolean checked) {
        entry.setChecked(checked);
        AllCategorySelectionPrefs.storeSubCategoryCheckedState(entry.getId(), checked);
        notifyDataSetChanged();
    }

    /**
     * Applies one state to every current item, storing one preference per item (three items give
     * three stores), and redraws once at the end rather than after each item.
     */
    public void switchAll(boolean checked) {
        for (int i = 0; i < getCount(); i++) {
            getItem(i).setChecked(checked);
            AllCategorySelectionPrefs.storeSubCategoryCheckedState(getItem(i).getId(), checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the checked ids in list order; the list is empty when nothing is checked or the
     * adapter holds no items.
     */
    public List<Integer> getCheckedSubCatIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).isChecked()) {
                ids.add(getItem(i).getId());
            }
        }
        return ids;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(SubCategoryModel viewModel);
    }

    public static class ViewHolder {
        public View rowView;
        public ImageView imageView;
        public TextView titleTextView;
        public CheckBox checkBox;

        protected ViewHolder(View view) {
            rowView = view;
            imageView = (ImageView) view.findViewById(R.id.list_item_image1);
            titleTextView = (TextView) view.findViewById(R.id.list_item_headline_tv);
            checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        }
    }
}
