/*
 * Builds and draws a translucent, single-colour polygon with OpenGL ES 2.0 from a geographic
 * outline. The constructor turns the start location and the point-of-interest locations of an
 * AREAPlane into local ground coordinates around the start point, scaled down by three.
 * abstractPlane then fills complexityLvl with index lists that keep fewer and fewer of those
 * points. The distance to the device's current location picks which list identifyPLANE hands to
 * createPLANE. createPLANE ear-clips that outline into triangles and packs them, with one RGBA
 * colour per vertex, into direct buffers that draw binds on every frame.
 */
package de.zennenix.area.AREAOpenGL;

import android.graphics.Color;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.Matrix;

import de.zennenix.area.AREAModel.AREAPlane;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREASettings.AREAVariables;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Each instance owns its own linked shader program, point lists and two native buffers. The vertex
 * data is built only inside the constructor, so draw just reads what construction produced.
 */
public class PLANE {
    public float[] mTranslationMatrix = new float[16];
    //holds all points of the current PLANE in order
    private List<float[]> totalPlane = new ArrayList<>();

    /**
     Points of the PLANE selected for the current complexity level.
     */
    private List<float[]> planeStructure = new ArrayList<>();

    private int abstractToPinCount = 20;


    /**
     Different complexity-level of PLANE
     */
    private enum complexity {
        /**
         * Order matters here. identifyPLANE maps ALLE to complexityLvl row 0, TOP50 to row 1, and
         * so on up to TOP5 at row 6. Rows 1 to 6 match the complexitySteps entries 50 down to 5.
         */
        ALLE, TOP50, TOP40, TOP30, TOP20, TOP10, TOP5
    }


    //Bounding Box of whole PLANE
    private float[][] boundingBox = new float[2][3];

    /**
     Indices into totalPlane for every complexity level.
     */
    private int[][] complexityLvl = new int[7][];

    /**
     Complexity level used to select planeStructure.
     */
    public complexity currentComplexity = complexity.TOP50;
    /**
     Maximum number of remaining points for each complexity level
     */
    private int[] complexitySteps = {50, 40, 30, 20, 10, 5};

    /**
     Distance when the next complexity will be reached in Meters
     */
    private int[] distanceSteps = {100, 200, 300, 400, 500};

    // number of coordinates per vertex in this array
    static final int COORDS_PER_VERTEX = 3;

    /**
     * Direct, native-order copy of tourCoords with three floats per vertex, read by
     * glVertexAttribPointer in draw.
     */
    private FloatBuffer vertexBuffer;
    /**
     * Flattened triangle list produced by createPLANE; every three consecutive vertices form one
     * triangle.
     */
    float tourCoords[];
    /**
     * Per-vertex RGBA values, four floats for every vertex in tourCoords.
     */
    float color[];
    private FloatBuffer colorBuffer;
    /**
     * Red, green and blue in the range 0..1, taken from the AREAPlane colour int; createPLANE adds
     * the alpha.
     */
    float planeColor[];


    /**
     * Number of vertices to draw, always tourCoords.length / 3.
     */
    private int vertexCount;
    private int vertexStride;

    /**
     * Linked once in the constructor and reused by every draw call.
     */
    private final int mProgram;
    /**
     * The attribute and uniform locations are looked up again on each draw call.
     */
    private int mPositionHandle;
    private int mColorHandle;
    private int mMVPMatrixHandle;

    /**
     * Passes each vertex colour through unchanged and transforms the position by the caller's MVP
     * matrix.
     */
    private final String vertexShaderCode =
            "uniform mat4 uMVPMatrix;" +
                    "attribute vec4 vPosition;" +
                    "attribute vec4 vColor;" +
                    "varying vec4 vecColor;" +
                    "void main() {" +
                    "   vecColor = vColor;" +
                    "   gl_Position = uMVPMatrix * vPosition;" +
                    "}";

    /**
     * Outputs the interpolated vertex colour; every vertex gets the same colour, so the shape is
     * one flat colour.
     */
    private final String fragmentShaderCode =
            "precision mediump float;" +
                    "varying vec4 vecColor;" +
                    "void main() {" +
                    "   gl_FragColor = vecColor;" +
                    "}";


    //------Methods------//

    /**
     Calculate Vector from point1 to point2 and set it on 'y'-coordinate to 0.
     point2 - point1 = Vector (from point1)
     Returned Vector is now an float-array. Size 3 as it represents a point.
     */
    public float[] calcVector(float[] point1, float[] point2) {
        // Only the X and Z differences are kept, so every angle and determinant built on this
        // works on the ground plane. Example: from (1, 2, 3) to (4, 9, 7) gives (3, 0, 4). If
        // either array is shorter than three, the zero vector is returned.
        float[] vector = new float[3];

        if (point1.length >= 3 && point2.length >= 3) {
            vector[0] = point2[0] - point1[0];
            vector[1] = 0;
            vector[2] = point2[2] - point1[2];
        }

        return vector;
    }

    /**
     * Rotates the vector by 90 degrees on the X/Z plane, (x, y, z) to (z, y, -x), then scales it
     * to unit X/Z length while y is copied unscaled. Example: (3, 5, 4) becomes (4, 5, -3), whose
     * length is 5, so (0.8, 5, -0.6). A vector with zero X/Z length is returned unscaled.
     */
    public float[] calcLot(float[] point1) {
        float[] lotVector = new float[3];

        lotVector[1] = point1[1];
        lotVector[0] = point1[2];
        lotVector[2] = -point1[0];

        double length = calcVector2Length(lotVector);

        if (length != 0) {
            lotVector[0] = (float) ((lotVector[0]) / length);
            lotVector[2] = (float) ((lotVector[2]) / length);
        }

        return lotVector;
    }


    /**
     Calculate the length of Vector on Plane - without 'y'-coordinate
     This is needed to calculate the right XZ-length for the given angle
     */
    public double calcVector2Length(float[] vector) {
        // Example: (3, 7, 4) has length 5; the y value of 7 is ignored.
        return Math.sqrt(vector[0] * vector[0] + vector[2] * vector[2]);
    }

    /**
     Calculates the angle between two 3D Vectors, but shrinks both to the X/Z plane.
     */
    public double calcScalar(float vector1[], float vector2[]) {
        // Gives radians in 0..pi: the dot product divided by the product of the X/Z lengths.
        // Example: (1, 0, 0) and (0, 0, 1) give pi/2, two vectors pointing the same way give 0,
        // and opposite ones give pi. If either vector has zero X/Z length, the division is 0/0 and
        // the result is NaN.
        return Math.acos((vector1[0] * vector2[0] + vector1[2] * vector2[2]) /
                (Math.sqrt(vector1[0] * vector1[0] + vector1[2] * vector1[2]) * Math.sqrt(vector2[0] * vector2[0] + vector2[2] * vector2[2])));
    }

    /**
     Method to calculate the distance between two lat/long coordinates a and b
     */
    public double calcDistance(double[] a, double[] b) {
        // Haversine formula on a sphere. Index 0 is longitude and index 1 latitude in degrees;
        // further entries such as altitude are ignored. Example: two points 0.001 degrees of
        // latitude apart on the same longitude come out about 111 m apart.
        double R = 6371000; // Radius of the earth in meter

        double phi1 = Math.toRadians(a[1]);
        double phi2 = Math.toRadians(b[1]);

        double deltaPhi = Math.toRadians(b[1] - a[1]);
        double deltaLambda = Math.toRadians(b[0] - a[0]);

        // hav is the haversine of the central angle between the points, and c is that angle in
        // radians.
        double hav = Math.sin(deltaPhi / 2) * Math.sin(deltaPhi / 2) + Math.cos(phi1) * Math.cos(phi2) * Math.sin(deltaLambda / 2) * Math.sin(deltaLambda / 2);
        double c = 2 * Math.atan2(Math.sqrt(hav), Math.sqrt(1 - hav));

        double distance = R * c;
        return distance;
    }

    /**
     * Take two lon/lat points and return the "north - compass degree" between them
     */
    public double calcNorthDegree(double[] a, double[] b) {

        // Returns the initial great-circle bearing from a to b in radians, measured clockwise from
        // north and in the range -pi..pi. Example: a point due east gives pi/2, due north 0, and
        // due west -pi/2.
        double aLong = a[0];
        double bLong = b[0];

        double aLat = Math.toRadians(a[1]);
        double bLat = Math.toRadians(b[1]);

        double dLong = Math.toRadians(bLong - aLong);

        double y = Math.sin(dLong) * Math.cos(bLat);
        double x = Math.cos(aLat) * Math.sin(bLat) - Math.sin(aLat) * Math.cos(bLat) * Math.cos(dLong);

        return Math.atan2(y, x);
    }


    /**
     Returns twice the signed area of the triangle on the X/Z plane
     */
    private float areaTriangle(float[] a, float[] b, float[] c) {
        // Shoelace formula on X/Z. The sign shows the winding and the value is zero for collinear
        // points. Example: a at x 0, z 0; b at x 2, z 0; c at x 0, z 2 gives 4, twice the area of
        // 2.
        return a[0] * (b[2] - c[2]) + b[0] * (c[2] - a[2]) + c[0] * (a[2] - b[2]);
    }


    /**
     Returns twice the signed area of the quadrilateral a-b-c-d on the X/Z plane
     */
    private float areaQuader(float[] a, float[] b, float[] c, float[] d) {
        // Shoelace formula for the corners in the given order, so a self-crossing order lets
        // signed parts cancel. Example: corners (0,0), (1,0), (1,1), (0,1) as x,z give 2, twice
        // the unit area. createPLANE compares these values with areaTriangle to decide whether a
        // point lies inside a triangle.
        return a[0] * (b[2] - d[2]) + b[0] * (c[2] - a[2]) + c[0] * (d[2] - b[2]) + d[0] * (a[2] - c[2]);
    }

    /**
     Returns the determinant of these two vectors.
     */
    private float det(float[] vec1, float[] vec2) {
        // The 2D cross product of the X/Z parts; its sign tells to which side vec2 turns from
        // vec1. Example: (1, 0, 0) then (0, 0, 1) gives 1, and the reverse order gives -1.
        return vec1[0] * vec2[2] - vec1[2] * vec2[0];
    }

    /**
     Set bounding Box after every plane-point
     Returns if the Bounding Box has changed
     */
    private boolean setBoundingBox(float[] point) {

        //Left
        boolean boundingChanged = false;
        // Row 0 holds the minima and row 1 the maxima. The constructor starts both rows at zero,
        // so the start point at the origin is always inside the box. A true result means this
        // point widened the box on at least one axis.
        if (point[0] < this.boundingBox[0][0]) {
            this.boundingBox[0][0] = point[0];
            boundingChanged = true;
            //right
        } else if (point[0] > this.boundingBox[1][0]) {
            this.boundingBox[1][0] = point[0];
            boundingChanged = true;
        }

        //top
        if (point[1] < this.boundingBox[0][1]) {
            this.boundingBox[0][1] = point[1];
            boundingChanged = true;
        } //down
        else if (point[1] > this.boundingBox[1][1]) {
            this.boundingBox[1][1] = point[1];
            boundingChanged = true;
        }

        //front
        if (point[2] < this.boundingBox[0][2]) {
            this.boundingBox[0][2] = point[2];
            boundingChanged = true;
            //back
        } else if (point[2] > this.boundingBox[1][2]) {
            this.boundingBox[1][2] = point[2];
            boundingChanged = true;
        }
        return boundingChanged;
    }

    /**
     * Stores for the given complexity level the indices of the first point, all points
     * that are not removed yet and the last point
     */
    private void setComplexityLvl(int index, float[] coordList, int size) {
        // Slot i of coordList stands for totalPlane index i + 1, and 999 marks a removed point.
        // The first and last indices are always added around the survivors. Example: six points
        // give four slots; with slot 2 removed and size 5, the stored row is 0, 1, 2, 4, 5.
        List<Integer> posList = new ArrayList<Integer>();
        for(int i = 0; i < coordList.length; i++){
            if(coordList[i] != (float) 999)
                posList.add(i+1);
        }

        int[] intArray = new int[posList.size() + 2];
        intArray[0] = 0;
        for(int i = 0; i < posList.size(); i++)
            intArray[i + 1] = posList.get(i);
        intArray[intArray.length - 1] = size;
        complexityLvl[index] = intArray;
    }

    /**
     Calculate the sum of the vertical angles of both vectors against the horizontal plane.
     The return is in radians.
     */
    private double calcVerticalDegree(float[] point1, float[] point2) {
        // Each term is the atan of horizontal length over y, which is 90 degrees for a level
        // vector; the guard gives that same 90 when y is 0. abstractPlane passes vectors from
        // calcVector, which sets y to 0, so there the result is always pi (180 degrees).
        double horizontalLength1 = this.calcVector2Length(point1);
        double horizontalLength2 = this.calcVector2Length(point2);
        double rad1 = Math.toRadians(90);
        double rad2 = Math.toRadians(90);
        if(point1[1] != 0){
            rad1 = Math.atan(horizontalLength1 / point1[1]);
        }
        if(point2[1] != 0){
            rad2 = Math.atan(horizontalLength2 / point2[1]);
        }
        return rad1 + rad2;
    }

    /**
     Removes points lying nearly on a straight line between their neighbors
     and fills complexityLvl for every complexity step.
     */
    private List<float[]> abstractPlane() {

        // With fewer than three points there is no inner point to drop, so complexityLvl stays
        // null. identifyPLANE then fails on a null row and falls back to the first and last point.
        if (totalPlane.size() <= 2) {
            return totalPlane;
        }
        // Row 0 (ALLE) lists every index of totalPlane.
        complexityLvl[0] = new int[totalPlane.size()];
        for(int i = 0; i < totalPlane.size(); ++i){
            complexityLvl[0][i]= i;
        }

        //Array to save the angle at every inner coordinate
        float[] horizontalAngles = new float[totalPlane.size() - 2];
        // Slot i describes totalPlane point i + 1; removed slots get 999 in both angle arrays.
        float[] verticalAngles = new float[totalPlane.size() - 2];
        //Indices of the left and right neighbor of every inner coordinate
        int[][] neighbors = new int[totalPlane.size() - 2][2];


        //Save the degrees between the points and their neighbors.
        for (int i = 1; i < totalPlane.size() - 1; i++) {
            // vector1 runs into point i and vector2 out of it, so a straight continuation gives a
            // horizontal angle of 0 and a full reversal gives 180.
            float[] vector1 = calcVector(totalPlane.get(i - 1), totalPlane.get(i));
            float[] vector2 = calcVector(totalPlane.get(i), totalPlane.get(i + 1));
            horizontalAngles[i - 1] = (float) Math.toDegrees(calcScalar(vector1, vector2));
            verticalAngles[i - 1] = (float) Math.toDegrees(calcVerticalDegree(vector1, vector2));
            // neighbors holds the totalPlane indices of the current left and right survivors of
            // each slot, and is rewired as points are removed.
            neighbors[i - 1][0] = i - 1;
            neighbors[i - 1][1] = i + 1;
        }




        // lastPointRemoved starts at slot 0, so the first visit to slot 0 already raises the
        // tolerance to 6 degrees.
        int lastPointRemoved = 0;
        // Allowed distance from 180, in degrees.
        float tolerance = 5;
        // Number of inner points still present.
        int positiveCount = horizontalAngles.length;

        // The scan runs in laps over the slots. k jumps back at the end of each lap, so the loop
        // ends only through the break once fewer than five inner points remain.
        for (int k = 0; k < horizontalAngles.length; k++) {


            //Copy to complexityLvl
            for (int i = 0; i < 6; i++) {
                // Each level is recorded once, the first time the survivors drop to its step.
                // Example: with 120 inner points, level 1 is stored when 50 remain and level 6
                // when 5 remain. With 30 inner points, levels 1 to 3 are stored on the very first
                // check.
                if (positiveCount <= complexitySteps[i]) {
                    if (complexityLvl[i + 1] == null) {
                        setComplexityLvl(i + 1, horizontalAngles, totalPlane.size() - 1);
                    }
                }
            }

            //end conditions
            if (positiveCount < complexitySteps[5]) {
                break;
            }
            // At the last slot k is set to -1, so the loop increment starts the next lap at slot
            // 0.
            if (k == horizontalAngles.length - 1) {
                k = -1;
            } else {
                // Each time the scan comes round to the most recent removal, the tolerance widens
                // by one degree, so the test keeps loosening until enough points are gone.
                if (k == lastPointRemoved) {
                    tolerance++;
                }
                if (horizontalAngles[k] != (float) 999) {


                    //Remove the point if the angles to its neighbors are within the tolerance
                    if ((Math.abs(180 - horizontalAngles[k]) < tolerance || (Math.abs(horizontalAngles[k] + 180) < tolerance))
                            && (Math.abs(180 - verticalAngles[k]) < tolerance || (Math.abs(verticalAngles[k] + 180) < tolerance))) {
                        // A point is dropped when its horizontal angle is within tolerance of 180
                        // (or -180). The vertical test always passes here because the vertical sum
                        // is 180. Example: at tolerance 6, an angle of 176 is removed and 170 is
                        // kept.
                        horizontalAngles[k] = 999;
                        verticalAngles[k] = 999;
                        // Finds the nearest surviving slots before and after k by scanning every
                        // slot.
                        int previousIndex = -1;
                        int nextIndex = -1;
                        //look for next allowed numbers
                        for (int i = 0; i < horizontalAngles.length; i++) {
                            if (horizontalAngles[i] != (float) 999) {
                                if (i < k) {
                                    previousIndex = i;
                                }
                                if (nextIndex < 0 && i > k) {
                                    nextIndex = i;
                                }
                            }
                        }

                        // A survivor before k in a slot above 0 takes k's right neighbour and gets
                        // its angles recomputed over the longer span. Otherwise only slot 0's
                        // right link is updated.
                        if (previousIndex > 0) {
                            neighbors[previousIndex][1] = neighbors[k][1];
                            float[] vector1 = calcVector(totalPlane.get(neighbors[previousIndex][0]), totalPlane.get(previousIndex + 1));
                            float[] vector2 = calcVector(totalPlane.get(previousIndex + 1), totalPlane.get(neighbors[previousIndex][1]));
                            horizontalAngles[previousIndex] = (float) Math.toDegrees(calcScalar(vector1, vector2));
                            verticalAngles[previousIndex] = (float) Math.toDegrees(calcVerticalDegree(vector1, vector2));
                        } else {
                            neighbors[0][1] = neighbors[k][1];
                        }

                        // Same rewiring from the other side: the next survivor takes k's left
                        // neighbour and gets fresh angles, or else only the last slot's left link
                        // is updated.
                        if (nextIndex > 0) {
                            neighbors[nextIndex][0] = neighbors[k][0];
                            float[] vector1 = calcVector(totalPlane.get(neighbors[nextIndex][0]), totalPlane.get(nextIndex + 1));
                            float[] vector2 = calcVector(totalPlane.get(nextIndex + 1), totalPlane.get(neighbors[nextIndex][1]));
                            horizontalAngles[nextIndex] = (float) Math.toDegrees(calcScalar(vector1, vector2));
                            verticalAngles[nextIndex] = (float) Math.toDegrees(calcVerticalDegree(vector1, vector2));
                        } else {
                            neighbors[neighbors.length - 1][0] = neighbors[k][0];
                        }

                        positiveCount--;
                        lastPointRemoved = k;
                        if (k == horizontalAngles.length - 1) {
                            k = 0;
                        }
                    }
                }
            }
        }

        List<float[]> abstractPlane = new ArrayList<float[]>();
        abstractPlane.add(totalPlane.get(0));
        for (int i = 0; i < totalPlane.size() - 2; i++) {
            if (horizontalAngles[i] != (float) 999) {
                abstractPlane.add(totalPlane.get(i + 1));
            }
        }
        return abstractPlane;
    }

    /**
     Returns the points of totalPlane for the current complexity level.
     Falls back to the first and last point on error.
     */
    private List<float[]> identifyPLANE() {
        // currentComplexity selects the row: ALLE uses row 0, TOP50 row 1, and so on through TOP5
        // (the final else) at row 6. Rows hold totalPlane indices, so the result holds the very
        // same point arrays as totalPlane.
        List<float[]> total = new ArrayList<float[]>();
        try {
            int[] selComplexityLvl = null;
            //Here it refers to complexityLvl or totalPlane

            if (currentComplexity == complexity.ALLE) {
                selComplexityLvl = new int[complexityLvl[0].length];
                selComplexityLvl = complexityLvl[0];
            } else if (currentComplexity == complexity.TOP50) {
                selComplexityLvl = new int[complexityLvl[1].length];
                selComplexityLvl = complexityLvl[1];
            } else if (currentComplexity == complexity.TOP40) {
                selComplexityLvl = new int[complexityLvl[2].length];
                selComplexityLvl = complexityLvl[2];
            } else if (currentComplexity == complexity.TOP30) {
                selComplexityLvl = new int[complexityLvl[3].length];
                selComplexityLvl = complexityLvl[3];
            } else if (currentComplexity == complexity.TOP20) {
                selComplexityLvl = new int[complexityLvl[4].length];
                selComplexityLvl = complexityLvl[4];
            } else if (currentComplexity == complexity.TOP10) {
                selComplexityLvl = new int[complexityLvl[5].length];
                selComplexityLvl = complexityLvl[5];
            } else {
                selComplexityLvl = new int[complexityLvl[6].length];
                selComplexityLvl = complexityLvl[6];
            }

            for (int i = 0; i < selComplexityLvl.length; i++) {
                total.add(totalPlane.get(selComplexityLvl[i]));
            }
        } catch (Exception e) {
            // Any failure, such as a level row that abstractPlane left null, yields only the first
            // and last point. createPLANE turns two points into no triangles, so nothing is drawn.
            total = new ArrayList<float[]>();
            total.add(totalPlane.get(0));
            total.add(totalPlane.get(totalPlane.size() - 1));
            System.err.println("PLANE.java throws Exception in identitfyPLANE() with Errormessage: " + e);
        }
        return total;
    }


    //--------------Main PLANE--------------//

    private float maxX = 0,
            minX = 0,
            maxY = 0,
            minY = 0,
            maxZ = 0,
            minZ = 0;

    /**
     * Centre of the min/max box of the drawn outline, set in createPLANE; the box always contains
     * the origin because the extremes start at 0.
     */
    public float middleX = 0,
            middleY = 0,
            middleZ = 0;


    /**
     * GPS path as longitude, latitude, altitude, with the plane's own location first; the
     * constructor clears it at the end.
     */
    private LinkedList<double[]> path;

    /**
     * The first path entry, which becomes the origin of the local coordinates.
     */
    public double[] startPointGPS;


    /**
     * The steps run in a fixed order. GPS points become local coordinates, abstractPlane fills
     * complexityLvl, and the nearest distance picks currentComplexity. Then the shader program is
     * linked, and only after that do identifyPLANE and createPLANE build the vertex data.
     */
    public PLANE(final AREAPlane plane) {
        //Main Constructor using parameters

        planeColor = new float[3];
        // Colour channels 0..255 become 0..1. Example: 255 gives 1.0 and 51 gives 0.2.
        planeColor[0] = Color.red(plane.getPlaneColor()) / 255f;
        planeColor[1] = Color.green(plane.getPlaneColor()) / 255f;
        planeColor[2] = Color.blue(plane.getPlaneColor()) / 255f;


        this.boundingBox[0][0] = 0;
        this.boundingBox[0][1] = 0;
        this.boundingBox[0][2] = 0;
        this.boundingBox[1][0] = 0;
        this.boundingBox[1][1] = 0;
        this.boundingBox[1][2] = 0;

        path = new LinkedList<>();
        List<AREAPointOfInterest> pois = plane.getPois();

        Location start = plane.getLocation();
        // The plane's own location is entry 0; each point of interest follows in list order.
        path.add(new double[]{start.getLongitude(), start.getLatitude(), start.getAltitude()});

        for (int i = 0; i < pois.size(); i++) {
            Location l = pois.get(i).getLocation();
            path.add(new double[]{l.getLongitude(), l.getLatitude(), l.getAltitude()});
        }
        // Empties the list that getPois() returned, once its locations are copied.
        pois.clear();
        Matrix.setIdentityM(mTranslationMatrix, 0);
        startPointGPS = path.get(0);

        //transfrom every GPS-Coordinate of PLANE to WSC


        totalPlane = new ArrayList<float[]>();
        // The start point sits at the origin, and every other point is placed relative to it.
        totalPlane.add(new float[]{0, 0, 0});
        // Starting value for the nearest distance. If no point widens the bounding box it stays at
        // 99999 and TOP5 is chosen.
        double shortestDistance = 99999;
        //for every Coordinate in GPS-Path
        for (int index = 1; index < path.size(); index++) {

            //1. Calculate degree between start & currentPoint

            double alpha = calcNorthDegree(path.get(0), path.get(index));


            //spreed distance by 3
            double distance = calcDistance(path.get(0), path.get(index)) / 3;


            //2. DistZ >= Distance * Math.cos(alpha);cos(Alpha) = distZ / distance
            double distZ = (distance * Math.cos(alpha));

            //3. DistX = - sin(alpha)*distance
            double distX = -(distance * Math.sin(alpha));

            // Height is the altitude difference to the start, divided by three like the ground
            // distance. Example: a point 300 m due east and 30 m higher has bearing pi/2 and
            // distance 100, so it becomes x -100, y 10, z about 0. A point 300 m due north becomes
            // x 0, z 100.
            float tmpY = (float) (path.get(index)[2] - path.get(0)[2]);

            //spreed distance by 3
            tmpY /= 3;

            // Stored as x, height, z; the X/Z plane is the ground for all later angle and area
            // code.
            float[] absoluteCoord = {(float) distX, tmpY, (float) distZ};
            totalPlane.add(absoluteCoord);


            //--------find nearest PLANE piece
            if (setBoundingBox(absoluteCoord)) {
                // Only points that widen the bounding box are measured. They are measured against
                // AREAVariables.currentLocation, which must be set by then, using the real GPS
                // coordinates rather than the scaled local ones.
                Location pointB = new Location("BB");
                pointB.setLongitude(path.get(index)[0]);
                pointB.setLatitude(path.get(index)[1]);
                pointB.setAltitude(path.get(index)[2]);

                float currentDistance = (float) AREAVariables.currentLocation.distanceTo(pointB);


                shortestDistance = Math.min(shortestDistance, currentDistance);

            }

        }

        //PLANE abstraction
        abstractPlane();

        //Set Complexity Level
        if (shortestDistance <= distanceSteps[0]) {
            // The nearer the plane, the more detail it keeps. Example: a nearest point 150 m away
            // fails the 100 m step and meets the 200 m step, so TOP40 is used; beyond 500 m TOP5
            // is used.
            currentComplexity = complexity.TOP50;
        } else if (shortestDistance <= distanceSteps[1]) {
            currentComplexity = complexity.TOP40;
        } else if (shortestDistance <= distanceSteps[2]) {
            currentComplexity = complexity.TOP30;
        } else if (shortestDistance <= distanceSteps[3]) {
            currentComplexity = complexity.TOP20;
        } else if (shortestDistance <= distanceSteps[4]) {
            currentComplexity = complexity.TOP10;
        } else {
            currentComplexity = complexity.TOP5;
        }


        // prepare shaders and OpenGL program
        int vertexShader = MyGLRenderer.loadShader(GLES20.GL_VERTEX_SHADER,
                vertexShaderCode);
        int fragmentShader = MyGLRenderer.loadShader(GLES20.GL_FRAGMENT_SHADER,
                fragmentShaderCode);

        // GLES20 calls need a current GL context on this thread, so the constructor must run on
        // the rendering thread.
        mProgram = GLES20.glCreateProgram();             // create empty OpenGL Program
        GLES20.glAttachShader(mProgram, vertexShader);   // add the vertex shader to program
        GLES20.glAttachShader(mProgram, fragmentShader); // add the fragment shader to program
        GLES20.glLinkProgram(mProgram);                  // creates OpenGL program executables

        // startPointGPS still refers to the first entry's array after the list is emptied.
        path.clear();

        // identifyPLANE needs complexityLvl and currentComplexity already set, and createPLANE
        // needs planeStructure in place.
        planeStructure = identifyPLANE();
        createPLANE();
    }


    /**
     * Triangulates planeStructure by ear clipping on the X/Z plane, then fills the vertex and
     * colour buffers. Points are removed from planeStructure along the way, so the list ends up
     * shortened and possibly reversed.
     */
    private void createPLANE() {

        // An empty outline returns before tourCoords and the buffers are built.
        if (this.planeStructure.size() == 0) {
            return;
        }
        for (int i = 0; i < planeStructure.size(); i++) {
            float[] currentPoint = planeStructure.get(i);

            // The extremes start at 0, so the box includes the origin. The else-if never misses an
            // update, because the minimum never exceeds the maximum and so no value can pass both
            // tests.
            if (currentPoint[0] < this.minX)
                minX = currentPoint[0];
            else if (currentPoint[0] > this.maxX)
                maxX = currentPoint[0];


            if (currentPoint[1] < this.minY)
                minY = currentPoint[1];
            else if (currentPoint[1] > this.maxY)
                maxY = currentPoint[1];


            if (currentPoint[2] < this.minZ)
                minZ = currentPoint[2];
            else if (currentPoint[2] > this.maxZ)
                maxZ = currentPoint[2];
        }

        /* calculate the middle*/
        middleX = (maxX + minX) / 2;
        middleY = (maxY + minY) / 2;
        middleZ = (maxZ + minZ) / 2;


        List<float[]> distinct = new ArrayList<float[]>();

        // orien adds 1 for each corner with a non-negative det and subtracts 1 otherwise, around
        // the outline treated as closed; its sign estimates the winding.
        int orien = 0;

        for (int i = 0; i < planeStructure.size(); i++) {


            // Indices wrap: the first point's predecessor is the last point, and the last point's
            // successor is the first.
            int pre = i - 1;
            if (pre < 0) {
                pre = planeStructure.size() - 1;
            }
            int posit = i + 1;
            if (posit > planeStructure.size() - 1) {
                posit = 0;
            }


            float[] tmpPrev = planeStructure.get(pre);
            float[] tmpCurr = planeStructure.get(i);
            float[] tmpNext = planeStructure.get(posit);


            float[] vec1 = this.calcVector(tmpCurr, tmpPrev);
            float[] vec2 = this.calcVector(tmpCurr, tmpNext);
            float determ = det(vec1, vec2);
            if (determ >= 0) {
                orien++;
            } else {
                orien--;
            }

            //Determine Scalar from neighbors to understand angle
            double scalar = calcScalar(vec1, vec2);
        }

        /*
        Invert array if orientation of PLANE not okay
        */


        if (orien >= 0) {
            // A non-negative count reverses the list, so that the ear test below, which skips
            // corners with a negative det, sees the outline in the winding it expects.
            Collections.reverse(planeStructure);
        }

        // cnt caps the clipping loop at 9999 passes, so an outline where no ear is ever found
        // still ends; curr starts at index 1.
        int cnt = 10000;
        int curr = 1;
        boolean isntMinimal = true;
        int countSize = planeStructure.size();
        while (--cnt > 0) {

            if (planeStructure.size() != countSize) {
                countSize = planeStructure.size();
            }

            // With exactly three points left, the remaining triangle is emitted and clipping ends;
            // with fewer, nothing more is emitted.
            if (planeStructure.size() <= 3) {
                if (planeStructure.size() == 3) {
                    distinct.add(planeStructure.get(0));
                    distinct.add(planeStructure.get(1));
                    distinct.add(planeStructure.get(2));
                }
                break;
            }


            //1. Determine the neighbors of the current point
            int pre = curr - 1;
            if (pre < 0) {
                pre = planeStructure.size() - 1;
            }

            int posit = curr + 1;
            if (posit > planeStructure.size() - 1) {
                posit = 0;
            }

            float[] currPoint = planeStructure.get(curr);
            float[] preLast = planeStructure.get(pre);
            float[] nextCurr = planeStructure.get(posit);
            // Here the vectors run previous-to-current and current-to-next, so a negative det
            // marks a corner that cannot be an ear.
            float determ = det(calcVector(preLast, currPoint), calcVector(currPoint, nextCurr));
            // Twice the signed area of the candidate ear; it is made non-negative before the
            // comparisons.
            float wighttot = areaTriangle(preLast, currPoint, nextCurr);

            //2. Skip if the angle of the 3 points is concave
            if (determ < 0) {
                curr = posit > planeStructure.size() - 1 ? 0 : posit;
                continue;
            }


            //3. Check, if any other point within Triangle
            isntMinimal = true;
            // For each other point p, three quadrilaterals are formed by inserting p at different
            // places among the triangle's corners. If none of them has an area magnitude above the
            // triangle's, p is treated as inside, which rules out this ear.
            for (int k = 0; k < planeStructure.size(); k++) {
                if (k == pre || k == curr || k == posit) {
                    continue;
                }
                float[] tmp = planeStructure.get(k);
                wighttot = Math.abs(wighttot);
                isntMinimal = Math.abs(areaQuader(preLast, currPoint, nextCurr, tmp)) > wighttot
                        || Math.abs(areaQuader(preLast, currPoint, tmp, nextCurr)) > wighttot
                        || Math.abs(areaQuader(preLast, tmp, currPoint, nextCurr)) > wighttot;
                if (!isntMinimal) {
                    break;
                }
            }


            // An ear is emitted as three vertices and its middle point is removed. curr keeps the
            // same index, which now holds the next point, and wraps to 0 past the end.
            if (isntMinimal) {

                distinct.add(preLast);
                distinct.add(currPoint);
                distinct.add(nextCurr);

                planeStructure.remove(curr);
                isntMinimal = true;
                curr = curr > planeStructure.size() - 1 ? 0 : curr;
            } else {
                curr = posit > planeStructure.size() - 1 ? 0 : posit;
            }
        }

        // Three floats per emitted vertex in emission order, so each triangle keeps the winding of
        // the ear it came from.
        tourCoords = new float[distinct.size() * 3];
        int rawCounter = 0;
        for (int i = 0; i < distinct.size(); i++) {
            float[] tmpCurr = distinct.get(i);
            tourCoords[rawCounter++] = tmpCurr[0];
            tourCoords[rawCounter++] = tmpCurr[1];
            tourCoords[rawCounter++] = tmpCurr[2];
        }



        // Example: two ears give six vertices, 18 floats and a stride of 12 bytes.
        vertexCount = tourCoords.length / COORDS_PER_VERTEX;
        vertexStride = COORDS_PER_VERTEX * 4; // 4 bytes per vertex

        // initialize vertex byte buffer for shape coordinates
        ByteBuffer bb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                tourCoords.length * 4);
        // use the device hardware's native byte order
        bb.order(ByteOrder.nativeOrder());


        // create a floating point buffer from the ByteBuffer
        vertexBuffer = bb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        vertexBuffer.put(tourCoords);
        // set the buffer to read the first coordinate
        vertexBuffer.position(0);


        // Four colour floats per vertex. Example: six vertices give 24 floats, each group set to
        // the plane colour with alpha 0.4.
        int combo = (int) (tourCoords.length / COORDS_PER_VERTEX);
        combo *= 4;

        color = new float[combo];
        float red = planeColor[0];
        float green = planeColor[1];
        float blue = planeColor[2];

        // Stepping by four covers every group, because the length is always a multiple of four.
        for (int i = 0; i < color.length-1; i+=4) {
            color[i+0] = red;
            color[i+1] = green;
            color[i+2] = blue;
            color[i+3] = 0.4f;
        }



        // initialize byte buffer for the draw list
        ByteBuffer dlb = ByteBuffer.allocateDirect(
                // (number of coordinate values * 4 bytes per float)
                color.length * 4);
        // use the device hardware's native byte order
        dlb.order(ByteOrder.nativeOrder());
        // create a floating point buffer from the ByteBuffer
        colorBuffer = dlb.asFloatBuffer();
        // add the coordinates to the FloatBuffer
        colorBuffer.put(color);
        // set the buffer to read the first coordinate
        colorBuffer.position(0);
    }

    /**
     * Binds the position and colour attributes and sets uMVPMatrix from the caller's 16-element
     * matrix, passed without transposing. It then draws vertexCount vertices as separate
     * triangles; with zero vertices nothing appears.
     */
    public void draw(float[] mvpMatrix) {


        // Add program to OpenGL environment
        GLES20.glUseProgram(mProgram);


        // get handle to vertex shader's vPosition member
        mPositionHandle = GLES20.glGetAttribLocation(mProgram, "vPosition");

        // Enable a handle to the triangle vertices
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        // Prepare the triangle coordinate data
        GLES20.glVertexAttribPointer(mPositionHandle, COORDS_PER_VERTEX,
                GLES20.GL_FLOAT, false,
                vertexStride, vertexBuffer);


        // Colour is read as four floats per vertex; a stride of 0 means the groups are tightly
        // packed.
        mColorHandle = GLES20.glGetAttribLocation(mProgram, "vColor");
        GLES20.glEnableVertexAttribArray(mColorHandle);
        GLES20.glVertexAttribPointer(mColorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);


        // get handle to shape's transformation matrix
        mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "uMVPMatrix");

        // Pass the projection and view transformation to the shader
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvpMatrix, 0);

        // Draw the PLANE
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount);

        // Disable vertex array
        GLES20.glDisableVertexAttribArray(mPositionHandle);
    }
}
