/*
 * Builds the compact card that stands for a cluster of points of interest: a row of up to four
 * icons, a title with the POI count and distance range, and the POI names in at most two lines.
 * The whole card is clickable with the given listener, and getPoiCluster lets that listener find
 * the cluster behind a clicked card. Icons are chosen per POI by setImage, which falls back from
 * the POI's bitmap to its first category's bitmap and then to a placeholder.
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
import de.zennenix.area.AREAModel.AREAPointOfInterestCluster;
import de.zennenix.area.AREAUI.AREAMainFragment;

/**
 * View which illustrates a group of points of interests (cluster).
 */
public class AREAPointOfInterestClusterView extends LinearLayout {

    /**
     * Cluster this card summarises; listeners read it through getPoiCluster.
     */
    private AREAPointOfInterestCluster poiCluster;

    public AREAPointOfInterestClusterView(Context context, AREAPointOfInterestCluster poiCluster, View.OnClickListener onClickListener) {
        super(context);

        this.poiCluster = poiCluster;

        // Fixed dp(200) by dp(110) card: dp(50) for the icon row plus dp(60) for the two text
        // lines.
        this.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(200), AREAMainFragment.dp(110)));
        this.setBackgroundColor(Color.argb(255, 51, 51, 51));
        this.setAlpha(0.9f);
        this.setClickable(true);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
        this.setOnClickListener(onClickListener);

        // Holds four dp(50) squares, dp(200) in total, which fill the card width.
        LinearLayout imageLayout = new LinearLayout(context);
        imageLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(50)));
        imageLayout.setOrientation(LinearLayout.HORIZONTAL);
        imageLayout.setGravity(Gravity.CENTER);
        this.addView(imageLayout);

        // Image 1
        ImageView image1 = new ImageView(context);
        image1.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(50), AREAMainFragment.dp(50)));
        image1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLayout.addView(image1);

        // Image 2
        ImageView image2 = new ImageView(context);
        image2.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(50), AREAMainFragment.dp(50)));
        image2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLayout.addView(image2);

        // Image 3
        ImageView image3 = new ImageView(context);
        image3.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(50), AREAMainFragment.dp(50)));
        image3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLayout.addView(image3);

        // Image 4
        ImageView image4 = new ImageView(context);
        image4.setLayoutParams(new LinearLayout.LayoutParams(AREAMainFragment.dp(50), AREAMainFragment.dp(50)));
        image4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageLayout.addView(image4);

        // Fill Images by first four POIs in Cluster
        for (int i=0; i<poiCluster.getPois().size(); i++){
            switch (i) {
                case 0:
                    setImage(image1, poiCluster.getPois().get(i));
                    break;
                case 1:
                    setImage(image2, poiCluster.getPois().get(i));
                    break;
                case 2:
                    setImage(image3, poiCluster.getPois().get(i));
                    break;
                case 3:
                    setImage(image4, poiCluster.getPois().get(i));
                    break;
                default:
                    break;
            }
        }

        // Text TitleLayout
        LinearLayout txtLayout = new LinearLayout(context);
        txtLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(60)));
        txtLayout.setOrientation(LinearLayout.VERTICAL);
        txtLayout.setPadding(AREAMainFragment.dp(5), 0, AREAMainFragment.dp(5), 0);
        this.addView(txtLayout);

        // Text Title
        TextView clusterTitle = new TextView(context);
        clusterTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(20)));
        // Fills count_between with the cluster count and the distances, cut to whole metres, of
        // the first and last POI in the list. It expects at least one POI and uses getCount minus
        // one as the last index, so the count has to match the list size.
        clusterTitle.setText(context.getString(R.string.count_between, poiCluster.getCount(), (int)poiCluster.getPois().get(0).getDistance(), (int)poiCluster.getPois().get(poiCluster.getCount()-1).getDistance()));
        clusterTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        clusterTitle.setMaxLines(1);
        clusterTitle.setTextColor(Color.WHITE);
        clusterTitle.setGravity(Gravity.BOTTOM);
        clusterTitle.setEllipsize(TextUtils.TruncateAt.END);
        clusterTitle.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        txtLayout.addView(clusterTitle);

        // POI names
        TextView poiNames = new TextView(context);
        poiNames.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AREAMainFragment.dp(40)));
        poiNames.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        poiNames.setMaxLines(2);
        poiNames.setTextColor(Color.WHITE);
        poiNames.setGravity(Gravity.TOP);
        poiNames.setEllipsize(TextUtils.TruncateAt.END);
        poiNames.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        // Appends every name with a trailing comma and space, then drops the last two characters,
        // so POIs A and B give "A, B, " and then "A, B". This needs at least one POI, because an
        // empty string cannot lose two characters.
        String names = "";
        for (AREAPointOfInterest poi:poiCluster.getPois()) {
            names += poi.getName() + ", ";
        }
        poiNames.setText(names.substring(0, names.length() - 2));
        txtLayout.addView(poiNames);

    }

    /**
     * Standard Constructor for the Android Studio Design View. Creates the cluster view without listener and Cluster object.
     *
     * @param context
     */
    public AREAPointOfInterestClusterView(Context context) {
        this(context, null, null);
    }

    /**
     * Sets the image view to the POI's own bitmap, else to the bitmap of the first listed category
     * from the category store, else to the noimage drawable.
     */
    private void setImage(ImageView image, AREAPointOfInterest poi){
        if (poi.getImage() != null)
            image.setImageBitmap(poi.getImage());
        else if (poi.getCategoryNames().size()>0) {
            if (AREAPointOfInterestCategoryStore.getInstance().getCategory(poi.getCategoryNames().get(0)).getImage() != null)
                image.setImageBitmap(AREAPointOfInterestCategoryStore.getInstance().getCategory(poi.getCategoryNames().get(0)).getImage());
            else
                image.setImageResource(R.drawable.noimage);
        }
        else
            image.setImageResource(R.drawable.noimage);
    }

    public AREAPointOfInterestCluster getPoiCluster() {
        return poiCluster;
    }
}
