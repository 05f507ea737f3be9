/*
 * Horizontal widget pairing a SeekBar with a label that follows the thumb's value. Each progress
 * change rewrites the label: optional text resources at zero and at the maximum, otherwise the
 * value through a format resource or as a plain number. Only when a drag ends does the registered
 * listener get the final value. Appearance comes from XML attributes during init or from the
 * setters later, each setter storing its value and applying it to the inner views at once.
 */
package de.elveria.view.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.elveria.R;
import de.elveria.util.TextX;

import org.slf4j.LoggerFactory;

/**
 * A RangeSlider-widget, that also shows the label of a value.
 */
public class RangeSlider extends LinearLayout {

    private OnRangeSliderChangeListener mListener;
    private SeekBar seekBar;
    private TextView label;
    private int DEFAULT_THUMB_DRAWABLE = R.drawable.ic_seekbar_thumb;
    private Drawable thumbDrawable;
    /**
     * These initialisers call getContext, which works because field initialisers run after the
     * super constructor has stored the context and before init.
     */
    private int DEFAULT_SEEKBAR_COLOR = ContextCompat.getColor(getContext(), R.color.bg_shading_500);
    private int DEFAULT_LABEL_BG_COLOR = ContextCompat.getColor(getContext(), R.color.bg_shading_300);
    private int DEFAULT_LABEL_TEXT_COLOR = Color.GRAY;

    private SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
            // This runs for progress set from code as well as for drags, so setProgress also
            // updates the label.
            setLabelText(i);
            }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The listener receives only the value where the drag stopped, not every intermediate
            // step.
            int progress = seekBar.getProgress();
            LoggerFactory.getLogger(RangeSlider.class).debug("Progress changed to " + progress);
            if (mListener != null) {
                mListener.onChanged(progress);

            }
        }

    };
    /**
     * Local copy of the SeekBar maximum, kept in step only through setMaxValue; setLabelText
     * compares against it to detect the maximum.
     */
    private int maxValue = 100;
    private boolean handleMin = false;
    private boolean handleMax = false;
    private int minTextRes = 0;
    private int maxTextRes = 0;
    private int labelFormatStringRes = 0;
    private int seekbarColor = DEFAULT_SEEKBAR_COLOR;
    int labelTextColor = DEFAULT_LABEL_TEXT_COLOR;
    private int labelBgColor = DEFAULT_LABEL_BG_COLOR;


    public RangeSlider(Context context) {
        super(context);
        init(context, null);
    }


    public RangeSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    public RangeSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RangeSlider(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        // The layout must be inflated before the attribute block, since every setter there writes
        // to seekBar or label.
        inflate(context, R.layout.view_rangeslider, this);
        this.seekBar = (SeekBar) findViewById(R.id.rangeslider_sb);
        this.label = (TextView) findViewById(R.id.rangeslider_label_tv);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RangeSlider, 0, 0);
            try {
                // A missing thumb attribute yields null, which setThumbDrawable ignores; the
                // default is filled in below.
                setThumbDrawable(a.getDrawable(R.styleable.RangeSlider_thumb));
                setSeekbarColor(a.getColor(R.styleable.RangeSlider_seekbarColor, DEFAULT_SEEKBAR_COLOR));
                setLabelTextColor(a.getColor(R.styleable.RangeSlider_labelTextColor, DEFAULT_LABEL_TEXT_COLOR));
                setLabelBgColor(a.getColor(R.styleable.RangeSlider_labelBgColor, DEFAULT_LABEL_BG_COLOR));
                // A missing text attribute gives 0, yet the setter still turns handleMin on;
                // setLabelText copes by also checking that the resource id is non-zero.
                setMinTextRes(a.getResourceId(R.styleable.RangeSlider_minText, 0));
                setMaxTextRes(a.getResourceId(R.styleable.RangeSlider_maxText, 0));
                setLabelFormatStringRes(a.getResourceId(R.styleable.RangeSlider_labelFormatString, 0));
            } finally {
                a.recycle();
            }
        }
        if (thumbDrawable == null) {
            // The default thumb is stored only in the field and not passed to the SeekBar, so the
            // SeekBar keeps the thumb from the inflated layout.
            this.thumbDrawable = ContextCompat.getDrawable(getContext(), DEFAULT_THUMB_DRAWABLE);
        }
        // Needed on the path without attributes; with attributes the setters have already turned
        // these flags on.
        if (minTextRes != 0)
            handleMin = true;
        if (maxTextRes != 0)
            handleMax = true;

        seekBar.setOnSeekBarChangeListener(seekBarChangeListener);
    }


    public void setOnRangeSliderChangeListener(OnRangeSliderChangeListener listener) {
        // A null listener is ignored, so the current listener cannot be cleared through this
        // method.
        if (listener == null) return;
        mListener = listener;
    }

    public int getMaxValue() {
        return maxValue;
    }


    /**
     * Updates both the copy used for the maximum check and the SeekBar's own maximum.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        seekBar.setMax(maxValue);
    }


    public boolean isHandleMin() {
        return handleMin;
    }


    public void setHandleMin(boolean handleMin) {
        this.handleMin = handleMin;
    }


    public boolean isHandleMax() {
        return handleMax;
    }


    public void setHandleMax(boolean handleMax) {
        this.handleMax = handleMax;
    }


    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }


    public void setThumbDrawable(Drawable thumbDrawable) {
        // Null is ignored, so the current thumb stays.
        if (thumbDrawable != null) {
            this.thumbDrawable = thumbDrawable;
            this.seekBar.setThumb(thumbDrawable);
        }
    }

    /**
     * Only the SeekBar changes; getThumbDrawable keeps returning the earlier drawable.
     */
    public void setThumbDrawableRes(int resId) {
        seekBar.setThumb(ContextCompat.getDrawable(getContext(), resId));
    }



    public int getSeekbarColor() {
        return seekbarColor;
    }

    public void setSeekbarColorResId(int resId) {
        setSeekbarColor(ContextCompat.getColor(getContext(), resId));
    }

    public void setSeekbarColor(int seekbarColor) {
        this.seekbarColor = seekbarColor;
        // SRC_IN paints the progress drawable in one colour while keeping its shape, so the whole
        // track takes seekbarColor.
        seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(seekbarColor, PorterDuff.Mode.SRC_IN));
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }


    public void setSeekBar(SeekBar seekBar) {
        this.seekBar = seekBar;
    }


    public TextView getLabel() {
        return label;
    }


    public void setLabel(TextView label) {
        this.label = label;
    }

    /**
     * Checks run in order, e.g. with maxValue 100 and both texts set: 0 shows the min text, 100
     * the max text, and 50 goes through the format resource if one is set, otherwise shows as 50.
     */
    public void setLabelText(int value) {

        if (value == 0 && handleMin && minTextRes != 0) {
            label.setText(minTextRes);
        } else if (value == maxValue && handleMax && maxTextRes != 0) {
            label.setText(maxTextRes);
        } else if (TextX.notEmpty(labelFormatStringRes))
            label.setText(String.format(TextX.safeString(labelFormatStringRes), value));
        else
            label.setText(Integer.toString(value));
    }


    /**
     * Takes effect on the next progress change; the label now shown is not redrawn.
     */
    public void setLabelFormatStringRes(int labelFormatStringRes) {
        this.labelFormatStringRes = labelFormatStringRes;
    }


    public int getMinTextRes() {
        return minTextRes;
    }


    /**
     * Any id, including 0, turns min handling on; the non-zero check in setLabelText decides
     * whether the text is used.
     */
    public void setMinTextRes(int minTextRes) {
        this.minTextRes = minTextRes;
        handleMin = true;
    }


    public int getMaxTextRes() {
        return maxTextRes;
    }


    /**
     * Works like setMinTextRes for the maximum end of the range.
     */
    public void setMaxTextRes(int maxTextRes) {
        this.maxTextRes = maxTextRes;
        handleMax = true;
    }


    public int getLabelBgColor() {
        return labelBgColor;
    }


    public void setLabelBgColorResId(int resId) {
        setLabelBgColor(ContextCompat.getColor(getContext(), resId));
    }


    public void setLabelBgColor(int labelBgColor) {
        this.labelBgColor = labelBgColor;
        label.setBackgroundColor(labelBgColor);
    }


    public int getLabelTextColor() {
        return labelTextColor;
    }


    public void setLabelTextColorResId(int resId) {
        setLabelTextColor(ContextCompat.getColor(getContext(), resId));
    }


    /**
     * The colour goes to the label at once, not only on the next value change.
     */
    public void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        label.setTextColor(labelTextColor);
    }


    /**
     * Callback that receives the SeekBar progress once a drag ends.
     */
    public interface OnRangeSliderChangeListener {

        void onChanged(int newValue);
    }
}
