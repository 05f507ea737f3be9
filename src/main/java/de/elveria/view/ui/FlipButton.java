/*
 * A horizontal button made of a TextSwitcher followed by an image; flip swaps between two texts
 * with a fade while mirroring the image vertically. The constructor builds both children in code
 * and passes the button's own attributes to them. It then reads the image size, padding and the
 * two texts from the FlipButton styleable. The flipped flag records which text and image
 * orientation are current, and each flip call toggles it.
 */
package de.elveria.view.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import de.elveria.R;

public class FlipButton extends LinearLayout {

    /**
     * Default image padding on each side, used as raw pixels when an attribute is absent.
     */
    private static final int DEFAULT_DRAWABLE_PADDING = 2;

    /**
     * Both animations are shared across flips; flip changes only their duration.
     */
    private final Animation fadeOutAnimation = new AlphaAnimation(1, 0);
    private final Animation fadeInAnimation = new AlphaAnimation(0, 1);
    private String text0;
    private String text1;
    private boolean flipped = false;
    private final AppCompatImageView imageView;
    private final TextSwitcher textSwitcher;

    public FlipButton(Context context) {
        this(context, null);
    }

    public FlipButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlipButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);

        // The image view and, in the factory below, the text views get the same attribute set and
        // style as the button itself.
        imageView = new AppCompatImageView(context, attrs, defStyleAttr);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        textSwitcher = new TextSwitcher(context, attrs);

        // TextSwitcher calls this factory for each of its two children, which setOnClickListener
        // relies on when it reads children 0 and 1.
        textSwitcher.setFactory(() -> {
            final TextView textView = new TextView(context, attrs, defStyleAttr);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);
            return textView;
        });

        // Text beim Wechsel ein- und ausblenden
        textSwitcher.setInAnimation(fadeInAnimation);
        textSwitcher.setOutAnimation(fadeOutAnimation);

        addView(textSwitcher, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(imageView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        if(attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlipButton);

            try {
                final int height = typedArray.getDimensionPixelSize(0, -1);
                // -1 marks an absent height; a given height fixes both the maximum and the
                // minimum, so the image is exactly that tall.
                if(height != -1) {
                    imageView.setMaxHeight(height);
                    imageView.setMinimumHeight(height);
                }

                // Width defaults to the height, so a 48-pixel height alone gives a 48 by 48 image;
                // with neither attribute set, both stay open.
                final int width = typedArray.getDimensionPixelSize(5, height);
                if(width != -1) {
                    imageView.setMaxWidth(width);
                    imageView.setMinimumWidth(width);
                }

                final int paddingBottom = typedArray.getDimensionPixelSize(1, DEFAULT_DRAWABLE_PADDING);
                final int paddingLeft = typedArray.getDimensionPixelSize(2, DEFAULT_DRAWABLE_PADDING);
                final int paddingRight = typedArray.getDimensionPixelSize(3, DEFAULT_DRAWABLE_PADDING);
                final int paddingTop = typedArray.getDimensionPixelSize(4, DEFAULT_DRAWABLE_PADDING);
                imageView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

                text0 = typedArray.getString(6);
                text1 = typedArray.getString(7);
            }
            finally {
                typedArray.recycle();
            }
        }
        // Null texts become empty strings, also when no attributes were given, so flip never sets
        // null text.
        if (text0 == null) {
            text0 = "";
        }
        if (text1 == null) {
            text1 = "";
        }

        // setCurrentText shows the first text without running the fade.
        textSwitcher.setCurrentText(text0);
    }

    @Override public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        // If this runs during the superclass constructor, the final child fields are still null,
        // so only the button itself gets the listener then.
        if (imageView == null) {
            return;
        }
        // The listener goes to each child too, so a tap on the image or on either text view acts
        // like a tap on the button.
        imageView.setOnClickListener(l);
        textSwitcher.setOnClickListener(l);
        textSwitcher.getChildAt(0).setOnClickListener(l);
        textSwitcher.getChildAt(1).setOnClickListener(l);
    }

    public void flip(final long duration) {
        fadeInAnimation.setDuration(duration);
        fadeOutAnimation.setDuration(duration);
        // With flipped false this shows text1 and scales the image to -1; the next call shows
        // text0 and scales back to 1, so two flips return to the start.
        textSwitcher.setText(flipped ? text0 : text1);

        final ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "scaleY", flipped ? 1f : -1f);
        animator.setDuration(duration);
        animator.start();

        flipped = !flipped;
    }

}
