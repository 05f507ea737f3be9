/*
 * Builds a blocking loading overlay: a translucent full-screen layer that consumes touches, with a
 * small dark box showing a spinning progress indicator above a loading text. The width and height
 * passed in must be the size of the area being covered, because the box is centred by absolute
 * position computed from them.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.zennenix.R;
import de.zennenix.area.AREAUI.AREAMainFragment;

/**
 * This view can be used to disable any interaction with the view. It is a simple ProgressBar with a transparent overlay.
 */
public class AREALoadingOverlayView extends FrameLayout {

    public AREALoadingOverlayView(Context context, int width, int height) {
        super(context);

        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The same 20 percent black dim used by the other overlays. Clickable, so touches never
        // reach the views underneath while loading.
        this.setBackgroundColor(Color.argb(51, 0, 0, 0));
        this.setClickable(true);

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(100), AREAMainFragment.dp(100)));
        // Centres the box by subtracting half its size from half the covered size. For example, a
        // 300 px box on a 1080 by 1920 area lands at x 390 and y 810.
        buttonLayout.setX((float) (width/2.0-AREAMainFragment.dp(100)/2.0));
        buttonLayout.setY((float) (height/2.0-AREAMainFragment.dp(100)/2.0));
        buttonLayout.setGravity(Gravity.CENTER);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        buttonLayout.setBackgroundColor(Color.argb(255, 51, 51, 51));
        buttonLayout.setAlpha(0.9f);
        this.addView(buttonLayout);

        ProgressBar loadingIndicator = new ProgressBar(context);
        buttonLayout.addView(loadingIndicator);

        TextView description = new TextView(context);
        description.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        description.setText(R.string.loading_description);
        description.setGravity(Gravity.CENTER);
        description.setTextColor(Color.WHITE);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        buttonLayout.addView(description);
    }

    /**
     * Standard constructor for the design view in the Android Studio.
     * @param context
     */
    public AREALoadingOverlayView(Context context) {
        this(context, 0, 0);
    }

}
