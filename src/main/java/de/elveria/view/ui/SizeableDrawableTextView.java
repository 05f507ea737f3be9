/*
 * Caps the size of a text view's compound drawables at pixel limits read from XML or set in code,
 * keeping each drawable's proportions. Every override that installs drawables first lets TextView
 * store them and then runs the resize pass. That pass shrinks the bounds of each oversized
 * drawable and re-installs all four through the superclass.
 */
package de.elveria.view.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import de.elveria.R;

/**
 * Extended version of a {@link TextView} with customizable size for drawables (included in this view such as
 * drawable left, drawable right, ...)
 */
public class SizeableDrawableTextView extends TextView {

	/**
	 * A negative default means no limit, because the resize only acts on values above zero, so an
	 * unset attribute leaves drawables at their own size.
	 */
	private static final int DEFAULT_COMPOUND_DRAWABLE_SIZE = -1;

	/**
	 * Pixel limits where zero or less disables a limit; changing one through its setter takes
	 * effect only when drawables are next set.
	 */
	private int compoundDrawableWidth;
	private int compoundDrawableHeight;


	/** {@inheritDoc} */
	public SizeableDrawableTextView(Context context) {
		this(context, null);
	}

	/** {@inheritDoc} */
	public SizeableDrawableTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/** {@inheritDoc} */
	public SizeableDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/** {@inheritDoc} */
	@TargetApi(21)
	public SizeableDrawableTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context, attrs);
	}

	private void init(Context context, @Nullable AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SizeableDrawableTextView);
		// styleable index 1: width, index 0: height
		compoundDrawableWidth = a.getDimensionPixelSize(1, DEFAULT_COMPOUND_DRAWABLE_SIZE);
		compoundDrawableHeight = a.getDimensionPixelSize(0, DEFAULT_COMPOUND_DRAWABLE_SIZE);
		a.recycle();

		// Applies the limits just read to the drawables the view already holds, because the
		// setters below only resize when drawables are installed afterwards.
		resizeCompoundDrawables();
	}

	/**
	 * Shrinks but never enlarges: width is clamped first, then height, and each time the other
	 * side is recomputed from the height/width ratio. Example: a 100x50 drawable with width limit
	 * 40 and height limit 10 becomes 40x20, then 20x10.
	 */
	private void resizeCompoundDrawables() {
		// get original drawables (left, top, right, bottom)
		Drawable[] drawables = getCompoundDrawables();
		// resize
		if (compoundDrawableWidth > 0 || compoundDrawableHeight > 0) {
			for (Drawable drawable : drawables) {
				if (drawable != null) {
					Rect bounds = drawable.getBounds();
					// The ratio is taken from the bounds before any change, so both clamps scale
					// against the same proportions.
					float aspectRatio = (float) bounds.height() / bounds.width();

					float drawableWidth = bounds.width();
					float drawableHeight = bounds.height();

					if (compoundDrawableWidth > 0 && drawableWidth > compoundDrawableWidth) {
						// limit width
						drawableWidth = compoundDrawableWidth;
						drawableHeight = drawableWidth * aspectRatio;
					}
					// Checked after the width step, so a height still too large after width
					// clamping is reduced further, and width follows it.
					if (compoundDrawableHeight > 0 && drawableHeight > compoundDrawableHeight) {
						// limit height
						drawableHeight = compoundDrawableHeight;
						drawableWidth = drawableHeight / aspectRatio;
					}

					// set bounds
					bounds.right = bounds.left + Math.round(drawableWidth);
					bounds.bottom = bounds.top + Math.round(drawableHeight);

					// Afterwards all four drawables, nulls included, go to
					// super.setCompoundDrawables rather than to this class's override, which would
					// call this method again.
					drawable.setBounds(bounds);
				}
			}
		}

		// set
		super.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
	}

	/**
	 * @see #setCompoundDrawableWidth(int)
	 */
	public int getCompoundDrawableWidth() {
		return compoundDrawableWidth;
	}

	/**
	 * Changes the target width for the included compound drawables (if available).<br>
	 * You can define <em>compoundDrawableWidth</em> using the attribute <em>compoundDrawableWidth</em> from the xml-namespace.
	 */
	public void setCompoundDrawableWidth(int compoundDrawableWidth) {
		// Only stores the limit; drawables already shown keep their size until one of the
		// setCompoundDrawables variants runs again.
		this.compoundDrawableWidth = compoundDrawableWidth;
	}

	/**
	 * @see #setCompoundDrawableHeight(int)
	 */
	public int getCompoundDrawableHeight() {
		return compoundDrawableHeight;
	}

	/**
	 * Changes the target height for the included compound drawables (if available).<br>
	 * You can define <em>compoundDrawableHeight</em> using the attribute <em>compoundDrawableHeight</em> from the xml-namespace.
	 */
	public void setCompoundDrawableHeight(int compoundDrawableHeight) {
		this.compoundDrawableHeight = compoundDrawableHeight;
	}

	@Override
	public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Super stores the drawables first so that resizeCompoundDrawables can read them back
		// through getCompoundDrawables.
		super.setCompoundDrawables(left, top, right, bottom);

		resizeCompoundDrawables();
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

		resizeCompoundDrawables();
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

		resizeCompoundDrawables();
	}

	@Override
	public void setCompoundDrawablesRelative(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		super.setCompoundDrawablesRelative(start, top, end, bottom);

		resizeCompoundDrawables();
	}

	@Override
	public void setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes int start, @DrawableRes int top, @DrawableRes int end, @DrawableRes int bottom) {
		super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);

		resizeCompoundDrawables();
	}

	@Override
	public void setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable start, Drawable top, Drawable end, Drawable bottom) {
		super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);

		resizeCompoundDrawables();
	}

}
