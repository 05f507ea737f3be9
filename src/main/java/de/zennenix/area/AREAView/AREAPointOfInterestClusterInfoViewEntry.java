/*
 * Builds one row of the cluster list for a single point of interest: an icon, the POI name, and
 * its distance in whole metres. The row is clickable with the given listener and keeps its POI, so
 * the listener can read it through getPoi. The icon follows the same three-step fallback as the
 * cluster summary card.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zennenix.R;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategoryStore;
import de.zennenix.area.AREAUI.AREAMainFragment;

/**
 * View which is positioned in the list view in the AREAPointOfInterestClusterInfoView. Each point
 * of interest gets its own view.
 */
@SuppressWarnings("deprecation")
public class AREAPointOfInterestClusterInfoViewEntry extends LinearLayout {

    /**
     * POI shown in this row, returned unchanged by getPoi.
     */
    private AREAPointOfInterest poi;

    public AREAPointOfInterestClusterInfoViewEntry(Context context, AREAPointOfInterest poi, View.OnClickListener onClickListener) {
        super(context);

        this.poi = poi;

        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(60)));
        this.setBackgroundColor(Color.argb(255, 51, 51, 51));
        this.setClickable(true);
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setOnClickListener(onClickListener);

        //ImageView
        ImageView categoryIcon = new ImageView(context);
        categoryIcon.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(50), AREAMainFragment.dp(50)));
        categoryIcon.setPadding(AREAMainFragment.dp(5), AREAMainFragment.dp(5), AREAMainFragment.dp(5), AREAMainFragment.dp(5));
        categoryIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The icon is the POI's own bitmap first, else the bitmap of the first category in its
        // list, else noimage. A POI whose first category has no image also ends at noimage.
        if (poi.getImage() != null)
            categoryIcon.setImageBitmap(poi.getImage());
        else if (poi.getCategoryNames().size()>0) {
            // Expects the first category name to be registered in the category store, because the
            // lookup result is used directly.
            if (AREAPointOfInterestCategoryStore.getInstance().getCategory(poi.getCategoryNames().get(0)).getImage() != null)
                categoryIcon.setImageBitmap(AREAPointOfInterestCategoryStore.getInstance().getCategory(poi.getCategoryNames().get(0)).getImage());
            else
                categoryIcon.setImageResource(R.drawable.noimage);
        }
        else
            categoryIcon.setImageResource(R.drawable.noimage);
        this.addView(categoryIcon);

        //TextView
        LinearLayout txtLayout = new LinearLayout(context);
        // Zero width and weight 1 give the text column all the row width left beside the icon.
        txtLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setPadding(AREAMainFragment.dp(5), AREAMainFragment.dp(5), AREAMainFragment.dp(5), AREAMainFragment.dp(5));
        this.addView(txtLayout);

        TextView poiName = new TextView(context);
        poiName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(30)));
        poiName.setText(poi.getName());
        poiName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        poiName.setMaxLines(1);
        poiName.setTextColor(Color.WHITE);
        poiName.setGravity(Gravity.BOTTOM);
        poiName.setEllipsize(TextUtils.TruncateAt.END);
        poiName.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtLayout.addView(poiName);

        TextView poiDistance = new TextView(context);
        poiDistance.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(30)));
        // The cast to int drops the fraction rather than rounding, so 12.9 metres shows as 12.
        // This label text is fixed in code rather than read from resources.
        poiDistance.setText(String.format("Entfernung.: %d Meter", (int)poi.getDistance()));
        poiDistance.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        poiDistance.setMaxLines(1);
        poiDistance.setTextColor(Color.WHITE);
        poiDistance.setGravity(Gravity.TOP);
        poiDistance.setEllipsize(TextUtils.TruncateAt.END);
        poiDistance.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtLayout.addView(poiDistance);
    }

    /**
     * Standard constructor for the design view in the Android Studio.
     * @param context
     */
    public AREAPointOfInterestClusterInfoViewEntry(Context context) {
        this(context, null, null);
    }

    public AREAPointOfInterest getPoi() {
        return poi;
    }
}
