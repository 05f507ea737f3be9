package de.zennenix.area.AREAUI;

import android.app.Fragment;
import android.content.res.Resources;

/**
 * Fragment that converts between dp and px depending on the screen density.
 */
public class AREAMainFragment extends Fragment {
    public AREAMainFragment() {
    }

    /**
     * Changes From DP to Pixel depending on screen density
     */
    public static int dp(int dpValue) {
        // Adds 0.5 before truncating to round to the nearest pixel, e.g. 10 dp at density 1.5
        // gives 15.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
