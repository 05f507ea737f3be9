/*
 * Builds a modal list of all points of interest in one cluster: a translucent full-screen layer
 * with a dark, fixed-height panel centred vertically. The panel holds a scrollable title, one
 * AREAPointOfInterestClusterInfoViewEntry per POI, and a close button below. Every entry shares
 * entryListener, so the listener tells entries apart by the clicked view, which exposes its POI
 * through getPoi. The close button is kept outside the scroll area so it is always reachable.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import de.zennenix.R;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCluster;
import de.zennenix.area.AREAUI.AREAMainFragment;

/**
 * View which is positioned full-screen with list of all POIs in a cluster.
 */
public class AREAPointOfInterestClusterInfoView extends FrameLayout {

    public AREAPointOfInterestClusterInfoView(Context context, AREAPointOfInterestCluster poiCluster, View.OnClickListener closeListener, View.OnClickListener entryListener, int width, int height) {
        super(context);

        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.argb(51, 0, 0, 0));
        this.setClickable(true);

        // Panel width leaves dp(20) on each side, matching setX below. Height is fixed at dp(350)
        // however many POIs there are, and the scroll view absorbs any overflow.
        LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(width-AREAMainFragment.dp(40), AREAMainFragment.dp(350));
        lpLayout.gravity = Gravity.CENTER;

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(lpLayout);
        layout.setX(AREAMainFragment.dp(20));
        // Vertical centring takes half the passed height minus half the panel height, the same
        // arithmetic as the loading overlay.
        layout.setY((float) (height/2.0-AREAMainFragment.dp(350)/2.0));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.argb(255, 51, 51, 51));
        layout.setAlpha(0.9f);
        this.addView(layout);

        // Weight 1 lets the list fill the panel height not taken by the dp(40) close button.
        LinearLayout.LayoutParams lpListLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        ScrollView listLayout = new ScrollView(context);
        listLayout.setLayoutParams(lpListLayout);
        layout.addView(listLayout);

        LinearLayout list = new LinearLayout(context);
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        list.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(list);

        //Title
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView txtTitle = new TextView(context);
        txtTitle.setLayoutParams(lpBtn);
        txtTitle.setText(R.string.cluster_description);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setEllipsize(TextUtils.TruncateAt.END);
        txtTitle.setTextColor(Color.WHITE);
        txtTitle.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtTitle.setPadding(AREAMainFragment.dp(10), AREAMainFragment.dp(10), AREAMainFragment.dp(10), AREAMainFragment.dp(10));
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        list.addView(txtTitle);

        //Entries
        for (AREAPointOfInterest poi:poiCluster.getPois()) {
            list.addView(new AREAPointOfInterestClusterInfoViewEntry(context, poi, entryListener));
        }

        //Button
        LinearLayout.LayoutParams lpButton = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(40));
        TextView btnClose = new TextView(context);
        btnClose.setLayoutParams(lpButton);
        btnClose.setOnClickListener(closeListener);
        btnClose.setText(R.string.close);
        btnClose.setGravity(Gravity.CENTER);
        btnClose.setBackgroundColor(Color.argb(255, 102, 102, 102));
        btnClose.setTextColor(Color.WHITE);
        btnClose.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        btnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        layout.addView(btnClose);
    }

    /**
     * Standard constructor for the design view in the Android Studio.
     * @param context
     */
    public AREAPointOfInterestClusterInfoView(Context context) {
        this(context, null, null, null, 0, 0);
    }

}
