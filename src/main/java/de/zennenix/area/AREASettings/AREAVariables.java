package de.zennenix.area.AREASettings;

import android.location.Location;
import android.view.View;

import de.zennenix.area.AREAController.AREASensors;
import de.zennenix.area.AREAMath.AREAMath;
import de.zennenix.area.AREAMath.ECEFCoordinate;
import de.zennenix.area.AREAMath.ENUCoordinate;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREAPointOfInterestCluster;
import de.zennenix.area.AREAView.AREATrailView;

/**
 * Shared static state for positioning; every field is global, so callers on other threads see the
 * same arrays.
 */
public class AREAVariables {
    public static AREASettings settings;
    public static AREASensors sensors;
    public static Location currentLocation;
    public static float[] camera4DView = new float[16];

    /**
     * These arrays are scratch buffers reused on every calc call, so calc must not run on two
     * threads at once.
     */
    private static float[] rotationMatrix4D = new float[16];
    public static float[] cameraProjection4D = new float[16];
    private static float[] poiVec4D = new float[4];
    private static float[] poiProjection4D = new float[4];

    /**
     * The altitude actually applied is defaultAltitude plus sliderChangedAltitude, e.g. 300 + 20
     * gives 320.
     */
    public static int defaultAltitude; //Base altitude to which the slider value is added
    public static boolean defaultAltitudeSet; //Boolean which keeps track if defaultAltitude has been set yet
    public static int sliderAltitudeMaximum = 50; //Maximum Altitude increase/decrease manually with slider
    public static int sliderChangedAltitude; //Value by which altitude gets increased/decreased due to user input with Slider
    public static ECEFCoordinate userECEF;

    public static int radiusSlider = 500;
    public static double radius;

    public static float areaViewHeight;
    public static float areaViewWidth;

    private static boolean glEnabled = true; //Whether the GL View can be used

    /**
     * Must be given a non-null location; its own altitude is always replaced by the slider-based
     * one, because the check below is true either way.
     */
    public static void setCurrentLocation(Location newLocation){
        currentLocation = newLocation;
        if (!currentLocation.hasAltitude() || currentLocation.hasAltitude()){
            currentLocation.setAltitude(defaultAltitude + sliderChangedAltitude);
        }
        // userECEF is recomputed here and in updateCurrentLocation, so it follows the current
        // altitude.
        userECEF = AREAMath.fromGPStoECEF(currentLocation.getLatitude(), currentLocation.getLongitude(), currentLocation.getAltitude());
    }

    /**
     * Throws if no location has been set yet.
     */
    public static void updateCurrentLocation(){
        currentLocation.setAltitude(defaultAltitude + sliderChangedAltitude);
        userECEF = AREAMath.fromGPStoECEF(currentLocation.getLatitude(), currentLocation.getLongitude(), currentLocation.getAltitude());
    }

    /**
     * Without a current location the POI is returned unchanged, with no ENU coordinate, distance
     * or course.
     */
    public static AREAPointOfInterest determine3DPosition(AREAPointOfInterest poi){
        if(currentLocation == null){
            return poi;
        }
        //Gets POI latitude/Longitude/Altitude
        //Creates POI coordinate out of those
        //Stores temporarily the POI ENU coordinate in 3D Space
        //Stores the POI distance for calculation purposes
        //Determines the angle in degrees to north

        //Get POI physical location
        double poiLatitude = poi.getLocation().getLatitude();
        double poiLongitude = poi.getLocation().getLongitude();
        double poiAltitude = poi.getLocation().getAltitude();

        //Convert POI physical location to ECEF
        ECEFCoordinate coordinate = AREAMath.fromGPStoECEF(poiLatitude, poiLongitude, poiAltitude);

        //Converts POI ECEF coordinate to ENU relative to the user's current location and altitude/the user's ECEF coordinate to get 3D position
        ENUCoordinate tempCoordinate = AREAMath.fromECEFtoENU(currentLocation.getLatitude(), currentLocation.getLongitude(), userECEF, coordinate);

        //Stores the new 3D POI and the nested ENU coordinate in the POI
        poi.setEnuCoordinate(tempCoordinate);

        //Stores the POI distance for calculation purposes
        double distance = Math.sqrt(Math.pow(poi.getEnuCoordinate().getN(), 2) + Math.pow(poi.getEnuCoordinate().getE(), 2));
        // Distance is horizontal only, from north and east; height difference is left out.
        poi.setDistance(distance);

        //Determines the angle in horizontal degrees to north after it has been converted into an ENU coordinate
        double horizontalCourseTemp = Math.toDegrees(AREAMath.angleVec2((float) poi.getEnuCoordinate().getN(), (float) poi.getEnuCoordinate().getE(), 1.0f, 0.0f));
        // Shifting by 180 and taking modulo 360 maps the angle into 0 to 360, e.g. -90 becomes 90
        // and 90 becomes 270.
        double horizontalCourseTemp180 = horizontalCourseTemp + 180;
        poi.setHorizontalCourse(horizontalCourseTemp180 % 360);

        //Determines the vertical height angle in relation to the device height
        poi.setVerticalCourse(AREAMath.determineHeightAngle(currentLocation.getLatitude(), currentLocation.getLongitude(), currentLocation.getAltitude(), poiLatitude, poiLongitude, poiAltitude, poi.getDistance()));

        return poi;
    }

    //Calcs where the POI is relative to the Users Viewer Location
    public static AREATrailView calc(AREATrailView trailSegmentLabel) {

        AREAPointOfInterest trailSegment = trailSegmentLabel.getTrailSegment();

        //Reset all cache Matrices/Vectors
        //Matrices = (float*16)
        //Vectors = (float*4)
        AREAMath.resetMatVec(cameraProjection4D, 16);
        AREAMath.resetMatVec(poiVec4D, 4);
        AREAMath.resetMatVec(poiProjection4D, 4);

        // The combined matrix is camera view times device rotation, and it is rebuilt on every
        // call.
        rotationMatrix4D = sensors.getRotationMatrix4D();
        AREAMath.multMat4x4ByMat4x4(camera4DView, rotationMatrix4D, cameraProjection4D);

        poiVec4D[0] = (float) trailSegment.getEnuCoordinate().getE();
        poiVec4D[1] = (float) trailSegment.getEnuCoordinate().getN();
        poiVec4D[2] = (float) trailSegment.getEnuCoordinate().getU();
        // w = 1 so the vector is treated as a point and translations in the matrix apply.
        poiVec4D[3] = 1.0f;
        AREAMath.multVec4withMat4x4(poiVec4D, cameraProjection4D, poiProjection4D);

        //Normalized screen position of the projected POI
        float posX = 0.5f * (poiProjection4D[0] / poiProjection4D[3] + 1.0f);
        float posY = 0.5f * (poiProjection4D[1] / poiProjection4D[3] + 1.0f);

        // Only a negative w leads to placement; otherwise the label is neither moved nor shown,
        // but stays in whatever state it was.
        if (poiProjection4D[3] < 0.0f) {

            // The 80 offset moves the label so the projected point sits 80 px right of and below
            // its top-left corner; y is flipped because screen y grows downward.
            float widthCentered = (areaViewWidth * posX) - 80.0f ;
            float heightCentered = areaViewHeight - (areaViewHeight * posY) - 80.0f;

            trailSegmentLabel.setX(widthCentered);
            trailSegmentLabel.setY(heightCentered);
            trailSegmentLabel.setRotation((float) (sensors.getPitch() * 180 / Math.PI + 90)); //Sets all UI Elements in "standing"-position

            if (settings.isUsePerspectiveTransform()) {
                double viewCenterX = (double) areaViewWidth / 2;
                double viewCenterY = (double) areaViewHeight / 2;

                double maxRotationDegree = 15;

                //Rotates Trails in relation to User's view
                trailSegmentLabel.setRotationX(-1 * (float) (((heightCentered + 80.0f - viewCenterY) / viewCenterY) * (-1 * maxRotationDegree)));
                trailSegmentLabel.setRotationY(-1 * (float) (((widthCentered + 80.0f - viewCenterX) / viewCenterX) * maxRotationDegree));

                //Changes Label Size depending on distance
                double radiusGL = radius / 2;
                double trailDistance;
                if(trailSegment instanceof AREAPointOfInterestCluster) {
                    AREAPointOfInterestCluster cluster = (AREAPointOfInterestCluster) trailSegment;
                    // A cluster uses its first POI's distance, so it must contain at least one
                    // POI.
                    AREAPointOfInterest poi = cluster.getPois().get(0);
                    trailDistance = poi.getDistance();
                } else{
                    trailDistance = trailSegment.getDistance();
                }
                // Labels closer than half the radius keep their scale; farther ones shrink
                // linearly to 0 at five times the radius and go negative beyond.
                if (trailDistance > radiusGL) {
                    double maxScaleRadius = radius * 5;
                    float scaleFactor = (float) ((maxScaleRadius - trailDistance) / maxScaleRadius);
                    trailSegmentLabel.setScaleX(scaleFactor);
                    trailSegmentLabel.setScaleY(scaleFactor);
                }
            }

            trailSegmentLabel.setVisibility(View.VISIBLE);
        }
        return trailSegmentLabel;
    }

    public static void setGlEnabled(Boolean status){
        glEnabled = status;
    }

    public static boolean getGlEnabled(){
        return glEnabled;
    }
}
