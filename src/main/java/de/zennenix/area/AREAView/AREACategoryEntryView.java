/*
 * Builds one row of the category filter list: a category icon, the category name, a count of
 * matching points of interest and trails within a given distance, and a checkbox showing whether
 * the category is active. The whole row is the click target and receives the given listener. The
 * checkbox itself is made non-clickable, so a listener that wants to change the tick reaches it
 * through getCheckBox and reaches the category through getCategory.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zennenix.R;
import de.zennenix.area.AREAModel.AREAPointOfInterestCategory;
import de.zennenix.area.AREAModel.AREAPointOfInterestStore;
import de.zennenix.area.AREAModel.AREATrailStore;
import de.zennenix.area.AREAUI.AREAMainFragment;

/**
 * View for the Category List which consists of CategoryEntryViews which are represented by this class.
 */
@SuppressWarnings("deprecation")
public class AREACategoryEntryView extends LinearLayout {

    /**
     * Category shown by this row; it stays null when the single-argument constructor is used.
     */
    private AREAPointOfInterestCategory category;
    /**
     * Tick box set from the category's activated flag at construction time; this class does not
     * update it afterwards.
     */
    private CheckBox checkBox;

    /**
     * Standard Constructor
     * @param context
     * @param category
     */
    public AREACategoryEntryView(Context context, AREAPointOfInterestCategory category, View.OnClickListener onClickListener, double distanceInMetre) {
        super(context);

        this.category = category;

        // Rows are full width with a fixed height of AREAMainFragment.dp(60), which fits the
        // dp(50) icon box and the two dp(30) text lines stacked beside it.
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(60)));
        // Opaque dark grey (RGB 51, 51, 51), the same colour as the panel the rows are placed on.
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
        // Falls back to the bundled noimage drawable when the category has no bitmap, so the icon
        // slot is never left blank.
        if (category.getImage() != null)
            categoryIcon.setImageBitmap(category.getImage());
        else
            categoryIcon.setImageResource(R.drawable.noimage);
        this.addView(categoryIcon);
        //TextView
        LinearLayout txtLayout = new LinearLayout(context);
        // Zero width with weight 1 lets the text column take all the space left between the icon
        // and the checkbox.
        txtLayout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setPadding(AREAMainFragment.dp(5), 0, 0, 0);
        this.addView(txtLayout);
        TextView categoryName = new TextView(context);
        categoryName.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(30)));
        categoryName.setText(category.getName());
        categoryName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        categoryName.setMaxLines(1);
        categoryName.setTextColor(Color.WHITE);
        categoryName.setGravity(Gravity.BOTTOM);
        categoryName.setEllipsize(TextUtils.TruncateAt.END);
        categoryName.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtLayout.addView(categoryName);
        TextView categoryCount = new TextView(context);
        categoryCount.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(30)));
        // The number shown is the sum of two store lookups for the same category name and
        // distance: points of interest plus trails. For example, 4 POIs and 2 trails give 6,
        // formatted through the count_pois string.
        categoryCount.setText(context.getString(R.string.count_pois, AREAPointOfInterestStore.getInstance().getNumberOfPoisInCategory(category.getName(), distanceInMetre)+AREATrailStore.getInstance().getNumberOfTrailsInCategory(category.getName(), distanceInMetre)));
        // The size is given directly in sp, so the text scales with the user's font setting.
        categoryCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        categoryCount.setMaxLines(1);
        categoryCount.setTextColor(Color.WHITE);
        categoryCount.setGravity(Gravity.TOP);
        categoryCount.setEllipsize(TextUtils.TruncateAt.END);
        categoryCount.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtLayout.addView(categoryCount);
        //Checkbox
        checkBox = new CheckBox(context);
        checkBox.setChecked(category.isActivated());
        checkBox.setPadding(0, 0, AREAMainFragment.dp(10), 0);
        checkBox.setGravity(Gravity.CENTER);
        // Not clickable, so taps go to the row's listener instead of toggling the box directly.
        checkBox.setClickable(false);
        this.addView(checkBox);
    }

    public AREACategoryEntryView(Context context) {
        // No category is given here, so the row is left empty instead of being built by the main
        // constructor.
        super(context);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public AREAPointOfInterestCategory getCategory() {
        return category;
    }
}
