/*
 * Variant of the sub category checkbox adapter that also tints each checked row with a background
 * color the caller supplies. It passes no ListView, so the screen handles taps itself.
 */
package de.elveria.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import de.elveria.config.BaseAdapterConfig;
import de.elveria.model.selection.SubCategoryModel;

/**
 * Layout version 2 of the sub category selection: checked rows are also highlighted; the screen
 * handles the taps itself.
 */
public class SubCategorySelectionAdapterV2 extends SubCategorySelectionAdapterV1 {

    private final int highlightBgColor;

    public SubCategorySelectionAdapterV2(Context context, Bundle extras, int highlightBgColor) {
        super(context, extras, null);
        this.highlightBgColor = highlightBgColor;
    }

    @Override
    public void populateView(ViewHolder vh, SubCategoryModel item, BaseAdapterConfig config) {
        super.populateView(vh, item, config);
        // Unchecked rows are reset to transparent, so a reused row never keeps another row's
        // highlight.
        vh.rowView.setBackgroundColor(item.isChecked() ? highlightBgColor : Color.TRANSPARENT);
    }
}
