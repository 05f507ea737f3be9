package de.elveria.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.elveria.R;

/**
 * This View behaves like a {@link FrameLayout}.
 * Its size will be calculated from the given aspect ratio.
 */
public class RatioFrameLayout extends FrameLayout {

    /**
     * Sentinel that means no ratio; a ratio from the attribute that equals -1 is treated the same
     * way.
     */
    public static final float NO_ASPECT_RATIO = -1;

    private double aspectRatio = NO_ASPECT_RATIO;
    private RatioMeasurer ratioMeasurer;


    public RatioFrameLayout(final @NonNull Context context) {
        super(context);
        init(context, null);
    }


    public RatioFrameLayout(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(final @NonNull Context context, final @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioFrameLayout);
            try {
                this.aspectRatio = a.getFloat(R.styleable.RatioFrameLayout_ratio, NO_ASPECT_RATIO);
            } finally {
                a.recycle();
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a ratio set, the incoming specs are replaced by ones computed from the ratio before
        // the FrameLayout measures itself and its children.
        if (aspectRatio != NO_ASPECT_RATIO) {
            // Ignore the given measure-specs and use our own, based on the given ratio
            if (ratioMeasurer == null) {
                this.ratioMeasurer = new RatioMeasurer(this.aspectRatio);
            }
            ratioMeasurer.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(ratioMeasurer.getMeasuredWidthMeasureSpec(), ratioMeasurer.getMeasuredHeightMeasureSpec());

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    public double getAspectRatio() {
        return aspectRatio;
    }


    /**
     * A new value set here discards the existing measurer, so the next measure uses the new ratio.
     */
    public void setAspectRatio(final double aspectRatio) {
        this.aspectRatio = aspectRatio;
        this.ratioMeasurer = null;
        requestLayout();
    }
}
