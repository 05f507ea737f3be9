/*
 * GLSurfaceView renderer that turns a list of targets into ARObjects and draws the ones near the
 * user. setArTargets builds one ARObject per target and sets loadModel. The next onDrawFrame, on
 * the GL thread, loads their shaders and textures and then enables drawing. On each frame, targets
 * in range get matrices from the latest location and angles given by setLocation and setRotations,
 * and are then drawn. Targets and objects are paired by list index.
 */
package de.zennenix.armarketing;

import android.content.Context;
import android.location.Location;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.util.Log;

import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;
import de.zennenix.armarketing.ARMarketingModel.ARMarketingTarget;
import de.zennenix.armarketing.ARMarketingModel.ARObject;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ARMarketingRenderer implements GLSurfaceView.Renderer {

    /**
     * Null until setLocation is called; while it is null, checkDistance rejects every target, so
     * nothing is drawn.
     */
    private Location userLocation;
    private float newKnownDegreeX;
    private float newKnownDegreeY;
    private float perspective;

    /**
     * A two-step handoff: setARObjects sets loadModel on the caller's thread, and onDrawFrame
     * clears it and sets drawModels once uploading is done on the GL thread.
     */
    private boolean loadModel = false;
    private boolean drawModels = false;

    private List<ARMarketingTarget> arTargets;
    private List<ARObject> arObjects;
    /**
     * One slot per ARObject, filled by loadTexture at each item's texture offset.
     */
    int[] textureHandle;

    private float[] mMVPMatrix = new float[16];
    private float[] mProjectionMatrix = new float[16];
    private float[] mViewMatrix = new float[16];
    private float[] mModelMatrix = new float[16];
    private float[] mVMatrix = new float[16];
    private float[] mPMatrix = new float[16];
    private float[] mVPMatrix = new float[16];
    private float[] mARProjectionMatrix = new float[16];
    private float[] mARViewMatrix = new float[16];

    private float _rotate = 0f;
    private float nearZ = 0.1f;
    private float moveZ = -10.0f;
    private float _ratio = 1f;

    private int width = 0;
    private int height = 0;

    private Context context;

    public ARMarketingRenderer(Context context){
        this.context = context;
        arTargets = new ArrayList<>();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // The zero alpha, together with the view's translucent surface format, lets whatever lies
        // behind the view show through.
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        // Runs on every surface creation, before any model is loaded.
        if(loadedListener != null)
            loadedListener.onLoadingFinished();

        GLES20.glEnable(GLES20.GL_CULL_FACE);

        GLES20.glEnable(GLES20.GL_DEPTH_TEST);

    }

    // Creates one ARObject per target; shaders and textures are loaded on the next frame
    public void setARObjects()
    {
        arObjects = new ArrayList<>();
        for(ARMarketingTarget targetItem : arTargets)
        {
            ARObject new_model = new ARObject(context, targetItem.getRenderItem());

            Matrix.setIdentityM(new_model.mARModelMatrix, 0);
            arObjects.add(new_model);
        }

        // Sized to the object count, so each item's texture offset must be below arObjects.size().
        textureHandle = new int[arObjects.size()];

        loadModel = true;
    }

    @Override
    public void onSurfaceChanged(GL10 gl10, int width, int height) {

        this.width = width;
        this.height = height;

        float ratio = (float)width / height;
        this._ratio = ratio;
        // Vertical field of view of 90 degrees with the far plane at 15. For example, 1080×1920
        // gives ratio 0.5625.
        Matrix.perspectiveM(mARProjectionMatrix, 0, 90, ratio, nearZ, 15);
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl10) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

        // Loading waits until this point because shader and texture calls need the GL context,
        // which only the drawing thread holds.
        if(loadModel)
        {


            for(ARObject ar : arObjects) {
                ar.loadShader();
                ar.loadTexture(context, textureHandle);
            }

            loadModel = false;
            drawModels = true;

        }

        if(arTargets == null)
            return;

        if(arObjects == null)
            return;

        if(!drawModels)
            return;

        // Index i pairs arTargets.get(i) with arObjects.get(i); setARObjects builds the objects in
        // target order.
        for(int i = 0; i < arObjects.size(); i++){

            // A hidden target is marked unrendered, so it has to come back under 10 m before it
            // reappears.
            if (!checkDistance(arTargets.get(i))){
                arTargets.get(i).setIsRendered(false);
                Log.v("", "test");
                continue;
            } else{
                arObjects.get(i).setMatrices(arTargets.get(i), userLocation, _rotate, calcRotation(), nearZ, moveZ, newKnownDegreeX, perspective, mARProjectionMatrix);
                arTargets.get(i).setIsRendered(true);

                arObjects.get(i).draw(textureHandle);

            }
        }


        // The spin advances once per frame, so its speed depends on the frame rate.
        _rotate += 0.5f;

    }

    ///Updates the orientation values used for rendering
    public void moveObjects(double toGetDegree, double knownDegreeX, double perspective){
        // toGetDegree is in radians and is shifted by 180 degrees: for example, 0 rad gives 180.
        // setRotations does the same work and is the one the surface view calls.
        this.newKnownDegreeY = (float) Math.toDegrees(toGetDegree) + 180f;
        this.newKnownDegreeX = (float) knownDegreeX;
        this.perspective = (float) perspective;
    }

    public void setRotations(double toGetDegree, double knownDegreeX, double perspective){
        this.newKnownDegreeY = (float) Math.toDegrees(toGetDegree) + 180f;
        this.newKnownDegreeX = (float) knownDegreeX;
        this.perspective = (float) perspective;
    }

    public void positionTouched(int x, int y){
    }


    /**
     * Shifts by -90 and wraps values below -180 once: 0 gives -90, and -100 gives -190 and then
     * 170.
     */
    private float calcRotation()
    {
        float res = newKnownDegreeY  - 90f;

        if(res < -180)
            res += 360f;

        return res;
    }

    public void setLocation(Location location)
    {
        this.userLocation = location;
    }

    /**
     * Synchronized with onDrawFrame, so the list and loadModel are never replaced partway through
     * a frame.
     */
    public synchronized void setArTargets(List<ARMarketingTarget> targets)
    {
        this.arTargets = targets;

        setARObjects();
    }

    ///Function to determine the distance between ARObject and Location
    ///and if the distance is small enough to render, the ARObject will draw on screen
    private boolean checkDistance(ARMarketingTarget arMarketingTarget){
        if(this.userLocation == null)
            return false;

        if(arMarketingTarget.getLocation() == null)
            return false;

        // distanceTo returns meters.
        double distance = this.userLocation.distanceTo(arMarketingTarget.getLocation());

        // Hysteresis: a target 12 m away stays drawn if it already is (12 < 15), but is not shown
        // if hidden (12 ≥ 10).
        if(arMarketingTarget.isRendered()){
            if(distance < 15)
                return true;

            return false;
        } else {
            if(distance >= 10)
                return false;
            else
                return true;
        }
    }

    private OpenGLModelClickListener clickListener;

    public void setClickListener(OpenGLModelClickListener listener) {
        this.clickListener = listener;
    }

    private ARMarketingSurfaceView.OnOpenGlModelLoaded loadedListener;

    public void setOpenGlModelLoadedListener(ARMarketingSurfaceView.OnOpenGlModelLoaded listener){
        this.loadedListener = listener;
    }

}
