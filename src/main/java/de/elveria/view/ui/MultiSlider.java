/*
 * Subclass of the io.apptik MultiSlider that keeps thumb positions across a save and restore of
 * view state, such as a screen rotation. Saving reads the parent class's private thumb list by
 * reflection and stores each thumb value, in order, in a SavedState. Restoring hands the wrapped
 * parent state up first and then sets the thumbs back by index.
 */
package de.elveria.view.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Field;
import java.util.List;

public class MultiSlider extends io.apptik.widget.MultiSlider {

    private static final String TAG = MultiSlider.class.getSimpleName();


    public MultiSlider(Context context) {
        super(context);
    }


    public MultiSlider(Context context, AttributeSet atts) {
        super(context, atts);
    }


    public MultiSlider(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public MultiSlider(Context context, AttributeSet attrs, int defStyle, int styleRes) {
        super(context, attrs, defStyle, styleRes);
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);

        try {
            // getSuperclass is the io.apptik class only while this class is not subclassed again;
            // any reflection failure is logged and the state is saved without thumb values.
            Field field = getClass().getSuperclass().getDeclaredField("mThumbs");
            field.setAccessible(true);
            List<io.apptik.widget.MultiSlider.Thumb> thumbs = (List<io.apptik.widget.MultiSlider.Thumb>) field.get(this);
            // Values keep thumb order, e.g. thumbs at 10 and 80 become [10, 80], so restore can
            // match them by index.
            int[] thumbValues = new int[thumbs.size()];
            for (int i = 0; i < thumbs.size(); i++) {
                thumbValues[i] = thumbs.get(i).getValue();
            }
            savedState.thumbValues = thumbValues;

        } catch (NoSuchFieldException | NullPointerException | IllegalAccessException | ClassCastException e) {
            Log.e(TAG, "failed to save thumb values", e);
        }

        return savedState;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // States not produced by this class go straight to the parent unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());

        // thumbValues is null when saving failed; the thumbs then keep whatever the parent
        // restored.
        if (savedState.thumbValues != null) {
            // If fewer thumbs exist than were saved, getThumb throws at the first missing index;
            // values set before that stay applied and the rest are skipped.
            try {
                for (int i = 0; i < savedState.thumbValues.length; i++) {
                    getThumb(i).setValue(savedState.thumbValues[i]);
                }
            } catch (IndexOutOfBoundsException e) {
                Log.e(TAG, "failed to restore thumb value", e);
            }
        }
    }


    /**
     * Class to employ the preservation of the slider's thumb values during application switches or screen rotations.
     */
    static class SavedState extends View.BaseSavedState {

        int[] thumbValues;


        SavedState(Parcelable superState) {
            super(superState);
        }


        /**
         * Reads in the same order writeToParcel writes: the parent state first, then the int
         * array.
         */
        private SavedState(Parcel in) {
            super(in);
            this.thumbValues = in.createIntArray();
        }


        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeIntArray(this.thumbValues);
        }


        /**
         * Parcelable requires this creator so a SavedState can be rebuilt from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }


                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
