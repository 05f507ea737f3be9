/*
 * Caps the size of a text view's compound drawables and tints them, using XML attributes or
 * setters. Each path that changes the drawables or the settings ends in resizeAndTint, which reads
 * the current drawables, shrinks and tints them in place and hands them back to the superclass.
 * Width, height and tint are shared state read on each run, so a setting applies to drawables set
 * before or after it.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.graphics.drawable.DrawableCompat;

import de.elveria.R;

public class CompoundTextView extends AppCompatTextView {
    /**
     * Maximum drawable width and height in pixels; zero or negative (the attribute default is -1)
     * means no limit on that axis.
     */
    private int compoundDrawableWidth;
    private int compoundDrawableHeight;
    /**
     * ARGB tint; Color.TRANSPARENT, which is 0, means no tint, so a fully transparent tint can't
     * be requested.
     */
    private int compoundDrawableTintColor;

    private static final int DEFAULT_COMPOUND_DRAWABLE_SIZE = -1;
    private static final int DEFAULT_TINT_COLOR_TRANSPARENT = Color.TRANSPARENT;

    /**
     * Creates a new CompoundTextView for the given context.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public CompoundTextView(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Creates a new CompoundTextView for the given context and with the given
     * attributes set.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public CompoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs after the superclass constructor, whose calls into the overridden drawable setters see
     * every field still 0, meaning no limit and no tint, so those runs only pass the drawables
     * through. Without attrs nothing is read or applied.
     */
    private void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.CompoundTextView);
            try {
                compoundDrawableWidth = attributes.getDimensionPixelSize(
                        R.styleable.CompoundTextView_compound_drawable_width, DEFAULT_COMPOUND_DRAWABLE_SIZE);
                compoundDrawableHeight = attributes.getDimensionPixelSize(
                        R.styleable.CompoundTextView_compound_drawable_height, DEFAULT_COMPOUND_DRAWABLE_SIZE);
                compoundDrawableTintColor = attributes.getColor(
                        R.styleable.CompoundTextView_compound_drawable_tintColor, DEFAULT_TINT_COLOR_TRANSPARENT);
            } finally {
                attributes.recycle();
            }
            resizeAndTint();
        }
    }

    /**
     * Sets the result through super.setCompoundDrawables rather than the override, so the call
     * doesn't re-enter this method. The drawables go back as left, top, right and bottom, which is
     * why start and end are folded into the left and right slots first.
     */
    private void resizeAndTint() {
        final Drawable[] compoundDrawables = getCompoundDrawables();
        final Drawable[] compoundDrawablesRelative = getCompoundDrawablesRelative();
        // Drawables set as start or end appear only in the relative array; copying them here keeps
        // them when the array is passed back as absolute left and right.
        if(compoundDrawables[0] == null) {
            compoundDrawables[0] = compoundDrawablesRelative[0];
        }
        if(compoundDrawables[2] == null) {
            compoundDrawables[2] = compoundDrawablesRelative[2];
        }

        if(compoundDrawableWidth > 0 || compoundDrawableHeight > 0
                || compoundDrawableTintColor != DEFAULT_TINT_COLOR_TRANSPARENT) {
            // resize and tint here
            for(final Drawable compoundDrawable : compoundDrawables) {
                if(compoundDrawable == null) {
                    continue;
                }
                // Scaling only shrinks and keeps the aspect ratio; bounds already inside the
                // limits stay, and since the new bounds replace the old, raising a limit later
                // doesn't grow the drawable back.
                if(compoundDrawableWidth > 0 || compoundDrawableHeight > 0) {
                    final Rect bounds = compoundDrawable.getBounds();

                    final float aspectRatio = (float)bounds.height() / (float) bounds.width();
                    float width = bounds.width(), height = bounds.height();
                    // Width is capped first, then height on the result. Example: 48x24 bounds with
                    // width 32 and height 12 give 32x16 here, then 24x12 in the next step.
                    if(compoundDrawableWidth > 0 && width > compoundDrawableWidth) {
                        width = compoundDrawableWidth;
                        height = width * aspectRatio;
                    }
                    if(compoundDrawableHeight > 0 && height > compoundDrawableHeight) {
                        height = compoundDrawableHeight;
                        width = height / aspectRatio;
                    }
                    // Only right and bottom move, so the drawable keeps its top-left corner.
                    bounds.right = bounds.left + Math.round(width);
                    bounds.bottom = bounds.top + Math.round(height);
                    compoundDrawable.setBounds(bounds);
                }
                if(compoundDrawableTintColor != DEFAULT_TINT_COLOR_TRANSPARENT) {
                    // mutate gives the drawable its own state, so the tint doesn't spread to other
                    // users of the same resource drawable. From API 23 the tint is set with SRC_IN
                    // on a mutated DrawableCompat wrapper; older levels get an SRC_IN color filter
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Drawable compoundDrawable2 = DrawableCompat.wrap(compoundDrawable);
                        compoundDrawable2 = compoundDrawable2.mutate();

                        DrawableCompat.setTint(compoundDrawable2, compoundDrawableTintColor);
                        DrawableCompat.setTintMode(compoundDrawable2, PorterDuff.Mode.SRC_IN);
                    } else {
                        compoundDrawable.mutate().setColorFilter(compoundDrawableTintColor, PorterDuff.Mode.SRC_IN);
                    }
                }
            }
        }
        // now set it
        super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                compoundDrawables[2], compoundDrawables[3]);
    }

    public int getCompoundDrawableWidth() {
        return compoundDrawableWidth;
    }

    /**
     * Each setter re-runs the resize and tint on the drawables currently set.
     */
    public void setCompoundDrawableWidth(int compoundDrawableSize) {
        this.compoundDrawableWidth = compoundDrawableSize;
        resizeAndTint();
    }

    public int getCompoundDrawableHeight() {
        return compoundDrawableHeight;
    }

    public void setCompoundDrawableHeight(int compoundDrawableHeight) {
        this.compoundDrawableHeight = compoundDrawableHeight;
        resizeAndTint();
    }

    public int getCompoundDrawableTintColor() {
        return compoundDrawableTintColor;
    }

    public void setCompoundDrawableTintColor(int compoundDrawableTintColor) {
        this.compoundDrawableTintColor = compoundDrawableTintColor;
        resizeAndTint();
    }

    /**
     * Each override lets the superclass store the new drawables, then applies the current size and
     * tint to them.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        resizeAndTint();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        resizeAndTint();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        resizeAndTint();
    }

    @Override
    public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelative(start, top, end, bottom);
        resizeAndTint();
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        resizeAndTint();
    }

    @Override
    public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        resizeAndTint();
    }
}
