/*
 * Shows main categories as groups and their sub categories as children of an ExpandableListView.
 * Each model's checked flag is kept, and every change is written to AllCategorySelectionPrefs. The
 * two lists run in parallel: subCategories.get(i) holds the children of mainCategories.get(i).
 * checkAll and updateChildEntry change flags, store them and redraw, while getCheckedSubCatIds
 * reads the current selection. setInflater must be called before the list asks for rows.
 */
package de.elveria.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import de.elveria.R;
import de.elveria.model.selection.MainCategoryModel;
import de.elveria.model.selection.SubCategoryModel;
import de.elveria.util.preferences.AllCategorySelectionPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Main categories with their sub categories to tick. A main category counts as checked while one
 * of its sub categories is; every change is stored in AllCategorySelectionPrefs.
 */
public class AllCategorySelectionAdapterV1 extends BaseExpandableListAdapter {

    private final List<MainCategoryModel> mainCategories;
    private final List<List<SubCategoryModel>> subCategories = new ArrayList<>();
    /**
     * Set only through setInflater, and bindRow inflates new rows with it.
     */
    private LayoutInflater inflater;

    /**
     * Groups keep the map's order.
     */
    public AllCategorySelectionAdapterV1(Map<MainCategoryModel, List<SubCategoryModel>> mainCatToSubCatsMap) {
        // The key set's iteration order fixes group positions: a LinkedHashMap gives insertion
        // order, while a HashMap gives no defined order.
        mainCategories = new ArrayList<>(mainCatToSubCatsMap.keySet());
        for (MainCategoryModel mainCategory : mainCategories) {
            // The list the map holds is used as it is, without copying, so changes made to it
            // elsewhere show up in this adapter.
            subCategories.add(mainCatToSubCatsMap.get(mainCategory));
        }
    }

    public void setInflater(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    /**
     * Gives every sub category and every main category the same state, stores each by id, and
     * redraws once at the end.
     */
    public void checkAll(boolean checked) {
        for (int i = 0; i < mainCategories.size(); i++) {
            for (SubCategoryModel subCategory : subCategories.get(i)) {
                subCategory.setChecked(checked);
                AllCategorySelectionPrefs.storeSubCategoryCheckedState(subCategory.getId(), checked);
            }
            mainCategories.get(i).setChecked(checked);
            AllCategorySelectionPrefs.storeMainCategoryCheckedState(mainCategories.get(i).getId(), checked);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets one sub category, then recomputes each group that contains it from all of that group's
     * children. For example, unticking the last checked child of a group of three unticks the
     * group, and ticking any single child ticks it.
     */
    public void updateChildEntry(SubCategoryModel entry, boolean checked) {
        entry.setChecked(checked);
        AllCategorySelectionPrefs.storeSubCategoryCheckedState(entry.getId(), checked);
        for (int i = 0; i < mainCategories.size(); i++) {
            // contains uses equals, and the loop keeps going after a match, so every group holding
            // an equal entry gets its state recomputed.
            if (subCategories.get(i).contains(entry)) {
                boolean anyChecked = false;
                for (SubCategoryModel subCategory : subCategories.get(i)) {
                    // The OR scans all children, and a single checked child is enough for the
                    // group to count as checked.
                    anyChecked |= subCategory.isChecked();
                }
                mainCategories.get(i).setChecked(anyChecked);
                AllCategorySelectionPrefs.storeMainCategoryCheckedState(mainCategories.get(i).getId(), anyChecked);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Ids come out in group order and then child order. An id that sits in several groups appears
     * once for each checked occurrence.
     */
    public List<Integer> getCheckedSubCatIds() {
        List<Integer> ids = new ArrayList<>();
        for (List<SubCategoryModel> group : subCategories) {
            for (SubCategoryModel subCategory : group) {
                if (subCategory.isChecked()) {
                    ids.add(subCategory.getId());
                }
            }
        }
        return ids;
    }

    @Override
    public int getGroupCount() {
        return mainCategories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return subCategories.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mainCategories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return subCategories.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // hasStableIds relies on these model ids staying fixed for a category, for both groups and
        // children.
        return mainCategories.get(groupPosition).getId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return subCategories.get(groupPosition).get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Returning true lets child rows receive clicks from the ExpandableListView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MainCategoryModel mainCategory = mainCategories.get(groupPosition);
        return bindRow(convertView, parent, R.layout.list_item_category_group, mainCategory.getName(), mainCategory.getIconResId(), mainCategory.isChecked());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SubCategoryModel subCategory = subCategories.get(groupPosition).get(childPosition);
        return bindRow(convertView, parent, R.layout.list_item_category_child, subCategory.getName(), subCategory.getIconResId(), subCategory.isChecked());
    }

    /**
     * Group and child rows share this binder because both layouts carry the same three view ids. A
     * recycled row is rebound, not inflated again.
     */
    private View bindRow(View convertView, ViewGroup parent, int layoutResId, String name, int iconResId, boolean checked) {
        // A new row needs the inflater, so binding before setInflater throws a
        // NullPointerException here.
        View row = convertView != null ? convertView : inflater.inflate(layoutResId, parent, false);
        ((TextView) row.findViewById(R.id.list_item_headline_tv)).setText(name);
        ((ImageView) row.findViewById(R.id.list_item_image1)).setImageResource(iconResId);
        ((CheckBox) row.findViewById(R.id.checkbox)).setChecked(checked);
        return row;
    }
}
