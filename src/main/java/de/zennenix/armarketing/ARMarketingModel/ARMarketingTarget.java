/*
 * Holds one AR target that is built from string fields. The two ids are parsed to ints, and the
 * longitude, latitude and altitude strings are kept as given and also turned into an Android
 * Location, which the renderer uses for distance checks and bearing math. While drawing, the
 * renderer updates the rendered flag and the transformation matrix. The render item carries the
 * model data that is drawn for this target.
 */
package de.zennenix.armarketing.ARMarketingModel;

import android.location.Location;
import android.util.Log;

///This class represents a marketing target in Ar. It holds the position Details
public class ARMarketingTarget  {

    private int targetId;
    private String name;
    private String lon;
    private String lat;
    private String alt;

    private Location location;
    private boolean isRendered;
    private int renderItemId;
    private float[] transformationMatrix;
    private RealmlessRenderItem renderItem;

    // Vars for debugging
    private final String TAG = "ARMARKETINGTARGET";

    /**
     * Construction fails fast: a non-numeric targetId or renderItemId is logged and the
     * NumberFormatException is rethrown. A coordinate string that is not a number makes
     * Double.valueOf throw, so no half-built target is returned.
     */
    public ARMarketingTarget(String targetId, String name, String lon, String lat, String alt, String renderItemId)
    {
        try {
            this.targetId = Integer.parseInt(targetId);
            this.renderItemId = Integer.parseInt(renderItemId);
        } catch (NumberFormatException nfe){
            Log.e(TAG, "targetID or renderItemId couldn't be parsed to type Integer.");
            throw nfe;
        }


        this.name = name;
        this.lon = lon;
        this.lat = lat;
        this.alt = alt;
        // The provider name only labels the Location; distanceTo and the bearing formula read just
        // the coordinates set below.
        this.location = new Location("myProvider");
        this.location.setLongitude(Double.valueOf(lon));
        this.location.setLatitude(Double.valueOf(lat));
        this.location.setAltitude(Double.valueOf(alt));
        // A new target starts unrendered, so the renderer's first distance check applies the
        // tighter 10 m entry threshold.
        this.isRendered = false;
        // Stays all zeros until the renderer first computes a model matrix for this target.
        this.transformationMatrix = new float[16];
        this.renderItem = new RealmlessRenderItem();

    }


    public int getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getAlt() {
        return alt;
    }

    public boolean isRendered() {
        return isRendered;
    }

    /**
     * Stores the array reference, not a copy. ARObject.setMatrices passes its own mARModelMatrix,
     * so later frames change this array in place.
     */
    public void setTransformationMatrix(float[] transformationMatrix) {
        this.transformationMatrix = transformationMatrix;
    }

    public float[] getTransformationMatrix() {
        return transformationMatrix;
    }



    public Location getLocation(){
        return this.location;
    }


    public void setIsRendered(boolean isRendered)
    {
        this.isRendered = isRendered;
    }


    public int getRenderObjectId() {
        return renderItemId;
    }

    public void setRenderObjectId(int renderItemId) {
        this.renderItemId = renderItemId;
    }

    public RealmlessRenderItem getRenderItem() {
        return renderItem;
    }

    public void setRenderItem(RealmlessRenderItem renderItem) {
        this.renderItem = renderItem;
    }
}
