/*
 * Stand-in for AdjustableImageView (com.inthecheesefactory.thecheeselibrary), which is not served
 * here: an ImageView whose adjustViewBounds also scales images up to the available width.
 */
package com.inthecheesefactory.thecheeselibrary.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {

    public AdjustableImageView(Context context) {
        super(context);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Height follows the width by aspect ratio here, ignoring the height spec and padding,
        // which the library's ImageView-derived measuring respects.
        if (getAdjustViewBounds() && drawable != null && drawable.getIntrinsicWidth() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
