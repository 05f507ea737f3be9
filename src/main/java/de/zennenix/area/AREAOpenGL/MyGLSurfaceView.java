/*
 * Sets up a translucent OpenGL ES 2.0 view whose renderer draws trails and planes, and forwards
 * device orientation to that renderer. Trails and planes pass through a filter before reaching the
 * renderer: nulls and objects with too few POIs are ignored, and so is any object whose first POI,
 * second POI or name matches one already registered here. Local lists record what was accepted, so
 * each object reaches the renderer at most once per view.
 */
package de.zennenix.area.AREAOpenGL;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import de.zennenix.area.AREAModel.AREAPlane;
import de.zennenix.area.AREAModel.AREAPointOfInterest;
import de.zennenix.area.AREAModel.AREATrail;

import java.util.ArrayList;
import java.util.List;

public class MyGLSurfaceView extends GLSurfaceView {

    private MyGLRenderer mRenderer;

    private List<AREATrail> trails;
    private List<AREAPlane> planes;


    public MyGLSurfaceView(Context context) {
        super(context);

        init(context);
    }

    public MyGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }


    /**
     * setEGLContextClientVersion and setEGLConfigChooser must come before setRenderer, which
     * starts the GL thread.
     */
    private void init(Context context) {
        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);

        // Transparent
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // 8-bit RGBA with a 16-bit depth buffer and a translucent holder let transparent pixels
        // show what lies beneath the view.
        this.getHolder().setFormat(PixelFormat.TRANSLUCENT);

        trails = new ArrayList<AREATrail>();
        planes = new ArrayList<AREAPlane>();

        // Set the Renderer for drawing on the GLSurfaceView
        mRenderer = new MyGLRenderer(context);
        setRenderer(mRenderer);
    }

    /**
     * Parameters arrive as pitch, azimuth, roll and are passed on reordered as azimuth, pitch,
     * roll.
     */
    public void registerRotation(float pitch, float azimuth, float roll) {
        mRenderer.moveObjects(azimuth, pitch, roll);
    }

    /**
     * Once another trail has been registered, a new trail needs at least two POIs, because its
     * second POI is read for the comparison.
     */
    public void registerTrail(AREATrail trail) {
        if (trail == null)
            return;

        if (trail.getPois() == null || trail.getPois().isEmpty())
            return;

        // The first trail is accepted without comparison.
        if (trails == null || trails.isEmpty() || trails.size() == 0) {
            trails = new ArrayList<AREATrail>();
            trails.add(trail);
            mRenderer.addTrail(trail);

        } else {
            boolean addTrail = true;
            AREAPointOfInterest tmpStartPOI = trail.getPois().get(0);
            AREAPointOfInterest tmpEndPOI = trail.getPois().get(1);
            String trailName = trail.getName();

            // Existing trails with fewer than two POIs are skipped; a match on the start POI, the
            // second POI or the name alone rejects the trail, e.g. the same start with a different
            // name.
            for (int i = 0; i < trails.size(); i++) {

                if (trails.get(i).getPois().size() >= 2) {

                    AREAPointOfInterest startPOI = trails.get(i).getPois().get(0);
                    AREAPointOfInterest endPOI = trails.get(i).getPois().get(1);
                    String name = trails.get(i).getName();

                    if (startPOI.equals(tmpStartPOI)
                            || endPOI.equals(tmpEndPOI)
                            || name.equals(trailName))
                        addTrail = false;
                }
            }

            if (addTrail) {

                trails.add(trail);
                mRenderer.addTrail(trail);
            }

        }
    }


    /**
     * A plane needs two non-null leading POIs before it is even compared.
     */
    public void registerPlane(AREAPlane plane) {
        if (plane == null)
            return;

        if (plane.getPois() == null || plane.getPois().size() < 2)
            return;

        if (plane.getPois().get(0) == null || plane.getPois().get(1) == null)
            return;

        // The first plane is accepted without comparison.
        if (planes == null || planes.isEmpty()) {
            planes = new ArrayList<AREAPlane>();
            planes.add(plane);
            mRenderer.addPlane(plane);

        } else {
            boolean addPlane = true;
            AREAPointOfInterest tmpStartPOI = plane.getPois().get(0);
            AREAPointOfInterest tmpEndPOI = plane.getPois().get(1);
            String planeName = plane.getName();

            // Existing planes without two non-null leading POIs are left out of the comparison;
            // any single match on start POI, second POI or name rejects the new plane.
            for (int i = 0; i < planes.size(); i++) {
                List<AREAPointOfInterest> currentPoiList = planes.get(i).getPois();
                AREAPointOfInterest[] currentPois = new AREAPointOfInterest[currentPoiList.size()];
                currentPois = currentPoiList.toArray(currentPois);

                if (planes.get(i) != null)
                    if (currentPoiList != null)
                        if (!currentPoiList.isEmpty())
                            if (currentPois.length >= 2)
                                if (currentPois[0] != null)
                                    if (currentPois[1] != null) {

                                        AREAPointOfInterest startPOI = currentPois[0];
                                        AREAPointOfInterest endPOI = currentPois[1];
                                        String name = planes.get(i).getName();

                                        if (startPOI.equals(tmpStartPOI)
                                                || endPOI.equals(tmpEndPOI)
                                                || name.equals(planeName))
                                            addPlane = false;
                                    }
            }

            // Recorded locally for future comparisons and queued in the renderer for its next
            // frame.
            if (addPlane) {

                planes.add(plane);
                mRenderer.addPlane(plane);
            }
        }
    }

}
