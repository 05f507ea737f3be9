package de.elveria.view.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.legacy.widget.Space;

import de.elveria.R;

/**
 * Space-View, that scales to an enforced aspect ratio
 */
public class RatioSpace extends Space {

	/**
	 * Sentinel that disables ratio handling; the comparison in onMeasure is exact, so only this
	 * value turns it off.
	 */
	public static final float NO_ASPECT_RATIO = -1f;

	/** Aspect ratio of the view as width / height ratio, e.g. 16/9 for a standard wide-screen ratio */
	private double aspectRatio = NO_ASPECT_RATIO;

	@Nullable private RatioMeasurer ratioMeasurer;


	/** {@inheritDoc} */
	public RatioSpace(Context context) {
		super(context);
		init(context, null);
	}

	/** {@inheritDoc} */
	public RatioSpace(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, @Nullable AttributeSet attrs) {
		if (attrs != null) {
			// Attributes are read only when inflated from XML, so the one-argument constructor
			// keeps NO_ASPECT_RATIO.
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioSpace);
			try {
				//noinspection MagicConstant
				aspectRatio = a.getFloat(0, NO_ASPECT_RATIO);
			} finally {
				// Recycled in finally so the TypedArray is returned even if reading the float
				// throws.
				a.recycle();
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (aspectRatio != NO_ASPECT_RATIO) {
			// The measurer is created with the ratio at that time; setAspectRatio discards it so
			// the next measure pass uses the new ratio.
			if (ratioMeasurer == null)
				ratioMeasurer = new RatioMeasurer(aspectRatio);

			// calculate matching sizes
			ratioMeasurer.measure(widthMeasureSpec, heightMeasureSpec);

			// push them to our superclass
			super.onMeasure(ratioMeasurer.getMeasuredWidthMeasureSpec(), ratioMeasurer.getMeasuredHeightMeasureSpec());
		} else {
			// act normal if we don't have an aspect ratio set
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/** Returns this views aspect ratio, width / height */
	public double getAspectRatio() {
		return aspectRatio;
	}

	/** Change this views aspect ratio */
	public void setAspectRatio(double aspectRatio) {
		this.aspectRatio = aspectRatio;
		ratioMeasurer = null;

		// force a new layout calculation
		requestLayout();
	}
}
