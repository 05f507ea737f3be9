/*
 * Adds the same fixed spacing around every RecyclerView item, given in pixels or read from
 * dimension resources.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalMarginPx;
    private final int verticalMarginPx;

    public GridSpacesItemDecoration (final int horizontalMarginPx, final int verticalMarginPx) {
        this.horizontalMarginPx = horizontalMarginPx;
        this.verticalMarginPx   = verticalMarginPx;
    }

    /**
     * Liest die Abstände aus Dimensions-Ressourcen.
     * Jedes Item erhält links und rechts horizontalMarginPx,
     * oben und unten verticalMarginPx als Abstand.
     */
    public GridSpacesItemDecoration (final Context ctx, final int horizontalMarginDimenRes, final int verticalMarginDimenRes) {
        // getDimensionPixelSize converts each dimension to whole pixels for the context's display.
        this(ctx.getResources().getDimensionPixelSize(horizontalMarginDimenRes),
                ctx.getResources().getDimensionPixelSize(verticalMarginDimenRes));
    }

    /**
     * Offsets are set on all four sides of each item regardless of its position, so neighbours end
     * up two margins apart while outer edges get one; with 8 px horizontally, columns sit 16 px
     * apart and 8 px from the sides.
     */
    @Override public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left   = horizontalMarginPx;
        outRect.right  = horizontalMarginPx;
        outRect.bottom = verticalMarginPx;
        outRect.top    = verticalMarginPx;
    }

}
