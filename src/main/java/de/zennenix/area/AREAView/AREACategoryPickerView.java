/*
 * Builds a modal category picker: a translucent full-screen layer that swallows touches, with a
 * dark panel holding a scrollable list and a close button. The list starts with a title, followed
 * by one AREACategoryEntryView per category name in the order the category store returns them.
 * Every row shares entryListener and uses distanceInMetre for its count. The close button sits
 * outside the scroll area, so it stays visible however long the list grows, and closeListener
 * decides how the picker is removed.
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
import de.zennenix.area.AREAModel.AREAPointOfInterestCategoryStore;
import de.zennenix.area.AREAUI.AREAMainFragment;

/**
 * This view can be used to pick the filter for a POI-Search.
 */
public class AREACategoryPickerView extends FrameLayout {

    public AREACategoryPickerView(Context context, View.OnClickListener closeListener, View.OnClickListener entryListener, int width, int height, double distanceInMetre) {
        super(context);

        this.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // Black at alpha 51 of 255, about 20 percent opacity, dims the screen underneath. Being
        // clickable keeps touches from reaching the views below.
        this.setBackgroundColor(Color.argb(51, 0, 0, 0));
        this.setClickable(true);

        // The panel is inset by dp(20) on each side and dp(40) at top and bottom, matching the x
        // and y offsets set below. The width and height passed in are the size of the area the
        // picker covers.
        LinearLayout.LayoutParams lpMain = new LinearLayout.LayoutParams(width-AREAMainFragment.dp(40), height-AREAMainFragment.dp(80));

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setLayoutParams(lpMain);
        buttonLayout.setX(AREAMainFragment.dp(20));
        buttonLayout.setY(AREAMainFragment.dp(40));
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        buttonLayout.setBackgroundColor(Color.argb(255, 51, 51, 51));
        buttonLayout.setAlpha(0.9f);
        this.addView(buttonLayout);

        // Weight 1 gives the scroll area the height left after the fixed dp(40) close button,
        // which pushes the button to the bottom of the panel.
        LinearLayout.LayoutParams lpListLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        ScrollView listLayout = new ScrollView(context);
        listLayout.setLayoutParams(lpListLayout);
        buttonLayout.addView(listLayout);

        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        listLayout.addView(layout);

        //Title
        LinearLayout.LayoutParams lpBtn = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        TextView txtTitle = new TextView(context);
        txtTitle.setLayoutParams(lpBtn);
        txtTitle.setText(R.string.category_description);
        txtTitle.setGravity(Gravity.CENTER);
        txtTitle.setEllipsize(TextUtils.TruncateAt.END);
        txtTitle.setTextColor(Color.WHITE);
        txtTitle.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtTitle.setPadding(AREAMainFragment.dp(5), AREAMainFragment.dp(10), AREAMainFragment.dp(5), AREAMainFragment.dp(10));
        txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        layout.addView(txtTitle);

        //Entries
        for (String name:AREAPointOfInterestCategoryStore.getInstance().getSortedNames()) {
            layout.addView(new AREACategoryEntryView(context, AREAPointOfInterestCategoryStore.getInstance().getCategory(name), entryListener, distanceInMetre));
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
        btnClose.setTextSize(TypedValue.COMPLEX_UNIT_SP, AREAMainFragment.dp(9));
        buttonLayout.addView(btnClose);
    }

    /**
     * Standard constructor for the design view in the Android Studio.
     * @param context
     */
    public AREACategoryPickerView(Context context) {
        this(context, null, null, 0, 0, 0);
    }
}
