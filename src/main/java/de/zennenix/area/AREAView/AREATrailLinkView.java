/*
 * Draws translucent, dashed bands between pairs of trail markers on an augmented-reality overlay,
 * one band for each AREATrailLine in lineSegments. The owner fills the line list and passes
 * heading, rotation and perspective through registerRotation before redraws. onDraw skips lines
 * with no visible end or outside a 70 degree window around the heading. When only one end is
 * visible, intersect swaps the hidden end for a marker interpolated along the geographic segment.
 * Each end's band width shrinks with that end's distance, so nearer points draw wider
 * quadrilaterals. The start and end fields are per-line scratch state that is restored to the
 * original views once the corner points are computed.
 */
package de.zennenix.area.AREAView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.location.Location;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREASettings.AREAVariables;
import de.zennenix.area.AREAUI.AREAMainFragment;

import java.util.List;
import java.util.Vector;

public class AREATrailLinkView extends View {

    /**
     * Used to query the display size in onDraw and as the context for the interpolated
     * AREATrailViews that intersect and calcNearestPoint create.
     */
    private Context context;


    /**
     * Up to this distance an end's width factor falls linearly from half the screen width down to
     * 0 at exactly 200. Beyond it the factor is fixed at 1.
     */
    private double maximalDistance = 200;

    /**
     * Radians, already including the 90 degree offset added in registerRotation; it sets the
     * direction in which the band spreads across each marker.
     */
    private float rotation;
    private float heading;
    /**
     * Only feeds the orientation folding in onDraw.
     */
    private float perspective;
    /**
     * Pixels added to both corner offsets so that a band keeps some width even when the distance
     * factor is 0.
     */
    private float minimalWidth;


    /**
     * A Vector; setLineSegments replaces this reference, after which resetLineSegments and
     * addLineSegment change the caller's list in place.
     */
    private List<AREATrailLine> lineSegments = new Vector<AREATrailLine>();

    // cache
    private AREATrailView start;
    /**
     * Endpoints actually drawn for the current line; either may be replaced by an interpolated
     * view from intersect.
     */
    private AREATrailView end;

    /**
     * Original endpoints of the current line, used to restore start and end after the corner math.
     */
    private AREATrailView tmpS;
    private AREATrailView tmpE;

    private Paint paint = new Paint();

    public AREATrailLinkView(Context context) {
        this(context, null);
    }

    public AREATrailLinkView(Context context, AttributeSet atts) {
        super(context, atts);

        this.context = context;

        paint.setAntiAlias(true);
        paint.setStrokeWidth(AREAMainFragment.dp(1));

        // Draws this view with the software renderer instead of the hardware-accelerated one.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        minimalWidth = 6;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        for (AREATrailLine line : lineSegments) {


            // Both ends hidden means the line is skipped before any geometry is computed.
            if (line.startIsVisilbe() || line.endIsVisible()) {


                if (!isInsideFoV(line.getStartView(), line.getEndView(), heading)) {
                    continue;
                }


                paint.setColor(line.getColor());
                // Set after setColor, so the line color's own alpha is overridden with 128 of 255.
                paint.setAlpha(128);

                tmpS = line.getStartView();
                tmpE = line.getEndView();


                start = line.getStartView();
                end = line.getEndView();


                // Each end's own distance drives its band width; eucliDist is the separation of
                // the two markers and also sets the dash count below.
                double startDist = line.getStartView().getTrailSegment().getDistance();
                double endDist = line.getEndView().getTrailSegment().getDistance();
                double eucliDist = line.calcDistance(line.getStartView(), line.getEndView());
                double startVertical = Math.toRadians(line.getStartView().getTrailSegment().getVerticalCourse());
                double endVertical = Math.toRadians(line.getEndView().getTrailSegment().getVerticalCourse());


                // check if line is intersecting the view, if so, calculate the intersection point
                if (!line.startIsVisilbe() && line.endIsVisible()) {
                    // Start hidden: a replacement start is interpolated from start toward end, and
                    // its distance replaces startDist so the width matches the new point.
                    AREATrailView tmpEnd = intersect(line.getStartView(), line.getEndView(), eucliDist, true);
                    startDist = tmpEnd.getTrailSegment().getDistance();
                    start = tmpEnd;
                } else if (!line.endIsVisible() && line.startIsVisilbe()) {
                    // Mirror case: the end is hidden, so the interpolation runs from end toward
                    // start and endDist is replaced.
                    AREATrailView tmpStart = intersect(line.getEndView(), line.getStartView(), eucliDist, false);
                    endDist = tmpStart.getTrailSegment().getDistance();
                    end = tmpStart;
                }

                new AREATrailLine(start, end, line.getColor());

                // get the distances and calculate the factors necessary
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();

                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                // The display size is read again for every drawn line; only the width is used,
                // halved into u0.
                int height = size.y;


                // The centre of each marker is its top-left position plus half its size: c0/c1 for
                // start, d0/d1 for end.
                double c0 = start.getX() + start.getWidth() / 2.0;
                double c1 = start.getY() + start.getHeight() / 2.0;
                double d0 = end.getX() + end.getWidth() / 2.0;
                double d1 = end.getY() + end.getHeight() / 2.0;
                double u0 = width / 2.0;


                // Example with a 1080 pixel wide screen, so u0 = 540: startDist 50 gives (1 -
                // 0.25) * 540 = 405, startDist 200 gives 0 and startDist 250 gives 1.
                double startFactor = startDist > maximalDistance ? 1 : (1 - (startDist / maximalDistance)) * u0;


                // Folds perspective + 90 back into a range up to 90. For example, perspective 30
                // gives 120, then 120 - 90 = 30, then 90 - 30 = 60.
                double orientation = perspective + 90f;
                if (orientation > 90) {
                    orientation = 90 - (orientation - ((int) orientation / 90) * 90);
                }
                double orientationRad = Math.toRadians(orientation);


                double xRotLen = startFactor;


                // cosRot takes the sine and sinRot the cosine, so the x offset scales with
                // sin(rotation) and the y offset with cos(rotation). With an unrotated device,
                // rotation is 90 degrees, which gives sin 1 and cos 0 and therefore a horizontal
                // band.
                double cosRot = Math.sin(rotation + 0.0 + 0.0);
                double sinRot = Math.cos(rotation + 0.0 + 0.0);
                double tSinRot = Math.sin(rotation);
                double tCosRot = Math.cos(rotation);

                double cRelX = xRotLen * cosRot + minimalWidth;
                double cRelY = xRotLen * sinRot + minimalWidth;


                // Corner A sits half an offset up and right of the centre and corner B a full
                // offset down and left, so the band is not centred on the marker. Example: centre
                // (500, 800), factor 405, rotation 90 degrees gives offsets 411 and 6, so A =
                // (705.5, 797) and B = (89, 806).
                double xRotStartA = c0 + cRelX * 0.5;
                double yRotStartA = c1 - cRelY * 0.5;
                double xRotStartB = c0 - cRelX;
                double yRotStartB = c1 + cRelY;


                double endFactor = endDist > maximalDistance ? 1 : (1 - (endDist / maximalDistance)) * u0;

                double xRotLen2 = endFactor;


                double cRelX2 = xRotLen2 * cosRot + minimalWidth;
                double cRelY2 = xRotLen2 * sinRot + minimalWidth;


                double xRotStartA2 = d0 + cRelX2 * 0.5;
                double yRotStartA2 = d1 - cRelY2 * 0.5;
                double xRotStartB2 = d0 - cRelX2;
                double yRotStartB2 = d1 + cRelY2;


                // A counts as left of or above B only if it leads by more than one pixel, which
                // keeps near-equal coordinates from flipping the order.
                boolean firstSideLeft = xRotStartA < xRotStartB && xRotStartB - xRotStartA > 1;
                boolean firstSideTop = yRotStartA < yRotStartB && yRotStartB - yRotStartA > 1;

                // If the end's A/B order disagrees with the start's order on either axis, the end
                // corners are swapped. The path A, A2, B2, B then joins same-side corners instead
                // of crossing into a bow tie.
                if ((xRotStartA2 < xRotStartB2 && !firstSideLeft) || (xRotStartA2 >= xRotStartB2 && firstSideLeft) ||
                        (yRotStartA2 < yRotStartB2 && !firstSideTop) || (yRotStartA2 >= yRotStartB2 && firstSideTop)) {


                    double temp = xRotStartA2;
                    xRotStartA2 = xRotStartB2;
                    xRotStartB2 = temp;

                    temp = yRotStartA2;
                    yRotStartA2 = yRotStartB2;
                    yRotStartB2 = temp;
                }


                // The substitutes from intersect affect only this line's corner geometry; the
                // fields return to the line's own views.
                start = tmpS;
                end = tmpE;


                paint.setStyle(Paint.Style.FILL);

                Path p = new Path();
                p.reset();

                // One dash step for every 4 units of separation. For example, eucliDist 30 gives
                // 7.5 steps, truncated to 7 pieces; with a separation under 8 a single solid
                // quadrilateral is drawn.
                double segmentCount = eucliDist / 4;
                int segments = (int) segmentCount;

                if (segments <= 1) {
                    p.moveTo((float) xRotStartA, (float) yRotStartA);
                    p.lineTo((float) xRotStartA2, (float) yRotStartA2);
                    p.lineTo((float) xRotStartB2, (float) yRotStartB2);
                    p.lineTo((float) xRotStartB, (float) yRotStartB);
                    p.close();

                    canvas.drawPath(p, paint);

                } else {

                    float currXA = (float) xRotStartA;
                    float currYA = (float) yRotStartA;
                    float currXB = (float) xRotStartB;
                    float currYB = (float) yRotStartB;


                    double diffAX = Math.abs(Math.abs(xRotStartA) - Math.abs(xRotStartA2));
                    double diffAY = Math.abs(Math.abs(yRotStartA) - Math.abs(yRotStartA2));
                    double diffBX = Math.abs(Math.abs(xRotStartB) - Math.abs(xRotStartB2));
                    double diffBY = Math.abs(Math.abs(yRotStartB) - Math.abs(yRotStartB2));

                    if ((xRotStartA < 0 && xRotStartA2 >= 0) || (xRotStartA >= 0 && xRotStartA2 < 0))
                        diffAX = Math.abs(xRotStartA) + Math.abs(xRotStartA2);
                    if ((yRotStartA < 0 && yRotStartA2 >= 0) || (yRotStartA >= 0 && yRotStartA2 < 0))
                        diffAY = Math.abs(yRotStartA) + Math.abs(yRotStartA2);
                    if ((xRotStartB < 0 && xRotStartB2 >= 0) || (xRotStartB >= 0 && xRotStartB2 < 0))
                        diffBX = Math.abs(xRotStartB) + Math.abs(xRotStartB2);
                    if ((yRotStartB < 0 && yRotStartB2 >= 0) || (yRotStartB >= 0 && yRotStartB2 < 0))
                        diffBY = Math.abs(yRotStartB) + Math.abs(yRotStartB2);


                    // Divided by the untruncated segmentCount, so the last index stops short of
                    // the far corners by the fractional part; the final piece is pinned to them
                    // below.
                    float diffPartAX = (float) (diffAX / segmentCount);
                    float diffPartAY = (float) (diffAY / segmentCount);
                    float diffPartBX = (float) (diffBX / segmentCount);
                    float diffPartBY = (float) (diffBY / segmentCount);


                    int vecAX = xRotStartA > xRotStartA2 ? -1 : 1;
                    int vecBX = xRotStartB > xRotStartB2 ? -1 : 1;
                    int vecAY = yRotStartA > yRotStartA2 ? -1 : 1;
                    int vecBY = yRotStartB > yRotStartB2 ? -1 : 1;


                    // For each i, the prev points lie at step i (farther along) and the next
                    // points at step i - 1. Odd pieces are drawn and even ones skipped except the
                    // last: with 7 pieces, pieces 1, 3, 5 and 7 appear.
                    for (int i = 1; i < segments + 1; i++) {
                        p = new Path();
                        p.reset();

                        float prevXA = (float) (currXA + ((diffPartAX * i) * vecAX));
                        float prevYA = (float) (currYA + ((diffPartAY * i) * vecAY));
                        float prevXB = (float) (currXB + ((diffPartBX * i) * vecBX));
                        float prevYB = (float) (currYB + ((diffPartBY * i) * vecBY));

                        float nextXA = (float) (currXA + ((diffPartAX * (i - 1)) * vecAX));
                        float nextYA = (float) (currYA + ((diffPartAY * (i - 1)) * vecAY));
                        float nextXB = (float) (currXB + ((diffPartBX * (i - 1)) * vecBX));
                        float nextYB = (float) (currYB + ((diffPartBY * (i - 1)) * vecBY));


                        // dashed line: skip every second segment except the last one
                        if (i % 2 == 0 && i != segments)
                            continue;

                        // The last piece's far edge is set exactly to the end corners, which
                        // absorbs the fractional step and any rounding.
                        if (i == segments) {
                            prevXA = (float) xRotStartA2;
                            prevYA = (float) yRotStartA2;
                            prevXB = (float) xRotStartB2;
                            prevYB = (float) yRotStartB2;
                        }

                        // Middle dashes have their near edge pulled back by half a step, making
                        // them 1.5 steps long. The final piece instead moves its near edge halfway
                        // toward the pinned far edge. Example with a step of 10 and i = 3: the
                        // near edge goes from 20 to 15 while the far edge stays at 30.
                        if (i > 1) {
                            if (i != segments) {
                                nextXA -= ((prevXA - nextXA) / 2f);
                                nextYA -= ((prevYA - nextYA) / 2f);
                                nextXB -= ((prevXB - nextXB) / 2f);
                                nextYB -= ((prevYB - nextYB) / 2f);
                            } else {
                                nextXA += ((prevXA - nextXA) / 2f);
                                nextYA += ((prevYA - nextYA) / 2f);
                                nextXB += ((prevXB - nextXB) / 2f);
                                nextYB += ((prevYB - nextYB) / 2f);
                            }
                        }

                        // Corners are joined in the order near A, far A, far B, near B, so each
                        // dash is a closed quadrilateral spanning both band edges.
                        p.moveTo(nextXA, nextYA);
                        p.lineTo(prevXA, prevYA);
                        p.lineTo(prevXB, prevYB);
                        p.lineTo(nextXB, nextYB);

                        p.close();

                        canvas.drawPath(p, paint);
                    }


                }


            } // end if visible
        }


    }


    /**
     * Get all segment lines.
     */
    public List<AREATrailLine> getLineSegments() {
        return lineSegments;
    }

    /**
     * Set all segment lines.
     */
    public void setLineSegments(List<AREATrailLine> lineSegments) {
        this.lineSegments = lineSegments;
    }

    /**
     * Reset all segment lines.
     */
    public void resetLineSegments() {
        this.lineSegments.clear();
    }

    /**
     * Add a single segment line.
     */
    public void addLineSegment(AREATrailLine line) {
        this.lineSegments.add(line);
    }

    /**
     * Register a rotation from the fragment.
     *
     * @param rotation Rotation in radiants from the fragment rotating the AREAARView instance.
     */
    public void registerRotation(float heading, float rotation, float perspective) {

        // offset the rotation by 90 degrees
        this.rotation = rotation + (float) Math.toRadians(90);
        // Heading is stored as given, in degrees; isInsideFoV and intersect map values above 180
        // into the negative range on their own copies.
        this.heading = heading;
        this.perspective = perspective;
    }

    /**
     * Treats the viewer and the two markers as a triangle with sides startDist, endDist and
     * separation. It finds where the perpendicular from the viewer meets the line and returns a
     * marker there, taking type, trail and listener from the start field. It returns null unless
     * fD1 + fD2 is below the separation.
     */
    private AREATrailView calcNearestPoint(AREATrailLine line) {
        Location location = new Location("");

        double dR = line.getStartView().getTrailSegment().getDistance();
        double dA = line.getEndView().getTrailSegment().getDistance();
        double aR = line.calcDistance(line.getStartView(), line.getEndView());
        // Law of cosines for the angle at the end marker; dS is then the perpendicular height, and
        // fD1 and fD2 are its legs along the line from each end.
        double cosA = Math.acos(-((dR * dR) - (aR * aR + dA * dA)) / (2 * dA * aR));
        double dS = dA * Math.sin(cosA);
        double fD1 = Math.sqrt((dR * dR) - (dS * dS));
        double fD2 = Math.sqrt((dA * dA) - (dS * dS));

        if (!((fD1 + fD2) >= aR)) {
            // p is the fraction of the way from start to end, applied linearly to latitude,
            // longitude and altitude.
            double p = fD1 / aR;
            double dLat = line.getEndView().getTrailSegment().getLocation().getLatitude() - line.getStartView().getTrailSegment().getLocation().getLatitude();
            double dLon = line.getEndView().getTrailSegment().getLocation().getLongitude() - line.getStartView().getTrailSegment().getLocation().getLongitude();
            double dAlt = line.getEndView().getTrailSegment().getLocation().getAltitude() - line.getStartView().getTrailSegment().getLocation().getAltitude();
            double lat = line.getStartView().getTrailSegment().getLocation().getLatitude() + dLat * p;
            double lon = line.getStartView().getTrailSegment().getLocation().getLongitude() + dLon * p;
            double alt = line.getStartView().getTrailSegment().getLocation().getAltitude() + dAlt * p;
            location.setLatitude(lat);
            location.setLongitude(lon);
            location.setAltitude(alt);

            AREAPointOfInterest poi = AREAVariables.determine3DPosition(new AREAPointOfInterest("", location));
            return AREAVariables.calc(new AREATrailView(context, poi, start.getType(), start.getTrail(), start.getListener()));
        }

        return null;
    }

    // interpolates a point on the line between both views
    private AREATrailView intersect(AREATrailView originalView, AREATrailView displayedView, double distance, boolean origStart) {
        // Courses become 360 minus the course and are then mapped into -180..180. For example,
        // course 30 gives 330, which becomes -30.
        double hRad0 = 360 - originalView.getTrailSegment().getHorizontalCourse();
        double hRad1 = 360 - displayedView.getTrailSegment().getHorizontalCourse();

        if (hRad0 > 180) {
            hRad0 = -(180 - (hRad0 - 180));
        }
        if (hRad1 > 180) {
            hRad1 = -(180 - (hRad1 - 180));
        }

        double heading2 = heading;

        if (heading2 > 180) {
            heading2 = -(180 - (heading2 - 180));
        }

        // Absolute angle between the two markers' directions, folded to 0..180: -30 and 40 give
        // 70.
        double hGlobal = hRad1 - hRad0;
        hGlobal = hGlobal < 0 ? -hGlobal : hGlobal; // abs
        if (hGlobal > 180) {
            hGlobal = 360 - hGlobal;
        }

        // distances

        double distance2 = displayedView.getTrailSegment().getDistance();
        double distance1 = originalView.getTrailSegment().getDistance();


        // Law of sines in the triangle viewer, original, displayed: xTemp is the angle at the
        // original marker, and l is the viewer's perpendicular distance to the line.
        double xTemp = Math.asin((distance2 / distance) * Math.sin(Math.toRadians(hGlobal)));
        double phiRad = Math.toDegrees(xTemp); // phi in radiants, but we need degrees ;-)


        double l = distance1 * Math.sin(xTemp);

        double f = heading2 - hRad0;

        double k = f < 0 ? f + 88 : f - 88;

        k = 90 - phiRad - (k < 0 ? -k : k);

        // Wraps k into -180..180; the sign is then stored apart so that tan works on a
        // non-negative angle.
        k = k > 180 ? 360 - k : k < -180 ? -360 + k : k;

        int sign = 1;
        if (k < 0) {
            sign = -1;
            k = -k;
        }

        double dRad = Math.tan(Math.toRadians(k)) * l;

        // now we got d, go get the point p ;-)
        double r = (distance1 * Math.cos(xTemp) - sign * dRad) / distance;


        double lDiff = displayedView.getTrailSegment().getLocation().getLatitude() - originalView.getTrailSegment().getLocation().getLatitude();
        double lonDiff = displayedView.getTrailSegment().getLocation().getLongitude() - originalView.getTrailSegment().getLocation().getLongitude();
        double altDiff = displayedView.getTrailSegment().getLocation().getAltitude() - originalView.getTrailSegment().getLocation().getAltitude();
        // Linear interpolation of each coordinate by r. For example, r = 0.25 places the point a
        // quarter of the way toward the displayed marker; values outside 0..1 extrapolate.
        double lat = originalView.getTrailSegment().getLocation().getLatitude() + (lDiff * r);
        double lon = originalView.getTrailSegment().getLocation().getLongitude() + (lonDiff * r);
        double alt = originalView.getTrailSegment().getLocation().getAltitude() + (altDiff * r);

        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAltitude(alt);

        // The new point goes through AREAVariables.determine3DPosition, and the resulting view,
        // which carries the original view's type, trail and listener, goes through
        // AREAVariables.calc before it is returned.
        AREAPointOfInterest poi = AREAVariables.determine3DPosition(new AREAPointOfInterest("", location));

        return AREAVariables.calc(new AREATrailView(context, poi, originalView.getType(), originalView.getTrail(), originalView.getListener()));
    }


    /**
     * Keeps a line if either end lies within 35 degrees of the heading, or if the ends lie on
     * opposite sides of it. A line spanning the view is therefore kept with both ends outside:
     * heading 0 with ends at -50 and 60 gives true. Reassigning heading here changes only the
     * parameter, not the field.
     */
    private static boolean isInsideFoV(AREATrailView start, AREATrailView end, double heading) {
        double hS = 360 - start.getTrailSegment().getHorizontalCourse();
        double hE = 360 - end.getTrailSegment().getHorizontalCourse();

        if (hS > 180) hS = -(180 - (hS - 180));
        if (hE > 180) hE = -(180 - (hE - 180));

        double rotationFOV = 70;
        double rotFoVHalf = rotationFOV / 2.0;

        if (heading > 180) heading = -(180 - (heading - 180));

        double alphaSRad = heading - hS;
        double alphaERad = heading - hE;

        // Differences are wrapped into -180..180. For example, heading 170 with hS = -170 gives
        // 340, which becomes -20.
        if (alphaSRad > 180) alphaSRad -= 360;
        else if (alphaSRad < -180) alphaSRad += 360;

        if (alphaERad > 180) alphaERad -= 360;
        else if (alphaERad < -180) alphaERad += 360;


        int alphaSSign = 1;
        int alphaESign = 1;

        if (alphaSRad < 0) {
            alphaSRad = -alphaSRad;
            alphaSSign = -1;
        }
        if (alphaERad < 0) {
            alphaERad = -alphaERad;
            alphaESign = -1;
        }

        // The sign test is also true when both ends lie behind the viewer on opposite sides, for
        // example differences of 170 and -170.
        return alphaERad <= rotFoVHalf || alphaSRad <= rotFoVHalf || alphaESign != alphaSSign;
    }
}
