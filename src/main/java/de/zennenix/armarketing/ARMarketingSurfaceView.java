/*
 * GLSurfaceView that sets up an OpenGL ES 2.0 context with a translucent surface and installs an
 * ARMarketingRenderer. It forwards targets, location, rotations, touches and listeners to that
 * renderer. Those calls run on the caller's thread, while the renderer draws on its own GL thread.
 */
package de.zennenix.armarketing;

import android.content.Context;
import android.graphics.PixelFormat;
import android.location.Location;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import de.zennenix.argaming.ARGamingModel.OpenGLModelClickListener;
import de.zennenix.armarketing.ARMarketingModel.ARMarketingTarget;

import java.util.List;

public class ARMarketingSurfaceView extends GLSurfaceView {

    public ARMarketingSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private ARMarketingRenderer mRenderer;

    private void init(Context context) {
        setEGLContextClientVersion(2);
        // Eight bits per colour channel and alpha, 16 depth bits for the renderer's depth test,
        // and no stencil.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // A translucent format is needed so that the renderer's zero-alpha clear lets the views
        // behind this one show through.
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        mRenderer = new ARMarketingRenderer(context);
        // GLSurfaceView requires the EGL setup calls above to come before setRenderer, which
        // starts the GL thread.
        setRenderer(mRenderer);
    }

    public void registerRotation(float knownDegreeX, float fromGetDegree, float perspective){
        // The renderer takes fromGetDegree first and treats it as radians.
        this.mRenderer.setRotations(fromGetDegree, knownDegreeX, perspective);
    }

    public void setArTargets(List<ARMarketingTarget> arTargets)
    {
        this.mRenderer.setArTargets(arTargets);
    }

    public void setOpenGlClickListener(OpenGLModelClickListener listener) {
        this.mRenderer.setClickListener(listener);
    }

    public void registerLocation(Location location)
    {
        this.mRenderer.setLocation(location);
    }

    public void registerTouch(int x, int y){
        this.mRenderer.positionTouched(x, y);
    }

    public void setOnOpenGlModelLoadedListener(OnOpenGlModelLoaded loadedListener) {
        this.mRenderer.setOpenGlModelLoadedListener(loadedListener);
    }

    /**
     * Called from onSurfaceCreated on the GL thread, so a UI update has to be posted back to the
     * main thread.
     */
    public interface OnOpenGlModelLoaded{
        public void onLoadingFinished();
    }
}
