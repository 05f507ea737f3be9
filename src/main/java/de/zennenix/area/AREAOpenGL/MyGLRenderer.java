/*
 * Draws trails and planes as 3D overlays with OpenGL ES 2.0, placing each by its GPS offset from
 * the current device location and turning it by the latest device orientation. Registration may
 * happen on any thread through the static add methods, which fill pending lists under the class
 * lock; each frame drains those lists into TOUR and PLANE draw objects kept across frames. The far
 * clipping plane follows AREAVariables.radiusSlider and is rebuilt in onSurfaceChanged and
 * whenever the slider value changes. Orientation arrives through moveObjects and is read during
 * every frame.
 */
package de.zennenix.area.AREAOpenGL;

import android.content.Context;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import de.zennenix.area.AREAModel.AREAPlane;
import de.zennenix.area.AREAModel.AREATrail;
import de.zennenix.area.AREASettings.AREAVariables;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyGLRenderer implements GLSurfaceView.Renderer {

    // mMVPMatrix is an abbreviation for "Model View Projection Matrix"
    private float[] mMVPMatrix = new float[16];
    private float[] mProjectionMatrix = new float[16];
    private float[] mViewMatrix = new float[16];

    /**
     * mVMatrix, mPMatrix and mVPMatrix form a second projection pair that is combined each frame,
     * while drawing uses mMVPMatrix.
     */
    private float[] mVMatrix = new float[16];
    private float[] mPMatrix = new float[16];
    private float[] mVPMatrix = new float[16];

    /**
     * RGBA, with alpha 0.8.
     */
    private float[] standardPOIcolor = {0.63671875f, 0.76953125f, 0.22265625f, 0.8f};
    /**
     * Static so the static add methods can reach them; made once per renderer, and each new
     * surface queues the registered ones again for its context.
     */
    private static List<AREATrail> trails, newTrails;
    /**
     * GL draw objects built from registered trails; emptied on each new surface and refilled from
     * the pending list.
     */
    private List<TOUR> drawTOUR;
    private static List<AREAPlane> planes, newPlanes;
    private List<PLANE> drawPLANE;

    /**
     * Holds the pitch value exactly as passed to moveObjects, used as the Y-axis rotation angle.
     */
    private float newKnownDegreeX = 0;
    private float newKnownDegreeY = 0;
    private float perspective = 0;

    /**
     * Starting depth until the slider is read; the far plane is depthf / 3 + 10.
     */
    private float depthf = 1000;
    /**
     * Default of 1 keeps the aspect ratio at 1 before onSurfaceChanged runs.
     */
    private float width = 1;
    private float height = 1;

    private Context context;

    /**
     * The lists are static, so each new renderer drops whatever was registered through an earlier
     * one.
     */
    public MyGLRenderer(Context context) {
        this.context = context;
        trails = new ArrayList<AREATrail>();
        newTrails = new ArrayList<AREATrail>();
        planes = new ArrayList<AREAPlane>();
        newPlanes = new ArrayList<AREAPlane>();
    }

    /**
     * Copies every registered trail and plane back into the pending lists and clears the draw
     * lists, so the next frame rebuilds all draw objects for this surface.
     */
    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {

        LinkedList<TOUR.SPOT> spotArray = new LinkedList<TOUR.SPOT>();


        newTrails = new ArrayList<AREATrail>(trails);
        drawTOUR = new ArrayList<>();


        newPlanes = new ArrayList<AREAPlane>(planes);
        drawPLANE = new ArrayList<>();


        // Enable Transparency
        GLES20.glEnable(GLES20.GL_BLEND);
        // Source colors are taken unscaled while the destination is scaled by one minus source
        // alpha, so colors are expected to be premultiplied by alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        GLES20.glEnable(GLES20.GL_DITHER);

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;

        GLES20.glViewport(0, 0, width, height);

        // Example: 1080 x 1920 gives a ratio of 0.5625 for the horizontal frustum bounds.
        float ratio = (float) width / height;

        // get current Slider-Value
        if (AREAVariables.radiusSlider != depthf)
            depthf = (float) AREAVariables.radiusSlider;

        // Near plane 3, far plane from the slider; a slider of 300 gives 300 / 3 + 10 = 110.
        Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, 3, (depthf / 3) + 10);


        // Set the projection matrix
        Matrix.frustumM(mPMatrix, 0, -ratio, ratio, -1, 1, 1, (depthf / 3) + 10);

        // Create an orthographic projection matrix.
        int orthoDiff = (int) Math.min(width, height);
        // Square box as wide as the shorter side, e.g. -540 to 540 for 1080; the far plane is
        // depthf / 30 + 10, so 20 for a slider of 300.
        Matrix.orthoM(mVMatrix,
                0,
                -orthoDiff / 2,
                orthoDiff / 2,
                -orthoDiff / 2,
                orthoDiff / 2,
                0.1f,
                (depthf / 30) + 10);


    }

    @Override
    public void onDrawFrame(GL10 unused) {
        float width = this.width;
        float height = this.height;

        float ratio = (float) width / height;


        // The previous depth is remembered so the projections are rebuilt only on the frame after
        // the slider changed.
        float depthTmp = depthf;

        // get current Slider-Value
        if (AREAVariables.radiusSlider != depthf)
            this.depthf = (float) AREAVariables.radiusSlider;

        if (depthTmp != depthf) {
            Matrix.frustumM(mProjectionMatrix, 0, -ratio, ratio, -1, 1, 3, (depthf / 3) + 10);


            // Set the projection matrix
            Matrix.frustumM(mPMatrix, 0, -ratio, ratio, -1, 1, 1, (depthf / 3) + 10);

            // Create an orthographic projection matrix.
            int orthoDiff = (int) Math.min(width, height);
            Matrix.orthoM(mVMatrix,
                    0,
                    -orthoDiff / 2,
                    orthoDiff / 2,
                    -orthoDiff / 2,
                    orthoDiff / 2,
                    0.1f,
                    (depthf / 30) + 10);

        }

        GLES20.glClearDepthf((depthf / 3) + 10);

        // Redraw background color
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        // Cull back faces
        GLES20.glCullFace(GLES20.GL_BACK);


        // Set the camera position (View matrix)
        Matrix.setLookAtM(mViewMatrix, 0, 0f, 0f, -3, 0f, 0f, 0f, 0f, 1f, 0.0f);

        // Calculate the projection and view transformation
        Matrix.multiplyMM(mMVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);

        Matrix.multiplyMM(mVPMatrix, 0, mPMatrix, 0, mVMatrix, 0);

        // make local copy to prevent crash if some are in List adding while drawing or deleting some
        int newTrailsSizeTrail;
        AREATrail[] tmpNewTrails;
        int newTrailsSizePlane;
        AREAPlane[] tmpNewPlanes;
        // Same lock as the static synchronized add methods, so copying and swapping in fresh lists
        // is atomic against registration and each pending object is taken exactly once.
        synchronized (MyGLRenderer.class) {
            newTrailsSizeTrail = newTrails.size();
            tmpNewTrails = new AREATrail[newTrailsSizeTrail];

            newTrailsSizePlane = newPlanes.size();
            tmpNewPlanes = new AREAPlane[newTrailsSizePlane];

            newTrails.toArray(tmpNewTrails);
            newPlanes.toArray(tmpNewPlanes);

            newTrails = new ArrayList<AREATrail>();
            newPlanes = new ArrayList<AREAPlane>();
        }


        // Draw objects are built here on the GL thread, outside the lock, so registration never
        // waits on GL work.
        for (int i = 0; i < newTrailsSizeTrail; i++) {
            // create New Tour
            TOUR tmpTour = new TOUR(tmpNewTrails[i]);
            drawTOUR.add(tmpTour);
        }

        // Planes that are null or have no POIs are dropped for good, since the pending list was
        // already swapped out.
        for (int i = 0; i < newTrailsSizePlane; i++) {
            // create New Plane
            if (tmpNewPlanes[i] != null)
            if (tmpNewPlanes[i].getPois() != null)
            if (!tmpNewPlanes[i].getPois().isEmpty()) {
                PLANE tmpPlane = new PLANE(tmpNewPlanes[i]);
                drawPLANE.add(tmpPlane);
            }
        }

        // Arrays snapshot the draw lists for the loops below.
        int drawTOURSize = drawTOUR.size();
        TOUR[] drawTOURS = new TOUR[drawTOURSize];
        int drawPLANESize = drawPLANE.size();
        PLANE[] drawPLANES = new PLANE[drawPLANESize];

        drawTOUR.toArray(drawTOURS);
        drawPLANE.toArray(drawPLANES);


        for (int i = 0; i < drawTOURSize; i++) {

            // Checked before each object, so disabling GL stops drawing partway through a frame.
            if (!AREAVariables.getGlEnabled())
                break;

            TOUR currentTour = drawTOURS[i];

            float[] currentTourTranslation = calcTourTranslation(AREAVariables.currentLocation, currentTour.startPointGPS);

            // When the tour reports that the new translation needs it, its geometry is rebuilt
            // before drawing.
            if (currentTour.checkForUpdate(currentTourTranslation)) {
                currentTour.createTOUR();
                drawTOURS[i] = currentTour;
            }

            // translateM multiplies on the right while multiplyMM(rotation, M) multiplies on the
            // left, so for a vertex the net effect is: shift by the GPS translation, then rotate
            // about Y by the pitch, about X by the roll and about Z by the compass angle.
            float[] mMVPScaledMatrix = new float[16];

            // reset
            Matrix.setIdentityM(currentTour.mTranslationMatrix, 0);

            // move up
            float tmpHeight = 1;
            Matrix.translateM(currentTour.mTranslationMatrix, 0, 0, tmpHeight, 0);

            // rotation matrices
            float[]
                    rotationX = new float[16],
                    rotationY = new float[16],
                    rotationZ = new float[16];

            // move to 0 / 0 / 0
            Matrix.translateM(currentTour.mTranslationMatrix, 0, -currentTour.middleX, -currentTour.middleY, -currentTour.middleZ);

            // create rotation matrices
            Matrix.setRotateM(rotationZ, 0, calcRotation(), 0, 0, 1.0f);
            Matrix.setRotateM(rotationY, 0, newKnownDegreeX, 0, 1f, 0);
            Matrix.setRotateM(rotationX, 0, perspective, 1f, 0, 0);

            // rotate
            Matrix.multiplyMM(currentTour.mTranslationMatrix, 0, rotationY, 0, currentTour.mTranslationMatrix, 0);
            Matrix.multiplyMM(currentTour.mTranslationMatrix, 0, rotationX, 0, currentTour.mTranslationMatrix, 0);

            // move back
            Matrix.translateM(currentTour.mTranslationMatrix, 0, currentTour.middleX, currentTour.middleY, currentTour.middleZ);

            // move to correct distance
            Matrix.translateM(currentTour.mTranslationMatrix,
                    0,
                    currentTourTranslation[0],
                    currentTourTranslation[1],
                    currentTourTranslation[2]);


            // rotate
            Matrix.multiplyMM(currentTour.mTranslationMatrix, 0, rotationZ, 0, currentTour.mTranslationMatrix, 0);

            // move on
            Matrix.translateM(currentTour.mTranslationMatrix, 0, 0, -tmpHeight, 0);

            // draw
            Matrix.multiplyMM(mMVPScaledMatrix,
                    0,
                    mMVPMatrix,
                    0,
                    currentTour.mTranslationMatrix,
                    0);

            // Drawn with projection x view x this tour's model matrix.
            currentTour.draw(mMVPScaledMatrix);


        }


        // Same transform chain as for tours; planes are never checked for geometry updates.
        for (int i = 0; i < drawPLANESize; i++) {

            if (!AREAVariables.getGlEnabled())
                break;

            PLANE currentPlane = drawPLANES[i];

            float[] mMVPScaledMatrix = new float[16];

            // reset
            Matrix.setIdentityM(currentPlane.mTranslationMatrix, 0);

            // move up
            float tmpHeight = 1;
            Matrix.translateM(currentPlane.mTranslationMatrix, 0, 0, tmpHeight, 0);

            // rotation matrices
            float[]
                    rotationX = new float[16],
                    rotationY = new float[16],
                    rotationZ = new float[16];

            // move to 0 / 0 / 0
            Matrix.translateM(currentPlane.mTranslationMatrix, 0, -currentPlane.middleX, -currentPlane.middleY, -currentPlane.middleZ);

            // create rotation matrices
            Matrix.setRotateM(rotationZ, 0, calcRotation(), 0, 0, 1.0f);
            Matrix.setRotateM(rotationY, 0, newKnownDegreeX, 0, 1f, 0);
            Matrix.setRotateM(rotationX, 0, perspective, 1f, 0, 0);

            // rotate
            Matrix.multiplyMM(currentPlane.mTranslationMatrix, 0, rotationY, 0, currentPlane.mTranslationMatrix, 0);
            Matrix.multiplyMM(currentPlane.mTranslationMatrix, 0, rotationX, 0, currentPlane.mTranslationMatrix, 0);

            // move back
            Matrix.translateM(currentPlane.mTranslationMatrix, 0, currentPlane.middleX, currentPlane.middleY, currentPlane.middleZ);

            // move to correct distance
            float[] currentTourTranslation = calcTourTranslation(AREAVariables.currentLocation, currentPlane.startPointGPS);
            Matrix.translateM(currentPlane.mTranslationMatrix,
                    0,
                    currentTourTranslation[0],
                    currentTourTranslation[1],
                    currentTourTranslation[2]);


            // rotate
            Matrix.multiplyMM(currentPlane.mTranslationMatrix, 0, rotationZ, 0, currentPlane.mTranslationMatrix, 0);

            // move on
            Matrix.translateM(currentPlane.mTranslationMatrix, 0, 0, -tmpHeight, 0);

            // draw
            Matrix.multiplyMM(mMVPScaledMatrix,
                    0,
                    mMVPMatrix,
                    0,
                    currentPlane.mTranslationMatrix,
                    0);

            currentPlane.draw(mMVPScaledMatrix);


        }




    }

    /**
     * Returns the handle from glCreateShader after compiling, and needs a current GL context on
     * the calling thread.
     */
    public static int loadShader(int type, String shaderCode) {

        // create a vertex shader type (GLES20.GL_VERTEX_SHADER)
        // or a fragment shader type (GLES20.GL_FRAGMENT_SHADER)
        int shader = GLES20.glCreateShader(type);

        // add the source code to the shader and compile it
        GLES20.glShaderSource(shader, shaderCode);
        GLES20.glCompileShader(shader);

        return shader;
    }

    /**
     * The renderer picks up the trail on the next frame.
     */
    public static synchronized void addTrail(AREATrail trail) {
        // trails keeps every registration so a new surface can queue it again, while newTrails is
        // emptied by the next frame.
        trails.add(trail);
        newTrails.add(trail);
    }

    /**
     * Same two-list scheme as addTrail, under the same class lock.
     */
    public static synchronized void addPlane(AREAPlane plane) {
        planes.add(plane);
        newPlanes.add(plane);
    }

    /**
     * Only azimuth is converted from radians to degrees and shifted by 180, so an azimuth of 0
     * stores 180; pitch and roll are used as given.
     */
    public void moveObjects(double azimuth, double pitch, double roll) {
        // calc y Rotation in degree
        newKnownDegreeY = (float) Math.toDegrees(azimuth) + 180;

        // calc x Rotation in degree
        newKnownDegreeX = (float) pitch;

        // camera perspective depends on roll
        perspective = (float) roll;
    }


    /**
     * Calculates degree for the right rotation of the screen.
     *
     * @return Degree
     */
    private float calcRotation() {
        // texture rotated in other direction to compass
        // subtract 90 degrees
        float rotate = newKnownDegreeY - 90;

        // Wraps angles below -180 by adding 360, e.g. -200 becomes 160.
        if (rotate < -180) {
            rotate = 360 + rotate;
        }

        return rotate;
    }

    /**
     * Returns the scene offset {x, y, z} of a GPS point [longitude, latitude, altitude] from the
     * current location, or the origin when there is no location yet.
     */
    private float[] calcTourTranslation(Location currentLocation, double[] startPointGPS) {
        if (currentLocation == null)
            return new float [] {0,0,0};

        double[] fromCoord = {currentLocation.getLongitude(), currentLocation.getLatitude(), currentLocation.getAltitude()};

        // Initial bearing from the current location to the start point, in radians, measured from
        // north.
        double lat1 = Math.toRadians(startPointGPS[1]);

        double lat2 = Math.toRadians(fromCoord[1]);
        double deltaLon = Math.toRadians(startPointGPS[0] - fromCoord[0]);

        double y = Math.sin(deltaLon) * Math.cos(lat1);
        double x = Math.cos(lat2) * Math.sin(lat1) - Math.sin(lat2) * Math.cos(lat1) * Math.cos(deltaLon);
        double bearing = Math.atan2(y, x);

        // Haversine great-circle distance on a sphere of 6371000 m.
        double R = 6371000; // meters
        double φ1 = Math.toRadians(currentLocation.getLatitude());
        double φ2 = Math.toRadians(startPointGPS[1]);
        double Δφ = Math.toRadians(startPointGPS[1] - currentLocation.getLatitude());
        double Δλ = Math.toRadians(startPointGPS[0] - currentLocation.getLongitude());

        double a = Math.sin(Δφ / 2) * Math.sin(Δφ / 2) +
                Math.cos(φ1) * Math.cos(φ2) *
                        Math.sin(Δλ / 2) * Math.sin(Δλ / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        double d = R * c;

        // Splits the distance by bearing: due north (bearing 0) at 300 m gives x = 0 and z = 300,
        // while due east (bearing pi/2) gives x = -300 and z = 0.
        double adjacent = Math.sin(-bearing) * d;
        double opposite = Math.cos(bearing) * d;

        double height;
        // Without an altitude fix and with a reported altitude of 0, the point's own altitude is
        // used instead of the difference.
        if (!currentLocation.hasAltitude() && currentLocation.getAltitude() == 0) {
            height = startPointGPS[2];
        } else {
            height = startPointGPS[2] - fromCoord[2];
        }

        // Divides by 3, so one scene unit stands for 3 metres: 300 m north becomes z = 100.
        return new float[]{(float) (adjacent / 3), (float) (height / 3), (float) (opposite / 3)};
    }
}
