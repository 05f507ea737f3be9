/*
 * Adds the same fixed pixel gap around every RecyclerView item: the horizontal value goes on the
 * left and right, the vertical value on top and bottom. Because each item adds its own offset, two
 * neighbouring items end up twice the margin apart, e.g. a horizontal margin of 8 px gives a 16 px
 * gap between cards.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalListSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalMarginPx;
    private final int verticalMarginPx;


    public HorizontalListSpacesItemDecoration(int horizontalMarginPx, int verticalMarginPx) {
        this.horizontalMarginPx = horizontalMarginPx;
        this.verticalMarginPx = verticalMarginPx;
    }


    /**
     * Converts both dimension resources to whole pixels for the current display density, then
     * hands them to the pixel constructor.
     */
    public HorizontalListSpacesItemDecoration(Context context, @DimenRes int horizontalMarginResId, @DimenRes int verticalMarginResId) {
        this(context.getResources().getDimensionPixelSize(horizontalMarginResId), context.getResources().getDimensionPixelSize(verticalMarginResId));
    }


    @Override
    public void getItemOffsets(Rect outRect, View itemView, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontalMarginPx;
        outRect.right = horizontalMarginPx;
        outRect.bottom = verticalMarginPx;
        outRect.top = verticalMarginPx;
    }
}
