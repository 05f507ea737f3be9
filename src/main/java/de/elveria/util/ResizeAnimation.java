/*
 * Animates a view's layout height from a start value to an end value by rewriting its layout
 * params on every frame and requesting a new layout. setParams must be called before the animation
 * starts; otherwise both start and delta stay 0.
 */
package de.elveria.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {

    private View view;
    private int startHeight;
    private int deltaHeight;

    public ResizeAnimation(View view) {
        this.view = view;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear interpolation: with start 100, end 300 and interpolatedTime 0.5, delta is 200 and
        // the height becomes 200.
        view.getLayoutParams().height = (int) (startHeight + deltaHeight * interpolatedTime);
        view.requestLayout();
    }

    public void setParams(int startHeight, int endHeight) {
        this.startHeight = startHeight;
        this.deltaHeight = endHeight - startHeight;
    }

    @Override
    public void setDuration(long durationMillis) {
        super.setDuration(durationMillis);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the view's bounds change, since the height itself is
        // altered.
        return true;
    }
}
