/*
 * Converts between dp and px and reads the screen size and the action bar height from display
 * metrics.
 */
package de.elveria.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import de.elveria.R;

public class DisplayHelper {

    /**
     * These four values are read once from system resources when the class is first loaded, so
     * later configuration changes do not update them.
     */
    public static final int widthDp = Resources.getSystem().getConfiguration().screenWidthDp;
    public static final int heightDp = Resources.getSystem().getConfiguration().screenHeightDp;
    public static final int widthPx = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int heightPx = Resources.getSystem().getDisplayMetrics().heightPixels;

    public static int dpToPx(float dp) {
        // The cast truncates: 3 dp at density 1.5 is 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float pxToDp(float px) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // densityDpi / 160 is the density scale: at 480 dpi, 300 px gives 300 / 3 = 100 dp.
        return px / (metrics.densityDpi / 160f);
    }

    public static int getActionBarHeightPx(Context context) {
        Ensure.requireNotNull(context, "context is null");
        // Calculate ActionBar height
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // -1 means the theme did not resolve actionBarSize.
        return -1;
    }
}
