package de.elveria.view.ui;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Simple calculator for given layout constraints. Provides the targeted sizes for views that have a targeted
 * aspect ratio.
 */
public class RatioMeasurer {

    private double aspectRatio;
    private @Nullable Integer measuredWidth = null;
    private @Nullable Integer measuredHeight = null;


    /**
     * Creates a calculator, that uses the given aspectRatio as default
     * @param aspectRatio the default aspect ratio, as a width/height ratio
     */
    public RatioMeasurer(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }


    /**
     *
     * @see #measure(int, int, double)
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec, aspectRatio);
    }


    /**
     * Calculates the measured dimensions with respect to the parent view's constraints given through width-
     * and heightMeasureSpecs.
     *
     * @param widthMeasureSpec  width constraint as given in {@link View#onMeasure(int, int)}
     * @param heightMeasureSpec height constraint as given in {@link View#onMeasure(int, int)}
     * @param aspectRatio       the desired aspect ratio, as a width/height ratio
     */
    public void measure(int widthMeasureSpec, int heightMeasureSpec, double aspectRatio) {
        // Both dimensions are recomputed on every call, so the getters always reflect the last
        // measure() call only.
        int specWidth, specHeight;
        int specWidthMode, specWidthMax;
        int specHeightMode, specHeightMax;

        specWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // UNSPECIFIED carries no usable size, so the bound is lifted to Integer.MAX_VALUE and the
        // other axis or the ratio decides.
        if (specWidthMode == View.MeasureSpec.UNSPECIFIED)
            specWidthMax = Integer.MAX_VALUE;
        else
            specWidthMax = View.MeasureSpec.getSize(widthMeasureSpec);

        specHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (specHeightMode == View.MeasureSpec.UNSPECIFIED)
            specHeightMax = Integer.MAX_VALUE;
        else
            specHeightMax = View.MeasureSpec.getSize(heightMeasureSpec);

        // Determine the requested proportional dimensions
        specWidth = specWidthMax;
        specHeight = specHeightMax;

        // With both axes EXACTLY the ratio is ignored; the parent's sizes win even if they do not
        // match it.
        if (specHeightMode == View.MeasureSpec.EXACTLY && specWidthMode == View.MeasureSpec.EXACTLY) {
            // Parent has told us both height and width. We can only fill those up
            measuredWidth = specWidth;
            measuredHeight = specHeight;
        } else if (specHeightMode == View.MeasureSpec.EXACTLY) {
            // The height is predetermined. Scale the width as best as possible
            double width = Math.min(specWidth, specHeight * aspectRatio);
            // Casting truncates toward zero, so results can be one pixel short of the exact ratio.
            measuredWidth = (int) width;
            measuredHeight = (int) (width / aspectRatio);

        } else if (specWidthMode == View.MeasureSpec.EXACTLY) {
            // The width is predetermined. Scale height as best as possible
            double height = Math.min(specHeight, specWidth / aspectRatio);
            measuredHeight = (int) height;
            measuredWidth = (int) (height * aspectRatio);
        } else {
            // The parent wants no restrictions, pick something sensible
            if (specWidth > specHeight * aspectRatio) {
                // choose height and calculate matching width, use these
                measuredHeight = specHeight;
                measuredWidth = (int) (measuredHeight * aspectRatio);

            } else {
                // choose width and calculate matching height, use these
                measuredWidth = specWidth;
                measuredHeight = (int) (measuredWidth / aspectRatio);
            }
        }
    }


    /** Retrieves the calculated width, must be calculated via {@link #measure(int, int)} before */
    public int getMeasuredWidth() {
        // Null until the first measure() call; reading earlier throws IllegalStateException
        // instead of returning a default.
        if (measuredWidth == null)
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        return measuredWidth;
    }

    /** Retrieves the calculated height, must be calculated via {@link #measure(int, int)} before */
    public int getMeasuredHeight() {
        if (measuredHeight == null)
            throw new IllegalStateException("You need to run measure() before trying to get measured dimensions");
        return measuredHeight;
    }

    /** Retrieves the width spec to be used in {@link View#onMeasure(int, int)} */
    public int getMeasuredWidthMeasureSpec() {
        // EXACTLY forces the computed size on the superclass measurement.
        return View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), View.MeasureSpec.EXACTLY);
    }

    /** Retrieves the height spec to be used in {@link View#onMeasure(int, int)} */
    public int getMeasuredHeightMeasureSpec() {
        return View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), View.MeasureSpec.EXACTLY);
    }

}
