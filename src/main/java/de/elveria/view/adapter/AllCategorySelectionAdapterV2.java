/*
 * Adds a background colour to the version 1 selection. A row takes the highlight colour while its
 * model is checked and is reset to transparent otherwise. The rules for checking and storing stay
 * those of version 1.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import de.elveria.model.selection.MainCategoryModel;
import de.elveria.model.selection.SubCategoryModel;

import java.util.List;
import java.util.Map;

/**
 * Layout version 2 of the category selection: checked rows are also highlighted.
 */
public class AllCategorySelectionAdapterV2 extends AllCategorySelectionAdapterV1 {

    /**
     * Applied as-is to setBackgroundColor, so it must be a colour value, not a colour resource id.
     */
    private final int highlightColor;

    public AllCategorySelectionAdapterV2(Context context, Map<MainCategoryModel, List<SubCategoryModel>> mainCatToSubCatsMap, int highlightColor) {
        super(mainCatToSubCatsMap);
        this.highlightColor = highlightColor;
    }

    /**
     * Delegates to updateChildEntry, so the group's state, the stored prefs and the redraw all
     * follow from it.
     */
    public void updateSubCategory(SubCategoryModel entry, boolean checked) {
        updateChildEntry(entry, checked);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        // The colour is set either way on every bind, because a recycled row may still carry the
        // colour of the category it showed before.
        row.setBackgroundColor(((MainCategoryModel) getGroup(groupPosition)).isChecked() ? highlightColor : Color.TRANSPARENT);
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        // Reads the model after the parent has bound the row, so the colour and the checkbox show
        // the same state.
        row.setBackgroundColor(((SubCategoryModel) getChild(groupPosition, childPosition)).isChecked() ? highlightColor : Color.TRANSPARENT);
        return row;
    }
}
