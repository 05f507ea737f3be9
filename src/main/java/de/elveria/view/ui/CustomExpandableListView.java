/*
 * Switches between normal measuring and measuring at full content height. setExpanded stores the
 * flag and requests a new layout, so the change takes effect on the next measure pass.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that, once set expanded, grows to the full height of all its rows instead of
 * scrolling, for use inside a scrolling parent.
 */
public class CustomExpandableListView extends ExpandableListView {

    private boolean expanded;

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry lets the list measure all of its rows
        // instead of fitting within the parent's height.
        if (expanded) {
            // As in CustomListView: the top two bits of a measure spec hold its mode.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            // Stores the measured height in the layout params, so the parent lays the list out at
            // its full content height.
            getLayoutParams().height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
