/*
 * Caps the size of a toggle button's compound drawables, tints them and can put each one on a
 * colored circle, using XML attributes or setters. Each path that changes the drawables or the
 * width, height or tint ends in resizeAndTint, which reads the current drawables, shrinks, tints
 * and wraps them, and hands them back to the superclass. The background color and diameter come
 * only from XML.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.core.graphics.drawable.DrawableCompat;

import de.elveria.R;

public class CompoundToggleButton extends ToggleButton {
    /**
     * Maximum drawable width and height in pixels; zero or negative (the attribute default is -1)
     * means no limit.
     */
    private int drawableWidth;
    private int drawableHeight;
    /**
     * Color.TRANSPARENT, which is 0, means no tint.
     */
    private int drawableTintColor;
    /**
     * Fill color of the circle behind each drawable; Color.TRANSPARENT means no circle.
     */
    private int drawableBackgroundColor;
    /**
     * Circle diameter in pixels; it should be at least the icon size, because a smaller value
     * turns the insets below negative and shrinks the circle inside the icon.
     */
    private int drawableBackgroundDiameter;

    private static final int DEFAULT_COMPOUND_DRAWABLE_SIZE = -1;
    private static final int DEFAULT_TINT_COLOR_TRANSPARENT = Color.TRANSPARENT;

    /**
     * Creates a new CompoundToggleButton for the given context.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     */
    public CompoundToggleButton(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Creates a new CompoundToggleButton for the given context and with the given
     * attributes set.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public CompoundToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Runs after the superclass constructor, whose calls into the overridden setters see all
     * fields still 0, meaning no size, tint or circle, so those runs only pass the drawables
     * through.
     */
    private void init(Context context, AttributeSet attrs) {
        if(attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.CompoundToggleButton);
            try {
                drawableWidth = attributes.getDimensionPixelSize(
                        R.styleable.CompoundToggleButton_drawable_width, DEFAULT_COMPOUND_DRAWABLE_SIZE);
                drawableHeight = attributes.getDimensionPixelSize(
                        R.styleable.CompoundToggleButton_drawable_height, DEFAULT_COMPOUND_DRAWABLE_SIZE);
                drawableTintColor = attributes.getColor(
                        R.styleable.CompoundToggleButton_drawable_tintColor, DEFAULT_TINT_COLOR_TRANSPARENT);
                drawableBackgroundColor = attributes.getColor(
                        R.styleable.CompoundToggleButton_drawable_background_color, DEFAULT_TINT_COLOR_TRANSPARENT);
                drawableBackgroundDiameter = attributes.getDimensionPixelSize(
                        R.styleable.CompoundToggleButton_drawable_background_diameter, DEFAULT_COMPOUND_DRAWABLE_SIZE);
            } finally {
                attributes.recycle();
            }
            resizeAndTint();
        }
    }

    /**
     * Only the absolute array is read, and the result is set through super.setCompoundDrawables so
     * the override isn't re-entered.
     */
    private void resizeAndTint() {
        final Drawable[] compoundDrawables = getCompoundDrawables();

        // The circle step sits inside this check, so a background color with no size or tint set
        // leaves the drawables untouched.
        if(drawableWidth > 0 || drawableHeight > 0
                || drawableTintColor != DEFAULT_TINT_COLOR_TRANSPARENT) {
            for(int i = 0; i < compoundDrawables.length; ++i) {
                if(compoundDrawables[i] == null) {
                    continue;
                }
                if(drawableWidth > 0 || drawableHeight > 0) {
                    final Rect bounds = compoundDrawables[i].getBounds();

                    // Keep drawable size ratio when resizing
                    final float aspectRatio = (float)bounds.height() / (float) bounds.width();
                    float width = bounds.width(), height = bounds.height();
                    // Width is capped first, then height, keeping the ratio. Example: 48x24 with
                    // width 32 and height 12 gives 32x16, then 24x12.
                    if(drawableWidth > 0 && width > drawableWidth) {
                        width = drawableWidth;
                        height = width * aspectRatio;
                    }
                    if(drawableHeight > 0 && height > drawableHeight) {
                        height = drawableHeight;
                        width = height / aspectRatio;
                    }
                    bounds.right = bounds.left + Math.round(width);
                    bounds.bottom = bounds.top + Math.round(height);
                    compoundDrawables[i].setBounds(bounds);
                }
                if(drawableTintColor != DEFAULT_TINT_COLOR_TRANSPARENT) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Drawable compoundDrawable2 = DrawableCompat.wrap(compoundDrawables[i]);
                        compoundDrawable2 = compoundDrawable2.mutate();

                        DrawableCompat.setTint(compoundDrawable2, drawableTintColor);
                        DrawableCompat.setTintMode(compoundDrawable2, PorterDuff.Mode.SRC_IN);
                        // The mutated, tinted wrapper replaces the array entry, so it is what
                        // later steps and the superclass receive.
                        compoundDrawables[i] = compoundDrawable2;
                    } else {
                        compoundDrawables[i].mutate().setColorFilter(drawableTintColor, PorterDuff.Mode.SRC_IN);
                    }
                }
                if(drawableBackgroundColor != DEFAULT_TINT_COLOR_TRANSPARENT) {
                    final Rect oldBounds = compoundDrawables[i].copyBounds();

                    // calculate how much we need to expand the icon
                    final Rect ovalBounds = compoundDrawables[i].copyBounds();
                    // Half the gap between diameter and icon size. Example: icon bounds
                    // (0,0,24,24) and diameter 40 give 8 on each axis.
                    final int xInsetExtra = (drawableBackgroundDiameter - ovalBounds.width()) / 2;
                    final int yInsetExtra = (drawableBackgroundDiameter -ovalBounds.height()) / 2;
                    // Growing by the extra on every side and then shifting back keeps the circle's
                    // top-left at the icon's old corner: (0,0,24,24) becomes (-8,-8,32,32), then
                    // (0,0,40,40).
                    ovalBounds.inset(-xInsetExtra, -yInsetExtra);
                    ovalBounds.offset(xInsetExtra, yInsetExtra);
                    // create background oval
                    final OvalShape ovalShape = new OvalShape();
                    final ShapeDrawable ovalDrawable = new ShapeDrawable(ovalShape);
                    // SRC replaces the shape's paint color with the background color.
                    ovalDrawable.setColorFilter(drawableBackgroundColor, PorterDuff.Mode.SRC);
                    ovalDrawable.setBounds(ovalBounds);
                    // combine drawables with background first
                    LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{ovalDrawable, compoundDrawables[i]});
                    layerDrawable.setBounds(ovalBounds);
                    // apply old constraints to icon again
                    oldBounds.offset(xInsetExtra, yInsetExtra);
                    compoundDrawables[i].setBounds(oldBounds);

                    // Each run wraps whatever drawable is current, so a later run adds another
                    // circle layer around this LayerDrawable.
                    compoundDrawables[i] = layerDrawable;
                }
            }
        }
        // now set it
        super.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1],
                compoundDrawables[2], compoundDrawables[3]);
    }

    public int getDrawableWidth() {
        return drawableWidth;
    }

    /**
     * Each setter re-runs the resize, tint and circle step on the drawables currently set.
     */
    public void setDrawableWidth(int drawableWidth) {
        this.drawableWidth = drawableWidth;
        resizeAndTint();
    }

    public int getDrawableHeight() {
        return drawableHeight;
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
        resizeAndTint();
    }

    public int getDrawableTintColor() {
        return drawableTintColor;
    }

    public void setDrawableTintColor(int drawableTintColor) {
        this.drawableTintColor = drawableTintColor;
        resizeAndTint();
    }

    /**
     * Each override lets the superclass store the new drawables, then applies the current size,
     * tint and circle to them.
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
