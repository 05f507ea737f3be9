/*
 * Builds a clickable 80 by 80 dp marker for one point of interest on a trail. The marker is a
 * small circle outlined in the trail color and tinted by the part type, with an optional image
 * clipped to an oval and an optional one-line name label below. The constructor assembles all
 * child views at once. The getters expose the point, trail, type and listener, which
 * AREATrailLinkView reads for distances and courses and copies onto the markers it interpolates.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREAUI.AREAMainFragment;

public class AREATrailView extends RelativeLayout {

    private AREAPointOfInterest trailSegment;
    private AREATrail trail;
    private OnClickListener listener;
    private AREATrailPartType type;

    public AREATrailView(Context context) {
        this(context, null, null, null, null);
    }

    /**
     * trailSegment, trail and type must be non-null, since the constructor reads the trail color
     * and image, the segment's image and name, and switches on type.
     */
    public AREATrailView(Context c, AREAPointOfInterest trailSegment, AREATrailPartType type, AREATrail trail, OnClickListener listener){
        super(c);

        this.trailSegment = trailSegment;
        this.trail = trail;
        this.listener = listener;
        this.type = type;

        // set layout for this
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(AREAMainFragment.dp(80), AREAMainFragment.dp(80));
        this.setLayoutParams(layoutParams);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.setAlpha(0.9f);
        this.setClickable(true);
        this.setOnClickListener(listener);

        View statusCircle = new View(c);
        RelativeLayout.LayoutParams statusCirleParams = new RelativeLayout.LayoutParams(AREAMainFragment.dp(30), AREAMainFragment.dp(30));
        statusCircle.setLayoutParams(statusCirleParams);
        statusCircle.setX(AREAMainFragment.dp(25));
        statusCircle.setY(AREAMainFragment.dp(25));
        GradientDrawable backDrawable = new GradientDrawable();
        backDrawable.setShape(GradientDrawable.RECTANGLE);
        backDrawable.setStroke(AREAMainFragment.dp(2), trail.getTrailColor());
        // A 15 dp corner radius on a 30 dp square makes the background render as a circle.
        backDrawable.setCornerRadius(AREAMainFragment.dp(15));

        // Start is reddish and End bluish, while Intermediate and Standard share the same gray.
        // All fills use alpha 24 of 255, so the circle stays mostly see-through.
        switch (type){

            case Start:
                backDrawable.setColor(Color.argb(24, 125, 25, 25));

                break;
            case Intermediate:
                backDrawable.setColor(Color.argb(24, 51, 51, 51));

                break;
            case End:
                backDrawable.setColor(Color.argb(24, 25, 25, 125));

                break;

            case Standard:
                backDrawable.setColor(Color.argb(24, 51, 51, 51));

                break;
        }
        statusCircle.setBackground(backDrawable);
        this.addView(statusCircle);

        ImageView img = new ImageView(c);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(AREAMainFragment.dp(60-30-4), AREAMainFragment.dp(60-30-4));
        img.setLayoutParams(imgParams);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setX(AREAMainFragment.dp(27));
        img.setY(AREAMainFragment.dp(27));


        // use either the trail segment or the trail image
        if(trailSegment.getImage() != null){
            img.setImageBitmap(getRoundedCornerBitmap(trailSegment.getImage()));
            this.addView(img);
        }else if(trail.getImage() != null){
            img.setImageBitmap(getRoundedCornerBitmap(trail.getImage()));
            this.addView(img);
        }

        // show the trail segment name, if any

        if(!trailSegment.getName().equals("")){
            final TextView tv = new TextView(c);
            RelativeLayout.LayoutParams tvLayoutParams = new LayoutParams(AREAMainFragment.dp(60+20), AREAMainFragment.dp(60-40));
            tv.setLayoutParams(tvLayoutParams);
            tv.setX(AREAMainFragment.dp(0));
            tv.setY(AREAMainFragment.dp(60));
            tv.setBackgroundColor(Color.argb(255, 51, 51, 51));
            tv.setText(trailSegment.getName());
            // The size is given in sp, so the text scales once with density.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            tv.setMaxLines(1);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            // Together with the one-line limit, long names are cut with an ellipsis at the end
            // instead of wrapping.
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
            tv.getPaint().setAntiAlias(true);
            this.addView(tv);
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size. A filled oval is drawn first, then the
     * source is drawn with SRC_IN, which keeps only the pixels inside the oval. A square input
     * therefore becomes a circle, and the input bitmap is left untouched.
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawOval(rectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public AREATrail getTrail() {
        return trail;
    }

    public void setTrail(AREATrail trail) {
        this.trail = trail;
    }

    public AREAPointOfInterest getTrailSegment() {
        return trailSegment;
    }

    public void setTrailSegment(AREAPointOfInterest trailSegment) {
        this.trailSegment = trailSegment;
    }

    public OnClickListener getListener() {
        return listener;
    }

    public AREATrailPartType getType() {
        return type;
    }
}
