/*
 * Sets up a translucent OpenGL ES 2 surface, creates an ARGamingRenderer, and passes orientation,
 * location, targets, touches and listeners straight to it.
 */
package de.zennenix.argaming;

import android.content.Context;
import android.graphics.PixelFormat;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import de.zennenix.argaming.ARGamingModel.ARTarget;
import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;

import java.util.List;

/**
 * AR Surface View is the view which shows the 3D objects on View.
 */
public class ARGamingSurfaceView extends GLSurfaceView {
    private ARGamingRenderer mRenderer;

    public ARGamingSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }
    /**
     * The OpenGl Surface will be set up here.
     */
    private void init(Context context) {
        //OpenGL ES 2
        this.setEGLContextClientVersion(2);
        // Asks for 8-bit RGBA with a 16-bit depth buffer and no stencil. The alpha channel and
        // translucent format let content behind the view show where the renderer clears to alpha
        // 0.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        mRenderer = new ARGamingRenderer(context);

        //set Renderer
        setRenderer(mRenderer);

    }

    public void registerRotation(float rotX, float rotY, float rotZ){
        // The second argument is passed as azimuth, which the renderer converts from radians to
        // degrees plus 180. Pitch and roll are used as given.
        mRenderer.setRotations(rotY, rotX, rotZ);
    }

    public void setArTargets(List<ARTarget> arTargets){
        mRenderer.setArTargets(arTargets);
    }

    public void setOpenGlClickListener(OpenGLModelClickListener clickListener){
        mRenderer.setClickListener(clickListener);
    }

    public void registerLocation(Location location){
        mRenderer.setLocation(location);
    }

    public void registerTouch(int ex, int ey){
        // Takes pixel coordinates. The renderer projects them onto the near plane and notifies the
        // click listener for the first target hit.
        mRenderer.positionTouched(ex, ey);
    }

    public interface OnOpenGlModelLoaded{
        void onLoadingFinished();
    }

    /**
     * The renderer calls this listener only from onSurfaceCreated, so set it before the surface is
     * created.
     */
    public void setOnOpenGlModelLoadedListener(OnOpenGlModelLoaded listener){
        mRenderer.setOpenGlModelLoadedListener(listener);
    }
}
