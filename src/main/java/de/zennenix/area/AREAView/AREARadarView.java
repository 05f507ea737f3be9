/*
 * Draws a circular radar: a translucent disc filling the smaller half of the view, a white dot for
 * the user, and an amber dot for each point no farther than the set radius. A dot's place comes
 * from the point's stored distance and horizontal course, turned by the heading from
 * AREAVariables.sensors, so the points must already have been placed. The setters do not
 * invalidate the view, so the caller must ask for a redraw.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREASettings.AREAVariables;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar of the points of interest around the user: the user in the centre, the way the camera looks
 * at the top, each point at its bearing and at its distance against the radar's radius.
 */
public class AREARadarView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<AREAPointOfInterest> locations = new ArrayList<AREAPointOfInterest>();
	private int radius = 500;

	public AREARadarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLocations(List<AREAPointOfInterest> locations) {
		this.locations = locations;
	}

	/**
	 * Distance [m] at the radar's rim
	 */
	public void setRadius(int radius) {
		this.radius = radius;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		float rim = Math.min(centerX, centerY);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.argb(96, 0, 0, 0));
		canvas.drawCircle(centerX, centerY, rim, paint);
		paint.setColor(Color.WHITE);
		canvas.drawCircle(centerX, centerY, rim / 16, paint);

		// Without sensors the heading is 0 and the radar is not turned.
		double heading = AREAVariables.sensors != null ? AREAVariables.sensors.getHeading() : 0;
		paint.setColor(Color.rgb(255, 193, 7));
		for (AREAPointOfInterest poi : locations) {
			if (poi.getDistance() > radius) {
				continue;
			}
			// The horizontal course counts counter-clockwise, so 360 minus it is the bearing
			double angle = Math.toRadians(360 - poi.getHorizontalCourse() - heading);
			// Distance scales linearly to the rim: with radius 500 and a view 400 pixels wide (rim
			// 200), a point 250 m away is drawn 100 pixels from the centre; sin gives x and minus
			// cos gives y, so angle 0 points straight up.
			float r = (float) (poi.getDistance() / radius * rim);
			canvas.drawCircle(centerX + (float) Math.sin(angle) * r, centerY - (float) Math.cos(angle) * r, rim / 12, paint);
		}
	}
}
